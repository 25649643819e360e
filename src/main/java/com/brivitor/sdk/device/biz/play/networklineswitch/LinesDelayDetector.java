/*
 * Measures the delay of three network lines after a connection error, then decides when a
 * 1.5-second countdown ends whether to offer a line switch or close the play screen. updateLines
 * supplies the three line domains, and startTestNetDelay launches one io-thread measurement per
 * line. Each measurement adds a labelled SwitchLineBean to the shared switchLines list.
 * NetDelayTimer.onFinish disposes any measurement still running, clears netDelayTimer and reads
 * switchLines. While a round is running, later calls only update its error code.
 */
package com.brivitor.sdk.device.biz.play.networklineswitch;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.brivitor.sdk.base.utils.LocationUtile;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.IdcDomainInfo;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.NetDelayHelper;
import com.brivitor.sdk.device.LineAddressUtils;
import com.brivitor.sdk.device.bean.SwitchLineBean;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.FileUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class LinesDelayDetector {
    private String cmccLine;
    private String cuLine;
    private String ctLine;
    /**
     * 是否需要计算延迟
     */
    public boolean needCalDelay = true;
    public int delayCount = 0;
    public int delayTimeSum = 0;

    final List<SwitchLineBean> switchLines = new ArrayList<>();
    final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    Context mContext;
    public SwPlayFragment mHostFragment;
    NetworkLineSwitchPresenter presenter;
    public NetDelayTimer netDelayTimer;

    LinesDelayDetector() {
    }

    /**
     * Must run before startTestNetDelay, or the domains given to testLineDelays are still null.
     */
    final void updateLines(IdcDomainInfo idcDomainInfo) {
        cmccLine = idcDomainInfo.getCmccLine();
        cuLine = idcDomainInfo.getCuLine();
        ctLine = idcDomainInfo.getCtLine();
    }

    /**
     * 断线后测三条线路
     * <p>
     * 用CountDownTimer计时，三条线路在io线程上同时测试
     */
    public final void startTestNetDelay(int errorCode) {
        LogUtil.d("switchLine", "errorCode:" + errorCode);
        FileUtils.appendToFile("errorCode:" + errorCode + "\r\n",
                LocationUtile.getInstance(SingletonHolder.application).THREE_LINE_SWITCH_PATH);
        if (presenter.isSwitchLineDialogShowing()) {
            // 若Dialog显示中，直接返回
            return;
        }
        if (netDelayTimer != null) {
            // 若正在测试中，则不重新计时
            if (errorCode != -1) {
                // 改最新的errorcode
                netDelayTimer.errorCode = errorCode;
            }
            return;
        }
        // A new round starts: isSwitching is reset and the previous round's results are dropped
        // before new measurements add to switchLines.
        presenter.isSwitching = false;
        switchLines.clear();
        LogUtil.d("switchLine", "clear data");
        // The test packet size comes from shared preferences and is 8 when the key was never
        // stored.
        int packageSize = (Integer) SpHelper.get(mContext, "net_test_package_size", 8);
        testLineDelays(packageSize, cmccLine, "cmccLine", "移动");
        testLineDelays(packageSize, cuLine, "cuLine", "联通");
        testLineDelays(packageSize, ctLine, "ctLine", "电信");
        // padCode is captured at the start so onFinish can ignore results if the device changed
        // during the 1.5 s wait.
        netDelayTimer = new NetDelayTimer();
        netDelayTimer.errorCode = errorCode;
        netDelayTimer.padCode = mHostFragment.dataHolder().mPadCode;
        netDelayTimer.start();
    }

    private void testLineDelays(final int packageSize, final String lineDomain, final String lineName, final String lineOperators) {
        // Each line gets its own Flowable that emits one delay, with work and recording both on io
        // threads, so the three lines are measured in parallel; mCompositeDisposable lets onFinish
        // cancel lines that have not answered.
        Disposable disposable = Flowable.create((FlowableOnSubscribe<Integer>) flowableEmitter ->
                measureLineDelay(packageSize, lineDomain, lineName, flowableEmitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(time -> recordLineDelay(lineName, lineOperators, time));
        mCompositeDisposable.add(disposable);
    }

    private void measureLineDelay(int packageSize, String lineDomain, String lineName, FlowableEmitter<Integer> flowableEmitter) throws Exception {
        final int time;
        if (ActivityUtil.isAlive(mHostFragment)) {
            LogUtil.d("switchLine", "test " + lineName);
            String padCode = mHostFragment.dataHolder().mPadCode;
            time = NetDelayHelper.testDelay(LineAddressUtils.getIp(lineDomain), LineAddressUtils.getPort(lineDomain),
                    packageSize, padCode, lineDomain);
        } else {
            // -9999 marks a dead host: no network test runs and recordLineDelay discards it.
            time = -9999;
        }
        flowableEmitter.onNext(time);
    }

    private void recordLineDelay(String lineName, String lineOperators, Integer time) throws Exception {
        // Example: 85 on cuLine while currentLine is cuLine gives the operator label, "85ms" and
        // the current-line marker.
        if (time != -9999 && presenter != null && presenter.isHostSurvival()) {
            SwitchLineBean swBean = presenter.currentLine;
            String line = lineOperators + "      " + time + "ms";
            if (swBean != null && TextUtils.equals(swBean.getLineName(), lineName)) {
                line = line + "    当前线路";
            }
            // A result arriving on an interrupted io thread never reaches switchLines.
            if (!Thread.currentThread().isInterrupted()) {
                switchLines.add(new SwitchLineBean(line, lineName, time));
                LogUtil.d("switchLine", line);
                FileUtils.appendToFile(line + "\r\n", LocationUtile.getInstance(SingletonHolder.application).THREE_LINE_SWITCH_PATH);
            }
        }
    }

    public final class NetDelayTimer extends CountDownTimer {
        String padCode;
        int errorCode = -1;

        NetDelayTimer() {
            // 1500 ms in total with 1000 ms ticks; only onFinish acts.
            super(1500, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }

        @Override
        public final void onFinish() {
            if (!ActivityUtil.isAlive(mHostFragment) || presenter == null) {
                return;
            }
            LogUtil.d("switchLine", "1.5s倒计时结束");
            LogUtil.d("switchLine", "end errorCode:" + errorCode);
            FileUtils.appendToFile("1.5s倒计时结束\r\n", LocationUtile.getInstance(SingletonHolder.application).THREE_LINE_SWITCH_PATH);
            // Done before the early return below, so the next startTestNetDelay always begins a
            // fresh round.
            mCompositeDisposable.clear();
            netDelayTimer = null;
            if (!TextUtils.equals(padCode, mHostFragment.dataHolder().mPadCode)) {
                return;
            }
            // The dialog opens when any line answered under 100 ms and then lists every recorded
            // line. Example: 230 and 85 open it, but 230 and 140 do not.
            if (switchLines.size() > 0) {
                LogUtil.d("switchLine", "成功线路数：" + switchLines.size());
                for (SwitchLineBean bean : switchLines) {
                    if (bean != null && bean.getTime() < 100) {
                        presenter.showSwitchLineChoice(errorCode, switchLines);
                        return;
                    }
                }
            }
            // With no fast line, the screen closes with the error code unless that code is still
            // -1, in which case nothing happens.
            if (ActivityUtil.isAlive(mHostFragment) && errorCode != -1) {
                ToastHelper.show("连接云手机失败，请重连。错误码:" + errorCode, mHostFragment.getDirection());
                mHostFragment.finish();
            }
        }
    }
}
