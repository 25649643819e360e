/*
 * Horizontal swipe row: a SwipeContentView fills the view, and a left and/or right SwipeMenuView
 * sits beyond its edges, revealed by scrolling the row itself. onInterceptTouchEvent records the
 * down point and takes over horizontal drags. onTouchEvent scrolls by each move delta and, on
 * release, flings or snaps through smoothOpenMenu or smoothCloseMenu. Those seed the OverScroller
 * through the current menu, and computeScroll feeds its positions back into scrollTo. There the
 * current menu clamps the value and updates its children. mCurrentSwipeMenuView, picked by drag
 * direction or by an open/close call, fixes the side and sign of every scroll.
 */
package com.baidu.bcpoem.base.widget.swipemenu;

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

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;

public class SwipeMenuLayout extends FrameLayout implements SwipSwitch {

    /**
     * X1/Y1 hold the gesture's down point, used for slop and tap checks. X2/Y2 hold the last
     * processed move point, used for per-move deltas.
     */
    private int mLastX1, mLastY1, mLastX2, mLastY2;

    public static final int DEFAULT_SCROLLER_DURATION = 200;

    /**
     * Maximum fling velocity
     */
    private int mScaledMaximumFlingVelocity;
    /**
     * Minimum fling velocity
     */
    private int mScaledMinimumFlingVelocity;
    /**
     * 控制Scroll的duration
     */
    private OverScroller mOverScroller;

    private int mScaledTouchSlop;

    /**
     * 是否正在拖动
     */
    private boolean mDragging;

    private VelocityTracker mVelocityTracker;

    /**
     * Menu being scrolled: positive scrollX for the right menu, negative for the left. It stays
     * null until a drag or an open/close call picks one, and while null, scrollTo does no
     * clamping.
     */
    private SwipeMenuView mCurrentSwipeMenuView;

    private SwipeRightMenuView mSwipeRightMenuView;

    private SwipeLeftMenuView mSwipeLeftMenuView;

    private SwipeContentView mSwipeContentView;

    /**
     * 左右菜单滑动展开比例
     */
    private float mOpenPercent = 0.5f;
    /**
     * Scroller 的持续时间
     */
    private int mScrollerDuration = DEFAULT_SCROLLER_DURATION;
    /**
     * Item可以滑动
     */
    private boolean swipeEnable = true;

    /**
     * 菜单出现的模式 setting from base:mode
     */
    private int mMode = SwipeMenuView.SWIPE_MODE_SMOOTH;


    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The menu mode comes from XML and falls back to smooth mode.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.base_SwipeMenuLayout, defStyleAttr, 0);
        if (ta != null) {
            mMode = ta.getInt(R.styleable.base_SwipeMenuLayout_base_swipe_menu_mode, SwipeMenuView.SWIPE_MODE_SMOOTH);
            ta.recycle();
        }
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mScaledTouchSlop = configuration.getScaledTouchSlop();
        mScaledMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScaledMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mOverScroller = new OverScroller(context);
    }

    private OnMenuScrollListener onMenuScrollListener;

    public void setOnMenuScrollListener(OnMenuScrollListener onMenuScrollListener) {
        this.onMenuScrollListener = onMenuScrollListener;
    }

    public interface OnMenuScrollListener {
        /**
         * Called from scrollTo after each accepted scroll, with the clamped coordinates.
         */
        void menuScroll(SwipeMenuLayout layout, SwipeMenuView swipeMenuView, int x, int y);
    }

    private OnMenuOpenChangeListener onMenuOpenChangeListener;

    public void setOnMenuOpenChangeListener(OnMenuOpenChangeListener onMenuOpenChangeListener) {
        this.onMenuOpenChangeListener = onMenuOpenChangeListener;
    }

    public interface OnMenuOpenChangeListener {
        /**
         * Fired when an open or close animation starts, not when it ends, even if the menu is
         * already in that state.
         */
        void menuOpenChange(boolean menuOpen);
    }

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Children are matched by type, and if several share a type the last one wins.
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof SwipeContentView) {
                mSwipeContentView = (SwipeContentView) view;
            } else if (view instanceof SwipeRightMenuView) {
                mSwipeRightMenuView = (SwipeRightMenuView) view;
            } else if (view instanceof SwipeLeftMenuView) {
                mSwipeLeftMenuView = (SwipeLeftMenuView) view;
            }
        }

        if (mSwipeContentView == null) {
            throw new IllegalArgumentException("必须包含子控件SwipeContentView");
        }
        if (mSwipeLeftMenuView == null && mSwipeRightMenuView == null) {
            throw new IllegalArgumentException("必须包含子控件SwipeLeftMenuView或者SwipeRightMenuView");
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content fills the row exactly; the menus lay themselves out beyond its edges from
        // this measured size.
        int contentW = getMeasuredWidthAndState();
        int contentH = getMeasuredHeightAndState();

        if (mSwipeContentView != null) {
            mSwipeContentView.layout(0, 0, contentW, contentH);
        }

        if (mSwipeRightMenuView != null) {
            mSwipeRightMenuView.layoutMenu(mMode, contentW, contentH);
        }

        if (mSwipeLeftMenuView != null) {
            mSwipeLeftMenuView.layoutMenu(mMode, contentW, contentH);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getAction();
        boolean intercept = super.onInterceptTouchEvent(ev);
        switch (action) {
            // Returning false on down lets children receive the gesture. The recorded point lets
            // later moves measure from where the finger went down.
            case MotionEvent.ACTION_DOWN: {
                mLastX1 = x;
                // Seeding mLastX2 here keeps onTouchEvent's first move delta from the down point
                // even when the child consumed ACTION_DOWN. mLastY2 is seeded the same way.
                mLastX2 = mLastX1;
                mLastY1 = y;
                mLastY2 = mLastY1;

                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                //用户是否允许滑动
                if (!isSwipeEnable()) {
                    return intercept;
                }

                //判断当前用户是否手指左右滑动
                int dx = (int) (ev.getX() - mLastX1);
                int dy = (int) (ev.getY() - mLastY1);
                // Example with slop 16: dx 20, dy 5 intercepts, while dx 20, dy 30 does not.
                if (Math.abs(dx) > mScaledTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                }
                return false;
            }

            case MotionEvent.ACTION_UP: {
                // A release while a menu is fully open closes it and consumes the event, so the
                // tap never reaches the content.
                if (!isMenuOpen()) {
                    return false;
                } else {
                    smoothCloseMenu();
                    return true;
                }
            }
        }
        return intercept;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained lazily and released on ACTION_UP.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        //当前手指滑动速度
        mVelocityTracker.addMovement(event);

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX2 = (int) event.getX();
                mLastY2 = (int) event.getY();

                break;
            case MotionEvent.ACTION_MOVE: {

                //用户是否允许滑动
                if (!isSwipeEnable()) {
                    break;
                }

                // The reference point advances only once dragging has started, so small moves add
                // up until they pass the slop.
                int x = (int) (event.getX() - mLastX2);
                int y = (int) (event.getY() - mLastY2);
                if (!mDragging) {
                    if (Math.abs(x) > mScaledTouchSlop && Math.abs(x) > Math.abs(y)) {
                        mDragging = true;
                    }
                }
                if (mDragging) {
                    // A menu is picked at the first drag, or when checkXY left the current one
                    // resettable at 0. A finger moving left picks the right menu if present, else
                    // the left one; a finger moving right does the reverse.
                    if (mCurrentSwipeMenuView == null || mCurrentSwipeMenuView.isResetSwipeAble()) {
                        //向左划
                        if (x < 0) {
                            mCurrentSwipeMenuView = mSwipeRightMenuView == null ? mSwipeLeftMenuView : mSwipeRightMenuView;
                        } else {
                            mCurrentSwipeMenuView = mSwipeLeftMenuView == null ? mSwipeRightMenuView : mSwipeLeftMenuView;
                        }
                    }
                    // Finger movement is inverted: moving left by 10 raises scrollX by 10 and
                    // pulls the right menu in, then scrollTo clamps it.
                    scrollBy(-x, 0);
                    mLastX2 = (int) event.getX();
                    mLastY2 = (int) event.getY();
                    if (mCurrentSwipeMenuView != null) {
                        // Cleared after every step, so the chosen menu stays fixed for the rest of
                        // this drag.
                        mCurrentSwipeMenuView.setResetSwipeAble(false);
                    }
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                if (!isSwipeEnable()) {
                    break;
                }

                // Distances from the down point let judgeOpenClose tell a drag from a tap.
                int dx = (int) (event.getX() - mLastX1);
                int dy = (int) (event.getY() - mLastY1);
                mDragging = false;
                // Velocity is in pixels per second, capped at the maximum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000, mScaledMaximumFlingVelocity);
                //当前手指滑动的速度
                int xVelocity = (int) mVelocityTracker.getXVelocity();
                int absVelocity = Math.abs(xVelocity);
                //判断在滑动的情况下手指的速度是否达到最小速度
                if (absVelocity > mScaledMinimumFlingVelocity) {
                    int duration = getSwipeDuration(event, absVelocity);
                    // A fast fling decides by direction alone. For the right menu a leftward fling
                    // opens it; otherwise a rightward fling opens the current menu, and any other
                    // fling closes it.
                    if (mCurrentSwipeMenuView instanceof SwipeRightMenuView) {
                        //向左划
                        if (xVelocity < 0) {
                            smoothOpenMenu(duration);
                        } else {
                            smoothCloseMenu(duration);
                        }
                    } else {
                        //向右划
                        if (xVelocity > 0) {
                            smoothOpenMenu(duration);
                        } else {
                            smoothCloseMenu(duration);
                        }
                    }
                    //在动画结束或开始时进行重绘
                    ViewCompat.postInvalidateOnAnimation(this);
                } else {
                    //SwipeMenuView的状态只能是open或者close
                    judgeOpenClose(dx, dy);
                }

                mVelocityTracker.clear();
                mVelocityTracker.recycle();
                mVelocityTracker = null;

                // After a move past the slop, or with a menu open, FrameLayout gets the release as
                // a cancel and the event is consumed, so no click fires here.
                if (Math.abs(event.getX() - mLastX1) > mScaledTouchSlop
                        || Math.abs(event.getY() - mLastY1) > mScaledTouchSlop
                        || isMenuOpen()) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(event);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                mDragging = false;
                // An aborted animation leaves the scroll where it stopped; otherwise the menu is
                // snapped open or closed by position.
                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                } else {
                    //判断最后menu是否滑动一部分
                    judgeOpenClose((int) (event.getX() - mLastX1), (int) (event.getY() - mLastY1));
                }
                break;
            }

        }

        return super.onTouchEvent(event);
    }


    /**
     * 滚动到指定位置，坐标会经过当前SwipeMenuView的边界校验
     *
     * @param x 从左往右从0开始
     * @param y 从上往下从0开始
     */
    @Override
    public void scrollTo(int x, int y) {
        if (mCurrentSwipeMenuView == null) {
            super.scrollTo(x, y);
        } else {

            int[] checkPos = mCurrentSwipeMenuView.checkXY(x, y);
            // Only a real change updates the children and the listener, so repeated clamped values
            // do nothing.
            if (checkPos[0] != getScrollX()) {
                Rlog.d("SwipeMenuLayout", "scrollX=" + checkPos[0] + ",scrollY=" + checkPos[1]);
                super.scrollTo(checkPos[0], checkPos[1]);
                mCurrentSwipeMenuView.appearMenuChild(mMode, checkPos[0], checkPos[1]);
                if (onMenuScrollListener != null) {
                    onMenuScrollListener.menuScroll(this, mCurrentSwipeMenuView, checkPos[0], checkPos[1]);
                }
                Rlog.d("SwipeMenuLayout", "menuOpen=" + isMenuOpen() + ",menuOpenNotEqual=" + isMenuOpenNotEqual());
            }
        }
    }

    /**
     * 对Scroller进行计算
     */
    @Override
    public void computeScroll() {
        // The scroller yields magnitudes, and the sign is restored by side. invalidate keeps
        // frames coming until computeScrollOffset returns false.
        if (mOverScroller.computeScrollOffset()) {
            if (mCurrentSwipeMenuView != null) {
                if (mCurrentSwipeMenuView instanceof SwipeRightMenuView) {
                    scrollTo(Math.abs(mOverScroller.getCurrX()), 0);
                    invalidate();
                } else {
                    scrollTo(-Math.abs(mOverScroller.getCurrX()), 0);
                    invalidate();
                }
            }
        }
    }

    private void judgeOpenClose(int dx, int dy) {
        if (mCurrentSwipeMenuView != null) {
            //超过展开比例直接展开，否则关闭
            if (Math.abs(getScrollX()) >= mCurrentSwipeMenuView.getWidth() * mOpenPercent) {

                // After a real drag the menu opens unless it is past full width. A tap within slop
                // closes a fully open menu and opens any other.
                if (Math.abs(dx) > mScaledTouchSlop || Math.abs(dy) > mScaledTouchSlop) {
                    if (isMenuOpenNotEqual()) {
                        smoothCloseMenu();
                    } else {
                        smoothOpenMenu();
                    }
                } else {
                    //竖直和水平偏移量都小于ScaledTouchSlop，视为点击
                    if (isMenuOpen()) {
                        smoothCloseMenu();
                    } else {
                        smoothOpenMenu();
                    }
                }
            } else {
                smoothCloseMenu();
            }
        }
    }

    private int getSwipeDuration(MotionEvent e, int velocity) {
        // Distance is half the menu width plus a sine-weighted share of it, and duration is 4 ms
        // per millisecond of travel at fling speed, capped at mScrollerDuration. Example: width
        // 200, newX 100 gives distance 100; at 2000 px/s, 4*round(50) = 200 ms.
        int newX = (int) (e.getX() - getScrollX());
        int duration = 0;
        int width = mCurrentSwipeMenuView != null ? mCurrentSwipeMenuView.getWidth() : 0;
        final int halfWidth = width / 2;
        float distanceInfluenceForSnapDuration = distanceInfluenceForSnapDuration(Math.min(1f, (1.0f * Math.abs(newX) / width)));
        float distance = halfWidth + distanceInfluenceForSnapDuration * halfWidth;

        if (velocity > 0) {
            duration += 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            final float pageDelta = (float) Math.abs(newX) / width;
            duration = (int) ((pageDelta + 1) * 100);
        }
        return Math.min(duration, mScrollerDuration);
    }

    float distanceInfluenceForSnapDuration(float f) {
        // Maps [0,1] onto the sine of [-0.075π, 0.075π], about -0.23 to 0.23, so distance runs
        // about 0.77 to 1.23 of the half width.
        f -= 0.5f; // center the values about 0.
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    @Override
    public void smoothCloseLeftMenu() {
        // Makes the left menu current first, so the scroller runs on its side.
        if (mSwipeLeftMenuView != null) {
            mCurrentSwipeMenuView = mSwipeLeftMenuView;
            smoothCloseMenu();
        }
    }

    @Override
    public void smoothCloseRightMenu() {
        if (mSwipeRightMenuView != null) {
            mCurrentSwipeMenuView = mSwipeRightMenuView;
            smoothCloseMenu();
        }
    }

    /**
     * Close Menu
     */
    @Override
    public void smoothCloseMenu() {
        smoothCloseMenu(mScrollerDuration);
    }

    @Override
    public void smoothCloseMenu(int duration) {
        // The scroller starts from the current scroll, and invalidate triggers computeScroll,
        // which drives the motion. Nothing happens without a current menu.
        if (mCurrentSwipeMenuView != null) {
            mCurrentSwipeMenuView.autoCloseMenu(mOverScroller, getScrollX(), duration);
            invalidate();
            if (onMenuOpenChangeListener != null) {
                onMenuOpenChangeListener.menuOpenChange(false);
            }
        }
    }

    /**
     * 左侧或右侧菜单是否完全展开
     */
    @Override
    public boolean isMenuOpen() {
        return isLeftMenuOpen() || isRightMenuOpen();
    }

    @Override
    public boolean isLeftMenuOpen() {
        return mSwipeLeftMenuView != null && (mSwipeLeftMenuView.isMenuOpen(getScrollX()));
    }

    @Override
    public boolean isLeftMenuOpenNotEqual() {
        return mSwipeLeftMenuView != null && (mSwipeLeftMenuView.isMenuOpenNotEqual(getScrollX()));
    }

    @Override
    public boolean isMenuOpenNotEqual() {
        // The strict variants are true only past a menu's full width; judgeOpenClose uses them to
        // close an overdragged menu.
        return isLeftMenuOpenNotEqual() || isRightMenuOpenNotEqual();
    }

    @Override
    public boolean isRightMenuOpen() {
        return mSwipeRightMenuView != null && (mSwipeRightMenuView.isMenuOpen(getScrollX()));
    }

    @Override
    public boolean isRightMenuOpenNotEqual() {
        return mSwipeRightMenuView != null && (mSwipeRightMenuView.isMenuOpenNotEqual(getScrollX()));
    }


    /**
     * Open Menu
     */
    @Override
    public void smoothOpenMenu() {
        smoothOpenMenu(mScrollerDuration);
    }


    @Override
    public void smoothOpenMenu(int duration) {
        if (mCurrentSwipeMenuView != null) {
            mCurrentSwipeMenuView.autoOpenMenu(mOverScroller, getScrollX(), duration);
            invalidate();
            if (onMenuOpenChangeListener != null) {
                onMenuOpenChangeListener.menuOpenChange(true);
            }
        }
    }

    @Override
    public void smoothOpenLeftMenu() {
        smoothOpenLeftMenu(mScrollerDuration);
    }

    @Override
    public void smoothOpenLeftMenu(int duration) {
        if (mSwipeLeftMenuView != null) {
            mCurrentSwipeMenuView = mSwipeLeftMenuView;
            smoothOpenMenu(duration);
        }
    }

    @Override
    public void smoothOpenRightMenu() {
        smoothOpenRightMenu(mScrollerDuration);
    }

    @Override
    public void smoothOpenRightMenu(int duration) {
        if (mSwipeRightMenuView != null) {
            mCurrentSwipeMenuView = mSwipeRightMenuView;
            smoothOpenMenu(duration);
        }
    }

    public void setSwipeEnable(boolean enable) {
        // Disabling stops only drag and fling handling; the open/close calls and the close on
        // release in onInterceptTouchEvent still work.
        this.swipeEnable = enable;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setOpenPercent(float openPercent) {
        // Fraction of the menu width the scroll must reach on release for judgeOpenClose to keep
        // the menu open.
        this.mOpenPercent = openPercent;
    }

    public float getOpenPercent() {
        return mOpenPercent;
    }

    public void setScrollerDuration(int scrollerDuration) {
        // Also the upper bound for fling durations from getSwipeDuration.
        this.mScrollerDuration = scrollerDuration;
    }

}
