/*
 * Inflates the activity_phone_group_manager layout and binds its PageRefreshLayout and
 * RecyclerView. The inflate overloads produce the view tree, and bind looks up both views before
 * building the immutable binding. A missing view stops bind with an exception naming that id.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

public final class ActivityPhoneGroupManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PageRefreshLayout page;

    @NonNull
    public final RecyclerView rvGroups;

    /**
     * Only bind calls this, and only after both views were found.
     */
    private ActivityPhoneGroupManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull PageRefreshLayout page, @NonNull RecyclerView rvGroups) {
        this.rootView = rootView;
        this.page = page;
        this.rvGroups = rvGroups;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters to the root, while attaching is done below only on
        // request. That requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_phone_group_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneGroupManagerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves the failed id in place. For example, if
        // page is found but rvGroups is not, R.id.rvGroups is reported.
        missingId: {
            id = R.id.page;
            PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
            if (page == null) {
                break missingId;
            }

            id = R.id.rvGroups;
            RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
            if (rvGroups == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout.
            return new ActivityPhoneGroupManagerBinding((ConstraintLayout) rootView, page,
                    rvGroups);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
