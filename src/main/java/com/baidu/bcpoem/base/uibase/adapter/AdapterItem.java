package com.baidu.bcpoem.base.uibase.adapter;

import android.view.View;

/**
 * One kind of list item: its layout, its views, and how a data entry is shown in them.
 */
public interface AdapterItem<T> {
    /** 布局id */
    int getLayoutResId();

    /** 布局加载后找到各个view */
    void initItemViews(View itemView);

    /** view找到后设置一次性的属性和监听 */
    void onSetViews();

    /** 用数据更新view */
    void onUpdateViews(T model, int position);
}
