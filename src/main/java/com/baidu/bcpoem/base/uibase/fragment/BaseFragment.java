/*
 * Base fragment that inflates its layout only once per instance and keeps that root view across
 * view re-creation. It binds ButterKnife to the view and hands it to the subclass through
 * inflateView. It keeps the attach context and activity in fields for subclasses. Its activity
 * helpers only act while the fragment has an activity.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载getContentLayoutId的布局，绑定ButterKnife，再交给inflateView
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected View mRootView;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // mContext is set here and never cleared, while mActivity is cleared again in onDetach.
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** Sets the result of the activity that holds this fragment. */
    public void setActivityResult(int resultCode) {
        // getActivity() is null before attach and after detach, so the call is skipped then.
        if (getActivity() != null) {
            getActivity().setResult(resultCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the view, binds it and calls inflateView. Later calls reuse the
        // kept view and first remove it from its old parent, because a view that still has a
        // parent cannot be added to a new container.
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            inflateView(mRootView);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy, not onDestroyView, because the bound root view outlives
        // view re-creation. The null check covers a fragment whose view was never created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /** 关闭所在的Activity */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** 内容布局 */
    protected abstract int getContentLayoutId();

    /** 布局加载并绑定后调用 */
    protected abstract void inflateView(View contentView);
}
