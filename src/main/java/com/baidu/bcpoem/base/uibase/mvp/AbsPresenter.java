/*
 * Base presenter that holds the attached view and a Context and collects Rx subscriptions in a
 * lazily created CompositeDisposable. detachView drops the view and the context, then clears the
 * container, which disposes every subscription still held.
 */
package com.baidu.bcpoem.base.uibase.mvp;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class AbsPresenter<V extends IBaseView> implements IBasePresenter<V> {
    protected V mView;
    protected Context mContext;
    protected CompositeDisposable mCompositeDisposable;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    public void initContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void detachView() {
        this.mView = null;
        this.mContext = null;

        cancelNetworkRequests();
    }

    /**
     * 取消所有网络请求
     */
    public void cancelNetworkRequests() {
        if (mCompositeDisposable != null) {
            // clear disposes the contents but leaves the container reusable, so subscriptions
            // added after a later attachView still work.
            mCompositeDisposable.clear();
        }
    }

    @Override
    public final void addRxSubscribe(Disposable disposable) {
        // Final entry point from the interface, so subclasses customize addSubscribe instead.
        addSubscribe(disposable);
    }

    protected void addSubscribe(Disposable disposable) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(disposable);
    }

    protected void removeSubscribe(Disposable disposable) {
        if (this.mCompositeDisposable != null && disposable != null) {
            if (!disposable.isDisposed()) {
                // Disposes the disposable even if it was never added to the container.
                disposable.dispose();
            }
            this.mCompositeDisposable.remove(disposable);
        }
    }
}
