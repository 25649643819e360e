/*
 * A menu that sits just right of the content and shows when the parent SwipeMenuLayout scrolls to
 * positive values. It mirrors the left menu. layoutMenus places it past the parent's right edge,
 * clampScrollOffset holds scrollX between 0 and the menu width, and applyScrollOffset moves or
 * scales the children by mode. autoOpenMenu and autoCloseMenu seed the parent's OverScroller,
 * whose positions the parent's computeScroll applies as positive scrollX.
 */
package com.brivitor.sdk.base.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

public class SwipeRightMenuView extends SwipeMenuView {

    public SwipeRightMenuView(Context context) {
        this(context, null);
    }

    public SwipeRightMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRightMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void autoOpenMenu(OverScroller scroller, int scrollX, int duration) {
        // Example: width 240 and scrollX 90 start at 90 and move 150, ending fully open at 240.
        scroller.startScroll(Math.abs(scrollX), 0, getWidth() - Math.abs(scrollX), 0, duration);
    }

    @Override
    public final void autoCloseMenu(OverScroller scroller, int scrollX, int duration) {
        // Runs from -|scrollX| up to 0. The parent applies the absolute value, so scrollX falls
        // back to 0.
        scroller.startScroll(-Math.abs(scrollX), 0, Math.abs(scrollX), 0, duration);
    }

    @Override
    public final int[] clampScrollOffset(int scrollX, int scrollY) {
        // Keeps scrollX between 0 and the menu width. Landing on 0 flags the menu as at rest, so
        // the next drag may choose a side again.
        if (scrollX > getWidth()) {
            scrollX = getWidth();
        }
        if (scrollX < 0) {
            scrollX = 0;
        }
        setResetSwipeAble(scrollX == 0);
        return new int[]{scrollX, scrollY};
    }

    @Override
    final void applyScrollOffset(int swipeMode, int scrollX) {
        if (swipeMode == SWIPE_MODE_OVERLAP) {
            int childCount = getChildCount();
            if (childCount > 1) {
                int totalWidth = getWidth();
                int perWidth = 0;
                int translationX = 0;
                for (int i = 1; i < childCount; i++) {
                    View view = getChildAt(i);
                    int childWidth = getChildAt(i - 1).getWidth();
                    perWidth += childWidth;
                    // Overlap example: width 300, three 100-wide children and scrollX 150 shift
                    // child 1 by 50 and child 2 by 100; at 300 they reach 100 and 200. Each
                    // translation builds up a share per child and is held between 0 and the total
                    // width of the earlier children, so the stacked children fan out to the right.
                    translationX += scrollX / (totalWidth / childWidth);
                    if (translationX > perWidth) {
                        translationX = perWidth;
                    } else if (translationX < 0) {
                        translationX = 0;
                    }
                    view.setTranslationX(translationX);
                }
            }
        } else if (swipeMode == SWIPE_MODE_STRETCHING) {
            // Example: width 200 and scrollX 100 give scale 0.5 around the default centre pivot
            // and translation 50. The view then spans the 100 pixels past the parent's right edge
            // that the scroll exposes.
            float percent = (float) Math.abs(scrollX) / getWidth();
            if (percent > 1.0f) {
                percent = 1.0f;
            } else if (percent < 0.0f) {
                percent = 0.0f;
            }
            setScaleX(percent);
            setTranslationX(scrollX / 2);
        }
    }

    @Override
    final boolean isMenuOpen(int scrollX) {
        final int openX = -getWidth() * getDirection();
        // Counts as open only when openX is nonzero and scrollX is at or past it.
        return scrollX >= openX && openX != 0;
    }

    @Override
    final boolean isMenuOpenNotEqual(int scrollX) {
        // Uses a strict comparison and has no nonzero check, so a scroll exactly at the limit is
        // excluded.
        return scrollX > -getWidth() * getDirection();
    }

    @Override
    final void layoutMenus(int swipeMode, int right, int bottom) {
        int totalWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // The menu's width is the sum of the children's measured widths.
            totalWidth += view.getMeasuredWidthAndState();
        }
        if (swipeMode == SWIPE_MODE_STRETCHING) {
            int half = totalWidth / 2;
            int right1 = right + half;
            // Stretching mode centres the menu on the parent's right edge at zero scale. Otherwise
            // the menu starts exactly at that edge, so a scroll of totalWidth reveals all of it.
            layout(right - half, 0, right1, bottom);
            setScaleX(0.0f);
        } else {
            layout(right, 0, right + totalWidth, bottom);
        }
        // Smooth and stretching modes place the children left to right from the menu's left edge.
        // Overlap mode keeps FrameLayout's stacking and relies on translation.
        if (swipeMode == SWIPE_MODE_SMOOTH || swipeMode == SWIPE_MODE_STRETCHING) {
            int l = 0;
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                int r = l + view.getWidth();
                view.layout(l, 0, r, view.getHeight());
                l = r;
            }
        }
    }
}
