/*
 * Activity base that pairs one MVP presenter with its lifecycle. After super.onCreate,
 * initPresenter supplies the presenter and setPresenter attaches this view and context to it.
 * onDestroy detaches the view and drops the reference. startLoad and endLoad do nothing here.
 */
package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;

/**
 * 基于mvp模式的Activity基类（和业务presenter协作），presenter生命周期与Activity绑定
 */
public abstract class BaseMvpActivity2<P extends AbsPresenter> extends BaseLifeCycleActivity implements IBaseView<P> {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(initPresenter());
    }

    /**
     * By default this returns whatever mPresenter already holds; subclasses override it to create
     * their presenter.
     */
    protected P initPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
        // A null presenter is stored as is and skips the attach calls.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.initContext(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching runs after super.onDestroy, so presenters stay attached through the base
        // activity's teardown.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mPresenter = null;
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void endLoad() {
    }
}
