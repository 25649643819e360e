/*
 * Model half of a fragment business presenter. It receives the fragment's Context and the
 * presenter from BaseFragBizPresenter.setHostFragment, and it tracks Rx subscriptions in a lazily
 * created container that onDestroy clears.
 */
package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragBizModel<P extends BaseFragBizPresenter> {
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

    protected void removeSubscribe(Disposable disposable) {
        if (this.mCompositeDisposable != null && disposable != null) {
            if (!disposable.isDisposed()) {
                // Disposes the disposable even if it was never added. CompositeDisposable.remove
                // also disposes any item the container does hold.
                disposable.dispose();
            }
            this.mCompositeDisposable.remove(disposable);
        }
    }

    public void onDestroy() {
        // Invoked by the presenter's onDestroy; after it runs, both references are null.
        this.mContext = null;
        this.mPresenter = null;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
