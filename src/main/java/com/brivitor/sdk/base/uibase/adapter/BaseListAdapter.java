/*
 * RecyclerView adapter whose rows are drawn by AdapterItem objects. For each new holder it asks
 * the subclass for a fresh item, inflates the item's layout, binds its views and lets it set
 * itself up. Every bind then passes the model at that position to the item kept in the holder. A
 * null list is replaced by an empty one, so counting never fails.
 */
package com.brivitor.sdk.base.uibase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/** RecyclerView adapter over a list; each row is drawn by the AdapterItem made for its view type. */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ItemViewHolder<T>> {

    /**
     * The caller's list is kept by reference, so itemsClear empties the caller's list too.
     */
    private List<T> data;

    public BaseListAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract AdapterItem<T> onCreateItem(int viewType);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void itemsClear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new item is made for every holder, so an item may keep state for its own row.
        AdapterItem<T> item = onCreateItem(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        // The item's views are bound (its _ViewBinding) before it sets itself up.
        ButterKnife.bind(item, view);
        item.initItemViews(view);
        item.onSetViews();
        return new ItemViewHolder<>(view, item);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<T> holder, int position) {
        // A position past the end of the list gives the item a null model instead of throwing.
        holder.item.onUpdateViews(position < data.size() ? data.get(position) : null, position);
    }

    public static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public final AdapterItem<T> item;

        ItemViewHolder(View itemView, AdapterItem<T> item) {
            super(itemView);
            this.item = item;
        }
    }
}
