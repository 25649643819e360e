/*
 * Binds the item_phone_grid_4 layout with the same eleven view fields, lookup order and failure
 * rules as the grid-3 binding, reading from a different layout resource. bind walks the required
 * ids under the root, throws with the first absent one's resource name, and otherwise builds the
 * binding with the root stored both as rootView and as clRoot. The inflate overloads produce the
 * tree from item_phone_grid_4 and finish in bind, so each binding holds a complete set of non-null
 * views.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPhoneGrid4Binding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout clPhoneMsg;
    @NonNull
    public final ConstraintLayout clPhoneScreen;
    /**
     * Same object as rootView, because bind takes the root itself for this field instead of
     * searching for a child.
     */
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final RoundedImageView ivPhoneScreen;
    @NonNull
    public final ImageView ivPhoneStatus;
    @NonNull
    public final ImageView ivPhoneVipLevel;
    /**
     * Held as a ConstraintLayout, so the layout's view with this id needs to be of that type to
     * bind.
     */
    @NonNull
    public final ConstraintLayout llPhoneStatus;
    @NonNull
    public final TextView tvCountDownTime;
    @NonNull
    public final TextView tvPhoneName;
    @NonNull
    public final TextView tvPhoneStatus;
    /**
     * Only View is required here, so the binding accepts a view of any class under this id.
     */
    @NonNull
    public final View vTopBarrier;
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * Called only by bind, which passes the root as both rootView and clRoot.
     */
    private ItemPhoneGrid4Binding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout clPhoneMsg, @NonNull final ConstraintLayout clPhoneScreen, @NonNull final ConstraintLayout clRoot, @NonNull final RoundedImageView ivPhoneScreen, @NonNull final ImageView ivPhoneStatus, @NonNull final ImageView ivPhoneVipLevel, @NonNull final ConstraintLayout llPhoneStatus, @NonNull final TextView tvCountDownTime, @NonNull final TextView tvPhoneName, @NonNull final TextView tvPhoneStatus, @NonNull final View vTopBarrier) {
        this.rootView = rootView;
        this.clPhoneMsg = clPhoneMsg;
        this.clPhoneScreen = clPhoneScreen;
        this.clRoot = clRoot;
        this.ivPhoneScreen = ivPhoneScreen;
        this.ivPhoneStatus = ivPhoneStatus;
        this.ivPhoneVipLevel = ivPhoneVipLevel;
        this.llPhoneStatus = llPhoneStatus;
        this.tvCountDownTime = tvCountDownTime;
        this.tvPhoneName = tvPhoneName;
        this.tvPhoneStatus = tvPhoneStatus;
        this.vTopBarrier = vTopBarrier;
    }
    
    @NonNull
    public static ItemPhoneGrid4Binding bind(@NonNull final View view) {
        // Always carries the id just searched, and the chain stops at the first null. A layout
        // missing tvCountDownTime and tvPhoneName reports tvCountDownTime, since tvPhoneName is
        // never searched.
        int id;
        final ConstraintLayout clPhoneMsg = ViewBindings.findChildViewById(view, id = R.id.clPhoneMsg);
        if (clPhoneMsg != null) {
            final ConstraintLayout clPhoneScreen = ViewBindings.findChildViewById(view, id = R.id.clPhoneScreen);
            if (clPhoneScreen != null) {
                // The cast runs after the first two lookups succeed. A root of another type throws
                // ClassCastException here, unless clPhoneMsg or clPhoneScreen is already missing,
                // in which case the missing-view error is thrown instead.
                final ConstraintLayout clRoot = (ConstraintLayout)view;
                final RoundedImageView ivPhoneScreen = ViewBindings.findChildViewById(view, id = R.id.ivPhoneScreen);
                if (ivPhoneScreen != null) {
                    final ImageView ivPhoneStatus = ViewBindings.findChildViewById(view, id = R.id.ivPhoneStatus);
                    if (ivPhoneStatus != null) {
                        final ImageView ivPhoneVipLevel = ViewBindings.findChildViewById(view, id = R.id.ivPhoneVipLevel);
                        if (ivPhoneVipLevel != null) {
                            final ConstraintLayout llPhoneStatus = ViewBindings.findChildViewById(view, id = R.id.llPhoneStatus);
                            if (llPhoneStatus != null) {
                                final TextView tvCountDownTime = ViewBindings.findChildViewById(view, id = R.id.tvCountDownTime);
                                if (tvCountDownTime != null) {
                                    final TextView tvPhoneName = ViewBindings.findChildViewById(view, id = R.id.tvPhoneName);
                                    if (tvPhoneName != null) {
                                        final TextView tvPhoneStatus = ViewBindings.findChildViewById(view, id = R.id.tvPhoneStatus);
                                        if (tvPhoneStatus != null) {
                                            final View vTopBarrier = ViewBindings.findChildViewById(view, id = R.id.vTopBarrier);
                                            if (vTopBarrier != null) {
                                                // The root appears twice in the call, filling
                                                // rootView and the public clRoot field.
                                                return new ItemPhoneGrid4Binding(clRoot, clPhoneMsg, clPhoneScreen, clRoot, ivPhoneScreen, ivPhoneStatus, ivPhoneVipLevel, llPhoneStatus, tvCountDownTime, tvPhoneName, tvPhoneStatus, vTopBarrier);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup. The message carries the package:type/name of the
        // missing id.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @NonNull
    public static ItemPhoneGrid4Binding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent, leaving the root without parent layout params and unattached.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ItemPhoneGrid4Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot stays false, so the returned view is this item's root and not the parent.
        // The parent, when given, only provides layout params.
        final View inflate = layoutInflater.inflate(R.layout.item_phone_grid_4, viewGroup, false);
        // Attaching requires a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root captured in bind, which is the same ConstraintLayout exposed as clRoot.
        return this.rootView;
    }
}
