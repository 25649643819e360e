/*
 * View callbacks for loading all pads: success carries the pads with their group data, failure
 * carries a message.
 */
package com.baidu.bcpoem.core.device.view;

import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;

/** Results of loading all pads for the in-play pad list. */
public interface DeviceListView extends com.baidu.bcpoem.base.uibase.mvp.IBaseView {
    void findAllDeviceListSuccess(DeviceBean deviceBean, GroupBean groupBean);

    void findAllDeviceListError(String errorMsg);
}
