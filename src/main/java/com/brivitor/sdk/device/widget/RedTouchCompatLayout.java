/*
 * Stops a relative layout from treating a touch as a click when the finger moved farther than the
 * system touch slop between press and release. In that case the layout gets a cancel instead of
 * the release. All other events go to the normal layout handling unchanged.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class RedTouchCompatLayout extends RelativeLayout {
    private float mDownX, mDownY;
    //用最小滑动距离来确定是否为单击事件
    private int mMTouchSlop;
    public RedTouchCompatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mMTouchSlop = configuration.getScaledTouchSlop();
    }

    public RedTouchCompatLayout(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mMTouchSlop = configuration.getScaledTouchSlop();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so that the layout moving during the gesture
                // does not count as finger travel.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float yMove = Math.abs(event.getRawY() - mDownY);
                float xMove = Math.abs(event.getRawX() - mDownX);
                //x,y偏移不超过最小滑动距离时,认为是点击事件
                if (yMove > mMTouchSlop ||
                        xMove > mMTouchSlop) {
                    // A copy of the event is turned into a cancel, passed on, then recycled, and
                    // false reports the release as unhandled. Example: with a 24 px slop, a 30 px
                    // sideways drag ends here.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return false;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
