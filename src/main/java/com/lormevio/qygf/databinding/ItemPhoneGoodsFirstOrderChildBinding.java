/*
 * Binds the item_phone_goods_first_order_child layout by resolving an icon and three text views
 * under the root and holding them in final fields. inflate creates the tree and hands it to bind,
 * which checks the children in a fixed order and either builds the binding or throws naming the
 * missing id.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ItemPhoneGoodsFirstOrderChildBinding implements ViewBinding
{
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    private final ConstraintLayout rootView;
    
    private ItemPhoneGoodsFirstOrderChildBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView ivIcon, @NonNull final TextView tvMsg, @NonNull final TextView tvName, @NonNull final TextView tvPrice) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }
    
    @NonNull
    public static ItemPhoneGoodsFirstOrderChildBinding bind(@NonNull final View view) {
        // Always assigned before any null check, and it keeps the id that failed. For example, a
        // layout missing only tvName produces a message naming tvName.
        int id;
        final ImageView ivIcon = ViewBindings.findChildViewById(view, id = R.id.ivIcon);
        if (ivIcon != null) {
            final TextView tvMsg = ViewBindings.findChildViewById(view, id = R.id.tvMsg);
            if (tvMsg != null) {
                final TextView tvName = ViewBindings.findChildViewById(view, id = R.id.tvName);
                if (tvName != null) {
                    final TextView tvPrice = ViewBindings.findChildViewById(view, id = R.id.tvPrice);
                    if (tvPrice != null) {
                        // The root is cast only here, after every child is found, so a missing
                        // child is reported before any ClassCastException from a
                        // non-ConstraintLayout root.
                        return new ItemPhoneGoodsFirstOrderChildBinding((ConstraintLayout)view, ivIcon, tvMsg, tvName, tvPrice);
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @NonNull
    public static ItemPhoneGoodsFirstOrderChildBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no parent-derived layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ItemPhoneGoodsFirstOrderChildBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is fixed at false so that the returned view is the item root and not the
        // parent. The boolean only decides whether addView runs.
        final View inflate = layoutInflater.inflate(R.layout.item_phone_goods_first_order_child, viewGroup, false);
        // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
