/*
 * A load-more footer for XRefreshView: the library calls the state callbacks, each of which sets
 * the text of the single TextView, while show and isShowing track visibility. The ready text is
 * held in a field, so a caller can change it once and onStateReady reuses it.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;

/** Load-more row under a list: one line of text telling the load state. */
public class CustomFooter extends LinearLayout implements IFooterCallBack {
    public TextView tvFootText;
    public String loadMoreReady = "上拉加载更多";
    public String loadMoreFault = "加载失败，点击重试";
    private boolean showing = true;

    public CustomFooter(Context context) {
        this(context, null);
    }

    public CustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels and truncated; at density 2.75 this gives 33 px above and
        // below the text.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        tvFootText = new TextView(context);
        tvFootText.setText(loadMoreReady);
        tvFootText.setTextColor(0xFF83848F);
        addView(tvFootText);
    }

    public void setLoadMoreReady(String text) {
        // The text is stored as well as shown, so later returns to the ready state keep the new
        // text.
        loadMoreReady = text;
        tvFootText.setText(text);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        // When loading is not automatic, tapping the text starts the load through the given view.
        tvFootText.setOnClickListener(v -> xRefreshView.startRefresh());
    }

    @Override
    public void onStateReady() {
        tvFootText.setText(loadMoreReady);
    }

    @Override
    public void onStateRefreshing() {
        tvFootText.setText("加载中...");
    }

    @Override
    public void onReleaseToLoadMore() {
        tvFootText.setText("松开加载更多");
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        show(!hideFooter);
    }

    @Override
    public void onStateComplete() {
        tvFootText.setText("已滑到底部~");
    }

    @Override
    public void show(boolean show) {
        // Kept apart from the view's visibility, so isShowing reports the value of the last show
        // call.
        showing = show;
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public int getFooterHeight() {
        // This is 0 until the footer has been measured.
        return getMeasuredHeight();
    }
}
