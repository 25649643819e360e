/*
 * Left-side menu panel for SwipeMenuLayout; it sits left of the content and is shown by a negative
 * parent scrollX. The parent calls layoutMenu while laying itself out. On each scrollTo it calls
 * checkXY to clamp the value and appearMenuChild to move the children for the mode. autoOpenMenu
 * and autoCloseMenu seed the parent's OverScroller, and the parent's computeScroll negates each
 * position for this side.
 */
package com.baidu.bcpoem.base.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class SwipeLeftMenuView extends SwipeMenuView {

    public SwipeLeftMenuView(Context context) {
        this(context, null);
    }

    public SwipeLeftMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLeftMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void autoOpenMenu(OverScroller overScroller, int scrollX, int duration) {
        // Runs magnitudes from |scrollX| up to the width, which the parent negates. Example: width
        // 200, scrollX -50 starts at 50 and moves 150, ending at scrollX -200.
        overScroller.startScroll(Math.abs(scrollX), 0, getWidth() - Math.abs(scrollX), 0, duration);
    }

    @Override
    public void autoCloseMenu(OverScroller overScroller, int scrollX, int duration) {
        overScroller.startScroll(-Math.abs(scrollX), 0, Math.abs(scrollX), 0, duration);
    }

    @Override
    public int[] checkXY(int x, int y) {
        // Clamps the parent's scrollX to [-width, 0], where -width is fully open and 0 is closed.
        // Example: width 200 turns x -250 into -200 and x 30 into 0.
        if (x < -getWidth()) {
            //如果滑动的距离小于自身的宽度（也就是往右滑），则x为自身的宽度
            x = -getWidth();
        }
        if (x > 0) {
            //如果滑动的距离超过left Menu的边界，也就是不允许往左滑动，则x为0
            x = 0;
        }
        // The menu is marked resettable only at 0, so the parent may pick another menu for its
        // next drag.
        setResetSwipeAble(x == 0);
        return new int[]{x, y};
    }

    @Override
    void appearMenuChild(int swipeMode, int scrollX, int scrollY) {
        if (swipeMode == SwipeMenuView.SWIPE_MODE_OVERLAP) {
            int childCount = getChildCount();
            if (childCount > 1) {
                //最右边的一定不用管，因为它就是铺在底下的，所以从1开始
                int width = getWidth();
                int lastTranslationX = 0;
                int viewWidthTotal = 0;
                // Each child after the first adds scrollX, divided by the integer ratio of this
                // view's width to the previous child's width, to the previous offset. The sum is
                // clamped to [-earlier widths, 0]. Example: width 300, three 100-wide children,
                // scrollX -150: ratio 3, so child 1 gets -50 and child 2 gets -100.
                for (int i = 1; i < childCount; i++) {
                    View child = getChildAt(i);
                    View lastChild = getChildAt(i - 1);
                    int lastChildWith = lastChild.getWidth();
                    //根据滑动的比例，计算TranslationX
                    int translationX = lastTranslationX + scrollX / (width / lastChildWith);
                    viewWidthTotal += lastChildWith;
                    //TranslationX限制在[-viewWidthTotal, 0]之间
                    if (translationX < -viewWidthTotal) {
                        translationX = -viewWidthTotal;
                    } else if (translationX > 0) {
                        translationX = 0;
                    }
                    lastTranslationX = translationX;
                    child.setTranslationX(translationX);
                }
            }
        } else if (swipeMode == SwipeMenuView.SWIPE_MODE_STRETCHING) {
            //拉伸
            float scale = Math.abs(scrollX) / ((float) getWidth());
            if (scale > 1) {
                scale = 1;
            } else if (scale < 0) {
                scale = 0;
            }
            // The view is centred on x 0 with the default centre pivot, so shifting by half of
            // scrollX keeps it in the exposed gap. Example: width 200, scrollX -100 gives scale
            // 0.5 and translation -50, covering -100 to 0.
            setScaleX(scale);
            setTranslationX(scrollX / 2);
        }
    }

    @Override
    public boolean isMenuOpen(int scrollX) {
        // With direction 1 and width 200, scrollX -200 is open and -199 is not. If direction or
        // width is 0, the product is 0 and the result is false.
        int mX = -getWidth() * getDirection();
        return scrollX <= mX && mX != 0;
    }

    @Override
    public boolean isMenuOpenNotEqual(int scrollX) {
        return scrollX < -getWidth() * getDirection();
    }

    @Override
    void layoutMenu(int swipeMode, int l, int t) {
        int childCount = getChildCount();
        //所有子View总的宽度
        int width = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            width += view.getMeasuredWidthAndState();
            //Gravity 为右见，也就是子View铺在右边
            FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            // Gravity is set before layout() so that FrameLayout's own placement stacks the
            // children at the right edge. In overlap mode that stacking is their final position.
            layoutParams.gravity = Gravity.END;
            view.setLayoutParams(layoutParams);
        }

        if (swipeMode == SWIPE_MODE_STRETCHING) {
            //拉伸
            layout(-width / 2, 0, width / 2, t);
            setScaleX(0);
        } else {
            layout(-width, 0, 0, t);
        }

        if (swipeMode == SWIPE_MODE_SMOOTH || swipeMode == SWIPE_MODE_STRETCHING) {
            //最右边的View一直是正常的
            //最左边的View最晚出现
            int lastRight = width;
            // Children are placed right to left, so child 0 borders the content and shows first.
            // Example: widths 80 and 60 put child 0 at 60..140 and child 1 at 0..60.
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                int left = lastRight - view.getWidth();
                view.layout(left, 0, lastRight, view.getHeight());
                lastRight = left;
            }
        }

    }
}
