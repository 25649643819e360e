/*
 * Coordinates periodic screenshot previews for the pad grid. ScreenshotThread calls
 * checkScreenshotRequest, which picks eligible pads from the host PadGridListFragment and asks
 * ScreenshotModel to request their screenshots. Results come back through getScreenshotSuccess and
 * go to the thread, which returns images through getScreenshotImage and retries through
 * retryGetScreenshotUrl. On resume, or when the fragment becomes visible with pads, the presenter
 * fetches the config, and a successful fetch starts or re-enables the thread. Pausing and hiding
 * disable the thread, and destroying quits it. UI work such as toasts, hiding previews and item
 * updates goes through the handler.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.screenshot;

import com.baidu.bcpoem.core.device.biz.padgrid.item.PadGridItem;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.bean.ScreenshotBean;
import com.baidu.bcpoem.core.device.bean.ScreenshotConfigBean;
import com.baidu.bcpoem.core.device.bean.ScreenshotTaskBean;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotPresenter extends BaseFragBizPresenter implements BaseOuterHandler.IMsgCallback, ScreenshotThread.ScreenshotCallback {

    public ScreenshotThread screenshotThread;
    /**
     * Handler bound to this presenter, whose messages land in handleMessage. onDestroy sets it to
     * null, which is why every use checks it first.
     */
    public BaseOuterHandler<ScreenshotPresenter> handler = new BaseOuterHandler<ScreenshotPresenter>(this);

    /**
     * Message codes: 16 shows the mobile-data tip, and 17 hides the screenshots on all grid items.
     */
    public static final int MSG_SCREENSHOT_TOAST = 16;
    public static final int MSG_SCREENSHOT_GONE = 17;

    /**
     * Returns true only when at least one eligible pad with an instance code was sent for
     * screenshots. It returns false when the global flag is off, the fragment is gone, the thread
     * is missing or disabled, or an exception is thrown.
     */
    @Override
    public boolean checkScreenshotRequest() {
        Rlog.d("ScreenshotPresenter", "needScreenshots:" + GlobalUtil.needScreenshots);
        try {
            if (GlobalUtil.needScreenshots) {
                if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                    return false;
                }
                if (screenshotThread == null) {
                    return false;
                }
                if (!screenshotThread.isEnable()) {
                    return false;
                }
                List<PadGridItem> checkList = ((PadGridListFragment) mHostFragment).getPadItems();
                if (screenshotThread.isEnable()) {
                    List<PadBean> onsiteList = new ArrayList<>();
                    for (final PadGridItem padGridItem : checkList) {
                        PadBean padBean = padGridItem.currentPad();
                        // 正在维护中、已关机、正在恢复出厂步骤中或未启用的云机不进行预览
                        if (padBean == null || 1 == padBean.getMaintStatus() || padBean.getPadStatus() == 0
                                || 1 == padBean.getDepthRestartStatus() ||
                                (padBean.getEnableStatus() != null && !TextUtils.equals(padBean.getEnableStatus(), "1"))) {
                            // A null enable status counts as enabled, so only a non-null value
                            // other than "1" skips the pad.
                            continue;
                        }
                        if (handler != null) {
                            // 放到主线程中执行
                            handler.post(() -> {
                                showPadItem(padGridItem, padBean);
                            });
                        }
                        // When the device is not on Wi-Fi and mobile previews are off, one traffic
                        // message is queued per eligible pad. handleMessage shows the toast at
                        // most once, because it then stores trafficTips as false.
                        boolean mobileSeting = (boolean) CCSPUtil.get(((PadGridListFragment) mHostFragment).getContext(), "networkSetting", false);
                        if (!AbstractNetworkHelper.isWifi((((PadGridListFragment) mHostFragment).getContext())) && !mobileSeting) {
                            if (handler != null) {
                                Message message = handler.obtainMessage();
                                message.what = MSG_SCREENSHOT_TOAST;
                                message.obj = null;
                                handler.sendMessage(message);
                            }
                        }
                        // Pads without an instance code still get updatePad but are not requested.
                        if (!TextUtils.isEmpty(padBean.getInstanceCode())) {
                            onsiteList.add(padBean);
                        }
                    }
                    // Requests are sent before returning, and the return value tells the thread
                    // whether anything was requested.
                    requestScreenshots(onsiteList);
                    return onsiteList.size() > 0;
                }
            }
            return false;
        } catch (Exception e) {
            // Any exception logs its message and falls through to return false.
            SystemPrintUtil.out(e.getMessage());
        }
        return false;
    }

    public void getScreenshotConfig() {
        Rlog.d("ScreenshotPresenter", "getScreenshotConfig");
        if (mModel != null) {
            ((ScreenshotModel) mModel).getScreenshotConfig();
        }
    }

    public void getScreenshotConfigSuccess(ScreenshotConfigBean configBean) {
        if (configBean != null) {
            // Starts or re-enables the thread with the config's interval. This runs only after the
            // model has accepted the config.
            startScreenshot(configBean.getInterval());
        }
    }

    /**
     * Finds the first grid item that currently shows the given instance code. If no item shows
     * that pad any more, the image is dropped.
     */
    @Override
    public void getScreenshotImage(String instanceCode, String url) {
        PadGridItem padGridItem = null;
        if (LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            for (PadGridItem gridItem : ((PadGridListFragment) mHostFragment).getPadItems()) {
                if (gridItem == null) {
                    continue;
                }
                PadBean padBean = gridItem.currentPad();
                if (padBean != null && TextUtils.equals(instanceCode, padBean.getInstanceCode())) {
                    padGridItem = gridItem;
                    break;
                }
            }
            if (padGridItem == null) {
                Rlog.d("ScreenshotPresenter", "截图下载成功，但是当前已不是显示当初那个设备");
            }
        }
        if (padGridItem != null && isHostSurvival()) {
            padGridItem.getScreenshotImage(instanceCode, url);
        }
    }

    public void getScreenshotSuccess(List<ScreenshotBean> list, String instanceCodes) {
        // A null list is replaced by an empty one so the thread still receives the call.
        if (list == null) {
            list = new ArrayList<>();
        }

        if (screenshotThread != null)
            screenshotThread.setConfigurationAndLoadScreenshot(list);
    }

    @Override
    public BaseFragBizModel getBizModel() {
        return new ScreenshotModel();
    }

    /**
     * Ignores every message once the fragment is no longer alive.
     */
    @Override
    public void handleMessage(Message message) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        switch (message.what) {
            case MSG_SCREENSHOT_TOAST: {
                // trafficTips defaults to true and is set to false before the toast is shown, so
                // the toast appears at most once.
                boolean showTips = (boolean) CCSPUtil.get(((PadGridListFragment) mHostFragment).getContext(), "trafficTips", true);
                if (showTips) {
                    CCSPUtil.put(((PadGridListFragment) mHostFragment).getContext(), "trafficTips", false);
                    ToastHelper.show("预览会消耗流量，可在设置中关闭流量");
                }
            }
            break;
            case MSG_SCREENSHOT_GONE: {
                if (LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                    for (PadGridItem gridItem : ((PadGridListFragment) mHostFragment).getPadItems()) {
                        if (gridItem == null) {
                            continue;
                        }
                        gridItem.setScreenshotGone();
                    }
                }
            }
            break;
        }
    }

    /**
     * Only disables the thread. It keeps running until onDestroy calls quit.
     */
    public void stopScreenshot() {
        if (screenshotThread != null) {
            screenshotThread.setScreenEnable(false);
        }
        Rlog.d("ScreenshotPresenter", "stop screenshot");
    }

    /**
     * Creates and starts the thread only once. Later calls just re-enable it, so a new interval is
     * not applied while the thread exists.
     */
    public void startScreenshot(int interval) {
        if (screenshotThread == null) {
            screenshotThread = new ScreenshotThread(this, interval);
            screenshotThread.start();
        }
        screenshotThread.setScreenEnable(true);
        Rlog.d("ScreenshotPresenter", "start screenshot");
    }

    /**
     * 开始请求截图
     */
    public final void requestScreenshots(List<PadBean> padBeans) {
        // An empty list returns before any request is made.
        if (padBeans.size() == 0) {
            return;
        }
        if (mModel == null) {
            return;
        }
        // Example: pads A (unionType 0), B (2) and C (5) lead to getScreenshot([A], 1) and
        // get39Screenshot("B,C"). Each PadBean is cast to GroupPadDetailBean to read its union
        // type.
        List<String> sts = new ArrayList<>();
        String padCodes = "";
        for (int i = 0; i < padBeans.size(); i++) {
            // unionType 为 0 的设备走普通截图接口，其余设备编码以逗号拼接
            if (((GroupPadDetailBean) padBeans.get(i)).getUnionType() == 0) {
                sts.add(padBeans.get(i).getInstanceCode());
            } else {
                if (TextUtils.isEmpty(padCodes)) {
                    padCodes = padBeans.get(i).getInstanceCode();
                } else {
                    padCodes = padCodes + "," + padBeans.get(i).getInstanceCode();
                }
            }
        }
        if (!sts.isEmpty()) {
            ((ScreenshotModel) mModel).getScreenshot(sts, 1);
        }
        if (!TextUtils.isEmpty(padCodes)) {
            ((ScreenshotModel) mModel).get39Screenshot(padCodes);
        }
    }

    private void showPadItem(PadGridItem gridItem, PadBean padBean) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        gridItem.updatePad(padBean);
    }

    @Override
    public void onPause() {
        super.onPause();
        Rlog.d("ScreenshotPresenter", "onPause");
        stopScreenshot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Rlog.d("ScreenshotPresenter", "onResume");
        // The config fetch can restart screenshots through getScreenshotConfigSuccess. When the
        // fragment's switch is off, the existing thread is disabled here.
        getScreenshotConfig();
        if (LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            if (!((PadGridListFragment) mHostFragment).getOnOff()) {
                if (screenshotThread != null)
                    screenshotThread.setScreenEnable(false);
            }
        }
    }

    @Override
    public void onDestroy() {

        if (handler != null) {
            // Removes pending posts and messages before the handler is dropped, so no queued
            // updatePad or toast runs after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (screenshotThread != null) {
            // Quits the thread and clears the reference, so a later startScreenshot would create a
            // new thread.
            screenshotThread.quit();
            screenshotThread = null;
        }
        super.onDestroy();
    }

    /**
     * Skips task creation and goes straight to fetching results, including the model's sleep on
     * the calling thread.
     */
    @Override
    public void retryGetScreenshotUrl(List<ScreenshotTaskBean> taskBeans) {
        ((ScreenshotModel) mModel).getScreenshotPic(taskBeans);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        boolean pullRefresh = false;
        boolean hasPadItems = ((PadGridListFragment) mHostFragment).getPadItems().size() > 0;
        // When visible with pads, the config is refetched, which can start screenshots. When
        // visible without pads, or when hidden, screenshots stop.
        if (isVisibleToUser) {
            if (hasPadItems) {
                pullRefresh = true;
            } else {
                stopScreenshot();
            }
        } else {
            pullRefresh = false;
            stopScreenshot();
        }
        if (pullRefresh) {
            getScreenshotConfig();
        }
    }

    @Override
    public void setScreenshotGone() {
        // Hiding goes through the handler, so setScreenshotGone on the grid items runs inside
        // handleMessage.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = MSG_SCREENSHOT_GONE;
            message.obj = null;
            handler.sendMessage(message);
        }
    }
}
