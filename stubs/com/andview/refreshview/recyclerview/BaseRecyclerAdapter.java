/* Replacement of the XRefreshView library's RecyclerView adapter (the library is not served by Maven Central): items plus an optional load-more footer view at the end. */
package com.andview.refreshview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -100;
    private View customLoadMoreView;
    private boolean footerEnabled;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public void insideEnableFooter(boolean enable) {
        footerEnabled = enable;
    }

    public void setCustomLoadMoreView(View footerView) {
        customLoadMoreView = footerView;
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    private boolean hasFooter() {
        return footerEnabled && customLoadMoreView != null;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == getAdapterItemCount()) return TYPE_FOOTER;
        return getAdapterItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (customLoadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
            }
            customLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return getViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) return;
        onBindViewHolder((VH) holder, position, true);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (hasFooter() ? 1 : 0);
    }
}
