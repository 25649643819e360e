/*
 * Base DialogFragment whose subclasses supply a layout id and setup hooks. State is restored from
 * the arguments in setArguments and from the saved Bundle in onCreateView. Then initBefore runs,
 * the layout is inflated, ButterKnife binds views to the fragment, and inflateView finishes setup.
 * onStart sizes the window before the base start, and the cached Dialog is passed to
 * ItemPadView.release on detach. show adds the fragment only when it is not already present, and
 * dismiss does nothing once the host Activity is finishing.
 */
package com.brivitor.sdk.libcommon.uiutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基本对话框
 */


public abstract class BaseDialog extends DialogFragment {


    /**
     * 注解框架一键解绑接口
     */
    Unbinder butterKnifeUnbinder;
    /**
     * 子类界面内容的根View
     */
    protected View contentView;

    public Activity mActivity;

    private Dialog dialog = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setArguments(Bundle args) {
        try {
            // Any exception from the base call is printed and swallowed, so initOrRestoreState
            // still runs for a non-null Bundle.
            super.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (args != null) {
            initOrRestoreState(args);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            initOrRestoreState(savedInstanceState);
        }
        initBefore();
        if (!isAddContainer()) {
            // With a null root the inflated layout comes back unattached. With the container as
            // root, inflate attaches the layout and returns the container itself.
            contentView = inflater.inflate(getContentLayoutId(), null);
        } else {
            contentView = inflater.inflate(getContentLayoutId(), container);
        }
        // The unbinder is set only here and released in onDestroyView.
        butterKnifeUnbinder = ButterKnife.bind(this, contentView);
        inflateView(inflater, container, savedInstanceState);
        dialog = getDialog();
        return contentView;
    }

    /**
     * 是否在inflate view的时候，添加container
     */
    public boolean isAddContainer() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // mActivity is assigned only here, and dismiss checks it. Before this callback runs,
        // dismiss does nothing.
        mActivity = getActivity();
        if (mActivity != null && !mActivity.isDestroyed()) {
            super.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        // Sizing runs before super.onStart shows the dialog; getDialog must already be non-null
        // here.
        setWindow();
        super.onStart();
        if (dialog == null) {
            dialog = getDialog();
        }
    }

    /**
     * 初始化自己想做的事情
     */
    public abstract void initBefore();

    /**
     * 实现该方法，设置宽度和高度
     */
    public void setWindow() {
        //自适应屏幕大小
        DisplayMetrics outMetrics = new DisplayMetrics();
        (getActivity()).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Width is 95% of the screen, keeping the current height. Example: 1080 - (int)(1080 *
            // 0.05) = 1080 - 54 = 1026 pixels.
            window.setLayout(outMetrics.widthPixels - (int) (outMetrics.widthPixels * 0.05f), getDialog().getWindow().getAttributes().height);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterKnifeUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ItemPadView.release(dialog);
        dialog = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The checks stop a second add of this instance or of another fragment under the same
            // tag. commitAllowingStateLoss lets the add proceed after state is saved. Executing
            // pending transactions makes the tag findable at once for a repeated show.
            if (!isAdded() && !isRemoving() && manager.findFragmentByTag(tag) == null) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if ((mActivity != null) && (!mActivity.isFinishing())) {
            super.dismissAllowingStateLoss();
        }
    }

    //请求完成
    public void requestComplete() {
        dismiss();
    }

    /**
     * 初始化View
     */
    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 在setArguments(Bundle)和inflaterView(inflater, container, savedInstanceState)之前调用
     */
    protected abstract void initOrRestoreState(Bundle bundle);

    /**
     * 获取内容界面的layoutId
     */
    public abstract int getContentLayoutId();

}
