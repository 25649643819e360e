/*
 * Checks VerticalPagerLayout paging with three plain child views in a 100 by 300 box, so each page
 * is one full height and page n sits at scrollY 300·n. Tests call layOut again after changing
 * children, since selection and scroll are corrected during layout. Drags are synthetic
 * MotionEvents fed straight to dispatchTouchEvent.
 */
package com.jalvinia.verticalpagerlayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VerticalPagerLayoutTest {

    private VerticalPagerLayout pager;

    @Before
    public void setUp() {
        pager = new VerticalPagerLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            pager.addView(new View(RuntimeEnvironment.getApplication()));
        }
        layOut();
    }

    private void layOut() {
        // Exact specs give every page the 300 px height the scroll arithmetic in the tests relies
        // on.
        pager.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 100, 300);
    }

    @Test
    public void pagingToAnItemSelectsItAndKeepsItInRangeWhenPagesGo() {
        pager.scrollToItem(2, false);
        assertEquals(2, pager.getLastSelectedItemIndex());
        // Page 2 at 300 px per page is 600.
        assertEquals(600, pager.getScrollY());

        // a hidden page leaves two: the selection moves to the last one left
        pager.getChildAt(1).setVisibility(View.GONE);
        layOut();
        assertEquals(1, pager.getLastSelectedItemIndex());
        assertEquals(300, pager.getScrollY());
    }

    @Test
    public void dragPastHalfAPageSettlesOnTheNextOnlyWhenVerticalMoveIsEnabled() {
        pager.setVerticalMoveEnabled(false);
        drag();
        // With vertical moves off, the same drag must leave the pager on page 0.
        assertEquals(0, pager.getScrollY());

        pager.setVerticalMoveEnabled(true);
        drag();
        // Advancing the looper clock a second lets the settle animation finish; computeScroll then
        // applies its final position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        assertEquals(1, pager.getLastSelectedItemIndex());
        assertEquals(300, pager.getScrollY());
    }

    private void drag() {
        long t = SystemClock.uptimeMillis();
        // The finger goes from y 250 to 60, 190 px upward, more than half the 300 px page, so the
        // pager settles on page 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 250, 0));
        // Two moves to the same y, 500 ms apart, before lifting leave the final motion with no
        // speed, so distance rather than a fling decides the page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, 60, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 60, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 50, 60, 0));
    }
}
