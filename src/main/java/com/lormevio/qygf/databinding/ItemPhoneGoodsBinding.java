/*
 * Binds the item_phone_goods layout by taking an inflated or existing view tree, looking up six
 * required children by id and keeping them with the root in final fields. Both inflate overloads
 * end in bind, so views are resolved in one place and a layout without a required id fails when
 * the binding is created. The root ConstraintLayout also serves as clItem, and getRoot returns it.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ItemPhoneGoodsBinding implements ViewBinding
{
    /**
     * Same object as rootView, because bind casts the root view itself instead of searching for a
     * child.
     */
    @NonNull
    public final ConstraintLayout clItem;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final TextView tvAveragePrice;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvStock;
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * Only bind calls this, and only after every lookup has returned a view, so no argument is
     * null.
     */
    private ItemPhoneGoodsBinding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout clItem, @NonNull final LinearLayout llPrice, @NonNull final TextView tvAveragePrice, @NonNull final TextView tvDesc, @NonNull final TextView tvName, @NonNull final TextView tvPrice, @NonNull final TextView tvStock) {
        this.rootView = rootView;
        this.clItem = clItem;
        this.llPrice = llPrice;
        this.tvAveragePrice = tvAveragePrice;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvStock = tvStock;
    }
    
    @NonNull
    public static ItemPhoneGoodsBinding bind(@NonNull final View view) {
        // Holds the id of the most recent lookup. The chain stops at the first null, so this is
        // the id named in the exception. If tvDesc and tvStock were both absent, the message would
        // name tvDesc, because tvStock is never searched.
        int id;
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view error.
        final ConstraintLayout clItem = (ConstraintLayout)view;
        final LinearLayout llPrice = ViewBindings.findChildViewById(view, id = R.id.llPrice);
        if (llPrice != null) {
            final TextView tvAveragePrice = ViewBindings.findChildViewById(view, id = R.id.tvAveragePrice);
            if (tvAveragePrice != null) {
                final TextView tvDesc = ViewBindings.findChildViewById(view, id = R.id.tvDesc);
                if (tvDesc != null) {
                    final TextView tvName = ViewBindings.findChildViewById(view, id = R.id.tvName);
                    if (tvName != null) {
                        final TextView tvPrice = ViewBindings.findChildViewById(view, id = R.id.tvPrice);
                        if (tvPrice != null) {
                            final TextView tvStock = ViewBindings.findChildViewById(view, id = R.id.tvStock);
                            if (tvStock != null) {
                                return new ItemPhoneGoodsBinding((ConstraintLayout)view, clItem, llPrice, tvAveragePrice, tvDesc, tvName, tvPrice, tvStock);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the numeric id into a
        // package:type/name string for the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @NonNull
    public static ItemPhoneGoodsBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes have no parent to build layout params
        // from, and the view is not attached.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ItemPhoneGoodsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent is passed only to supply layout params for the root. attachToRoot stays false
        // so the call returns the item root, and attaching is handled separately below.
        final View inflate = layoutInflater.inflate(R.layout.item_phone_goods, viewGroup, false);
        // If the flag is true and the parent is null, addView throws NullPointerException, so
        // callers that attach must pass a parent.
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
