/*
 * Activity base that pairs the lifecycle interceptors of BaseLifeCycleActivity with a single
 * AbsPresenter. After the superclass onCreate has run the interceptors' onCreate, the presenter is
 * obtained from initPresenter and given this activity as view and context. It is detached after
 * the interceptors' onDestroy.
 */
package com.brivitor.sdk.base.uibase.mvp.biz;

import android.os.Bundle;

import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.FragmentHelper;

/**
 * 描述：基于mvp模式的基类（用来和fragment协作）
 * presenter生命周期与Activity绑定
 */

public abstract class BaseMvpActivity2<P extends AbsPresenter> extends BaseLifeCycleActivity implements MvpView<P> {

    public P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(initPresenter());
    }

    protected P initPresenter() {
        // The default returns whatever mPresenter holds, which is null unless a subclass set it or
        // overrides this method.
        return mPresenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = initPresenter();
        if (this.mPresenter != null) {
            this.mPresenter.attachView(this);
            this.mPresenter.initContext(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Nulled after detachView so the activity no longer refers to the presenter.
        mPresenter = null;
    }

    @Override
    public void endLoad() {

    }

    @Override
    public void startLoad() {

    }

    @Override
    public void openDialog(BaseMvpFragment fragment, BaseDialog presenter, Bundle bundle) {
        FragmentHelper.openDialog(fragment, presenter, bundle);
    }
}
