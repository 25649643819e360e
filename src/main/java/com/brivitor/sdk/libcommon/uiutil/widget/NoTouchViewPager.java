/*
 * ViewPager with a flag that turns off paging by touch.
 */
package com.brivitor.sdk.libcommon.uiutil.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager whose swiping can be turned off (pages then change only by code). */
public class NoTouchViewPager extends ViewPager {
    /**
     * True by default. When false, both touch methods return false, so swipes are neither
     * intercepted nor handled, while setCurrentItem still changes pages.
     */
    private boolean scanScroll = true;

    public NoTouchViewPager(Context context) {
        super(context);
    }

    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag off, the short-circuit means ViewPager's own touch handling is never
        // called.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
