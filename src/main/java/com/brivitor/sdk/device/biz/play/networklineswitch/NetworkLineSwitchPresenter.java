/*
 * Chooses and switches the network line used to reach the cloud phone during play. At creation it
 * checks the IDC domain entry and the control node addresses to decide whether line testing can
 * run. Latency samples are then averaged and passed to the shared LinesDelayDetector, which can
 * trigger either a short tip or a modal dialog listing the lines. A chosen line is applied by
 * stopping playback, re-initialising the player and reconnecting. The result is reported, the line
 * name is stored per pad code, and a CheckTimer sets the delay before sampling starts again.
 */
package com.brivitor.sdk.device.biz.play.networklineswitch;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.base.utils.LocationUtile;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.basic.bean.ControlInfoBean;
import com.brivitor.sdk.basic.bean.IdcDomainInfo;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.LineAddressUtils;
import com.brivitor.sdk.device.bean.ExSwitchLineBean;
import com.brivitor.sdk.device.bean.SwitchLineBean;
import com.brivitor.sdk.device.helper.DeviceControlHelper;
import com.brivitor.sdk.device.dialog.PadLineDialog;
import com.brivitor.sdk.device.dialog.SwitchLineDialog;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.helper.PadLineHelper;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.FileUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主要负责两部分
 * 1.引导选择线路，测试ip的延时，并上报
 * 2.定时检测延时，若有比较好的线路，则提示切换
 */

public final class NetworkLineSwitchPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {
    /**
     * Shared with the detector, which gets its fragment, context and back-reference to this
     * presenter in onCreateView; its needCalDelay, delayCount, delayTimeSum and netDelayTimer
     * fields gate and feed check2TestNetworkDelay.
     */
    public final LinesDelayDetector mLinesDelayDetector = new LinesDelayDetector();
    private PadLineDialog padLineDialog;
    /**
     * Line addresses taken from the matching IDC domain entry by loadIdcLines; each is null when
     * its address is invalid or no entry matched, and they are shown beside each choice in the pad
     * line dialog.
     */
    private String cmccLine;
    private String cuLine;
    private String ctLine;
    private String defaultLine;
    /**
     * Runs for five seconds while the non-modal tip is visible; when it finishes, the tip counts
     * as ignored.
     */
    private TipTimer tipTimer;
    /**
     * Holds the current wait before latency sampling resumes; setNetSwitchNextTime replaces it
     * with a 3 minute, 20 minute or 1 hour timer.
     */
    private CheckTimer checkTimer;
    /**
     * Line in use or being switched to. It stays null until initLine reads the saved line or the
     * user picks one. An empty line name selects the control node's own IP and port.
     */
    SwitchLineBean currentLine;
    /**
     * Set when a switch starts, so that onLineSwitched or onLineSwitchError reports only once per
     * switch and then clears it.
     */
    boolean isSwitching = false;
    /**
     * Id of the IDC entry accepted by checkSwitchLineData, sent with the lineSwitching statistic
     * in initLine.
     */
    private String idcId;
    /**
     * 一定要有ip，域名信息
     */
    public boolean switchLineDataCorrect = false;


    //1.在onCreateView中，执行检测
    @Override
    public void onCreateView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // With this early return, the detector is never wired up and switchLineDataCorrect stays
        // false, so handleControlFailed and check2TestNetworkDelay do nothing for this session.
        super.onCreateView(inflater, view, savedInstanceState);
        if (mHostFragment.dataHolder().mCloudGameBean != null && "4".equals(mHostFragment.dataHolder().mPadGrade)) {
            // 云游戏且云机等级为4时不做线路检测
            return;
        }
        // The detector needs the host, this presenter and a context before any delay test can
        // start.
        mLinesDelayDetector.mHostFragment = mHostFragment;
        mLinesDelayDetector.presenter = this;
        mLinesDelayDetector.mContext = mHostFragment.getActivity();
        //先读取ip和域名
        checkSwitchLineData();
        // Clearing here wipes the unvalidated defaultLine that checkSwitchLineData just set;
        // loadIdcLines then fills it again, keeping only valid addresses.
        clearLineAddresses();
        loadIdcLines();
    }


    @Override
    public final BaseFragBizModel getBizModel() {
        return new NetworkLineSwitchModel();
    }

    @Override
    public void onDestroy() {
        // Cancels the detector timer, clears its disposables and stops both local timers, so that
        // no callback touches the fragment after it is destroyed.
        if (mLinesDelayDetector.netDelayTimer != null) {
            mLinesDelayDetector.netDelayTimer.cancel();
            mLinesDelayDetector.netDelayTimer = null;
        }
        mLinesDelayDetector.mCompositeDisposable.clear();
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        super.onDestroy();
    }

    public final boolean isSwitchLineDialogShowing() {
        // Reflects only the modal SwitchLineDialog, not the pad line dialog.
        return switchLineDialog != null && switchLineDialog.isResumed();
    }

    public final void onClickSwitchLines() {
        isSwitching = true;
        hideAllSwitchInfo();
        if (tipTimer != null) {
            tipTimer.cancel();
        }
        // The tip stores its suggested SwitchLineBean as the tag of tvLineInfo; taking it here
        // makes that line the switch target, and the tag is cleared so the same suggestion is not
        // reused.
        if (mHostFragment.tvLineInfo.getTag() instanceof SwitchLineBean) {
            currentLine = (SwitchLineBean) mHostFragment.tvLineInfo.getTag();
            mHostFragment.tvLineInfo.setTag(null);
        }
        ToastHelper.show("正在为您切换网络");
    }

    private void hideAllSwitchInfo() {
        mHostFragment.rlNetSwitchTip.setVisibility(View.GONE);
    }

    /**
     * Closing the tip by hand counts as "no operation", which lengthens the wait before the next
     * latency check.
     */
    public final void onClickCloseSwitchTip() {
        hideAllSwitchInfo();
        mHostFragment.tvLineInfo.setTag(null);
        if (tipTimer != null) {
            tipTimer.cancel();
        }
        // 关闭弹窗默认次数+1
        setNetSwitchNextTime(false);
    }

    /**
     * After a manual pad choice, the line data is re-read and the detector's collected lines are
     * dropped. currentLine is set to null so that the next initLine loads the saved line again.
     */
    public final void onPadItemSelected() {
        if (mHostFragment.rlNetSwitchTip != null) {
            mHostFragment.rlNetSwitchTip.setVisibility(View.GONE);
        }
        if (tipTimer != null) {
            tipTimer.cancel();
        }
        setNetSwitchNextTime(true);
        // 手动切换手机后，重新检测
        checkSwitchLineData();
        clearLineAddresses();
        loadIdcLines();
        mLinesDelayDetector.switchLines.clear();
        currentLine = null;
        isSwitching = false;
    }

    /**
     * Called once a connection succeeds. reportSwitchLine must run before saveCurrentLine, because
     * the report reads the saved name as the line in use before the switch.
     */
    public final void onLineSwitched() {
        if (isSwitching && currentLine != null) {
            ToastHelper.show("已切换线路：" + PadLineHelper.getInstance().getNameByLineName(currentLine.getLineName()));
            reportSwitchLine(true, 0);
            saveCurrentLine();
            isSwitching = false;
        }
    }

    /**
     * Failure is reported with the given error code, and the saved line is left unchanged.
     */
    public final void onLineSwitchError(int errorCode) {
        if (isSwitching) {
            reportSwitchLine(false, errorCode);
            isSwitching = false;
        }
    }

    //返回ret和ip，为了统一，ControlErrCode写过来
    public final String[] initLine(ControlBean mControlBean, int controlNodeIndex, int controlErrCode) {
        // On first use the line saved for this pad code is restored; if the control data cannot
        // serve it, isValidLine resets it to the default line and saves that.
        if (currentLine == null) {
            String lastSelectLineName = (String) SpHelper.get(SingletonHolder.application, "current_pad_line_" + mHostFragment.dataHolder().mPadCode, "");
            currentLine = new SwitchLineBean(PadLineHelper.getInstance().getNameByLineName(lastSelectLineName), lastSelectLineName, -1);
            LogUtil.debug("currentLine", "读取最后保存线路_current_pad_line_" + mHostFragment.dataHolder().mPadCode + "_" + PadLineHelper.getInstance().getNameByLineName(lastSelectLineName));
            isValidLine(currentLine, mHostFragment.dataHolder().mControlBean, controlNodeIndex);
        }
        // Result layout: [0] is a status of "1" when no line name is set, "2" when the named
        // line's address is invalid and "0" on success, with [1] the IP and [2] the port on
        // success.
        String[] ipAndPort = new String[3];
        if (TextUtils.isEmpty(currentLine != null ? currentLine.getLineName() : "")) {
            ipAndPort[0] = "1";
            return ipAndPort;
        }
        String idcIp = null;
        int idcPort = -1;
        // Each line name maps to the matching address of the control node at controlNodeIndex; an
        // unknown name leaves idcIp null and idcPort at -1, which leads to the failure branch
        // below.
        if (TextUtils.equals(currentLine.getLineName(), "cmccLine")) {
            LogUtil.debug("switchLine", "switch cmcc " + mControlBean.getControlInfoList().get(controlNodeIndex).getCmccLine());
            if (LineAddressUtils.isValidAddress(mControlBean.getControlInfoList().get(controlNodeIndex).getCmccLine())) {
                idcIp = LineAddressUtils.getAddress(mControlBean.getControlInfoList().get(controlNodeIndex).getCmccLine());
                idcPort = LineAddressUtils.getPort(mControlBean.getControlInfoList().get(controlNodeIndex).getCmccLine());
            }
        } else if (TextUtils.equals(currentLine.getLineName(), "cuLine")) {
            LogUtil.debug("switchLine", "switch cu " + mControlBean.getControlInfoList().get(controlNodeIndex).getCuLine());
            if (LineAddressUtils.isValidAddress(mControlBean.getControlInfoList().get(controlNodeIndex).getCuLine())) {
                idcIp = LineAddressUtils.getAddress(mControlBean.getControlInfoList().get(controlNodeIndex).getCuLine());
                idcPort = LineAddressUtils.getPort(mControlBean.getControlInfoList().get(controlNodeIndex).getCuLine());
            }
        } else if (TextUtils.equals(currentLine.getLineName(), "ctLine")) {
            LogUtil.debug("switchLine", "switch ct " + mControlBean.getControlInfoList().get(controlNodeIndex).getCtLine());
            if (LineAddressUtils.isValidAddress(mControlBean.getControlInfoList().get(controlNodeIndex).getCtLine())) {
                idcIp = LineAddressUtils.getAddress(mControlBean.getControlInfoList().get(controlNodeIndex).getCtLine());
                idcPort = LineAddressUtils.getPort(mControlBean.getControlInfoList().get(controlNodeIndex).getCtLine());
            }
        }
        String[] needReturnAddres = new String[2];
        needReturnAddres[0] = idcIp;
        needReturnAddres[1] = String.valueOf(idcPort);
        // A missing address or a port of -1 counts as a failure; controlErrCode -1 shows a fixed
        // code in the toast, and any other value is shown as passed in.
        if (needReturnAddres[0] == null || Integer.parseInt(needReturnAddres[1]) == -1) {
            if (controlErrCode == -1)
                ToastHelper.show("连接云手机失败，请重连。错误码:3101001", mHostFragment.getDirection());
            else
                ToastHelper.show("连接云手机失败，请重连。错误码:" + controlErrCode, mHostFragment.getDirection());
            mHostFragment.onInitLinesFailed("控制节点三线地址" + currentLine.getLineName() + "错误");
            ipAndPort[0] = "2";
        } else {
            // On success, the pad, device, user IP and chosen address are reported under
            // lineSwitching before the address is returned.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("idcId", idcId);
            jsonObject.put("padCode", mHostFragment.dataHolder().mPadCode);
            jsonObject.put("userIp", DeviceInfo.getIPAddress(mContext));
            jsonObject.put("mtype", DeviceInfo.getDeviceBrand() + "-" + DeviceInfo.getSystemModel());
            jsonObject.put("domain", needReturnAddres[0] + "-" + needReturnAddres[1]);
            jsonObject.put("time", System.currentTimeMillis());
            StatisticsHelper.report("lineSwitching", jsonObject);
            ipAndPort[0] = "0";
            ipAndPort[1] = needReturnAddres[0];
            ipAndPort[2] = needReturnAddres[1];

        }
        return ipAndPort;
    }


    // 控制节点信息缺失，或保存的线路在控制节点中无效时，重置为默认线路
    private void isValidLine(SwitchLineBean switchLineBean, ControlBean mControlBean, int controlNodeIndex) {
        // Valid only when the control bean has at least one node and, for a named line, that
        // node's address for the line passes LineAddressUtils; an empty line name is kept as valid
        // once the list is present.
        boolean isValid = mControlBean != null && mControlBean.getControlInfoList() != null && mControlBean.getControlInfoList().size() != 0;
        if (isValid && !TextUtils.isEmpty(switchLineBean.getLineName())) {
            // Any line name other than the three known ones is checked against an empty string.
            isValid = LineAddressUtils.isValidAddress(TextUtils.equals(switchLineBean.getLineName(), "cmccLine") ? mControlBean.getControlInfoList().get(controlNodeIndex).getCmccLine() : TextUtils.equals(switchLineBean.getLineName(), "ctLine") ? mControlBean.getControlInfoList().get(controlNodeIndex).getCtLine() : TextUtils.equals(switchLineBean.getLineName(), "cuLine") ? mControlBean.getControlInfoList().get(controlNodeIndex).getCuLine() : "");
        }
        if (!isValid) {
            // The fallback has an empty line name, which means the control node's own address, and
            // it is saved at once so the next restore reads the same value.
            currentLine = new SwitchLineBean(PadLineHelper.getInstance().getNameByLineName(""), "", -1);
            saveCurrentLine();
        }
    }

    public final void onClickShowPadLine(final int controlNodeIndex) {
        // The dialog is created once and reused; its selection callback goes to switchToLine.
        if (padLineDialog == null) {
            padLineDialog = new PadLineDialog();
            padLineDialog.onSelectLineListener = this::switchToLine;
        }
        ControlBean controlBean = mHostFragment.dataHolder().mControlBean;
        if (controlBean != null && controlBean.getControlInfoList() != null && controlBean.getControlInfoList().size() != 0) {
            ControlInfoBean controlInfoBean = controlBean.getControlInfoList().get(controlNodeIndex);
            // 控制节点没有三线信息时，无线路可选
            boolean isDirectSwitch = TextUtils.isEmpty(controlInfoBean.getCmccLine()) && TextUtils.isEmpty(controlInfoBean.getCtLine()) && TextUtils.isEmpty(controlInfoBean.getCuLine());
            if (isDirectSwitch) {
                ToastHelper.show("无可切换的线路");
                return;
            }
            // IDC addresses are reloaded so that the addresses shown next to each line are
            // current.
            loadIdcLines();
            List<ExSwitchLineBean> list = new ArrayList<>();
            PadLineHelper padLineHelper = PadLineHelper.getInstance();
            String defaultLine = this.defaultLine;
            String ctLine = this.ctLine;
            String cmccLine = this.cmccLine;
            String cuLine = this.cuLine;
            // Entries are added in the order default, ct, cmcc and cu, each only when the node has
            // an address for it; the default entry depends on controlIp rather than the IDC
            // default line.
            if (!TextUtils.isEmpty(controlInfoBean.getControlIp())) {
                list.add(new ExSwitchLineBean(padLineHelper.getNameByLineName(""), "", -1, defaultLine));
            }
            if (!TextUtils.isEmpty(controlInfoBean.getCtLine())) {
                list.add(new ExSwitchLineBean(padLineHelper.getNameByLineName("ctLine"), "ctLine", -1, ctLine));
            }
            if (!TextUtils.isEmpty(controlInfoBean.getCmccLine())) {
                list.add(new ExSwitchLineBean(padLineHelper.getNameByLineName("cmccLine"), "cmccLine", -1, cmccLine));
            }
            if (!TextUtils.isEmpty(controlInfoBean.getCuLine())) {
                list.add(new ExSwitchLineBean(padLineHelper.getNameByLineName("cuLine"), "cuLine", -1, cuLine));
            }
            PadLineDialog padWayDialog = padLineDialog;
            FragmentManager mFragmentManager = mHostFragment.getFragmentManager();
            String mPadCode = mHostFragment.dataHolder().mPadCode;
            SwitchLineBean currentLine = this.currentLine;
            // Each entry is an ExSwitchLineBean, which later makes reportSwitchLine mark the
            // switch as manual.
            padWayDialog.show(mFragmentManager, list, mPadCode, currentLine != null ? currentLine.getLineName() : "");
            mHostFragment.hideFunctionDialog();
        } else {
            ToastHelper.show("无可切换的线路");
        }
    }

    /**
     * Used for pad dialog choices: it reconnects with error code -1 and then schedules the next
     * check 20 minutes later, as after any accepted switch.
     */
    private void switchToLine(SwitchLineBean lineBean) {
        isSwitching = true;
        currentLine = lineBean;
        // 切线也断连
        mHostFragment.stopPlay(false);
        mHostFragment.initPlayer(-1);
        if (mHostFragment.isInitPlayerSuccess()) {
            mHostFragment.connect();
        }
        setNetSwitchNextTime(true);
    }

    public final String getCurrLineName() {
        if (currentLine == null) {
            return "";
        }
        return currentLine.getLineName();
    }

    public final void handleControlFailed(final int errorCode) {
        // Without complete IDC and control data, a control failure does not start a line test.
        if (switchLineDataCorrect) {
            mLinesDelayDetector.startTestNetDelay(errorCode);
        }
    }

    /**
     * Sampling stops here and is turned back on only when the new CheckTimer finishes. Ignored
     * prompts raise a stored count: from 0 to 1 and from 1 to 2 the wait is 3 minutes each time,
     * and at 2 or more it is 1 hour.
     */
    public final void setNetSwitchNextTime(boolean switchLine) {
        int noOperateCount;
        mLinesDelayDetector.needCalDelay = false;
        if (!switchLine) {
            noOperateCount = (int) SpHelper.get(mContext, "net_no_operate_count", 0);
            if (noOperateCount < 2) {
                noOperateCount++;
                SpHelper.put(mContext, "net_no_operate_count", noOperateCount);
                checkTimer = new CheckTimer(3 * 60 * 1000L);
                LogUtil.debug("switchLine", String.format("第%s次没有操作，下次检测在3分钟后", noOperateCount));
            } else {
                checkTimer = new CheckTimer(60 * 60 * 1000L);
                LogUtil.debug("switchLine", "超过连续两次没有操作，下次检测在1小时后");
            }
        } else {
            // After a switch the wait is 20 minutes. The count is reset only when it is exactly 1;
            // a count of 2 is kept, so a later ignored prompt goes straight to the 1 hour wait.
            noOperateCount = (int) SpHelper.get(mContext, "net_no_operate_count", 0);
            // 没有操作的次数为1时清零
            if (noOperateCount == 1) {
                SpHelper.put(mContext, "net_no_operate_count", 0);
            }
            checkTimer = new CheckTimer(20 * 60 * 1000L);
            LogUtil.debug("switchLine", "已切换线路，下次检测在20分钟后");
        }
        checkTimer.start();
    }

    /**
     * 累计5次延时，平均延时超过300ms时检测各线路延时
     */
    public final void check2TestNetworkDelay(int delayTime) {
        // Samples are taken only while the host is alive, sampling is allowed, the line data is
        // complete and no detector timer is running.
        if (ActivityUtil.isActivityAlive(mLinesDelayDetector.mHostFragment) && mLinesDelayDetector.needCalDelay
                && switchLineDataCorrect && mLinesDelayDetector.netDelayTimer == null) {
            if (mLinesDelayDetector.delayCount < 5) {
                // Each sample is capped at 500 ms. For example, samples of 200, 800, 400, 300 and
                // 250 add up to 200+500+400+300+250 = 1650.
                mLinesDelayDetector.delayTimeSum += Math.min(delayTime, 500);
                mLinesDelayDetector.delayCount++;
                return;
            }
            // The average is checked on the sixth call, whose own value is not added. In the
            // example, 1650/5 = 330 (integer division) is above 300, so the average is logged to
            // the three-line file and a test starts with error code -1; the counters are then
            // reset either way.
            if (mLinesDelayDetector.delayCount == 5) {
                if (mLinesDelayDetector.delayTimeSum / 5 > 300) {
                    LogUtil.debug("switchLine", "5s延时：" + mLinesDelayDetector.delayTimeSum / 5);
                    FileUtils.appendToFile("5s延时：" + mLinesDelayDetector.delayTimeSum / 5 + "\r\n",
                            LocationUtile.getInstance(SingletonHolder.application).THREE_LINE_SWITCH_PATH);
                    mLinesDelayDetector.startTestNetDelay(-1);
                }
                mLinesDelayDetector.delayCount = 0;
                mLinesDelayDetector.delayTimeSum = 0;
            }
        }
    }

    private void clearLineAddresses() {
        cmccLine = null;
        cuLine = null;
        ctLine = null;
        defaultLine = null;
    }

    /**
     * Takes the first IDC entry whose code matches and keeps each line address on its own, so one
     * invalid line does not drop the others.
     */
    private void loadIdcLines() {
        String idcCode = mHostFragment.dataHolder().idcCode;
        LogUtil.debug("switchLine", "idcCode:" + idcCode);
        List<IdcDomainInfo> idcDomainInfos = DeviceGlobalDataHolder.Companion.getInstance().idcDomainInfos;
        if (idcDomainInfos != null && idcDomainInfos.size() > 0 && !TextUtils.isEmpty(idcCode)) {
            for (IdcDomainInfo idcDomainInfo : idcDomainInfos) {
                if (idcDomainInfo != null && TextUtils.equals(idcDomainInfo.getIdcCode(), idcCode)) {
                    LogUtil.debug("switchLine", "cmccLine:" + idcDomainInfo.getCmccLine());
                    LogUtil.debug("switchLine", "cuLine:" + idcDomainInfo.getCuLine());
                    LogUtil.debug("switchLine", "ctLine:" + idcDomainInfo.getCtLine());
                    LogUtil.debug("switchLine", "defaultLine:" + idcDomainInfo.getDefaultLine());
                    cmccLine = LineAddressUtils.isValidAddress(idcDomainInfo.getCmccLine()) ? idcDomainInfo.getCmccLine() : null;
                    cuLine = LineAddressUtils.isValidAddress(idcDomainInfo.getCuLine()) ? idcDomainInfo.getCuLine() : null;
                    ctLine = LineAddressUtils.isValidAddress(idcDomainInfo.getCtLine()) ? idcDomainInfo.getCtLine() : null;
                    defaultLine = LineAddressUtils.isValidAddress(idcDomainInfo.getDefaultLine()) ? idcDomainInfo.getDefaultLine() : null;
                    break;
                }
            }
        }
    }

    /**
     * Data counts as complete only when an IDC entry with all three valid lines exists and every
     * control node has all three valid lines.
     */
    private void checkSwitchLineData() {
        // 检查全局idcAdd
        boolean hasIdcAddress = false;
        String idcCode = mHostFragment.dataHolder().idcCode;
        LogUtil.debug("switchLine", "idcCode:" + idcCode);
        List<IdcDomainInfo> idcDomainInfos = DeviceGlobalDataHolder.Companion.getInstance().idcDomainInfos;
        if (idcDomainInfos != null && idcDomainInfos.size() > 0 && !TextUtils.isEmpty(idcCode)) {
            // Entries that match the code but lack a valid line are skipped and the search goes
            // on; the first complete one is passed to the detector and supplies the default line
            // and idcId.
            for (IdcDomainInfo idcDomainInfo : idcDomainInfos) {
                if (idcDomainInfo != null && TextUtils.equals(idcDomainInfo.getIdcCode(), idcCode)) {
                    LogUtil.debug("switchLine", "cmccLine:" + idcDomainInfo.getCmccLine());
                    LogUtil.debug("switchLine", "cuLine:" + idcDomainInfo.getCuLine());
                    LogUtil.debug("switchLine", "ctLine:" + idcDomainInfo.getCtLine());
                    if (LineAddressUtils.isValidAddress(idcDomainInfo.getCmccLine()) && LineAddressUtils.isValidAddress(idcDomainInfo.getCuLine()) && LineAddressUtils.isValidAddress(idcDomainInfo.getCtLine())) {
                        // 记录
                        mLinesDelayDetector.updateLines(idcDomainInfo);
                        defaultLine = idcDomainInfo.getDefaultLine();
                        idcId = idcDomainInfo.getId();
                        hasIdcAddress = true;
                        break;
                    }
                }
            }
        }
        // 检查控制节点的ip
        boolean hasControlAddress = false;
        ControlBean controlBean = DeviceControlHelper.getControlBean(mHostFragment.dataHolder().deviceBean, mHostFragment.dataHolder().mPadCode);
        if (controlBean != null && controlBean.getControlInfoList() != null && controlBean.getControlInfoList().size() > 0) {
            boolean isEmpty = false;
            // A single null node or a node with an invalid line sets the flag to false and stops
            // the loop, so the flag ends true only when every node passed.
            for (ControlInfoBean controlInfoBean : controlBean.getControlInfoList()) {
                if (controlInfoBean != null && LineAddressUtils.isValidAddress(controlInfoBean.getCmccLine()) && LineAddressUtils.isValidAddress(controlInfoBean.getCuLine()) && LineAddressUtils.isValidAddress(controlInfoBean.getCtLine())) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                    break;
                }
            }
            hasControlAddress = isEmpty;
        }
        // 两个不同的地址都需要正确存在
        switchLineDataCorrect = hasIdcAddress && hasControlAddress;
        LogUtil.debug("switchLine", "switchLineDataCorrect: IdcDomain " + (hasIdcAddress ? "true" : "false"));
        LogUtil.debug("switchLine", "switchLineDataCorrect: control info " + (hasControlAddress ? "true" : "false"));
        LogUtil.debug("switchLine", "switchLineDataCorrect: " + (switchLineDataCorrect ? "true" : "false"));
    }

    private class TipTimer extends CountDownTimer {
        TipTimer() {
            // Five seconds with one-second ticks; the ticks do nothing, and only onFinish matters.
            super(5000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Skips the work when the host has gone, because the timer can outlive it if onDestroy
            // did not run first.
            if (!isHostSurvival()) {
                return;
            }
            // 自动关闭默认次数+1
            setNetSwitchNextTime(false);
            mHostFragment.tvLineInfo.setTag(null);
            hideAllSwitchInfo();
        }
    }

    private class CheckTimer extends CountDownTimer {
        CheckTimer(long time) {
            // Ticks once a minute to log the remaining seconds; when it finishes, latency sampling
            // in check2TestNetworkDelay is switched back on.
            super(time, 1000 * 60);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.debug("switchLineTimer", (millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            if (!isHostSurvival()) {
                return;
            }
            mLinesDelayDetector.needCalDelay = true;
        }
    }

    private SwitchLineDialog switchLineDialog;

    /**
     * errorCode为-1时展示非模态提示，否则展示模态选择弹窗
     */
    final void showSwitchLineChoice(int errorCode, List<SwitchLineBean> switchLineBeans) {
        boolean isLineDialogShow = false;
        // While the pad line dialog is open, neither prompt is shown, so a manual choice is not
        // interrupted.
        if (padLineDialog != null && padLineDialog.isResumed()) {
            isLineDialogShow = true;
        }
        LogUtil.debug("switchLine", "errorCode=" + errorCode + "\n是否处于手动切换线路：" + isLineDialogShow
                + "\n" + (errorCode == -1 ? "非模态弹窗" : "模态弹窗") + (isLineDialogShow ? "禁止展示" : "允许展示"));
        if (isLineDialogShow)
            return;
        //非模态弹窗
        if (errorCode == -1) {
            int tempTime;
            // 在1.5s以内的线路中取延时最小的
            tempTime = 1500;
            SwitchLineBean mPalyLineBean = null;
            for (SwitchLineBean bean : switchLineBeans) {
                if (bean == null)
                    continue;
                if (bean.getTime() < tempTime) {
                    mPalyLineBean = bean;
                    tempTime = bean.getTime();
                }
            }
            String palyLineName;
            if (mPalyLineBean == null) {
                palyLineName = "";
            } else {
                palyLineName = mPalyLineBean.getLineName();
            }
            // The tip appears only when the best line differs from the current one; an empty pick
            // with an empty current line shows nothing.
            if (currentLine == null || !TextUtils.equals(palyLineName, currentLine.getLineName())) {
                // Every name other than cu and ct, including an empty pick, is labelled as cmcc.
                String resultString = "移动      " + tempTime + "ms";
                if (TextUtils.equals(palyLineName, "cuLine")) {
                    resultString = "联通      " + tempTime + "ms";
                } else if (TextUtils.equals(palyLineName, "ctLine")) {
                    resultString = "电信      " + tempTime + "ms";
                }
                // Two colours are used, one for times up to 60 ms and one for up to 130 ms; slower
                // times keep the view's existing colour.
                if (tempTime <= 60) {
                    mHostFragment.tvLineInfo.setTextColor(mContext.getResources().getColor(R.color.basic_color_02aa95));
                } else if (tempTime <= 130) {
                    mHostFragment.tvLineInfo.setTextColor(mContext.getResources().getColor(R.color.basic_color_ffb300));
                }
                mHostFragment.tvLineInfo.setText(resultString);
                // The tag is read back by onClickSwitchLines if the user accepts the tip.
                mHostFragment.tvLineInfo.setTag(mPalyLineBean);
                mHostFragment.rlNetSwitchTip.setVisibility(View.VISIBLE);
                tipTimer = new TipTimer();
                tipTimer.start();
            }
            return;
        }
        //模态弹窗
        switchLineDialog = new SwitchLineDialog();
        switchLineDialog.listener = lineBean -> switchToLineWithPort(errorCode, lineBean);
        switchLineDialog.cancelClickedListener = () -> showConnectError(errorCode);
        sortLines(switchLineBeans);
        // After sorting, the fastest line is found with a strict less-than, so on a tie the
        // earlier entry in cmcc, cu, ct order wins. For example, times 80, 80 and 120 give index
        // 0. The index is passed to the dialog's show method.
        int playItem = 0;
        int tempTime = switchLineBeans.get(0).getTime();
        for (int i = 1; i < switchLineBeans.size(); i++) {
            if (switchLineBeans.get(i) == null)
                continue;
            if (switchLineBeans.get(i).getTime() < tempTime) {
                playItem = i;
                tempTime = switchLineBeans.get(i).getTime();
            }
        }
        switchLineDialog.show(mHostFragment.getFragmentManager(), switchLineBeans, playItem);
    }


    //模态弹窗切换到新的线路
    private void switchToLineWithPort(int errorCode, SwitchLineBean lineBean) {
        // Unlike switchToLine, the error code goes to initPlayer and no new check timer is
        // scheduled.
        isSwitching = true;
        currentLine = lineBean;
        // 切线也断连
        mHostFragment.stopPlay(false);
        mHostFragment.initPlayer(errorCode);
        if (mHostFragment.isInitPlayerSuccess()) {
            mHostFragment.connect();
        }
    }


    private void showConnectError(int controlErrCode) {
        ToastHelper.show("连接云手机失败，请重连。错误码:" + controlErrCode, mHostFragment.getDirection());
        mHostFragment.finish();
    }

    private void reportSwitchLine(final boolean isSuccess, final int code) {
        if (!ActivityUtil.isActivityAlive(mHostFragment)) {
            return;
        }
        ControlBean controlBean = mHostFragment.dataHolder().mControlBean;
        int controlNodeIndex = mHostFragment.getControlNodeIndex();
        // 1 for manual and 0 for automatic, judged only by whether currentLine is an
        // ExSwitchLineBean, as built for the pad line dialog.
        int isManu = currentLine instanceof ExSwitchLineBean ? 1 : 0;
        // The saved name still holds the line from before the switch, because onLineSwitched saves
        // only after this report.
        String lastSelectLineName = (String) SpHelper.get(SingletonHolder.application, "current_pad_line_" + mHostFragment.dataHolder().mPadCode, "");
        String currentLineAddress = getLineAddress(lastSelectLineName, controlBean, controlNodeIndex);
        String targetLineAddress = getLineAddress(currentLine.getLineName(), controlBean, controlNodeIndex);
        JSONObject object = new JSONObject();
        object.put("padCode", mHostFragment.dataHolder().mPadCode);
        //0自动切，1手动切
        object.put("isManu", isManu);
        //切前连接IP
        object.put("currentLine", currentLineAddress);
        //切后连接IP
        object.put("targetLine", targetLineAddress);
        //切换是否成功
        object.put("isSuccess", isSuccess ? 1 : 0);
        object.put("code", code);
        StatisticsHelper.report("changeNetLine", object);
    }

    /**
     * Maps a line name to the node's address for that line. Any other name, including empty, gives
     * "ip:port" built from the node's control IP and port.
     */
    private static String getLineAddress(String lineName, ControlBean controlBean, int controlNodeIndex) {
        String lineAddress;
        if (TextUtils.equals(lineName, "cmccLine")) {
            lineAddress = controlBean.getControlInfoList().get(controlNodeIndex).getCmccLine();
        } else if (TextUtils.equals(lineName, "ctLine")) {
            lineAddress = controlBean.getControlInfoList().get(controlNodeIndex).getCtLine();
        } else if (TextUtils.equals(lineName, "cuLine")) {
            lineAddress = controlBean.getControlInfoList().get(controlNodeIndex).getCuLine();
        } else {
            lineAddress = String.format("%s:%s", controlBean.getControlInfoList().get(controlNodeIndex).getControlIp(), controlBean.getControlInfoList().get(controlNodeIndex).getControlPort());
        }
        return lineAddress;
    }

    //将三线的默认排序，按照移动，联通，电信的顺序进行排序
    private static void sortLines(List<SwitchLineBean> list) {
        // The result has the same length as the input, filled in cmcc, cu, ct order; slots not
        // filled, from null entries or other names, are left null at the end.
        SwitchLineBean[] switchLineBeans = new SwitchLineBean[list.size()];
        int index = 0;
        for (SwitchLineBean bean : list) {
            if (bean == null)
                continue;
            if (TextUtils.equals(bean.getLineName(), "cmccLine")) {
                switchLineBeans[index] = bean;
                index++;
            }
        }
        for (SwitchLineBean bean : list) {
            if (bean == null)
                continue;
            if (TextUtils.equals(bean.getLineName(), "cuLine")) {
                switchLineBeans[index] = bean;
                index++;
            }
        }
        for (SwitchLineBean bean : list) {
            if (bean == null)
                continue;
            if (TextUtils.equals(bean.getLineName(), "ctLine")) {
                switchLineBeans[index] = bean;
                index++;
            }
        }
        list.clear();
        list.addAll(Arrays.asList(switchLineBeans));
        LogUtil.debug("switchLine", "排序后线路数：" + list.size());
    }

    private void saveCurrentLine() {
        // Stored under a key built from the pad code, so each cloud phone keeps its own last line;
        // a null currentLine is stored as an empty name, meaning the default line.
        SpHelper.put(SingletonHolder.application, "current_pad_line_" + mHostFragment.dataHolder().mPadCode, currentLine != null ? currentLine.getLineName() : "");
        LogUtil.debug("currentLine", "保存当前线路_current_pad_line_" + mHostFragment.dataHolder().mPadCode + "_" + PadLineHelper.getInstance().getNameByLineName(currentLine != null ? currentLine.getLineName() : ""));
    }
}
