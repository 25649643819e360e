/*
 * Base business model bound to a fragment presenter, which supplies its context and itself through
 * the setters. Subscriptions gathered through addDisposable are disposed in onDestroy, which also
 * drops both references.
 */
package com.brivitor.sdk.base.uibase.mvp.biz;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragBizModel<P extends BaseFragBizPresenter> {
    public Context mContext;
    public P mPresenter;


    private CompositeDisposable mCompositeDisposable;

    public final void setContext(Context context) {
        this.mContext = context;
    }

    public final void setPresenter(P mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 设置订阅
     */
    protected final void addDisposable(Disposable d) {
        if(mCompositeDisposable==null){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    /**
     * 取消订阅
     */
    public final void removeSubscribe(Disposable disposable){
        // Disposes the given subscription if it is still live, then removes it from the container.
        // Nothing happens when either is null, including before any addDisposable call.
        if(mCompositeDisposable !=null&&disposable!=null){
            if(!disposable.isDisposed()){
                disposable.dispose();
            }
            mCompositeDisposable.remove(disposable);
        }
    }
    public void onDestroy() {
        mContext = null;
        mPresenter = null;
        if(mCompositeDisposable!=null){
            mCompositeDisposable.clear();
        }
    }


}
