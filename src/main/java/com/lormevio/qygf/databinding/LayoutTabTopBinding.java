/*
 * Gives typed access to the top-tab layout, a RelativeLayout with an icon, a LinearLayout, a
 * MsgView and a title. inflate builds R.layout.layout_tab_top, optionally adds it to the parent,
 * and passes the root to bind. bind checks the four ids in a fixed order and builds the binding
 * only when every one is found. Otherwise it throws, naming the first id missing.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.tablayout.widget.MsgView;

public final class LayoutTabTopBinding implements ViewBinding {
    /**
     * Returned by getRoot; all four public views are looked up beneath it.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llTap;

    @NonNull
    public final TextView tvTabTitle;

    @NonNull
    public final ImageView ivTabIcon;

    @NonNull
    public final MsgView rtvMsgTip;

    /**
     * Private and used only by bind after all four lookups pass; arguments are in lookup order,
     * and each is stored in its field by name.
     */
    private LayoutTabTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabIcon,
            @NonNull LinearLayout llTap, @NonNull MsgView rtvMsgTip,
            @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.llTap = llTap;
        this.tvTabTitle = tvTabTitle;
        this.ivTabIcon = ivTabIcon;
        this.rtvMsgTip = rtvMsgTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is detached and its layout_ attributes are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately below so that bind receives the RelativeLayout root and
        // not the parent the inflater would return when attaching.
        View root = inflater.inflate(R.layout.layout_tab_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabTopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_tab_icon;
            ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIcon == null) {
                break missingId;
            }

            id = R.id.ll_tap;
            LinearLayout llTap = ViewBindings.findChildViewById(rootView, id);
            if (llTap == null) {
                break missingId;
            }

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

            // If the layout_tab_top root is not a RelativeLayout, the cast throws
            // ClassCastException.
            return new LayoutTabTopBinding((RelativeLayout) rootView, ivTabIcon, llTap, rtvMsgTip,
                    tvTabTitle);
        }
        // Reached after a break, with id naming the first failed lookup; if the MsgView is
        // missing, tv_tab_title is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
