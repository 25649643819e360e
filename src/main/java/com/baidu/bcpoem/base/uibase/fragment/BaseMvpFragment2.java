/*
 * Gives a BaseLifeCycleFragment a presenter for its lifetime. The presenter is created and
 * attached to this view in onAttach, then detached and cleared in onDestroy. startLoad and endLoad
 * are empty hooks for subclasses, and cancelRequests forwards to the presenter while one exists.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.content.Context;
import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseLifeCycleFragment;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;

/**
 * Description: 集成了Mvp架构的Fragment类基类
 */

public abstract class BaseMvpFragment2<P extends AbsPresenter>
        extends BaseLifeCycleFragment
        implements IBaseView<P> {

    protected P mPresenter;

    /**
     * 初始化Presenter，在所有页面均须实现
     */
    protected abstract P initPresenter();

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Called after super.onAttach, so the activity is available for the presenter's
        // initContext.
        setPresenter(initPresenter());
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.initContext(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        // After destroy the field stays null, so cancelRequests does nothing if called late.
        mPresenter = null;
    }

    /**
     * 取消所有网路请求
     */
    public void cancelRequests() {
        if (null != mPresenter) {
            // Does nothing when initPresenter returned null or the fragment is already destroyed.
            mPresenter.cancelNetworkRequests();
        }
    }

    public void openDialog(BaseMvpFragment2 f, BaseDialog d, Bundle b) {
        // Forwards the fragment, dialog and bundle unchanged to FragmentUtil.
        FragmentUtil.openDialog(f, d, b);
    }
}
