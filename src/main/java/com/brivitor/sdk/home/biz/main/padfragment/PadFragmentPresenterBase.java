/*
 * Declares the calls the home screen makes on its pad page: refresh by pad property or by group,
 * switch between the pad layout and the empty layouts, toggle loading, clear the pads, refresh the
 * user's pad count, show a group load error and pass data-centre domain info.
 */
package com.brivitor.sdk.home.biz.main.padfragment;

import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.IdcDomainInfo;

import java.util.List;

/** What the home screen asks of the pad page, whether it shows the grid or the list. */
public interface PadFragmentPresenterBase {

    void callSetDeviceProperty(int type, boolean isRefresh);

    void callNoPadShow(boolean isNoPad);

    void callNoGroupPadShow(boolean isNoGroupPad);

    void callDeviceGroup(GroupBean groupBean);

    void callUserPadCountRefresh();

    void callShowLoadGroupPadError();

    void callPadGridLoading(boolean loading);

    void callPadGridClear();

    List<IdcDomainInfo> setIdcDomainInfo(List<IdcDomainInfo> idcDomainInfos);
}
