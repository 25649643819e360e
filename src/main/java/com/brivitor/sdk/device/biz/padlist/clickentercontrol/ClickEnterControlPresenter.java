/*
 * Runs the flow from a tap on a pad to opening PlayActivity. onEnterControlClick sets
 * isPreparingEnterDevice to block repeat taps, checks CPU support, network and the index, then
 * calls the fragment's processPadUpdateInfo. onUpdatePadInfoResult checks the pad's status fields,
 * then either asks the fragment to update the app or posts message 17 from a ThreadHelper task to
 * the handler. handleMessage shows EnterPadDialog unless the "dialogplay" preference is set. The
 * path then checks for Wi-Fi, may ask for mobile-data consent, and launches PlayActivity. Failure
 * paths and the launch clear the flag.
 */
package com.brivitor.sdk.device.biz.padlist.clickentercontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.base.utils.ErrorReporter;
import com.brivitor.sdk.basic.CpuModelChecker;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.global.GlobalDataHolder;
import com.brivitor.sdk.basic.helper.UMeng_Util;
import com.brivitor.sdk.basic.helper.ConfigHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.activity.PlayActivity;
import com.brivitor.sdk.device.dialog.EnterDialog;
import com.brivitor.sdk.device.dialog.EnterPadDialog;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.view.impl.PadListFragment;
import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

/**
 * 进入控制功能
 */

public final class ClickEnterControlPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> implements WeakHandler.Callback {
    /**
     * Delivers message 17 to handleMessage and runs the delayed dialog retry; nulled in onDestroy,
     * and sendEnterMessage and showEnterDialog check for that.
     */
    private WeakHandler<ClickEnterControlPresenter> mHandler = new WeakHandler<>(this);
    private boolean isEnterDialogShowing;
    //是否正在准备进入云手机，用于禁止用户多次点击
    public boolean isPreparingEnterDevice = false;
    private long enterId = 0;

    @Override
    public void onCreateView(LayoutInflater inflater, View ui, Bundle savedInstanceState) {
        super.onCreateView(inflater, ui, savedInstanceState);
        // A new view starts unblocked, even if an earlier flow left the flag set.
        isPreparingEnterDevice = false;
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Pending message-17 posts and the 80 ms dialog retry are dropped, so none runs after
            // destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        if (!ActivityUtil.isAlive(mHostFragment)) {
            return;
        }
        switch (msg.what) {
            case 17:
                // arg1 was filled from an int in sendEnterMessage and is widened back to long
                // here.
                long enterId = msg.arg1;
                int index = msg.arg2;

                // The preference defaults to false, so the EnterPadDialog confirmation shows
                // unless "dialogplay" has been stored as true.
                boolean isDialogPlay = (boolean) SpHelper.get(mContext, "dialogplay", false);
                if (!isDialogPlay) {
                    if (ActivityUtil.isAlive(mHostFragment)) {
                        EnterPadDialog dialog = new EnterPadDialog();
                        dialog.confirmEnterListener = () -> enterAfterConfirm(enterId, index);
                        // The tap guard is released once the dialog takes over; confirming goes
                        // through enterAfterConfirm.
                        isPreparingEnterDevice = false;
                        List<PadBean> padData = mHostFragment.getPadData();
                        // If the index no longer fits the list, the dialog gets an empty pad name.
                        dialog.setArguments(EnterPadDialog.getArgumentBundle(padData
                                != null && padData.size() > index && padData.get(index) != null ?
                                padData.get(index).getPadName() : ""));
                        dialog.show(mHostFragment.getActivity().getSupportFragmentManager());
                    }
                } else {
                    enterPad(enterId, index);
                }
                break;
            default:
                break;
        }
    }

    public void onUpdatePadInfoResult(long enterId, int index, boolean needUpdateApp) {
        // A negative enterId means the check was abandoned; only the tap guard is released.
        if (enterId < 0) {
            isPreparingEnterDevice = false;
            return;
        }

        List<PadBean> padData = mHostFragment.getPadData();
        if (padData == null || padData.size() <= index || !mHostFragment.isAdded()) {
            isPreparingEnterDevice = false;
            return;
        }

        // The checks run in order: recovery status "0", enable status not "1", maintenance 1, pad
        // status not 1, deep restart 1. The first four also refresh the list; deep restart only
        // shows a toast.
        if ("0".equals(padData.get(index).getRecoveryStatus())) {
            ToastHelper.show("云手机授权关系终止");
            mHostFragment.padRefresh();
            isPreparingEnterDevice = false;
            return;
        }

        if (!TextUtils.equals(padData.get(index).getEnableStatus(), "1")) {
            ToastHelper.show(mContext.getResources().getString(R.string.device_forbidden_prompt));
            isPreparingEnterDevice = false;
            mHostFragment.padRefresh();
            return;
        }

        if (padData.get(index).getMaintStatus() == 1) {
            ToastHelper.show("云手机维护中");
            mHostFragment.padRefresh();
            isPreparingEnterDevice = false;
            return;
        }

        if (padData.get(index).getPadStatus() != 1) {
            ToastHelper.show("云手机故障");
            mHostFragment.padRefresh();
            isPreparingEnterDevice = false;
            return;
        }

        if (padData.get(index).getDepthRestartStatus() == 1) {
            ToastHelper.show("深度重启中，请稍后片刻");
            isPreparingEnterDevice = false;
            return;
        }

        // The app update is handed to the fragment with the guard released, carrying the pad code,
        // index and enterId.
        if (needUpdateApp) {
            isPreparingEnterDevice = false;
            mHostFragment.needUpdateApp(padData.get(index).getPadCode(), index, enterId);
        } else {
            // enterId is narrowed to int to fit Message.arg1; for example 42 stays 42.
            onEnterControlCheckSuccess((int) enterId, index);
        }
    }

    public void onEnterControlCheckSuccess(int enterId, int index) {
        // The message is built off the calling thread; the dialog and launch logic run later in
        // handleMessage through mHandler.
        ThreadHelper.execute(() -> sendEnterMessage(enterId, index));
    }

    private void sendEnterMessage(int enterId, int index) {
        // mHandler is null only after onDestroy; the flow then stops with a toast.
        if (null == mHandler) {
            ToastHelper.show("启动云手机异常");
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = 17;
        msg.arg1 = enterId;
        msg.arg2 = index;
        mHandler.sendMessage(msg);
    }

    private void enterAfterConfirm(long enterId, int index) {
        ClickUtil.isFastClick();
        enterPad(enterId, index);
    }

    private void enterPad(long enterId, int index) {
        // On Wi-Fi the pad launches directly; any other connection goes through the mobile-data
        // check.
        if (AbstractNetworkHelper.isWifi(mContext)) {
            launchPlayActivity(enterId, index);
        } else {
            checkDataFlowAndEnter(enterId, index);
        }
    }

    private void checkDataFlowAndEnter(long enterId, int index) {
        LogUtil.d("enterDialog", "手机流量");
        // A nonzero data-flow state means data control is on: the user gets a warning toast and
        // the launch goes ahead without a dialog. A zero state asks for consent first.
        boolean isDataFlowControlling = ConfigHelper.getDataFlowState() != 0;
        if (isDataFlowControlling) {
            ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
            launchPlayActivity(enterId, index);
        } else {
            showEnterDialog(enterId, index);
        }
    }

    private void showEnterDialog(final long enterId, final int index) {
        EnterDialog enterDialog = new EnterDialog();
        enterDialog.setCancelable(false);
        enterDialog.setOkClickeListener(() -> onDataFlowConfirmed(enterId, index));
        enterDialog.setonCancelClickedListener(this::onEnterDialogCanceled);

        if (enterDialog.isAdded()) {
            isPreparingEnterDevice = false;
            return;
        }

        // The static flag tracks whether an EnterDialog is open. If one is, the open is retried
        // once 80 ms later by checkAndShowDialog, which checks only that the fragment is alive.
        if (!EnterDialog.issDialogisShow()) {
            openEnterDialog(enterDialog);
        } else {
            if (mHandler == null) {
                isPreparingEnterDevice = false;
                return;
            }
            mHandler.postDelayed(() -> checkAndShowDialog(enterDialog), 80);
        }
    }

    private void onDataFlowConfirmed(long enterId, int index) {
        ClickUtil.isFastClick();
        ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
        launchPlayActivity(enterId, index);
    }

    private void onEnterDialogCanceled(boolean v) {
        ClickUtil.isFastClick();
        isPreparingEnterDevice = false;
    }

    private void checkAndShowDialog(EnterDialog enterDialog) {
        if (!ActivityUtil.isAlive(mHostFragment)) {
            isPreparingEnterDevice = false;
            return;
        }
        openEnterDialog(enterDialog);
    }

    private void openEnterDialog(EnterDialog enterDialog) {
        mHostFragment.openDialog(mHostFragment, enterDialog,
                enterDialog.getArgumentsBundle("正在使用非WIFI网络", "远程控制云手机，采用视频的方式，将消耗您的手机流量，是否继续？",
                        "继续控制", "NO_WIFI"));
        // The static flag is set here and not reset by this class.
        EnterDialog.setsDialogisShow(true);
    }

    /**
     * Both index and list come from the fragment at call time. If the list has shrunk since the
     * checks, the pad is treated as missing.
     */
    private void launchPlayActivity(long enterId, int index) {
        List<PadBean> padData = mHostFragment.getPadData();
        // An index beyond the current list gives a null pad, and the else branch only reports the
        // error.
        PadBean padBean = index < padData.size() ? padData.get(index) : null;

        int oPadSize = padData.size();
        if (oPadSize > 0 && padBean != null) {
            reportPadPlay(padBean.getPadCode(), "1");

            String padCode = padBean.getPadCode();
            // Stores "0" under a key made from "DIDNTPLAYED" and the pad code before launching.
            SpHelper.put(mContext, "DIDNTPLAYED" + padCode, "0");
            int userId = (int) SpHelper.get(mContext, "userId", 0);
            // The group key is built from the stored userId. Example: userId 7 reads
            // "7_key_select_dev_group_id", which defaults to 0, and that value is set on the pad.
            Object groupIdObj = SpHelper.get(mContext, userId + "_key_select_dev_group_id", 0);
            padBean.setGroupId((int) groupIdObj);
            // The intent carries the pad, the value 0, the global group list, the fragment's
            // current group, enterId and the global control code list.
            Intent playIntent = PlayActivity.getStartIntent(mContext, padBean, 0,
                    DeviceGlobalDataHolder.instanceHolder.instance().getGroupBeanList(), mHostFragment.getGroupBean(), enterId,
                    DeviceGlobalDataHolder.instanceHolder.instance().getControlCodeList());
            mHostFragment.launchActivity(playIntent);
            ErrorReporter.report("TO PLAY: LAUNCH PLAY ACTIVITY");
        } else {
            ErrorReporter.report("TO PLAY: error to onEnterControlClick padDate null");
        }
        // Released on both branches, so a failed lookup does not leave taps blocked.
        isPreparingEnterDevice = false;
    }

    private void reportPadPlay(String padCode, String playType) {
        String metrics = UMeng_Util.getMetrics(mHostFragment.getActivity());
        String simOperatorInfo = DeviceInfo.getSimOperatorInfo(mContext);
        StatisticsHelper.reportEvent("padPlay",
                new JSONObject().fluentPut("metrics", metrics).fluentPut("simOperatorInfo", simOperatorInfo)
                        .fluentPut("padCode", padCode).fluentPut("playType", playType));
    }

    public void onEnterControlClick(int index) {
        // Set before any check, so a second tap during the async flow can be refused by callers
        // that read this flag.
        isPreparingEnterDevice = true;
        GlobalDataHolder.instance().setAutoPlay(false);
        boolean result = true;
        // The CPU and network failures only count while the fragment is added; otherwise the code
        // moves on to the index check.
        if (!CpuModelChecker.isSupported() && mHostFragment.isAdded()) {
            ToastHelper.show(mHostFragment.getResources().getString(R.string.device_cpu_model_prompt));
            result = false;
        } else if (!AbstractNetworkHelper.isConnected(mHostFragment.getActivity()) && mHostFragment.isAdded()) {
            ToastHelper.show(mHostFragment.getResources().getString(R.string.device_no_available_network));
            result = false;
        } else {
            List<PadBean> padData = mHostFragment.getPadData();
            if (padData == null || padData.size() <= index || padData.get(index) == null) {
                result = false;
            }
        }

        if (!result) {
            isPreparingEnterDevice = false;
            return;
        }

        if (mHostFragment != null) {
            // The fragment is asked to refresh this pad's info by user pad id; the entry flow goes
            // on in onUpdatePadInfoResult.
            mHostFragment.processPadUpdateInfo(index, mHostFragment.getPadData().get(index).getUserPadId(), true);
        }
    }
}
