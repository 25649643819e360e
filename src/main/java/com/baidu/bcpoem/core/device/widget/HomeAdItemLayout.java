/*
 * A relative layout that records where a touch went down in screen coordinates and, on release,
 * may stop the up event from reaching its children. This happens when the finger lifts outside the
 * layout or has moved more than 5px both horizontally and vertically. The in-view test compares
 * the raw screen point with the layout's on-screen position and measured size.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * Items with ad
 */

public class HomeAdItemLayout extends RelativeLayout {
    /**
     * Raw screen position of the last down event, truncated to whole pixels. -1 before any touch.
     */
    public float mLastY = -1;
    public float mLastX = -1;

    public HomeAdItemLayout(Context context) {
        super(context);
    }

    public HomeAdItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * && binds tighter than ||, so a drag blocks the up event only when both axes moved more than
     * 5px. Example: down at (100,200) and up at (110,203) passes, because dy is 3. Up at (110,210)
     * returns false without dispatching.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = (int) event.getRawY();
                mLastX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                Rlog.e("InnerRecyclerView", "x==" + x + "   y==" + y);
                boolean isTouchInView = isTouchPointInView(this, x, y);
                Rlog.e("InnerRecyclerView", "isTouchPointInView" + isTouchInView);
                if (!isTouchInView || Math.abs(y - mLastY) > 5f && Math.abs(x - mLastX) > 5f) {
                    return false;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Bounds are inclusive on all four edges and use the measured size, so the test ignores
     * translation or scaling applied after measure.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        // 获取当前控件（view）在屏幕中的位置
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
