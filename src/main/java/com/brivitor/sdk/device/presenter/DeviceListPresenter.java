/*
 * Abstract presenter for PlayDeviceListView that loads the device list of one group one page at a
 * time, with the page chosen by pageNum.
 */
package com.brivitor.sdk.device.presenter;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.device.view.PlayDeviceListView;

public abstract class DeviceListPresenter extends AbsPresenter<PlayDeviceListView> {

    public abstract void findAllDeviceList(GroupBean groupBean, int pageNum);
}
