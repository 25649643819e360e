/*
 * Presenter contract for the permission pad list, with one request that loads the pads.
 */
package com.brivitor.sdk.common.presenter;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.MvpView;

public abstract class PermissionPadListPresenter extends AbsPresenter<MvpView> {

    public abstract void findAllPadSimplePad();
}
