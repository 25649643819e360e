/*
 * Gives dialog fragments a fixed lifecycle: arguments or saved state go to initOrRestoreState,
 * then initBefore runs, the layout from getContentLayoutId is inflated and bound with ButterKnife,
 * and inflateView finishes the subclass setup. On start the dialog window is widened to 95% of the
 * screen. The created Dialog is kept in mySavedDialog so that on detach its pending messages can
 * be released through DialogUtil. show and dismiss are guarded so repeated or late calls do
 * nothing instead of adding a second copy or acting on a finishing activity.
 */
package com.baidu.bcpoem.libcommon.uiutil;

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
 * Dialog弹窗通用基类
 */

public abstract class BaseDialog extends DialogFragment {
    protected Activity mActivity;
    //一级布局view，子布局通过mRootView操作控件
    protected View mRootView;
    //butterknife绑定初始化view
    Unbinder unbinder;
    /**
     * Captured in onCreateView, or in onStart if still null, and cleared in onDetach after its
     * messages are recycled.
     */
    private Dialog mySavedDialog = null;

    public BaseDialog() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 外部传进参数
     */
    @Override
    public void setArguments(Bundle bundle) {
        try {
            // Any exception from the superclass is printed and ignored, and the bundle still
            // reaches initOrRestoreState.
            super.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bundle != null) {
            initOrRestoreState(bundle);
        }
    }

    /**
     * 以下只需要关心inflateView方法，外部inflater需要
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            initOrRestoreState(savedInstanceState);
        }
        initBefore();
        if (!isAddContainer()) {
            mRootView = inflater.inflate(getContentLayoutId(), null);
        } else {
            mRootView = inflater.inflate(getContentLayoutId(), container);
        }
        // Binding comes before inflateView so subclass code sees its bound views; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        inflateView(inflater, container, savedInstanceState);
        mySavedDialog = this.getDialog();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mActivity = getActivity();
        // mActivity is what dismiss later checks; when the host is missing or destroyed the method
        // returns before the superclass step.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        setWindow();
        super.onStart();
        if (mySavedDialog == null) {
            mySavedDialog = getDialog();
        }
    }

    /**
     * 修改宽度
     */
    public void setWindow() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Width is screen width minus 5%, e.g. 1080 px gives 1080 - 54 = 1026; the current
            // height is kept.
            window.setLayout(metrics.widthPixels - (int) (metrics.widthPixels * 0.05f), getDialog().getWindow().getAttributes().height);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        DialogUtil.preventDialogMemLeak(mySavedDialog);
        mySavedDialog = null;
    }

    /**
     * 以下只需要关心inflateView方法，外部inflater不需要，不要覆写onCreateView方法，当前内部已经覆写
     */
    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 不能通过setArguments重新赋值界面会重新加载
     */
    protected abstract void initOrRestoreState(Bundle savedInstanceState);

    public abstract void initBefore();

    public abstract int getContentLayoutId();

    public boolean isAddContainer() {
        return false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Adding only when not added, not removing and the tag is unused prevents a second
            // copy; executePendingTransactions makes the add take effect at once, so an immediate
            // second call already sees isAdded as true.
            if (!this.isAdded() && !this.isRemoving() && manager.findFragmentByTag(tag) == null) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Does nothing until onActivityCreated has set mActivity, or once that activity is
        // finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    public void requestComplete() {
        this.dismiss();
    }
}
