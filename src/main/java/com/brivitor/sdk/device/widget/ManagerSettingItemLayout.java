/*
 * A linear layout that lets a click through only when the touch is released inside its own bounds.
 * setOnClickListener only stores the listener. Each down event attaches it to the view, and an up
 * outside the bounds detaches it before the framework handles the release. The listener is
 * attached again on the next down.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class ManagerSettingItemLayout extends LinearLayout {

    public ManagerSettingItemLayout(Context context) {
        super(context);
    }

    public ManagerSettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ManagerSettingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is held here and given to the super class only when a touch starts.
     */
    private OnClickListener mOnClickListener = null;

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    // The listener is attached on down and detached when the touch is released outside this view
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Attaching on every down brings the listener back after an earlier touch was
                // released outside the view.
                super.setOnClickListener(mOnClickListener);
                break;
            case MotionEvent.ACTION_UP:
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                boolean isTouchView = isTouchPointInView(this, x, y);
                if (!isTouchView) {
                    // The listener is removed before super dispatches this up event, so the click
                    // the up would finish finds no listener.
                    super.setOnClickListener(null);
                }
                break;

        }

        return super.dispatchTouchEvent(ev);
    }
    /**
     * This uses the view's screen location plus its measured size against raw screen coordinates,
     * and the edges count as inside.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if(view == null) {
            return false;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        int right = left + view.getMeasuredWidth();

        int bottom = top + view.getMeasuredHeight();

        return y >= top && y <= bottom && x >= left && x <= right;
    }

}
