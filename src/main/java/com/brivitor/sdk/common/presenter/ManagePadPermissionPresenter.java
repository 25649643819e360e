/*
 * Presenter contract for the pad permission screen, with one request that loads the permission
 * switches.
 */
package com.brivitor.sdk.common.presenter;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.common.view.ManagePadPermissionView;

public abstract class ManagePadPermissionPresenter extends AbsPresenter<ManagePadPermissionView> {

    public abstract void requestPadPermissions();
}
