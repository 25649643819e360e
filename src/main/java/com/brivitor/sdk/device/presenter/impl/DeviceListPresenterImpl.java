package com.brivitor.sdk.device.presenter.impl;

import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.presenter.DeviceListPresenter;

/** One page (40) of the pads of a group (all pads without one), for the list shown while playing. */
public class DeviceListPresenterImpl extends DeviceListPresenter {

    @Override
    public void findAllDeviceList(final GroupBean groupBean, int pageNum) {
        int groupId = groupBean == null ? 0 : groupBean.getGroupId();
        addDisposable(DataManager.instance().getDeviceList(SpHelper.accessToken(), SpHelper.userId(), pageNum, 40,
                SpHelper.sessionId(), -1, groupId)
                .subscribeWith(new ApiObserver<DeviceBean>("getDeviceList", DeviceBean.class) {
                    @Override
                    public void onSuccess(DeviceBean result) {
                        if (mView != null) {
                            mView.findAllDeviceListSuccess(result, groupBean);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.findAllDeviceListError(errorMsg);
                        }
                    }
                }));
    }
}
