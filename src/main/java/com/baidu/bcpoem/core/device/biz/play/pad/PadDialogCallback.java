/*
 * Builds a new PadListDialog on each call and fills it from the data holder: the current group,
 * the list of groups, the selected pad code, and this object as all three listeners. The dialog is
 * shown and pending transactions are run before refreshData. A pad selection updates the device
 * and is passed to the host; a group selection stores the group and refreshes the dialog; a
 * quick-switch change is stored and then applied.
 */
package com.baidu.bcpoem.core.device.biz.play.pad;

import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;
import com.baidu.bcpoem.core.device.dialog.PadListDialog;

/** The pad list shown during play: pick another pad (or group), turn quick switch on or off. */
public class PadDialogCallback extends PlayBizPresenter implements PadListDialog.PadSelectListener,
        PadListDialog.GroupSelectListener, PadListDialog.QuickSwitchListener {
    public PadListDialog padListDialog;

    public void showSwitchPadDialog() {
        if (!alive()) {
            return;
        }
        // A new dialog replaces the field each time, so callbacks refresh only the one opened
        // last.
        padListDialog = new PadListDialog();
        padListDialog.currentGroup = data().groupBean;
        if (data().groupBeans != null) {
            // The groups are added to the dialog's own list; when the holder has none, that list
            // stays as the dialog created it.
            padListDialog.groupList.addAll(data().groupBeans);
        }
        padListDialog.selectedPadCode = data().mPadCode;
        padListDialog.padSelectListener = this;
        padListDialog.groupSelectListener = this;
        padListDialog.quickSwitchListener = this;
        padListDialog.show(host().getChildFragmentManager(), PadListDialog.TAG);
        // show only queues a fragment transaction; running the pending transactions adds the
        // dialog before refreshData is called.
        host().getChildFragmentManager().executePendingTransactions();
        padListDialog.refreshData();
    }

    public void onPadSelected(PadBean bean, DeviceBean device) {
        if (!alive()) return;
        // A null device keeps the previously stored device bean.
        if (device != null) data().deviceBean = device;
        host().onDialogClickSelectPad(bean);
    }

    /** The dialog shows the chosen group's pads. */
    public void onGroupSelected(GroupBean groupBean) {
        // The group is stored only while a host exists, but the dialog is refreshed either way.
        if (mHostFragment != null) data().groupBean = groupBean;
        if (padListDialog != null) padListDialog.refreshData();
    }

    public void onQuickSwitchChanged(boolean on) {
        if (!alive()) return;
        // The setting is stored under a fixed key before the host applies it, so it persists even
        // if applying it fails.
        CCSPUtil.put(host().getContext(), "key_dev_quick_switch", on);
        host().quickCutSwitch(on);
    }
}
