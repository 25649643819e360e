/*
 * Stacks each visible child one full layout height below the one before it, and shows a page by
 * setting the vertical scroll offset, so page i is seen at scrollY = i × height.
 * onInterceptTouchEvent takes a gesture once it is clearly vertical. onTouchEvent then drags the
 * pages through dragBy and picks a page in settle on release. Every page change ends in
 * scrollToItem, which records lastSelectedItemIndex and starts the Scroller that computeScroll
 * advances each frame. onLayout returns to that page whenever no scroll or drag is running.
 */
package com.jalvinia.verticalpagerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages its visible children vertically: every child is one page as tall as the layout. A drag
 * moves between pages and snaps to the nearest one (or the next one on a fling); scrollToItem()
 * scrolls to a page from code. Vertical moving and the elastic pull past the first/last page can
 * be switched off.
 */
public class VerticalPagerLayout extends ViewGroup {

    private static final String TAG = "VerticalPagerLayout";

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;

    /**
     * Obtained on the first touch event and recycled by endDrag, so it holds one gesture's
     * movements at a time.
     */
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastY;
    /**
     * True while a vertical drag is under way. Both touch handlers share it, and onLayout checks
     * it so the content does not jump mid-drag.
     */
    private boolean dragging;

    private boolean verticalMoveEnabled = true;
    private boolean pullOverScrollEnabled = true;
    /**
     * The page the last scrollToItem targeted, not the page under the finger during a drag. Fling
     * decisions count from it.
     */
    private int lastSelectedItemIndex = 0;

    public VerticalPagerLayout(Context context) {
        this(context, null);
    }

    public VerticalPagerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setVerticalMoveEnabled(boolean enabled) {
        this.verticalMoveEnabled = enabled;
    }

    public void setPullOverScrollEnabled(boolean enabled) {
        this.pullOverScrollEnabled = enabled;
    }

    public int getLastSelectedItemIndex() {
        return lastSelectedItemIndex;
    }

    /**
     * Scrolls to the page at index (among the visible children), animated.
     */
    public void scrollToItem(int index) {
        scrollToItem(index, true);
    }

    /**
     * Scrolls to the page at index (among the visible children); an index out of range goes to
     * the nearest page.
     */
    public void scrollToItem(int index, boolean smooth) {
        // Clamped into 0..pageCount-1: with 3 pages, 5 becomes 2 and -1 becomes 0.
        int target = Math.max(0, Math.min(index, getPageCount() - 1));
        Logger.d(TAG, "scrollToItem: " + index + " -> " + target + ", smooth=" + smooth);
        lastSelectedItemIndex = target;
        int targetY = target * getHeight();
        // Stopping a running animation first makes the new one start from the offset reached so
        // far.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (smooth) {
            scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY());
            postInvalidateOnAnimation();
        } else {
            scrollTo(0, targetY);
        }
    }

    private int getPageCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != View.GONE) {
                count++;
            }
        }
        // Never below 1, so the clamp and maxY stay at 0 rather than going negative when no child
        // is visible.
        return Math.max(count, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the given size whatever the spec mode and measures each visible child to exactly
        // that size, so every page fills the layout.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Page i gets the band from i × height to (i+1) × height. With a height of 800,
                // the third visible child spans 1600 to 2400.
                child.layout(0, top, width, top + height);
                top += height;
            }
        }
        // keep the selected page in view when the size or the set of pages changes
        if (scroller.isFinished() && !dragging) {
            // Pages may have been removed, so the stored index is cut back to the last page before
            // it is scrolled to without animation.
            int index = Math.min(lastSelectedItemIndex, getPageCount() - 1);
            lastSelectedItemIndex = index;
            scrollTo(0, index * height);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!verticalMoveEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                // A touch that lands while the pages are still animating is taken at once, so the
                // finger catches the moving page.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Only a move past the touch slop that is more vertical than horizontal is taken.
                // Horizontal gestures stay with the children.
                if (dy > touchSlop && dy > dx) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!verticalMoveEnabled) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                // Returning true claims the gesture, so the moves and the release that follow
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving up gives a positive delta, which raises scrollY toward the
                    // next page.
                    dragBy(lastY - ev.getY());
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second. A negative value means the finger moved up.
                settle(velocityTracker.getYVelocity());
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(0);
                endDrag();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the pages by dy; past the first or last page the move is halved (pull over-scroll),
     * or stopped when pull over-scroll is off.
     */
    private void dragBy(float dy) {
        // Example: 3 pages of height 1000 give maxY 2000. At scrollY 2000, a dy of 60 gives 2060,
        // which becomes 2000 with pull over-scroll off and 2030 with it on.
        int maxY = (getPageCount() - 1) * getHeight();
        float y = getScrollY() + dy;
        if (y < 0 || y > maxY) {
            if (!pullOverScrollEnabled) {
                y = Math.max(0, Math.min(y, maxY));
            } else {
                y = getScrollY() + dy / 2;
            }
        }
        scrollTo(0, Math.round(y));
    }

    private void settle(float velocityY) {
        int height = getHeight();
        if (height == 0) {
            return;
        }
        int index;
        // A fling moves one page from the last selected page, forward for a negative velocity.
        // scrollToItem clamps the result at both ends.
        if (Math.abs(velocityY) > minFlingVelocity) {
            int current = lastSelectedItemIndex;
            index = velocityY < 0 ? current + 1 : current - 1;
        } else {
            // Otherwise the nearest page wins: with height 1000, scrollY 1400 rounds to page 1 and
            // 1600 rounds to page 2.
            index = Math.round((float) getScrollY() / height);
        }
        scrollToItem(index, true);
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
