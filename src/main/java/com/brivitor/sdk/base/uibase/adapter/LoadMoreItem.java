/*
 * Footer item for a list that shows a one-line load-more text and tracks one of three load states.
 * initItemViews keeps the inflated view and its text view. loading, loadNothing and loadReady each
 * set the status and text, and show the text at once when the view exists. Otherwise onUpdateViews
 * applies the stored text and shown flag when the item is bound.
 */
package com.brivitor.sdk.base.uibase.adapter;

import android.view.View;
import android.widget.TextView;

import com.brivitor.sdk.R;

public class LoadMoreItem implements AdapterItem {

    /**
     * Values returned by getLoadStatus; a new item starts at LOAD_READY with matching text.
     */
    public static final int LOAD_NOTHING = -1;
    public static final int LOAD_READY = 0;
    public static final int LOADING = 1;

    private TextView loadMoreView;
    private View itemView;
    private String loadMoreText = "上拉加载更多";


    private int status = LOAD_READY;
    private boolean shown = true;


    public LoadMoreItem() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_item_load_more;
    }

    @Override
    public void initItemViews(View itemView) {
        this.itemView = itemView;
        loadMoreView = (TextView) itemView.findViewById(R.id.tv_load_more);
    }


    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        itemView.setVisibility(shown ? View.VISIBLE : View.GONE);
        updateLoadMoreText();
    }

    private void updateLoadMoreText() {
        // Null until initItemViews runs; state set earlier is kept in loadMoreText and shown on
        // the next bind.
        if (loadMoreView != null) {
            loadMoreView.setText(loadMoreText);
        }
    }

    public int getLoadStatus() {
        return status;
    }

    public boolean isShown() {
        return shown;
    }

    public void loading() {
        status = LOADING;
        loadMoreText = "加载中...";
        updateLoadMoreText();
    }

    public void loadNothing() {
        status = LOAD_NOTHING;
        loadMoreText = "已滑到底部~";
        updateLoadMoreText();
    }

    public void loadReady() {
        status = LOAD_READY;
        loadMoreText = "上拉加载更多";
        updateLoadMoreText();
    }

    public void hideLoadMore() {
        shown = false;
        if (itemView != null) {
            itemView.setVisibility(View.GONE);
        }
    }

    public void showLoadMore() {
        shown = true;
        if (itemView != null) {
            itemView.setVisibility(View.VISIBLE);
        }
    }
}
