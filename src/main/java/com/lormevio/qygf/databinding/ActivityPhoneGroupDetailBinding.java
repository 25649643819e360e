/*
 * Inflates the activity_phone_group_detail layout and binds five of its views, among them a
 * PageRefreshLayout and the RecyclerView inside it. The two inflate overloads create the view
 * tree, and bind turns it into a binding. bind checks the ids in field order, so the exception it
 * throws names the first one that is absent. The binding is immutable and only wraps views that
 * the inflater already owns.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;

public final class ActivityPhoneGroupDetailBinding implements ViewBinding {
    /**
     * The top of the inflated tree. It stays private and is reachable through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final PageRefreshLayout page;

    @NonNull
    public final RecyclerView rvPhoneList;

    @NonNull
    public final CustomScrollView scrollView;

    @NonNull
    public final TextView tvAdd;

    /**
     * Private, so instances exist only through bind, after all five references have been checked
     * for null.
     */
    private ActivityPhoneGroupDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull PageRefreshLayout page,
            @NonNull RecyclerView rvPhoneList, @NonNull CustomScrollView scrollView,
            @NonNull TextView tvAdd) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.page = page;
        this.rvPhoneList = rvPhoneList;
        this.scrollView = scrollView;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates without a container and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and the attach happens explicitly afterwards. The
        // parent still shapes the root's layout parameters. With attachToParent true, the parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_phone_group_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneGroupDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The block runs each lookup in order and breaks at the first null, leaving id set to that
        // view's id. For example, with clBottom and page present but rvPhoneList missing, the
        // throw reports rvPhoneList, and scrollView and tvAdd are never looked up.
        missingId: {
            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.page;
            PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
            if (page == null) {
                break missingId;
            }

            id = R.id.rvPhoneList;
            RecyclerView rvPhoneList = ViewBindings.findChildViewById(rootView, id);
            if (rvPhoneList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The cast fails with
            // ClassCastException if the top of the layout is not a ConstraintLayout.
            return new ActivityPhoneGroupDetailBinding((ConstraintLayout) rootView, clBottom, page,
                    rvPhoneList, scrollView, tvAdd);
        }
        // The name from getResourceName makes the failure readable in a crash log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
