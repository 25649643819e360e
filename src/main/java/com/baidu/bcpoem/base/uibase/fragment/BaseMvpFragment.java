/*
 * Gives a fragment a presenter for its whole lifetime. The presenter is created and attached in
 * onAttach, then detached and dropped in onDestroy. startLoad and endLoad do nothing here, so
 * subclasses override them to show loading state.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.content.Context;
import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;

public abstract class BaseMvpFragment<P extends AbsPresenter> extends BaseFragment implements IBaseView<P> {

    protected P mPresenter;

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
        // Runs after super.onAttach, so getActivity() is non-null when the presenter receives its
        // context.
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
        // Clearing the field after detaching makes cancelRequests a no-op from then on.
        mPresenter = null;
    }

    /**
     * 取消所有网路请求
     */
    public void cancelRequests() {
        if (null != mPresenter) {
            mPresenter.cancelNetworkRequests();
        }
    }

    public void openDialog(BaseMvpFragment f, BaseDialog d, Bundle b) {
        // The fragment, dialog and bundle are passed on to FragmentUtil unchanged.
        FragmentUtil.openDialog(f, d, b);
    }
}
