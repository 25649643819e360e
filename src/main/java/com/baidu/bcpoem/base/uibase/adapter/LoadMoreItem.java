/*
 * Footer list item that shows a load-more label and tracks a three-state load status. Callers
 * switch state with loadReady, loading or loadNothing, each of which stores the status and label
 * and pushes the label to the view if one is bound. Visibility is kept in a flag, so onUpdateViews
 * can reapply both visibility and label on every rebind.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.view.View;
import android.widget.TextView;

import com.baidu.packagesdk.R;

public class LoadMoreItem implements AdapterItem {

    private TextView tvLoadMore;
    private String loadText = "上拉加载更多";


    /**
     * -1 means nothing
     * 0  means ready to load
     * 1  means loading now.
     */
    private int status = 0;

    private boolean shown = true;

    private View itemView;

    /**
     * 没有更多数据可以上拉加载
     */
    public static final int LOAD_NOTHING    = -1;
    /**
     * 可以上拉加载
     */
    public static final int LOAD_READY      = 0;
    /**
     * 正在加载...
     */
    public static final int LOADING         = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.base_item_load_more;
    }

    @Override
    public void initItemViews(View itemView) {
        this.itemView=itemView;
        this.tvLoadMore = itemView.findViewById(R.id.tv_load_more);
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // Model and position are ignored; only the item's own flag and label decide what is drawn.
        itemView.setVisibility(shown ? View.VISIBLE : View.GONE);
        setLoadText();
    }

    private void setLoadText() {
        // Null until initItemViews runs, so a state change made earlier only updates the stored
        // label.
        if (tvLoadMore != null) {
            tvLoadMore.setText(loadText);
        }
    }

    @Override
    public void onSetViews() {
    }


    public int getLoadStatus() {
        return this.status;
    }

    public boolean isShown() {
        return shown;
    }

    public void loading() {
        this.status = LOADING;
        this.loadText = "加载中...";
        setLoadText();
    }

    public void loadNothing() {
        this.status = LOAD_NOTHING;
        this.loadText = "已滑到底部~";
        setLoadText();
    }

    public void loadReady() {
        this.status = LOAD_READY;
        this.loadText = "上拉加载更多";
        setLoadText();
    }

    public void hideLoadMore() {
        shown = false;
        // Before initItemViews there is no view, so only the flag changes and the next
        // onUpdateViews applies it.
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
