/*
 * Holds the latest pad statistics of the selected group and feeds them to the title label, the
 * statistics dialog and status filtering. refreshStatistic asks the model to fetch them.
 * showPadStatisticInfo caches a result and updates the label. showAbnormalDevices and
 * getInstancesByStatusMode read only that cache, so both yield nothing until a result has been
 * passed in.
 */
package com.baidu.bcpoem.core.home.biz.main.deviceabnormal;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.PadStatisticInfoBean;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.home.dialog.PadStatisticDialog;

/**
 * The pad status statistics of the selected group (all, expired, fault, disabled, maintenance,
 * new) and which of them the pad page shows (statusMode).
 */
public class DeviceAbnormalView extends BaseActBizPresenter<HomeActivity, DeviceAbnormalModel> {
    /**
     * 0 means all pads; 1 to 5 pick one status, with the codes that getInstancesByStatusMode maps.
     */
    public int statusMode = 0;
    public PadStatisticInfoBean padStatisticInfo;

    @Override
    protected DeviceAbnormalModel getBizModel() {
        return new DeviceAbnormalModel();
    }

    /** Reloads the statistics of the selected group. */
    public void refreshStatistic() {
        // Does nothing when no model exists; the fetch is keyed by the host's currently selected
        // group.
        if (mModel != null) mModel.findPadStatisticInfo(mHostActivity.getSelectGroupBean());
    }

    public void showPadStatisticInfo(PadStatisticInfoBean info) {
        // Cached even when it is null or the host is gone, so a null result clears what the dialog
        // and the filters see.
        padStatisticInfo = info;
        if (isHostSurvival() && mHostActivity.tvPadStatus != null && info != null) {
            // A null instance list counts as 0; a list of 12 entries shows 12 in the label.
            int total = info.getTotalInstances() == null ? 0 : info.getTotalInstances().size();
            mHostActivity.tvPadStatus.setText("全部(" + total + ")");
        }
    }

    /** Opens the statistics dialog. */
    public void showAbnormalDevices() {
        // Without cached statistics the tap does nothing.
        if (!isHostSurvival() || padStatisticInfo == null) return;
        PadStatisticDialog dialog = new PadStatisticDialog();
        mHostActivity.openDialog(dialog, dialog.getArgumentsBundle(padStatisticInfo));
    }

    /** The pads of a status mode (1 expired, 2 fault, 3 disabled, 4 maintenance, 5 new); null: all. */
    public java.util.List<String> getInstancesByStatusMode(int mode) {
        PadStatisticInfoBean info = padStatisticInfo;
        // Also returns null while no statistics have arrived, which a caller cannot tell apart
        // from the all-pads case.
        if (info == null || mode <= 0) return null;
        switch (mode) {
            case 1: return info.getExpireInstances();
            case 2: return info.getFaultInstances();
            case 3: return info.getDisablePadList();
            case 4: return info.getMaintInstances();
            case 5: return info.getNewInstances();
            default: return null;
        }
    }

    /** Back to showing all pads. */
    public void resetPadMode() {
        statusMode = 0;
    }
}
