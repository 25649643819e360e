/*
 * Row holder that caches each child view by id after the first lookup. Its setters return this so
 * that calls can be chained.
 */
package com.baidu.bcpoem.base.uibase.rvadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row's view holder that finds (and keeps) the row's views by id. */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        // A missing id stores null, so that id is searched again on every later call.
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        // An unchecked cast; a wrong target type fails with ClassCastException where the caller
        // assigns the result.
        return (T) v;
    }

    public ViewHolder setText(int id, CharSequence text) {
        // The view must be a TextView, or the cast fails.
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
