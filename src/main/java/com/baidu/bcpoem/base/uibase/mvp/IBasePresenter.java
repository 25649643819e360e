/*
 * Contract for presenters: bind and unbind a view, and register Rx subscriptions so they can be
 * cancelled later.
 */
package com.baidu.bcpoem.base.uibase.mvp;

import io.reactivex.disposables.Disposable;

/**
 * MVP中Presenter的基础接口：绑定/解绑视图，管理Rx订阅
 */

public interface IBasePresenter<V extends IBaseView> {
    void attachView(V view);

    void detachView();

    void addRxSubscribe(Disposable disposable);
}
