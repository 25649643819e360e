/*
 * Binds the item_phone_goods_vip layout, whose only required child is the ivIcon image view. bind
 * checks for that child and either throws with its resource name or wraps it with the root, and
 * both inflate overloads finish through bind.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ItemPhoneGoodsVipBinding implements ViewBinding
{
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    private final ConstraintLayout rootView;
    
    private ItemPhoneGoodsVipBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }
    
    @NonNull
    public static ItemPhoneGoodsVipBinding bind(@NonNull final View view) {
        // With just one lookup, this id is always the one named in the exception when the icon is
        // absent.
        final int id;
        final ImageView ivIcon;
        if ((ivIcon = ViewBindings.findChildViewById(view, id = R.id.ivIcon)) == null) {
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // A root that is not a ConstraintLayout throws ClassCastException here, after the icon has
        // been found.
        return new ItemPhoneGoodsVipBinding((ConstraintLayout)view, ivIcon);
    }
    
    @NonNull
    public static ItemPhoneGoodsVipBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ItemPhoneGoodsVipBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates unattached so the item root is returned, and the parent only provides layout
        // params.
        final View inflate = layoutInflater.inflate(R.layout.item_phone_goods_vip, viewGroup, false);
        // A true flag with a null parent throws NullPointerException.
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
