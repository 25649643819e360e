/*
 * Stops a RelativeLayout from treating a release as a tap when the finger has moved. The raw down
 * point is recorded, and at UP or CANCEL a move past the system touch slop on either axis returns
 * false without calling the superclass.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class RedTouchCompatLayout extends RelativeLayout {
    public int mMTouchSlop;
    public float mDownY;
    public float mDownX;


    public RedTouchCompatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch slop is scaled for the screen density, in pixels.
        mMTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RedTouchCompatLayout(Context context) {
        super(context);
        mMTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Returning false here skips the superclass handling of the release, so a dragged
                // touch does not become a click.
                if (Math.abs(event.getRawY() - mDownY) > mMTouchSlop) {
                    return false;
                } else {
                    if (Math.abs(event.getRawX() - mDownX) > mMTouchSlop) {
                        return false;
                    }
                }

                break;

        }
        return super.onTouchEvent(event);
    }
}
