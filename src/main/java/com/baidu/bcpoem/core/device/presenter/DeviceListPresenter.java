/*
 * A single request: load one group's pads with paging values; the results go to the implementer's
 * view.
 */
package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.basic.bean.GroupBean;

/** The pads of a group for the in-play pad list. */
public interface DeviceListPresenter {
    void findAllDeviceList(GroupBean group, int pageNum, int pageSize);
}
