/*
 * A relative layout that filters the up event of each touch. It records the raw screen position on
 * down. On up, it checks the release point against its own screen bounds and the distance moved.
 * If the check fails, it returns false without dispatching, so neither this view nor its children
 * see the release and the click it would finish is not performed.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public class HomeAdItemLayout extends RelativeLayout {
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
     * These stay -1 until the first down. Each holds a raw position truncated to a whole pixel.
     */
    private float mLastY = -1;
    private float mLastX = -1;

    // The up event is dropped when released outside this view or after moving more than 5px on both axes
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY =(int) ev.getRawY();
                mLastX =(int) ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                LogUtil.e("InnerRecyclerView","x=="+x+"   y=="+y);
                boolean isTouchView =isTouchPointInView(this,x,y);
                LogUtil.e("InnerRecyclerView","isTouchPointInView"+isTouchView);
                // Example: a down at (100,200) and an up at (108,203) moves only 3 px vertically,
                // so the up is passed on; an up at (108,210) moves more than 5 px on both axes and
                // is dropped.
                if (!isTouchView || Math.abs(y - mLastY) > 5&&Math.abs(x - mLastX) > 5) {
                    return false;
                }
                break;

        }

        return super.dispatchTouchEvent(ev);
    }
    /**
     * Raw event coordinates are screen coordinates, so the view's screen location plus its
     * measured size gives the test box, and the edges count as inside.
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
