/*
 * Requests the user's pads with the stored session values and passes them to the screen, parsed
 * into AllSimplePadListBean items. On a failed call only ApiObserver's empty error handlers run,
 * so the screen gets no list.
 */
package com.brivitor.sdk.common.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.brivitor.sdk.basic.bean.AllSimplePadListBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.common.activity.PermissionManagePadListActivity;
import com.brivitor.sdk.common.presenter.PermissionPadListPresenter;

/** All the user's own pads (of every type and grade), for the per-pad permission switches. */
public class PermissionPadListPresenterImpl extends PermissionPadListPresenter {

    @Override
    public void findAllPadSimplePad() {
        addDisposable(DataManager.instance().findAllSimplePadList(String.valueOf(SpHelper.userId()), SpHelper.accessToken(),
                SpHelper.sessionId(), "", "", "false", "true")
                .subscribeWith(new ApiObserver<String>("findAllSimplePadList", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        // The attached view must be a PermissionManagePadListActivity, or the cast
                        // throws ClassCastException.
                        if (mView != null) {
                            ((PermissionManagePadListActivity) mView).findAllPadSimplePadSuccess(
                                    JSON.parseArray(result, AllSimplePadListBean.class));
                        }
                    }
                }));
    }
}
