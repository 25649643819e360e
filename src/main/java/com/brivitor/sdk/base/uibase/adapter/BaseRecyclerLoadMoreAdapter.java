/*
 * Base RecyclerView adapter that holds a list of items and always shows a custom load-more footer
 * below them. The constructor and setData turn a null list into an empty one, getAdapterItemCount
 * reports the list size, and subclasses bind rows from dataList.
 */
package com.brivitor.sdk.base.uibase.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.brivitor.sdk.base.widget.CustomFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础adapter
 *
 */

public abstract class BaseRecyclerLoadMoreAdapter<T> extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public List<T> dataList;
    protected Context context;
    protected CustomFooter footer;


    public BaseRecyclerLoadMoreAdapter(Context context, List<T> data) {
        this.context = context;
        dataList = data;
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        // Enables the footer, then creates the CustomFooter and installs it as the load-more view;
        // showLoadMoreFault edits this same instance.
        insideEnableFooter(true);
        footer = new CustomFooter(context);

        setCustomLoadMoreView(footer);
    }


    public final List<T> getData() {
        return dataList;
    }

    public final void setData(List<T> data) {
        dataList = data != null ? data : new ArrayList<T>();
    }

    public final void addData(List<T> data) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // Appends rather than replaces, so pages accumulate; a null argument makes addAll throw.
        dataList.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps each row view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public int getAdapterItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    public final void showLoadMoreFault() {
        footer.tvFootText.setText(footer.loadMoreFault);
        footer.tvFootText.setClickable(true);
    }
}
