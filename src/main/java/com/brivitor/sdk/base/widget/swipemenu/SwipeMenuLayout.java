/*
 * A row container that slides a content child sideways to reveal a menu on the left or right, by
 * scrolling itself rather than moving its children. onFinishInflate finds the children by type.
 * onLayout then puts the content over the full area and lets each menu place itself outside the
 * edges. Touch handling decides when a horizontal drag starts, picks the menu it targets, and
 * scrolls. On release, either a fling or a width threshold chooses open or close, which starts the
 * OverScroller that computeScroll drives frame by frame; every scroll passes through scrollTo,
 * where the current menu clamps it and applies the mode's effect.
 */
package com.brivitor.sdk.base.widget.swipemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

/**
 * 支持自动折叠的滑动菜单
 */
public class SwipeMenuLayout extends FrameLayout {

    /**
     * Default animation length in milliseconds, which also caps durations computed from a fling.
     */
    public static final int DEFAULT_SCROLLER_DURATION = 200;
    private OverScroller mOverScroller;
    /**
     * Position of the last ACTION_DOWN, used for the slop checks and the open or close decision
     * for the whole gesture.
     */
    private int downX, downY;
    /**
     * Position of the last applied drag step; each move scrolls by its difference from this point.
     */
    private int lastX, lastY;
    private int mScaledTouchSlop;
    private int mScaledMaximumFlingVelocity;
    private int mScaledMinimumFlingVelocity;
    /**
     * Set once a move passes touch slop horizontally; cleared on up and cancel.
     */
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;
    private SwipeContentView contentView;
    private SwipeLeftMenuView leftMenuView;
    private SwipeRightMenuView rightMenuView;
    /**
     * The menu that scrolls are clamped against. It stays null until a drag or a smoothOpen or
     * smoothClose call picks one.
     */
    private SwipeMenuView currentMenuView;
    private final String TAG = "SwipeMenuLayout";
    /**
     * Fraction of the menu width beyond which a slow release opens the menu.
     */
    private float mOpenPercent = 0.5f;
    private int mScrollerDuration = DEFAULT_SCROLLER_DURATION;
    private boolean swipeEnable = true;
    /**
     * One of the SwipeMenuView SWIPE_MODE values, passed to the menus for layout and for
     * per-scroll effects.
     */
    private int mMode = 0;
    private OnMenuScrollListener menuScrollListener;
    private OnMenuOpenChangeListener menuOpenChangeListener;

    public void setOnMenuScrollListener(OnMenuScrollListener menuScrollListener) {
        this.menuScrollListener = menuScrollListener;
    }

    public void setOnMenuOpenChangeListener(OnMenuOpenChangeListener menuOpenChangeListener) {
        this.menuOpenChangeListener = menuOpenChangeListener;
    }

    public SwipeMenuLayout(Context context) {
        this(context,null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the mode attribute, which defaults to smooth, before the touch thresholds are
        // taken from ViewConfiguration.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.base_SwipeMenuLayout,defStyleAttr,0);
        if (array != null) {
            mMode = array.getInt(R.styleable.base_SwipeMenuLayout_base_swipe_menu_mode,SwipeMenuView.SWIPE_MODE_SMOOTH);
            array.recycle();
        }
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mScaledTouchSlop = configuration.getScaledTouchSlop();
        mScaledMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScaledMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mOverScroller = new OverScroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Children are matched by type, and if several share a type the last one wins. Without the
        // content child or without any menu, inflation fails with IllegalArgumentException.
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof SwipeContentView) {
                contentView = (SwipeContentView) childAt;
            } else if (childAt instanceof SwipeRightMenuView) {
                rightMenuView = (SwipeRightMenuView) childAt;
            } else if (childAt instanceof SwipeLeftMenuView){
                leftMenuView = (SwipeLeftMenuView) childAt;
            }
        }
        if (contentView == null) {
            throw new IllegalArgumentException("必须包含子控件SwipeContentView");
        } else if (leftMenuView == null && rightMenuView == null) {
            throw new IllegalArgumentException("必须包含子控件SwipeLeftMenuView或者SwipeRightMenuView");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = getMeasuredWidthAndState();
        int h = getMeasuredHeightAndState();
        if (contentView != null) {
            // The menus place themselves beyond the edges through layoutMenus, so they only come
            // into view as the layout scrolls.
            contentView.layout(0, 0, w, h);
        }
        if (rightMenuView != null) {
            rightMenuView.layoutMenus(mMode, w, h);
        }
        if (leftMenuView != null) {
            leftMenuView.layoutMenus(mMode, w, h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // This super result is returned only for actions that the switch does not handle.
        boolean intercept = super.onInterceptTouchEvent(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here, and lastX and lastY are seeded from it even when
                // a child consumes the down.
                downX = (int) ev.getX();
                lastX = downX;
                downY = (int) ev.getY();
                lastY = downY;
                // Returning false lets the children receive the gesture until it turns into a
                // horizontal drag.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!isSwipeEnable()) {
                    break;
                }
                int offsetX = (int) (ev.getX() - downX);
                int offsetY = (int) (ev.getY() - downY);
                // 如果滑动距离超过指定范围就去截获触摸事件，交给自己处理，否则的话，就传递给你的子View进行处理。
                return Math.abs(offsetX) > mScaledTouchSlop && Math.abs(offsetX) > Math.abs(offsetY);
            case MotionEvent.ACTION_UP:
                // Releasing over an open menu closes it and intercepts the event, so the child
                // under the finger does not get the tap.
                if (isMenuOpen()) {
                    smoothCloseMenu();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                // Freezes any running open or close animation where it is.
                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                }
                return false;
        }

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is obtained lazily and released on ACTION_UP, so each gesture starts with
        // fresh velocity data.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isSwipeEnable()) {
                    break;
                }
                int dx = (int) (ev.getX() - lastX);
                int dy = (int) (ev.getY() - lastY);
                // Dragging begins only when the horizontal move since the last position beats both
                // touch slop and the vertical move.
                if (!mDragging && Math.abs(dx) > mScaledTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // The target is chosen again only when none is set or the current menu has
                    // been clamped back to 0. A leftward finger picks the right menu and a
                    // rightward one picks the left, falling back to whichever menu exists.
                    if (currentMenuView == null || currentMenuView.isResetSwipeAble()) {
                        SwipeMenuView menuView;
                        if (dx < 0) {
                            menuView = rightMenuView == null ? leftMenuView : rightMenuView;
                        } else {
                            menuView = leftMenuView == null ? rightMenuView : leftMenuView;
                        }
                        this.currentMenuView = menuView;
                    }
                    // Scrolls opposite to the finger; scrollTo limits the result to the target
                    // menu's range.
                    scrollBy(-dx, 0);
                    lastX = (int) ev.getX();
                    lastY = (int) ev.getY();
                    if (currentMenuView != null) {
                        // Clearing the flag after every step keeps this menu as the target for the
                        // rest of the drag, even if the clamp reached 0.
                        currentMenuView.setResetSwipeAble(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isSwipeEnable()) {
                    break;
                }
                int offsetX = (int) (ev.getX() - downX);
                int offsetY = (int) (ev.getY() - downY);
                mDragging = false;
                // Velocity is in pixels per second, capped at the system maximum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000, mScaledMaximumFlingVelocity);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                int xVelocity = Math.abs(velocityX);
                // A release faster than the minimum fling velocity decides by direction. A slower
                // release falls back to the width threshold in judgeOpenClose.
                if (xVelocity > mScaledMinimumFlingVelocity) {
                    int scrollX = getScrollX();
                    int scaleX = (int) (ev.getX() - scrollX);
                    int width = currentMenuView != null ? currentMenuView.getWidth() : 0;
                    int halfWidth = width / 2;
                    float distance = Math.abs(scaleX) * 1.0f;
                    float influenceRatio = Math.min(1.0f, distance / width);
                    // Example: menu width 300 and ev.getX() minus scrollX of 150 give a ratio of
                    // 0.5, an influence of sin(0)=0 and a distance of 150. At 1500 px/s this
                    // yields 4 × 100 = 400 ms, which is then capped to mScrollerDuration, 200 by
                    // default.
                    float influenceDistance = halfWidth + halfWidth * distanceInfluenceForSnapDuration(influenceRatio - 0.5f);
                    int duration;
                    if (xVelocity > 0) {
                        duration = 4 * Math.round(1000 * Math.abs(influenceDistance / xVelocity));
                    } else {
                        float pageDelta = (float) Math.abs(scaleX) / (float) width;
                        duration = (int) ((pageDelta + 1) * 100);
                    }
                    duration = Math.min(duration, mScrollerDuration);
                    // For the right menu a leftward fling opens and a rightward one closes; for
                    // the left menu the signs are reversed.
                    if (currentMenuView instanceof SwipeRightMenuView) {
                        if (velocityX < 0) {
                            smoothOpenMenu(duration);
                        } else {
                            smoothCloseMenu(duration);
                        }
                    } else {
                        if (velocityX > 0) {
                            smoothOpenMenu(duration);
                        } else {
                            smoothCloseMenu(duration);
                        }
                    }
                    ViewCompat.postInvalidateOnAnimation(this);
                } else {
                    judgeOpenClose(offsetX, offsetY);
                }
                // Once released, the tracker is rebuilt on the next event.
                mVelocityTracker.clear();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // 抬起时，如果发生了滑动或菜单是拉开的，就拦截点击事件
                if (Math.abs(ev.getX() - downX) <= mScaledTouchSlop && Math.abs(ev.getY() - downY) <= mScaledTouchSlop && !isMenuOpen()) {
                    break;
                }
                // Changing the action to ACTION_CANCEL before passing it on makes the superclass
                // see a cancelled gesture rather than a finished click.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A cancel during animation freezes it; otherwise the scroll is settled open or
                // closed as on a slow release.
                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                } else {
                    int ux = (int) (ev.getX() - downX);
                    int uy = (int) (ev.getY() - downY);
                    judgeOpenClose(ux, uy);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 根据偏移比率计算对回弹时长的影响
     */
    private float distanceInfluenceForSnapDuration(float offsetRatio) {
        // As called, offsetRatio lies between -0.5 and 0.5, so the sine is 0 at the midpoint and
        // its sign tells which side of the midpoint the touch lies on.
        return (float) Math.sin((float) (offsetRatio * 0.4712389167638204));
    }

    @Override
    public void scrollTo(int x, int y) {
        // With no target menu, the scroll is applied unclamped.
        if (currentMenuView == null) {
            super.scrollTo(x, y);
            return;
        }
        int[] result = currentMenuView.clampScrollOffset(x, y);
        // The method returns early when the clamped value equals the current scroll, so the
        // listeners hear only real changes.
        if (result[0] == getScrollX()) {
            return;
        }
        LogUtil.d(TAG,"scrollX="+result[0]+",scrollY="+result[1]);
        super.scrollTo(result[0], result[1]);
        // Runs after the scroll so that the menu's translation or scale matches the new scrollX.
        currentMenuView.applyScrollOffset(mMode, result[0]);
        if (menuScrollListener != null) {
            menuScrollListener.onMenuScrolled(currentMenuView, result[0]);
        }
        LogUtil.d(TAG,"menuOpen="+isMenuOpen()+",menuOpenNotEqual="+isMenuOpenNotEqual());
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs. Each frame applies the new
        // position and invalidates to request the next one.
        if (mOverScroller.computeScrollOffset()) {
            if (currentMenuView == null) {
                return;
            }
            // Scroller positions are magnitudes: the right menu applies them as positive scrollX
            // and the left menu as negative.
            if (currentMenuView instanceof SwipeRightMenuView) {
                scrollTo(Math.abs(mOverScroller.getCurrX()), 0);
            } else {
                scrollTo(-Math.abs(mOverScroller.getCurrX()), 0);
            }
            invalidate();
        }
    }

    private void judgeOpenClose(int offsetX, int offsetY) {
        if (currentMenuView == null) {
            return;
        }
        // Compares the absolute scrollX with the width threshold, so either side can reach it.
        if (Math.abs(getScrollX()) >= currentMenuView.getWidth() * mOpenPercent) {
            // Example: width 200 and mOpenPercent 0.5 set the threshold at 100 pixels. Beyond it,
            // a real drag opens unless isMenuOpenNotEqual already holds, and a tap opens unless
            // the menu already counts as open. Every other case falls through to closing.
            if (Math.abs(offsetX) > mScaledTouchSlop || Math.abs(offsetY) > mScaledTouchSlop) {
                if (!isMenuOpenNotEqual()) {
                    smoothOpenMenu();
                    return;
                }
            } else if (!isMenuOpen()) {
                smoothOpenMenu();
                return;
            }
        }
        smoothCloseMenu();
    }

    /**
     * Makes the left menu the target before closing, whichever menu was current. Nothing happens
     * if there is no left menu.
     */
    public void smoothCloseLeftMenu() {
        if (leftMenuView != null) {
            currentMenuView = leftMenuView;
            smoothCloseMenu();
        }
    }

    public void smoothCloseRightMenu() {
        if (rightMenuView != null) {
            currentMenuView = rightMenuView;
            smoothCloseMenu();
        }
    }

    /**
     * 平滑关闭菜单
     */
    public void smoothCloseMenu() {
        smoothCloseMenu(mScrollerDuration);
    }

    public void smoothCloseMenu(int duration) {
        // Without a target menu there is nothing to animate, and the listener is not called.
        if (currentMenuView == null) {
            return;
        }
        // The menu seeds the scroller from the current scroll, and invalidate makes computeScroll
        // run the animation. The listener hears false when the animation starts, not when it ends.
        currentMenuView.autoCloseMenu(mOverScroller, getScrollX(), duration);
        invalidate();
        if (menuOpenChangeListener != null) {
            menuOpenChangeListener.onMenuOpenChanged(false);
        }
    }

    /**
     * @return {@code true} if menu open
     */
    public boolean isMenuOpen() {
        // Asks each menu that exists, passing the current scroll.
        return isLeftMenuOpen() || isRightMenuOpen();
    }

    /**
     * @return {@code true} if left menu open
     */
    public boolean isLeftMenuOpen() {
        return leftMenuView != null && leftMenuView.isMenuOpen(getScrollX());
    }

    /**
     * @return {@code true} if left menu open or opening
     */
    public boolean isLeftMenuOpenNotEqual() {
        return leftMenuView != null && leftMenuView.isMenuOpenNotEqual(getScrollX());
    }

    /**
     * @return {@code true} if menu open or opening
     */
    public boolean isMenuOpenNotEqual() {
        // Like isMenuOpen, but uses each menu's strict comparison.
        return isLeftMenuOpenNotEqual() || isRightMenuOpenNotEqual();
    }

    /**
     * @return {@code true} if right menu open
     */
    public boolean isRightMenuOpen() {
        return rightMenuView != null && rightMenuView.isMenuOpen(getScrollX());
    }

    /**
     * @return {@code true} if right menu open or opening
     */
    public boolean isRightMenuOpenNotEqual() {
        return rightMenuView != null && rightMenuView.isMenuOpenNotEqual(getScrollX());
    }

    /**
     * 平滑拉开菜单
     */
    public void smoothOpenMenu() {
        smoothOpenMenu(mScrollerDuration);
    }

    /**
     * 平滑拉开菜单
     *
     * @param duration 弹性动画时长，单位ms
     */
    public void smoothOpenMenu(int duration) {
        if (currentMenuView == null) {
            return;
        }
        // Follows the same flow as closing: seed the scroller, invalidate to drive computeScroll,
        // then report true at the start.
        currentMenuView.autoOpenMenu(mOverScroller, getScrollX(), duration);
        invalidate();
        if (menuOpenChangeListener != null) {
            menuOpenChangeListener.onMenuOpenChanged(true);
        }
    }

    /**
     * 平滑拉开左菜单
     */
    public void smoothOpenLeftMenu() {
        smoothOpenLeftMenu(mScrollerDuration);
    }

    /**
     * 平滑拉开左菜单
     *
     * @param duration 弹性动画时长，单位ms
     */
    public void smoothOpenLeftMenu(int duration) {
        if (leftMenuView != null) {
            // Making the left menu the target means the scroller and the clamping use its width
            // and sign.
            currentMenuView = leftMenuView;
            smoothOpenMenu(duration);
        }
    }

    /**
     * 平滑拉开右菜单
     */
    public void smoothOpenRightMenu() {
        smoothOpenRightMenu(mScrollerDuration);
    }

    /**
     * 平滑拉开右菜单
     *
     * @param duration 弹性动画时长，单位ms
     */
    public void smoothOpenRightMenu(int duration) {
        if (rightMenuView != null) {
            // Making the right menu the target means the scroller and the clamping use its width
            // and sign.
            currentMenuView = rightMenuView;
            smoothOpenMenu(duration);
        }
    }


    /**
     * 设置是否可以侧滑
     */
    public void setSwipeEnable(boolean enable) {
        // Checked on move and on up. When it is false, drags do not scroll, but a release over an
        // open menu is still intercepted and closes it.
        swipeEnable = enable;
    }

    /**
     * @return true if swipeEnable
     */
    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    /**
     * 设置菜单弹性拉开的阀值
     *
     * @param openPercent 比率
     */
    public void setOpenPercent(float openPercent) {
        // judgeOpenClose multiplies this value by the target menu's width; it is stored as given.
        this.mOpenPercent = openPercent;
    }

    /**
     * @return 菜单弹性拉开的阀值
     */
    public float getOpenPercent() {
        return mOpenPercent;
    }

    /**
     * @param duration 平滑动画时长，单位ms
     */
    public void setScrollerDuration(int duration) {
        // Also caps the durations computed from a fling in onTouchEvent.
        this.mScrollerDuration = duration;
    }

    /**
     * 列表菜单view 被滚动监听
     */
    public interface OnMenuScrollListener {
        /**
         * Receives the clamped scrollX after each applied change: positive for the right menu,
         * negative for the left.
         */
        void onMenuScrolled(SwipeMenuView menuView, int scrollX);
    }

    /**
     * 列表菜单Open改变监听
     */
    public interface OnMenuOpenChangeListener {
        /**
         * 菜单拉开监听
         *
         * @param open true 拉开 false 关闭
         */
        void onMenuOpenChanged(boolean open);
    }
}
