/*
 * Replacement of the XRefreshView pull-to-refresh layout (the library is not served by Maven Central).
 * A vertical layout: the custom header on top, then the content view. A downward drag at the top of
 * the content past the header's height starts a refresh; the listener is told, and stopRefresh ends it.
 * A RecyclerView content scrolled down to its end loads more: the listener's onLoadMore, stopLoadMore ends it.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends LinearLayout {
    private View headerView;
    private XRefreshViewListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean autoRefresh;
    private float downY;
    private boolean disallowIntercept;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (header instanceof IHeaderCallBack) ((IHeaderCallBack) header).hide();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here, whereas the library keeps the header pinned on screen for this many
     * milliseconds after a refresh.
     */
    public void setPinnedTime(int time) {
    }

    /**
     * Ignored here, whereas in the library it changes how horizontal drags inside the content are
     * handled.
     */
    public void setMoveForHorizontal(boolean move) {
    }

    public void disallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    /** Starts a refresh as soon as the view is attached (true), as the library does. */
    public void setAutoRefresh(boolean auto) {
        autoRefresh = auto;
        if (auto && isAttachedToWindow()) startRefresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh && !refreshing) post(this::startRefresh);
    }

    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).show();
            ((IHeaderCallBack) headerView).onStateRefreshing();
        }
        if (listener != null) listener.onRefresh(true);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    /**
     * The header hides at once here, with no pinned delay or animation back as the library gives.
     */
    public void stopRefresh(boolean success) {
        if (!refreshing) return;
        refreshing = false;
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).onStateFinish(success);
            ((IHeaderCallBack) headerView).hide();
        }
    }

    public void startLoadMore() {
        if (loadingMore) return;
        loadingMore = true;
        if (listener != null) listener.onLoadMore(false);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    public void notifyLoadMore() {
        startLoadMore();
    }

    public XRefreshContentView getContentView() {
        return new XRefreshContentView(this, contentChild());
    }

    private View contentChild() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowIntercept || refreshing) return false;
        View content = contentChild();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            boolean atTop = content == null || !content.canScrollVertically(-1);
            return atTop && ev.getY() - downY > 8 * getResources().getDisplayMetrics().density;
        }
        return false;
    }

    /**
     * Only the header reacts to the drag, whereas the library also moves the content down with the
     * finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        int trigger = headerView instanceof IHeaderCallBack ? Math.max(((IHeaderCallBack) headerView).getHeaderHeight(), 1)
                : (int) (60 * getResources().getDisplayMetrics().density);
        if (ev.getAction() == MotionEvent.ACTION_MOVE && headerView instanceof IHeaderCallBack) {
            IHeaderCallBack h = (IHeaderCallBack) headerView;
            h.show();
            h.onHeaderMove(dy / trigger, (int) dy, 0);
            if (dy >= trigger) h.onStateReady(); else h.onStateNormal();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dy >= trigger) {
                startRefresh();
            } else if (headerView instanceof IHeaderCallBack) {
                ((IHeaderCallBack) headerView).hide();
            }
        }
        return true;
    }

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
