/*
 * Abstract presenter bound to BatchOpView; both actions take the full list of chosen pads rather
 * than a single pad.
 */
package com.brivitor.sdk.device.presenter;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.device.view.BatchOpView;

import java.util.List;

/** Reboot or reset several pads at once. */
public abstract class DevicePadPresenter extends AbsPresenter<BatchOpView> {

    public abstract void rebootPads(List<GroupPadDetailBean> pads);

    public abstract void resetPads(List<GroupPadDetailBean> pads);
}
