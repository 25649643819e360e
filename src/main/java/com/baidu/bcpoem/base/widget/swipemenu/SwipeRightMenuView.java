/*
 * A swipe menu that sits beyond the right edge of its parent and is shown through a horizontal
 * offset. layoutMenu places the menu just past viewWidth, or centred on it when appearType is 2.
 * checkXY clamps a drag offset to between 0 and the menu width. appearMenuChild turns that offset
 * into per-child shifts (type 1) or a horizontal scale (type 2). autoOpenMenu and autoCloseMenu
 * only start OverScroller scrolls toward the open or closed position.
 */
package com.baidu.bcpoem.base.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

/**
 * 从右边弹出的菜单布局
 */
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
    public void autoOpenMenu(OverScroller scroller, int dx, int duration) {
        // Starts at |dx| and moves by the remaining width, so the scroll always ends at the full
        // width; e.g. width 300, dx -120: start 120, delta 180, end 300.
        scroller.startScroll(Math.abs(dx), 0, getWidth() - Math.abs(dx), 0, duration);
    }

    @Override
    public void autoCloseMenu(OverScroller scroller, int dx, int duration) {
        // Starts at -|dx| and moves by |dx|, so the scroll ends at 0 whatever the sign of dx.
        scroller.startScroll(-Math.abs(dx), 0, Math.abs(dx), 0, duration);
    }

    @Override
    public int[] checkXY(int dx, int dy) {
        int menuWidth = getWidth();
        // Clamps the offset into [0, width]; e.g. width 200: dx 250 becomes 200, dx -30 becomes 0.
        if (dx > menuWidth) {
            dx = menuWidth;
        }
        if (dx < 0) {
            dx = 0;
        }
        // Passes true only when the clamped offset is exactly 0, the fully closed position.
        setResetSwipeAble(dx == 0);
        return new int[]{dx, dy};
    }

    @Override
    void appearMenuChild(int appearType, int dx, int dy) {
        if (appearType == 1) {
            int menuChildCount = getChildCount();
            if (menuChildCount > 1) {
                int translationWidth = 0;
                int menuWidth = getWidth();
                int menuItemWidth = 0;
                // Child 0 never moves. Each later child adds dx / (menuWidth / previous child's
                // width), in integer division, and is capped at the summed widths before it. E.g.
                // menu 300, children 100 wide, dx 150: child 1 gets 50, child 2 gets 100.
                for (int i = 1; i < menuChildCount; i++) {
                    View childView = getChildAt(i);
                    int lastChildViewWidth = getChildAt(i - 1).getWidth();
                    translationWidth += dx / (menuWidth / lastChildViewWidth);
                    menuItemWidth += lastChildViewWidth;
                    if (translationWidth > menuItemWidth) translationWidth = menuItemWidth;
                    else if (translationWidth < 0) translationWidth = 0;
                    childView.setTranslationX(translationWidth);
                }

            }
        } else if (appearType == 2) {
            // Scale is |dx| over the width, clamped to [0, 1], and the translation is half of dx;
            // e.g. width 200, dx -100 gives scale 0.5 and translationX -50.
            float scale = Math.abs(dx) / (float) getWidth();
            if (scale > 1) scale = 1;
            else if (scale < 0) scale = 0;
            setScaleX(scale);
            setTranslationX(dx / 2);
        }
    }

    @Override
    boolean isMenuOpen(int touchX) {
        // The open threshold is minus the width times the direction; a zero width never counts as
        // open.
        int openWidth = -getWidth() * getDirection();
        return (touchX >= openWidth) && openWidth != 0;
    }

    @Override
    boolean isMenuOpenNotEqual(int touchX) {
        // Strict comparison, and it has no zero-width check, unlike isMenuOpen.
        return touchX > (-getWidth() * getDirection());
    }

    @Override
    void layoutMenu(int appearType, int viewWidth, int viewHeight) {
        int menuItemCount = getChildCount();
        int menuWidth = 0;
        // The menu width is the sum of the children's measured widths.
        for (int i = 0; i < menuItemCount; i++) {
            View child = getChildAt(i);
            menuWidth += child.getMeasuredWidthAndState();
        }
        int startLayoutX = 0;
        if (appearType == 2) {
            // Centres the menu on viewWidth, half on each side, starting at scale 0 so
            // appearMenuChild can grow it.
            int splitWidth = menuWidth / 2;
            layout(viewWidth - splitWidth, 0, viewWidth + splitWidth, viewHeight);
            setScaleX(0);
        } else {
            // Otherwise the whole menu is laid out just past the right edge.
            layout(viewWidth, 0, menuWidth + viewWidth, viewHeight);
        }
        if (appearType == 0 || appearType == 2) {
            // Types 0 and 2 lay the children out left to right, using their current widths; type 1
            // leaves the children's positions unchanged.
            for (int i = 0; i < menuItemCount; i++) {
                View child = getChildAt(i);
                int layoutRight = startLayoutX + child.getWidth();
                child.layout(startLayoutX, 0, layoutRight, child.getHeight());
                startLayoutX = layoutRight;
            }
        }
    }
}
