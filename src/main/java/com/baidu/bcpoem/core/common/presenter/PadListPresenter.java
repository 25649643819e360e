/*
 * Loads the user's pads with getPadListByGroup and hands them to the page as an ArrayList. An
 * error shows its message and asks the page to refresh, and a logged-out answer goes to
 * ActivationHelper.handleLoginOut.
 */
package com.baidu.bcpoem.core.common.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.common.activity.PermissionManagePadListActivity;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/** All the user's pads (every group) for a permission page, each with its own switch. */
public class PadListPresenter extends AbsPresenter<PermissionManagePadListActivity> implements PermissionPresenter {
    @Override
    public void loadData() {
        // Group -1 and three nulls are the arguments that ask for every group's pads.
        addSubscribe(DataManager.instance().getPadListByGroup(-1, null, null, null)
                .subscribeWith(new ObjectObserver<DeviceBean>("permissionPadList", DeviceBean.class) {
                    @Override
                    protected void onSuccess(DeviceBean data) {
                        // A null answer reaches the page as null; otherwise the page gets a fresh
                        // ArrayList copy of the pads.
                        if (mView != null) mView.addPads(data == null ? null : new java.util.ArrayList<>(data.getPadList()));
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                        if (mView != null) mView.refreshData();
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
