/*
 * Opens the pad list dialog over the play fragment and relays its callbacks. openPadListDialog
 * keeps one dialog instance and sets its selected group only on creation. On every open it reloads
 * the pad code and group list from the data holder and registers this presenter as the dialog's
 * three listeners. A device pick updates the data holder before the fragment is told. A group pick
 * refreshes the visible dialog and shows a toast, and a quick-switch toggle is passed to the
 * fragment. finishPadListDialog dismisses the dialog and drops the instance, so the next open
 * builds a new one.
 */
package com.brivitor.sdk.device.biz.play.devicelistswitch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.dialog.PadListDialog;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public final class DeviceListSwitchPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel>
        implements PadListDialog.OnGroupClickListener, PadListDialog.OnDeviceClickListener, PadListDialog.OnQuickSwitchListener {

    /**
     * Stays non-null between opens, so the dialog's selected group survives closing and reopening.
     */
    public PadListDialog mPadListDialog; // 云机列表

    @Override
    public void onCreateView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateView(inflater, view, savedInstanceState);
    }

    public static void cutLastDevice() {

    }

    public static void cutNextDevice() {

    }

    public void openPadListDialog() {
        if (!ActivityUtil.isActivityAlive(mHostFragment)) {
            return;
        }

        // The pad list is not opened while the switch-line dialog is showing.
        if (mHostFragment.isSwitchLineDialogShowing()) {
            return;
        }

        if (mPadListDialog == null) {
            mPadListDialog = new PadListDialog();
            // Set only for a new instance, so a reused dialog keeps whatever group the user last
            // selected in it.
            mPadListDialog.mSelectedGroup = mHostFragment.dataHolder().groupBean;
        }

        mPadListDialog.onDeviceClickListener = this;
        mPadListDialog.onGroupClickListener = this;
        mPadListDialog.onQuickSwitchListener = this;
        // Each open starts browsing from the selected group, dropping any group viewed but not
        // confirmed earlier.
        mPadListDialog.mGroupBean = mPadListDialog.mSelectedGroup;
        mPadListDialog.mPadCode = mHostFragment.dataHolder().mPadCode;
        mPadListDialog.groupBeanList = mHostFragment.dataHolder().groupBeans;
        mPadListDialog.show(mHostFragment.getFragmentManager(), "PadListDialog");
        // The adapter is rebuilt after show, using the fields assigned just above.
        mPadListDialog.setDeviceAdapter();
        mHostFragment.hideFunctionDialog();
    }

    @Override
    public void onDialogClickSelectPad(PadBean selectPadBean, DeviceBean selectDeviceBean) {
        // Rapid repeat taps are dropped, so one selection does not trigger several switches.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The data holder is updated first, so the fragment sees the new device when it handles
        // the pad.
        mHostFragment.dataHolder().updateDeviceBean(selectDeviceBean);
        mHostFragment.onDialogClickSelectPad(selectPadBean);
    }

    public void finishPadListDialog() {// 手动销毁PadListDialog
        if (mPadListDialog != null) {
            mPadListDialog.dismiss();
            mPadListDialog = null;
        }
    }

    @Override
    public void quickCutSwitch(boolean is_show) {
        if (!ActivityUtil.isActivityAlive(mHostFragment)) {
            return;
        }
        mHostFragment.quickCutSwitch(is_show);
    }

    @Override
    public void onDialogClickSelectGroup(GroupBean groupBean) {
        // Group taps are ignored unless the dialog is on screen; only the browsed group changes,
        // not mSelectedGroup.
        if (mPadListDialog != null && mPadListDialog.isVisible()) {
            mPadListDialog.mGroupBean = groupBean;
            mPadListDialog.setDeviceAdapter();
            int direction = mHostFragment.getDirection();
            ToastHelper.show("已切换到" + groupBean.getGroupName() + "分组", direction);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
