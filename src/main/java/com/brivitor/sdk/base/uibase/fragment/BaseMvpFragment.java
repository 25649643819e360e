/*
 * Ties a presenter to the fragment's lifecycle: onAttach creates and attaches it, and onDestroy
 * detaches and releases it. Subclasses supply it through initPresenter, which may return null, in
 * which case every presenter call here is skipped.
 */
package com.brivitor.sdk.base.uibase.fragment;

import android.content.Context;
import android.os.Bundle;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.FragmentHelper;

public abstract class BaseMvpFragment<P extends AbsPresenter> extends BaseFragment implements MvpView<P> {
    public P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setPresenter(initPresenter());
    }

    public void setPresenter(P presenter) {
        // The parameter is not read; mPresenter comes from a fresh initPresenter call, so
        // initPresenter runs twice per onAttach and the first result is dropped.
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

    public void openDialog(BaseMvpFragment fragment, BaseDialog dialog, Bundle bundle) {
        FragmentHelper.show(fragment, dialog, bundle);
    }

    public void startLoad() {

    }

    public void endLoad() {

    }
}
