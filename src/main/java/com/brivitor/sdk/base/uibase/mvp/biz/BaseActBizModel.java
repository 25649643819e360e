/*
 * Base business model bound to an activity presenter. The presenter calls setContext and
 * setPresenter when it gets its host. onDestroy releases both and disposes subscriptions collected
 * through addDisposable.
 */
package com.brivitor.sdk.base.uibase.mvp.biz;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 功能：业务模型基类<br/>
 */
public abstract class BaseActBizModel<P extends BaseActBizPresenter> {
    protected Context mContext;
    /**
     * Made on the first addDisposable; clear() in onDestroy disposes its contents but leaves it
     * usable.
     */
    private CompositeDisposable mCompositeDisposable;
    public P mPresenter;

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
     * 调用时机：Activity被销毁时
     */
    public final void onDestroy() {
        mContext = null;
        mPresenter = null;
        if(mCompositeDisposable!=null){
            mCompositeDisposable.clear();
        }
    }


}
