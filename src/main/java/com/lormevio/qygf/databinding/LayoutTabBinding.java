/*
 * Holds the two child views of the tab layout, a title TextView and a MsgView, under a
 * RelativeLayout root. The inflate overloads build R.layout.layout_tab and pass the root to bind,
 * which looks up the MsgView first and the title second. bind throws on the first one missing,
 * naming its resource.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.tablayout.widget.MsgView;

public final class LayoutTabBinding implements ViewBinding {
    /**
     * Returned by getRoot; both public fields are views found beneath it by bind.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTabTitle;

    @NonNull
    public final MsgView rtvMsgTip;

    /**
     * Only bind calls this, after both lookups succeed, so neither field is null; the MsgView
     * comes first to match bind's lookup order.
     */
    private LayoutTabBinding(@NonNull RelativeLayout rootView, @NonNull MsgView rtvMsgTip,
            @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.tvTabTitle = tvTabTitle;
        this.rtvMsgTip = rtvMsgTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation so that bind gets the tab's own root;
        // passing true to the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.layout_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.rtv_msg_tip;
            MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new LayoutTabBinding((RelativeLayout) rootView, rtvMsgTip, tvTabTitle);
        }
        // If the MsgView is absent the title is never looked up, so the message names only
        // rtv_msg_tip even when both views are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
