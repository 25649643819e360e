/*
 * Inflates the activity_phone_group_add_phone layout and binds five of its views: a check box, a
 * list, a scroll view, a StateLayout and a text view. Each inflate overload hands its result to
 * bind. bind looks the views up one after another and builds the binding only when none is
 * missing. If one is missing, it throws with the name of the first absent id.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;

public final class ActivityPhoneGroupAddPhoneBinding implements ViewBinding {
    /**
     * Returned by getRoot. Its ConstraintLayout type comes from the cast in bind, so the layout's
     * top element must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbAll;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final CustomScrollView scrollView;

    @NonNull
    public final StateLayout state;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Reached only from bind, after every view has been found, so no field is ever null.
     */
    private ActivityPhoneGroupAddPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbAll, @NonNull RecyclerView rvList,
            @NonNull CustomScrollView scrollView, @NonNull StateLayout state,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.cbAll = cbAll;
        this.rvList = rvList;
        this.scrollView = scrollView;
        this.state = state;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneGroupAddPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false. The root is returned unattached, with no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneGroupAddPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater fit the root's layout
        // parameters to that container. The optional addView below then attaches it. A true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_phone_group_add_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneGroupAddPhoneBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Leaving this block early skips the return and falls through to the throw. Because id is
        // assigned just before each lookup, it names the failed view. For example, if cbAll is
        // found but rvList is not, id is R.id.rvList.
        missingId: {
            id = R.id.cbAll;
            CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
            if (cbAll == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.state;
            StateLayout state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new ActivityPhoneGroupAddPhoneBinding((ConstraintLayout) rootView, cbAll, rvList,
                    scrollView, state, tvConfirm);
        }
        // Resolves the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
