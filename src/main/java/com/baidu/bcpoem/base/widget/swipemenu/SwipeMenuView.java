/*
 * Abstract base for the menu panels that SwipeMenuLayout reveals beside its content. Subclasses
 * clamp the parent's scroll, seed its OverScroller, lay out and move their children per mode, and
 * report whether they are fully open. Two fields are shared with the parent: a direction factor
 * used by open tests, and a flag governing menu choice when a drag starts.
 */
package com.baidu.bcpoem.base.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public abstract class SwipeMenuView extends FrameLayout {

    //永远展示第一个
    public static final int SWIPE_MODE_OVERLAP = 1;
    //平滑展示
    public static final int SWIPE_MODE_SMOOTH = 0;
    //拉伸模式
    public static final int SWIPE_MODE_STRETCHING = 2;

    /**
     * Factor in SwipeLeftMenuView's open tests; at 0 that menu never reports open.
     */
    private int direction;
    /**
     * Set by checkXY and cleared by the parent on each drag step; the parent picks a new menu only
     * while it is true.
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
     * The parent's computeScroll takes the absolute value of each position and signs it by side.
     */
    abstract void autoOpenMenu(OverScroller overScroller, int scrollX, int duration);

    abstract void autoCloseMenu(OverScroller overScroller, int scrollX, int duration);

    /**
     * 校验 X Y的坐标是否在边界之内
     */
    abstract int[] checkXY(int x, int y);

    /**
     * Called after each accepted scroll with the clamped position and the layout's mode.
     */
    abstract void appearMenuChild(int mode, int scrollX, int scrollY);

    /**
     * 判断当前SwipeMenuView是否是完全完整展开的状态
     *
     * @param scrollX 根据scrollX 判断出所触发的事件是哪个menu的事件
     * @return true表示已经完全展开 false表示没有展开或者正在展开过程中
     */
    abstract boolean isMenuOpen(int scrollX);


    abstract boolean isMenuOpenNotEqual(int scrollX);


    /**
     * 对于MeunView的布局，不同的SwipeMenuView有所区别
     *
     * @param width
     * @param height
     */
    abstract void layoutMenu(int mode, int width, int height);

}
