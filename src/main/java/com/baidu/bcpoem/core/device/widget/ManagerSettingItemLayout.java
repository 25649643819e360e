/*
 * A linear layout that lets a click fire only when the finger lifts inside it. setOnClickListener
 * only stores the listener. dispatchTouchEvent installs it on the superclass at each down event
 * and removes it at an up event outside the view's screen bounds, before the superclass handles
 * that up event. The in-view test uses the on-screen position plus the measured size.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 设置界面，拦截子控件点击时间
 */

public class ManagerSettingItemLayout extends LinearLayout {

    /**
     * The listener given by callers, reinstalled on each down event.
     */
    public OnClickListener mOnClickListener = null;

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
     * The listener is changed before calling super, so the superclass's click handling for this up
     * event already sees it removed when the lift is outside.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                super.setOnClickListener(mOnClickListener);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                int y = (int) event.getRawY();
                int x = (int) event.getRawX();
                boolean isTouchInView = isTouchPointInView(this, x, y);
                if (!isTouchInView) {
                    super.setOnClickListener(null);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Stores the listener without registering it, so it is not active until the next down event.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.mOnClickListener = l;
    }

    /**
     * The hit test is inclusive on all edges and based on the measured size, matching the one in
     * HomeAdItemLayout.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }
}
