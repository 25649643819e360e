/*
 * Maps a pad's flags to one of four tile states and drives the matching hooks, and runs the
 * replace request for a broken pad. Checks go in a fixed order: maintenance, then offline or
 * disabled, then deep restart, else normal, so a pad both in maintenance and offline shows
 * maintenance. Each state calls several hooks because each layout implements a different one.
 * Replacing and release share the one replacing disposable.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.disposables.Disposable;

/**
 * Which state a tile shows for its pad: maintenance, offline/forbidden, deep restart, or normal
 * (a tile shows the state through whichever hook its layout has). Also replaces a broken pad.
 */
public class PadStatusHelper implements PadModule {
    private final PadGridItem owner;
    private Disposable replacing;

    public PadStatusHelper(PadGridItem owner) {
        this.owner = owner;
    }

    public void bindStatus(PadBean pad) {
        if (pad == null) return;
        if (pad.getMaintStatus() == 1) {
            owner.showMaintainState(pad);
            owner.onMaintenanceState(pad);
            owner.showRepairedState(pad);
        } else if (pad.getPadStatus() == 0 || (pad.getEnableStatus() != null && !"1".equals(pad.getEnableStatus()))) {
            owner.showErrorState(pad);
            owner.onOtherState(pad);
            owner.showForbidState(pad);
        } else if (pad.getDepthRestartStatus() == 1) {
            owner.showDepthRestartState(pad);
            owner.onRestartingState(pad);
            owner.showDepthRestarting(pad);
        } else {
            owner.showNormalState(pad);
            owner.showDefaultState(pad);
            // The normal branch reports not processing and no forbid point.
            owner.onStatusChanged(pad, false, false);
        }
    }

    public void bindPadStatus(PadBean pad) {
        bindStatus(pad);
    }

    public void bindPadInfo(PadBean pad) {
        bindStatus(pad);
    }

    /** Online or not: the tile's normal state covers it. */
    public void bindOnlineState(PadBean pad) {
        // Status 0 reports offline; any other value reports online.
        if (pad != null) owner.onStatusChanged(pad.getPadStatus() == 0 ? "offline" : "online");
    }

    /** A pad that takes screenshots waits for the next screenshot round. */
    public void bindScreenshotQuery(PadBean pad) {
        // Screenshots are awaited only for pads that are neither offline nor in maintenance.
        if (pad != null && pad.getPadStatus() != 0 && pad.getMaintStatus() != 1) owner.setScreenshotTimeout();
    }

    /** Asks for the pad list again (the tile's status comes with it). */
    public void queryInstanceStatus(String instanceCode) {
        // The global flag is set first so it is already true when refreshPad runs.
        GlobalUtil.needRefreshPadList = true;
        owner.refreshPad();
    }

    /** Replaces the tile's broken pad with a new one (resource/instance-replace). */
    public void replaceInstance(String instanceCode) {
        PadBean pad = owner.currentPad();
        // A request for another instance code, or a tile with no pad, is ignored.
        if (pad == null || !TextUtils.equals(pad.getInstanceCode(), instanceCode)) return;
        PadBean replaced = pad;
        owner.onReplacingState(replaced);
        // Any earlier replace request is disposed before the new one is stored, so at most one
        // runs per tile.
        release();
        replacing = DataManager.instance().replacePad(replaced.getUserPadId())
                .subscribeWith(new ObjectObserver<Object>("replacePad") {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastHelper.show("更换成功");
                        // Same order as queryInstanceStatus: flag first, then refresh.
                        GlobalUtil.needRefreshPadList = true;
                        owner.refreshPad();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        // A logout reply goes to the shared logout handling with a null argument.
                        ActivationHelper.handleLoginOut(null);
                    }
                });
    }

    @Override
    public void release() {
        if (replacing != null) replacing.dispose();
    }
}
