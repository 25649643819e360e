/*
 * Binds the horizontal tab layout, whose root view is itself a RecyclerView, so no child lookups
 * are needed. inflate builds R.layout.layout_tab_horizontal and passes its root to bind. bind
 * casts the root and stores that one object both as the root and as rvList.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormevio.qygf.R;

public final class LayoutTabHorizontalBinding implements ViewBinding {
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvList;

    /**
     * When called from bind, both arguments are the same RecyclerView instance.
     */
    private LayoutTabHorizontalBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the RecyclerView itself, which bind
        // requires; attaching to the parent is done afterwards.
        View root = inflater.inflate(R.layout.layout_tab_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabHorizontalBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // with null fields; instead it fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the list.
        RecyclerView rvList = (RecyclerView) rootView;

        // A root of any other type has already thrown ClassCastException at the cast above; here
        // both fields receive the one RecyclerView.
        return new LayoutTabHorizontalBinding((RecyclerView) rootView, rvList);
    }
}
