/*
 * Gives fragments built on BaseLifeCycleFragment the same presenter lifecycle as BaseMvpFragment,
 * with the presenter kept protected. onAttach creates and attaches it through initPresenter, and
 * onDestroy detaches and clears it. A null presenter turns each delegating method into a no-op.
 */
package com.brivitor.sdk.base.uibase.fragment;

import android.content.Context;
import android.os.Bundle;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseLifeCycleFragment;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.FragmentHelper;

public abstract class BaseMvpFragment2<P extends AbsPresenter> extends BaseLifeCycleFragment implements MvpView<P> {
    protected P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setPresenter(initPresenter());
    }

    public void setPresenter(P presenter) {
        // The parameter is ignored; mPresenter comes from its own initPresenter call, so
        // initPresenter runs twice on each attach and the first result is discarded.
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
        mPresenter = null;
    }

    protected abstract P initPresenter();

    public void cancelRequests() {
        if (mPresenter != null) {
            mPresenter.cancelNetworkRequests();
        }
    }

    public void openDialog(BaseMvpFragment2 fragment, BaseDialog dialog, Bundle bundle) {
        FragmentHelper.show(fragment, dialog, bundle);
    }

    public void startLoad() {

    }

    public void endLoad() {

    }
}
