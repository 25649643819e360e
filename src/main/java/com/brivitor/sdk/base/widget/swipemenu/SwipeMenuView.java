package com.brivitor.sdk.base.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Base for side menus; subclasses define the sign of scrollX that reveals them and how children
 * follow it.
 */
public abstract class SwipeMenuView extends FrameLayout{

    public static final int SWIPE_MODE_SMOOTH = 0;
    public static final int SWIPE_MODE_OVERLAP = 1;
    public static final int SWIPE_MODE_STRETCHING = 2;
    /**
     * Multiplier in the open checks; left at 0 unless set, which disables isMenuOpen.
     */
    private int direction;
    /**
     * True only while the menu is fully closed; SwipeMenuLayout may pick a new menu only then.
     */
    private boolean resetSwipeAble;

    public SwipeMenuView(Context context) {
        super(context);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isResetSwipeAble() {
        return resetSwipeAble;
    }

    public void setResetSwipeAble(boolean resetSwipeAble) {
        this.resetSwipeAble = resetSwipeAble;
    }

    /**
     * 布局菜单
     *
     * @param swipeMode 重合、平滑、拉伸三种动画效果
     * @param right     父控件宽度
     * @param bottom    父控件高度
     */
    abstract void layoutMenus(int swipeMode, int right, int bottom);

    /**
     * 自动关闭菜单
     */
    abstract void autoCloseMenu(OverScroller scroller, int scrollX, int duration);

    /**
     * 自动拉开菜单
     */
    abstract void autoOpenMenu(OverScroller scroller, int scrollX, int duration);

    /**
     * 将滑动距离限制在菜单范围内
     */
    abstract int[] clampScrollOffset(int x, int y);

    /**
     * 根据模式改变菜单子控件的偏移或缩放
     *
     * @param swipeMode View的滑动模式
     * @param scrollX   滑动距离
     */
    abstract void applyScrollOffset(int swipeMode, int scrollX);

    /**
     * 判断菜单是否拉开
     *
     * @param scrollX 滑动距离
     * @return {@code true} if menu open
     */
    abstract boolean isMenuOpen(int scrollX);

    /**
     * @param scrollX 滑动距离
     * @return {@code true} if menu is opening or open
     */
    abstract boolean isMenuOpenNotEqual(int scrollX);
}
