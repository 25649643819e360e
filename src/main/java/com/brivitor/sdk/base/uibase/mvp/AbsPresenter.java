/*
 * Base presenter that holds a view and a context set from outside, plus a lazily made container of
 * RxJava subscriptions. detachView drops both references and clears the container, which disposes
 * every subscription added so far.
 */
package com.brivitor.sdk.base.uibase.mvp;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class AbsPresenter<V extends MvpView> {
    public V mView;//当前activity
    public Context mContext;//当前activity的上下文
    /**
     * Null until the first addDisposable call; clear() leaves it reusable after a detach.
     */
    protected CompositeDisposable mCompositeDisposable;

    public final void attachView(V view) {
        this.mView = view;
    }

    public final void initContext(Context mContext) {
        this.mContext = mContext;
    }

    public final void detachView() {
        this.mView = null;
        this.mContext = null;
        cancelNetworkRequests();
    }

    /**
     * 取消所有网络请求
     */
    public final void cancelNetworkRequests() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    protected final void addDisposable(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }


}
