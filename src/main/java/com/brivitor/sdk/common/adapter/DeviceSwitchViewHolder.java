/*
 * Row holder built from a given layout, adding public shortcuts over the inherited getView.
 */
package com.brivitor.sdk.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivitor.sdk.base.uibase.adapter.recycler.ViewHolder;

/** Row of the per-pad permission list. */
public class DeviceSwitchViewHolder extends ViewHolder {

    public DeviceSwitchViewHolder(View itemView) {
        super(itemView);
    }

    public static DeviceSwitchViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // Inflating with attachToRoot false leaves adding the row to the list.
        return new DeviceSwitchViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View findView(int viewId) {
        return getView(viewId);
    }

    public void setImageResource(int viewId, int resId) {
        // The view with viewId must be an ImageView, or the assignment throws ClassCastException.
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }
}
