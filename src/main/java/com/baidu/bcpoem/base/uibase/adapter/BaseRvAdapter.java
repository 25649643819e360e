/*
 * Generic RecyclerView adapter that hands each row's layout and binding to an AdapterItem created
 * per view type, with ButterKnife binding that item's fields to the inflated view. Row clicks, and
 * clicks on child views registered by id, are wired once per holder at creation and read the
 * holder's current adapter position when they fire. The IAdapter data methods edit the backing
 * list in place and send the matching fine-grained change notifications.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 ****************************************************
 * 带有ButterKnife封装的适配器
 * <p>
 * ButterKnife 绑定控件和事件
 ****************************************************
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter implements IAdapter<T> {
    private List<T> mData;//数据集
    private OnItemClickListener<T> mOnItemClickListener;
    private SparseArray<OnItemChildClickListener<T>> mOnItemChildClickArray;

    /**
     * A null list becomes an empty ArrayList so later add and remove calls have a list to edit. A
     * non-null list is stored by reference and edited directly by this adapter.
     */
    public BaseRvAdapter(List<T> listPageData) {
        mData = listPageData == null ? new ArrayList<>() : listPageData;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   ViewGroup
     * @param viewType
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RcvAdapterItemViewHolder holder =
                new RcvAdapterItemViewHolder(parent.getContext(), parent, onCreateItem(viewType));
        // Listeners are attached here, not in onBindViewHolder. A listener set after some holders
        // exist therefore reaches only holders created later.
        bindViewClickListener(holder, viewType);
        return holder;
    }

    /** The item (layout and view logic) for one view type. */
    public abstract AdapterItem<T> onCreateItem(int viewType);

    private void bindViewClickListener(RecyclerView.ViewHolder holder, int viewType) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Position is read at click time. NO_POSITION means the row has no current adapter
                // position, for example while it is being removed, so the click is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                onItemClick(v, position);
            });
        }

        if (mOnItemChildClickArray != null) {
            for (int i = 0; i < mOnItemChildClickArray.size(); i++) {
                int key = mOnItemChildClickArray.keyAt(i);
                // Child ids not present in this holder's layout are skipped, so one registry can
                // serve several view types.
                View view = holder.itemView.findViewById(key);
                if (view != null) {
                    view.setOnClickListener(v -> {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemChildClick(v, position);
                    });
                }
            }
        }
    }

    private void onItemClick(View view, int position) {
        mOnItemClickListener.onClick(this, view, position);
    }

    private void onItemChildClick(View view, int position) {
        // The listener is looked up by the clicked view's id at click time. A listener removed
        // after the holder was built is therefore no longer called, even though the view keeps its
        // click handler.
        OnItemChildClickListener<T> childClickListener = mOnItemChildClickArray.get(view.getId());
        if (childClickListener != null) {
            childClickListener.onItemClick(this, view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * 添加条目子控件点击
     *
     * @param viewId   控件id
     * @param listener 点击事件监听
     */
    public void addOnItemChildClickListener(int viewId, OnItemChildClickListener<T> listener) {
        // Created lazily with an initial capacity of two. Putting the same id again replaces the
        // earlier listener.
        if (mOnItemChildClickArray == null) {
            mOnItemChildClickArray = new SparseArray<>(2);
        }
        mOnItemChildClickArray.put(viewId, listener);
    }

    public void addOnItemChildClickListener(View view, OnItemChildClickListener<T> listener) {
        addOnItemChildClickListener(view.getId(), listener);
    }

    /**
     * 移除条目子控件点击
     *
     * @param viewId 控件id
     */
    public void removeOnItemChildClickListener(int viewId) {
        if (mOnItemChildClickArray == null) return;
        mOnItemChildClickArray.remove(viewId);
    }


    /**
     * Item点击事件接口
     */
    public interface OnItemClickListener<T> {
        void onClick(BaseRvAdapter<T> adapter, View view, int position);
    }

    /**
     * Item子控件点击事件接口
     */
    public interface OnItemChildClickListener<T> {
        void onItemClick(BaseRvAdapter<T> adapter, View view, int position);
    }

    public class RcvAdapterItemViewHolder extends RecyclerView.ViewHolder {
        private AdapterItem<T> mItem;

        private RcvAdapterItemViewHolder(Context context, ViewGroup parent, AdapterItem<T> item) {
            // Inflation, ButterKnife binding, initItemViews and onSetViews run once per holder in
            // this order. onUpdateViews is called later, on each bind.
            super(LayoutInflater.from(context).inflate(item.getLayoutResId(), parent, false));
            mItem = item;
            ButterKnife.bind(mItem, itemView);
            mItem.initItemViews(itemView);
            mItem.onSetViews();
        }

        public AdapterItem<T> getItem() {
            return mItem;
        }
    }

    /**
     * Adapter绑定ViewHolder条目布局数据
     *
     * @param holder   ViewHolder
     * @param position 条目位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the list size pass null data to onUpdateViews instead of throwing.
        if (position < mData.size()) {
            ((RcvAdapterItemViewHolder) holder).getItem().onUpdateViews(mData.get(position), position);
        } else {
            ((RcvAdapterItemViewHolder) holder).getItem().onUpdateViews(null, position);
        }
    }

    /**
     * 获取Item条目的个数
     *
     * @return 条目的个数
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * 设置或更新list数据
     *
     * @param data list数据
     */
    @Override
    public void setData(List<T> data) {
        // Replaces the list reference without copying and redraws every row.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 获取所有数据
     *
     * @return 当前所有数据
     */
    @Override
    public List<T> getData() {
        return mData;
    }

    /**
     * 获取数据
     *
     * @param position 条目位置
     * @return 数组对应位置的数据
     */
    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * 添加条目数据
     *
     * @param position 需要添加的位置
     * @param item     添加的数据
     */
    @Override
    public void addItem(int position, T item) {
        // Only inserts before an existing item. A position equal to the size is ignored, so
        // appends go through addItem(T). With 5 items and position 2, the item lands at index 2
        // and rows from 2 onward are refreshed.
        if (position < mData.size()) {
            mData.add(position, item);
            notifyItemInserted(position);
            //插入位置之后的条目都会后移，所以刷新范围变化
            notifyItemRangeChanged(position, mData.size());
        }
    }

    /**
     * 添加条目数据
     *
     * @param item 添加的数据
     */
    @Override
    public void addItem(T item) {
        int position = mData.size();
        mData.add(item);
        notifyItemInserted(position);
    }

    /**
     * 移除对应位置的数据
     *
     * @param position 条目位置
     * @return 被移除的数据
     */
    @Override
    public T removeItem(int position) {
        T item = null;
        // Positions at or above the size return null and change nothing.
        if (position < mData.size()) {
            item = mData.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size());
        }
        return item;
    }

    /**
     * 移除对应的数据
     */
    @Override
    public boolean removeItem(T item) {
        // The index is taken before removal so the notification names where the item was. With
        // duplicates, both indexOf and remove act on the first match.
        int position = mData.indexOf(item);
        boolean success = mData.remove(item);

        if (success) {
            notifyItemRemoved(position);
        }
        return success;
    }


    @Override
    public void itemsClear() {
        mData.clear();
        notifyDataSetChanged();//数据大量改变用此方法 避免绘制错乱
    }

    /**
     * 添加数据
     *
     * @param items 数据
     */
    @Override
    public void addAll(List<T> items) {
        // Start is the old size. For example, 4 items plus 3 new ones notifies an insert of 3 rows
        // starting at 4.
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public void addAll(int position, List<T> items) {
        mData.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    /**
     * 移除一部分数据
     *
     * @param position 起始位置
     * @param itemCount    移除的数据数量
     */
    @Override
    public void removeSubList(int position, int itemCount) {
        int toIndex = position + itemCount;
        // Ranges that end past the list are ignored. Clearing the subList view removes those items
        // from mData itself. With 6 items, position 2 and count 3 removes indexes 2 to 4.
        if (toIndex <= mData.size()) {
            mData.subList(position, toIndex).clear();
            notifyItemRangeRemoved(position, itemCount);
        }
    }

    /**
     * 交换数据
     *
     * @param fromIndex 起始位置
     * @param toIndex   结束位置
     */
    @Override
    public void swap(int fromIndex, int toIndex) {
        // Swap(1, 4) on 6 items reports a move from 1 to 4, then a change over 5 rows starting at
        // the lower index, 1.
        Collections.swap(mData, fromIndex, toIndex);
        notifyItemMoved(fromIndex, toIndex);

        if (fromIndex < toIndex) {
            notifyItemRangeChanged(fromIndex, getItemCount() - fromIndex);
        } else {
            notifyItemRangeChanged(toIndex, getItemCount() - toIndex);
        }
    }
}
