/*
 * Model half of an activity business presenter. It receives the Context and the presenter from
 * BaseActBizPresenter.setHostActiivty and collects Rx subscriptions in a lazily created container.
 */
package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActBizModel<P extends BaseActBizPresenter> {
    protected Context mContext;
    protected P mPresenter;
    private CompositeDisposable mCompositeDisposable;

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    protected void addSubscribe(Disposable disposable) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(disposable);
    }

    /**
     * Called from the presenter's onDestroy; it drops both references and disposes every pending
     * subscription.
     */
    public void onDestroy() {
        this.mContext = null;
        this.mPresenter = null;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
