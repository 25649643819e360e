/*
 * BaseListAdapter calls getLayoutResId, initItemViews and onSetViews once for each new row, then
 * calls onUpdateViews on every bind, with a model that may be null.
 */
package com.brivitor.sdk.base.uibase.adapter;

import android.view.View;

/** One kind of row of a BaseListAdapter: its layout, its views, and how a model is shown in them. */
public interface AdapterItem<T> {

    int getLayoutResId();

    void initItemViews(View itemView);

    default void onSetViews() {
    }

    void onUpdateViews(T model, int position);
}
