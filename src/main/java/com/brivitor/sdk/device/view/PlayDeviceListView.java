package com.brivitor.sdk.device.view;

import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;

/** The pad list shown while playing. */
public interface PlayDeviceListView extends MvpView {

    void findAllDeviceListSuccess(DeviceBean deviceBean, GroupBean groupBean);

    void findAllDeviceListError(String msg);
}
