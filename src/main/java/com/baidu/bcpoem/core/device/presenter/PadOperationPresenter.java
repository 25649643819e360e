/*
 * Batch actions on a list of pads; each call covers every pad in the list.
 */
package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;

import java.util.List;

/** Reboots or resets several pads at once. */
public interface PadOperationPresenter {
    void batchRebootPads(List<GroupPadDetailBean> pads);

    void batchResetPads(List<GroupPadDetailBean> pads);
}
