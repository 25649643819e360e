/*
 * Base for business models that belong to one manage function: the constructor keeps the function
 * and copies its context, and subclasses gather their Rx subscriptions through a composite that is
 * created on first use.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @describe： 业务Model对象，由子类创建使用
 */
public abstract class BaseFuncModel<F extends BaseManageFunc> {

    public F mManageFuc;
    //上下文
    protected Context mContext;

    private CompositeDisposable mCompositeDisposable;

    /**
     * This reads fragment.mContext during construction, so the function's context must already be
     * set, and a null argument throws a NullPointerException.
     */
    public BaseFuncModel(F fragment) {
        this.mManageFuc = fragment;
        this.mContext = fragment.mContext;
    }

    protected final void addDisposable(Disposable d) {
        // The composite is created on the first add, so a model that never subscribes never
        // allocates one.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }
}
