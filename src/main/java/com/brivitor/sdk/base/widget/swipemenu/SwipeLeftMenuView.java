/*
 * A menu that sits just left of the content and shows when the parent SwipeMenuLayout scrolls to
 * negative values. The parent places it through layoutMenus and clamps each scroll through
 * clampScrollOffset. It then calls applyScrollOffset so that overlap or stretching mode can move
 * or scale the children. autoOpenMenu and autoCloseMenu seed the parent's OverScroller with
 * positive magnitudes, which the parent's computeScroll applies as negative scrollX.
 */
package com.brivitor.sdk.base.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class SwipeLeftMenuView extends SwipeMenuView {


    public SwipeLeftMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLeftMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void autoOpenMenu(OverScroller scroller, int scrollX, int duration) {
        // Runs from |scrollX| up to the menu width. For example, width 240 and scrollX -90 start
        // at 90 and move 150 to end at 240, which the parent applies as scrollX -240.
        scroller.startScroll(Math.abs(scrollX), 0, getWidth() - Math.abs(scrollX), 0, duration);
    }

    @Override
    public final void autoCloseMenu(OverScroller scroller, int scrollX, int duration) {
        // Starts at -|scrollX| and moves |scrollX| to reach 0. The parent applies the negated
        // absolute value of each position, so scrollX climbs back toward 0.
        scroller.startScroll(-Math.abs(scrollX), 0, Math.abs(scrollX), 0, duration);
    }

    @Override
    public final int[] clampScrollOffset(int scrollX, int scrollY) {
        // Keeps scrollX between minus the menu width and 0. Landing exactly on 0 flags the menu as
        // at rest, which lets the parent choose a side again on the next drag.
        if (scrollX < -getWidth()) {
            scrollX = -getWidth();
        }
        if (scrollX > 0) {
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
                int perTransX = 0;
                int translationX = 0;
                for (int i = 1; i < childCount; i++) {
                    View view = getChildAt(i);
                    int childWidth = getChildAt(i - 1).getWidth();
                    // Overlap example: width 300, three 100-wide children and scrollX -150 give
                    // child 1 a translation of -50 and child 2 of -100; at -300 they reach -100
                    // and -200. Each offset adds this child's share to the previous translation.
                    // It is held no lower than minus the total width of the earlier children and
                    // never above 0.
                    int offset = scrollX / (totalWidth / childWidth) + translationX;
                    perTransX += childWidth;
                    translationX = -perTransX;
                    if (offset >= translationX) {
                        translationX = offset > 0 ? 0 : offset;
                    }
                    view.setTranslationX(translationX);
                }
            }
        } else if (swipeMode == SWIPE_MODE_STRETCHING){
            // Example: width 200 and scrollX -100 give scale 0.5 around the default centre pivot
            // and translation -50. The view then spans -100 to 0, exactly the gap that the scroll
            // exposes.
            float percent = (float) Math.abs(scrollX) / getWidth();
            if (percent > 1.0f) {
                percent = 1.0f;
            }else if (percent < 0.0f) {
                percent = 0.0f;
            }
            setScaleX(percent);
            setTranslationX(scrollX / 2);
        }
    }

    @Override
    public final boolean isMenuOpen(int scrollX) {
        // Counts as open only when openX is nonzero and scrollX is at or beyond it.
        int openX = -getWidth() * getDirection();
        return scrollX <= openX && openX != 0;
    }

    @Override
    public final boolean isMenuOpenNotEqual(int scrollX) {
        // Uses a strict comparison and has no nonzero check, so a scroll exactly at the limit is
        // excluded.
        return scrollX < -getWidth() * getDirection();
    }

    @Override
    final void layoutMenus(int swipeMode, int right, int bottom) {
        int totalWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // The menu's width is the sum of the children's measured widths. END gravity makes
            // FrameLayout stack the children against the edge next to the content.
            totalWidth += view.getMeasuredWidthAndState();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.gravity = Gravity.END;
            view.setLayoutParams(lp);
        }
        if (swipeMode == SWIPE_MODE_STRETCHING){
            // Stretching mode centres the menu on x=0 at zero scale. Other modes place it entirely
            // left of the content.
            layout(-totalWidth / 2, 0, totalWidth / 2, bottom);
            setScaleX(0.0f);
        } else {
            layout(-totalWidth, 0, 0, bottom);
        }
        // Smooth and stretching modes replace the gravity stack with side-by-side placement.
        // Overlap mode keeps the stack and separates the children only by translation.
        if (swipeMode == SWIPE_MODE_SMOOTH || swipeMode == SWIPE_MODE_STRETCHING) {
            int l = 0;
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                int width = view.getWidth();
                // r is computed as l plus width, so children are laid out left to right.
                int r = l + width;
                view.layout(l, 0, r, view.getHeight());
                l = r;
            }
        }
    }
}
