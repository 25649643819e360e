/*
 * Inflates the activity_phone_order_confirm layout and binds fourteen of its views: an ImageView,
 * a LinearLayout and twelve TextViews. The inflate overloads create the tree and pass its root to
 * bind. bind looks up each view in field order and builds the binding only when every one was
 * found. A single missing view makes bind throw and return nothing, naming the first id that
 * failed. Since all references are final, the binding mirrors the one tree it was built from for
 * its whole life.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ActivityPhoneOrderConfirmBinding implements ViewBinding {
    /**
     * The inflated tree's top view. It is private, returned by getRoot, and must be a
     * ConstraintLayout for the cast in bind to succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view below is a descendant of rootView, found by bind through its id.
     */
    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llComposition;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvCompositionTip;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvGoodsDesc;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsNum;

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final TextView tvMerge;

    @NonNull
    public final TextView tvRenew;

    @NonNull
    public final TextView tvRmb;

    @NonNull
    public final TextView tvSplit;

    @NonNull
    public final TextView tvTotalPrice;

    /**
     * The parameter order matches the field order and the lookup order in bind. Because the twelve
     * TextView parameters share one type, swapping two of them would still compile but would bind
     * the wrong views, so the order must stay the same at the call in bind.
     */
    private ActivityPhoneOrderConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLogo, @NonNull LinearLayout llComposition, @NonNull TextView tvAdd,
            @NonNull TextView tvCompositionTip, @NonNull TextView tvConfirm,
            @NonNull TextView tvGoodsDesc, @NonNull TextView tvGoodsName,
            @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsPrice,
            @NonNull TextView tvMerge, @NonNull TextView tvRenew, @NonNull TextView tvRmb,
            @NonNull TextView tvSplit, @NonNull TextView tvTotalPrice) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.llComposition = llComposition;
        this.tvAdd = tvAdd;
        this.tvCompositionTip = tvCompositionTip;
        this.tvConfirm = tvConfirm;
        this.tvGoodsDesc = tvGoodsDesc;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsNum = tvGoodsNum;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvMerge = tvMerge;
        this.tvRenew = tvRenew;
        this.tvRmb = tvRmb;
        this.tvSplit = tvSplit;
        this.tvTotalPrice = tvTotalPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Always returns the same instance set by the constructor.
        return rootView;
    }

    @NonNull
    public static ActivityPhoneOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive the root's layout parameters, and attaching is done by
        // hand afterwards. Calling with attachToParent true and a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_phone_order_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneOrderConfirmBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each of the fourteen steps stores the id before looking it up, and a null result breaks
        // to the code after the block with that id still stored. For example, if the first nine
        // views are present but tvMerge is missing, id equals R.id.tvMerge when the exception is
        // built, and tvRenew, tvRmb, tvSplit and tvTotalPrice are never looked up. Adding a view
        // means adding a step here, in the matching place, before the return.
        missingId: {
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.llComposition;
            LinearLayout llComposition = ViewBindings.findChildViewById(rootView, id);
            if (llComposition == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvCompositionTip;
            TextView tvCompositionTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCompositionTip == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvGoodsDesc;
            TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsDesc == null) {
                break missingId;
            }

            id = R.id.tvGoodsName;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tvGoodsNum;
            TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsNum == null) {
                break missingId;
            }

            id = R.id.tvGoodsPrice;
            TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsPrice == null) {
                break missingId;
            }

            id = R.id.tvMerge;
            TextView tvMerge = ViewBindings.findChildViewById(rootView, id);
            if (tvMerge == null) {
                break missingId;
            }

            id = R.id.tvRenew;
            TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
            if (tvRenew == null) {
                break missingId;
            }

            id = R.id.tvRmb;
            TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
            if (tvRmb == null) {
                break missingId;
            }

            id = R.id.tvSplit;
            TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
            if (tvSplit == null) {
                break missingId;
            }

            id = R.id.tvTotalPrice;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. A top view other than
            // ConstraintLayout throws ClassCastException here.
            return new ActivityPhoneOrderConfirmBinding((ConstraintLayout) rootView, ivLogo,
                    llComposition, tvAdd, tvCompositionTip, tvConfirm, tvGoodsDesc, tvGoodsName,
                    tvGoodsNum, tvGoodsPrice, tvMerge, tvRenew, tvRmb, tvSplit, tvTotalPrice);
        }
        // Converts the stored id to its resource name so the message identifies the view by name
        // rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
