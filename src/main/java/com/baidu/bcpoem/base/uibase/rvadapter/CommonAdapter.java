/*
 * Single-layout RecyclerView adapter over a caller-supplied list. Every row inflates mLayoutId
 * into a ViewHolder. Binding hands the row's item and position to the subclass's convert method.
 * The list reference is stored as given, so changes the caller makes to it show up after a notify.
 */
package com.baidu.bcpoem.base.uibase.rvadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list adapter with one row layout; convert fills a row from its data. */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected final Context mContext;
    protected final int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only reached when getItemCount is above 0, so a null mDatas is never read here.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter can be created before its data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
