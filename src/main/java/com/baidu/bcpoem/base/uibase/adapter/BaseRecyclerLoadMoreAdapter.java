/*
 * Base for list adapters built on the refresh-view library's BaseRecyclerAdapter, with a custom
 * load-more footer always enabled. It holds a typed data list that the constructor and setData
 * never leave null. It reports that list's size as the adapter item count and lets callers switch
 * the footer to its failure state. Neither setData nor addData notifies the adapter, so callers
 * refresh it themselves.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.baidu.bcpoem.base.widget.CustomFooter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerLoadMoreAdapter<T> extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private List<T> dataList;
    private CustomFooter footer;
    protected Context context;

    public BaseRecyclerLoadMoreAdapter(Context context, List<T> dataList) {
        super();
        this.context = context;
        this.dataList = dataList;
        if (dataList == null) {
            this.dataList = new ArrayList<T>();
        }
        //允许显示加载更多
        insideEnableFooter(true);
        //自定义加载更多
        footer = new CustomFooter(context);
        //设置自定义加载更多
        setCustomLoadMoreView(footer);
    }

    public List<T> getData() {
        return dataList;
    }


    public void setData(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;

    }

    /**
     * Appends to the current list in place, so a list passed to setData or to the constructor is
     * changed by this call. A null argument throws from addAll.
     */
    public void addData(List<T> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.addAll(dataList);
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Wraps any view in a plain holder. RecyclerView.ViewHolder is abstract, which is why an
        // empty anonymous subclass is used.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public int getAdapterItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    protected CustomFooter getFooter() {
        return footer;
    }

    /**
     * Delegates to the footer created in the constructor.
     */
    public void showLoadMoreFault() {
        footer.showLoadMoreFault();
    }
}
