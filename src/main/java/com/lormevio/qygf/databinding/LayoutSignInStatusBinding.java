/*
 * Wraps the sign-in status layout in one object with a typed public field for each of its six
 * child views, so callers reach them without repeated lookups. Both inflate overloads build
 * R.layout.layout_sign_in_status and pass the root to bind. bind looks up each child by id in a
 * fixed order and either returns a filled binding or throws, naming the first id it could not
 * find. The root must be a FrameLayout because bind casts it, and getRoot hands that same view
 * back to the caller.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class LayoutSignInStatusBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; the six public fields are views that bind found
     * beneath it.
     */
    private final FrameLayout rootView;

    @NonNull
    public final View maskBg;

    @NonNull
    public final LinearLayout llStatus;

    @NonNull
    public final ImageView ivStatusIcon;

    @NonNull
    public final TextView tvStatusTxt;

    @NonNull
    public final TextView tvDayName;

    @NonNull
    public final TextView tvTime;

    private LayoutSignInStatusBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivStatusIcon, @NonNull LinearLayout llStatus, @NonNull View maskBg,
            @NonNull TextView tvDayName, @NonNull TextView tvStatusTxt, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.maskBg = maskBg;
        this.llStatus = llStatus;
        this.ivStatusIcon = ivStatusIcon;
        this.tvStatusTxt = tvStatusTxt;
        this.tvDayName = tvDayName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSignInStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not resolved against a container
        // and nothing is attached; the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSignInStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because with attach set it would return the
        // parent rather than the layout root, and bind needs the root; attaching is done by hand
        // below instead.
        View root = inflater.inflate(R.layout.layout_sign_in_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSignInStatusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivStatusIcon;
            ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusIcon == null) {
                break missingId;
            }

            id = R.id.llStatus;
            LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
            if (llStatus == null) {
                break missingId;
            }

            id = R.id.maskBg;
            View maskBg = ViewBindings.findChildViewById(rootView, id);
            if (maskBg == null) {
                break missingId;
            }

            id = R.id.tvDayName;
            TextView tvDayName = ViewBindings.findChildViewById(rootView, id);
            if (tvDayName == null) {
                break missingId;
            }

            id = R.id.tvStatusTxt;
            TextView tvStatusTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTxt == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout, even
            // when all six children were found.
            return new LayoutSignInStatusBinding((FrameLayout) rootView, ivStatusIcon, llStatus,
                    maskBg, tvDayName, tvStatusTxt, tvTime);
        }
        // Reached only through a break, with id still holding the failed lookup; for example, if
        // ivStatusIcon and llStatus are found but maskBg is not, id is R.id.maskBg and the later
        // three ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
