/*
 * Small replacement for the XRefreshView library (not served by Maven Central): a RecyclerView
 * adapter with an optional load-more footer row after the items.
 */
package com.andview.refreshview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -1000;
    private View footerView;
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

    public void setCustomLoadMoreView(View footer) {
        footerView = footer;
    }

    public View getCustomLoadMoreView() {
        return footerView;
    }

    private boolean hasFooter() {
        return footerEnabled && footerView != null;
    }

    @Override
    public final int getItemCount() {
        return getAdapterItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return hasFooter() && position == getAdapterItemCount() ? TYPE_FOOTER : getAdapterItemViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return getViewHolder(footerView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindViewHolder((VH) holder, position, true);
        }
    }
}
