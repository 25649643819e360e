/*
 * A ScrollView whose scrolling can be switched on and off. While disabled, which is the default,
 * it neither intercepts nor consumes touch events, so touches reach its children or fall back to
 * the parent. Measure and layout behave normally and only add debug output through Logger.
 */
package com.jalvinia.verticalpagerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    /**
     * Starts false, so a new view does not scroll until enabled; it can be set directly or through
     * setScrollEnabled.
     */
    public boolean scrollEnabled = false;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Not intercepting leaves the whole gesture to the child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning false leaves the event unconsumed, so it goes back up to the parent.
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Logger.d("VerticalPagerLayout", "LockableScrollView onLayout: measuredHeight=" + getMeasuredHeight() +
                ", getHeight()=" + getHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Logs the size from the height spec, which can differ from the measured height.
        Logger.d("VerticalPagerLayout", "LockableScrollView onMeasure: height=" +
                View.MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
