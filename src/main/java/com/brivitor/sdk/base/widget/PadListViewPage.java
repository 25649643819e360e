/*
 * A ViewPager that records where and when each gesture starts, measures horizontal swipe speed,
 * can block horizontal swipes on demand, and ignores touches while it has no pages.
 * dispatchTouchEvent runs before the intercept and touch callbacks, so it stores the ACTION_DOWN
 * position and time there. On up or cancel it turns them into a speed that getSpeed returns. After
 * setSlide(false), a move that is more horizontal than vertical is consumed in dispatchTouchEvent
 * and never reaches the pager or its children, while vertical moves pass through.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public class PadListViewPage extends ViewPager {


    private boolean slidable = true;
    private float mSpeed;
    private long downTime;
    private float downX;
    private float downY;

    public void setSlide(boolean slidable) {
        this.slidable = slidable;
    }

    public PadListViewPage(Context context) {
        super(context);


    }

    public PadListViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float nowX = ev.getRawX();
        float nowY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.d("PadListViewPage", "PadListViewPage dispatchTouchEvent ACTION_DOWN");
                downTime = System.currentTimeMillis();
                downX = nowX;
                downY = nowY;
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.d("PadListViewPage", "PadListViewPage dispatchTouchEvent ACTION_MOVE");
                float newX = ev.getRawX();
                float newY = ev.getRawY();
                if (!slidable) {
                    // Compares total travel since ACTION_DOWN, not the last step, so a gesture
                    // that drifts diagonally is judged by its overall direction.
                    if (Math.abs(newX - downX) > Math.abs(newY - downY)) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.d("PadListViewPage", "PadListViewPage dispatchTouchEvent ACTION_UP");
                // Speed in pixels per second along raw screen X: a 300 px drag over 150 ms gives
                // 300 * 1000 / 150 = 2000, and a leftward drag gives a negative value.
                mSpeed = ((nowX - downX) * 1000) / (System.currentTimeMillis() - downTime);
                break;
            case MotionEvent.ACTION_CANCEL:
                LogUtil.d("PadListViewPage", "PadListViewPage dispatchTouchEvent ACTION_UP");
                mSpeed = ((nowX - downX) * 1000) / (System.currentTimeMillis() - downTime);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float mSpeed) {
        this.mSpeed = mSpeed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // With item 0 current and no child views, the pager has nothing to page, so the event
            // is refused before ViewPager sees it.
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            } else {
                return super.onInterceptTouchEvent(event);
            }
        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException from ViewPager's touch handling is logged, and the event
            // is reported as unhandled instead of propagating.
            com.brivitor.sdk.libcommon.commonutil.LogUtil.p(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            } else {
                return super.onTouchEvent(ev);
            }
        } catch (IllegalArgumentException ex) {
            LogUtil.e("OriginPager-error", "IllegalArgumentException 错误被活捉了！");
            com.brivitor.sdk.libcommon.commonutil.LogUtil.p(ex.getMessage());
            return false;
        }
    }
}
