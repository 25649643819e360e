/*
 * Binds the item_phone_grid_3 layout: ten child views under a ConstraintLayout root, plus the root
 * itself exposed as clRoot. bind resolves the children in a fixed order, stops at the first
 * missing one and throws with its resource name. Otherwise it builds the binding with the root in
 * both rootView and clRoot. Both inflate overloads create the tree and pass it through bind, so a
 * layout missing any of these ids fails when the binding is created.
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

public final class ItemPhoneGrid3Binding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout clPhoneMsg;
    @NonNull
    public final ConstraintLayout clPhoneScreen;
    /**
     * Refers to the same object as rootView, since bind casts the root view instead of searching
     * for a child with this id.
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
     * Declared as a ConstraintLayout, so the view with this id in the layout has to be one, or the
     * typed assignment in bind fails.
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
     * Typed as a plain View, so any view class with this id satisfies the binding.
     */
    @NonNull
    public final View vTopBarrier;
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * The first and fourth arguments receive the same root from bind, which fills both rootView
     * and clRoot.
     */
    private ItemPhoneGrid3Binding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout clPhoneMsg, @NonNull final ConstraintLayout clPhoneScreen, @NonNull final ConstraintLayout clRoot, @NonNull final RoundedImageView ivPhoneScreen, @NonNull final ImageView ivPhoneStatus, @NonNull final ImageView ivPhoneVipLevel, @NonNull final ConstraintLayout llPhoneStatus, @NonNull final TextView tvCountDownTime, @NonNull final TextView tvPhoneName, @NonNull final TextView tvPhoneStatus, @NonNull final View vTopBarrier) {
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
    public static ItemPhoneGrid3Binding bind(@NonNull final View view) {
        // Updated on each lookup so it always holds the id under test. Lookups run clPhoneMsg,
        // clPhoneScreen, ivPhoneScreen, then the status, VIP, countdown, name and barrier views.
        // If both ivPhoneStatus and vTopBarrier are missing, only ivPhoneStatus is reported.
        int id;
        final ConstraintLayout clPhoneMsg = ViewBindings.findChildViewById(view, id = R.id.clPhoneMsg);
        if (clPhoneMsg != null) {
            final ConstraintLayout clPhoneScreen = ViewBindings.findChildViewById(view, id = R.id.clPhoneScreen);
            if (clPhoneScreen != null) {
                // The cast sits between lookups, so a non-ConstraintLayout root throws
                // ClassCastException only after clPhoneMsg and clPhoneScreen have been found. If
                // either of those is missing, the missing-view error comes first.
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
                                                // clRoot is passed twice, once as the root and once
                                                // as the public clRoot field.
                                                return new ItemPhoneGrid3Binding(clRoot, clPhoneMsg, clPhoneScreen, clRoot, ivPhoneScreen, ivPhoneStatus, ivPhoneVipLevel, llPhoneStatus, tvCountDownTime, tvPhoneName, tvPhoneStatus, vTopBarrier);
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
        // Reached only when one lookup returned null. getResourceName gives the package:type/name
        // form of that id for the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @NonNull
    public static ItemPhoneGrid3Binding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is passed, so the root's layout_ attributes are not applied and the view is
        // left detached.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ItemPhoneGrid3Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is fixed at false so the call returns this item's root, not the parent. Any
        // attaching is done separately below.
        final View inflate = layoutInflater.inflate(R.layout.item_phone_grid_3, viewGroup, false);
        // When the flag is true, the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Every path to a binding goes through bind, so a tree inflated here meets the same
        // required-view checks as a view supplied directly.
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
