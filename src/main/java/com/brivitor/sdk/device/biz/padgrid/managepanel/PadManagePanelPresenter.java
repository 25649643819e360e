/*
 * Drives the per-pad management panel in the pad grid fragment. onResume copies pending root
 * statuses from the global GlobalUtil.DEVICE_ROOT_STATUS map onto the fragment's pad list, then
 * empties the map. clickShowFManagePanel remembers the tapped PadItem and opens a DevManageDialog,
 * passing this presenter as the dialog's mObject. The PadManageListener callbacks then forward to
 * that remembered item or to the host fragment.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.BaseDialogFragment;
import com.brivitor.sdk.base.uibase.fragment.BaseFragment;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.biz.padgrid.PadItem;
import com.brivitor.sdk.device.dialog.DevManageDialog;
import com.brivitor.sdk.device.helper.PadManageListener;
import com.brivitor.sdk.device.view.impl.PadGridListFragment;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

import java.util.List;

public final class PadManagePanelPresenter extends BaseFragBizPresenter<PadGridListFragment, BaseFragBizModel>
        implements PadManageListener {

    /**
     * The item whose panel was last opened; it stays null until the first clickShowFManagePanel,
     * so the callbacks that use it check for null.
     */
    public PadItem padItem;

    @Override
    public final void onResume() {
        super.onResume();
        // Copying is skipped when sync is disabled in preferences, but the map is still cleared
        // below, so those pending statuses are dropped.
        if (!DataManager.instance().spFetcher.isRootStatusSyncDisabled() &&
                GlobalUtil.DEVICE_ROOT_STATUS.size() > 0) {
            List<PadBean> mList = mHostFragment.getPadData();
            if (mList.size() > 0) {
                for (PadBean mPadBean : mList) {
                    if (mPadBean != null) {
                        String userPadId = mPadBean.getUserPadId();
                        if (GlobalUtil.DEVICE_ROOT_STATUS.containsKey(userPadId)) {
                            Integer rootStatus = GlobalUtil.DEVICE_ROOT_STATUS.get(userPadId);
                            // Keys that map to null are skipped, and the bean keeps its current
                            // status.
                            if (rootStatus != null) {
                                mPadBean.setRootStatus(rootStatus);
                            }
                        }
                    }
                }
            }
        }
        // Clearing on each resume means a status is applied at most once.
        GlobalUtil.DEVICE_ROOT_STATUS.clear();
    }

    public final void clickShowFManagePanel(PadItem padItem) {
        this.padItem = padItem;
        PadBean padBean = padItem.getPadBean();
        Bundle argument = new Bundle();
        argument.putSerializable("key_dev_manage_dialog_pad_bean_value", padBean);

        BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder();
        builder.successor = DevManageDialog.class;
        builder.layoutId = R.layout.brivitor_device_dialog_pad_manage;
        // 80 is Gravity.BOTTOM, and -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel is a
        // full-width bottom sheet sized to its content.
        builder.gravity = 80;
        builder.width = -1;
        builder.height = -2;
        builder.arguments = argument;
        builder.cancellable = true;
        BaseDialogFragment managePanel = builder.build();
        // Passes this presenter to the panel so it can reach the PadManageListener callbacks.
        managePanel.mObject = this;
        managePanel.show(mHostFragment.getChildFragmentManager(), "DevRenewDialog");
        StatisticsHelper.onEvent("click_single_pad_setting", null);
    }

    public final PadItem getPanelPadItem() {
        return padItem;
    }

    @Override
    public final BaseFragment getFragment() {
        return mHostFragment;
    }

    @Override
    public final void getPadInfoByUserPadId(String userPadId) {
        if (padItem == null) {
            return;
        }
        padItem.getPadInfoByUserPadId(userPadId);
    }

    @Override
    public final void padRefresh() {
        mHostFragment.getDeviceData(false);
    }

    @Override
    public final void padScreenShare(PadBean padBean) {
        mHostFragment.padScreenShare(padBean);
    }

    @Override
    public final void checkShowMacRebootAnima(String userPadId) {
        if (padItem == null) {
            return;
        }
        padItem.showMacRebootAnima(userPadId);
    }

    @Override
    public final void updateRootStatus(String userPadId, int rootStatus) {
        if (!ActivityUtil.isAlive(mHostFragment)) {
            return;
        }
        if (padItem == null) {
            return;
        }
        PadBean padBean = padItem.getPadBean();
        if (padBean == null) {
            return;
        }
        // Only updates the bean when it is still the pad the panel was opened for; any other
        // userPadId is ignored.
        if (!TextUtils.equals(padBean.getUserPadId(), userPadId)) {
            return;
        }

        padBean.setRootStatus(rootStatus);
    }


}
