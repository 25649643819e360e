/*
 * Fragment base that stores the attached context, inflates the layout named by getContentLayoutId,
 * binds its views with ButterKnife and passes the root view to inflateView. When the view is
 * destroyed, the binding is released.
 */
package com.brivitor.sdk.base.uibase.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Base of the SDK's fragments: inflates the content layout, binds its views and hands it to inflateView. */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Never cleared on detach; it is only replaced at the next attach.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        rootView = inflater.inflate(getContentLayoutId(), container, false);
        // Binding happens before inflateView, so subclasses can already use their bound views
        // there.
        unbinder = ButterKnife.bind(this, rootView);
        inflateView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Drops the bound view references once the view is gone; rootView itself is kept.
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /** Closes the screen that holds this fragment. */
    public void finishActivity() {
        // getActivity is null once the fragment is detached, and the call is then skipped.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public abstract int getContentLayoutId();

    public abstract void inflateView(View contentView);
}
