/*
 * Drives periodic pad screenshot previews for a PadGridListFragment host. It owns a
 * ScreenshotThread whose looper keeps calling checkScreenshotRequest. That method picks the
 * eligible pads, posts a capture request to each pad item, and asks ScreenshotModel for
 * screenshots of their comma-joined pad codes. Results passed to getScreenshotSuccess go back to
 * the thread, which then calls getScreenshotImage for each pad or calls setScreenshotGone.
 * Lifecycle and visibility callbacks switch the thread on and off through startScreenshot and
 * stopScreenshot, and onDestroy drops pending handler work and quits the thread's looper.
 */
package com.brivitor.sdk.device.biz.padgrid.screenshot;

import android.os.Message;
import android.text.TextUtils;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.bean.ScreenshotBean;
import com.brivitor.sdk.device.biz.padgrid.PadItem;
import com.brivitor.sdk.device.view.impl.PadGridListFragment;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotPresenter extends BaseFragBizPresenter implements ScreenshotThread.ScreenshotCallback, WeakHandler.Callback {
    /**
     * Message codes handled by handleMessage on mHandler: TOAST shows the one-time data-usage tip
     * and GONE hides every pad item's screenshot.
     */
    public static final int MSG_SCREENSHOT_TOAST = 16;
    public static final int MSG_SCREENSHOT_GONE = 17;

    /**
     * Created lazily by startScreenshot and kept across pause and resume; only onDestroy quits it
     * and sets it to null.
     */
    private ScreenshotThread screenshotThread;

    /**
     * Set to null in onDestroy, after which sendHandlerMessage and the capture posts in
     * checkScreenshotRequest do nothing.
     */
    private WeakHandler<ScreenshotPresenter> mHandler;

    @Override
    public final BaseFragBizModel getBizModel() {
        // A new model instance is returned on every call; reportPadCodes works with the inherited
        // mModel and casts it to ScreenshotModel.
        return new ScreenshotModel();
    }

    public ScreenshotPresenter() {
        mHandler = new WeakHandler<>(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("ScreenshotPresenter", "onResume");
        // Starting first guarantees the thread exists, so the check below can disable it again
        // when the host fragment's on/off flag is false.
        startScreenshot();

        if (ActivityUtil.isFragmentAlive(mHostFragment)) {
            boolean onoff = ((PadGridListFragment) mHostFragment).getOnOff();
            if (!onoff) {
                if (null != screenshotThread) {
                    screenshotThread.setScreenEnable(false);
                }
            }
        }

        // show the reboot state on pads listed as pending, then clear the list
        if (GlobalUtil.tempNeedShowMacRebootList.size() > 0) {
            // Pad items are scanned against the pending id list, and each match shows its reboot
            // state on that item.
            List<PadItem> items = ((PadGridListFragment) mHostFragment).getPadItems();
            for (PadItem item : items) {
                PadBean bean = item.getPadBean();
                if (null != bean) {
                    for (String rebootId : GlobalUtil.tempNeedShowMacRebootList) {
                        // The pad id is turned into text by string concatenation so it can be
                        // compared with the string ids in the list.
                        if (TextUtils.equals("" + bean.getPadId(), rebootId)) {
                            item.showMacReboot(rebootId);
                            // Breaking right after remove means the for-each iterator over the
                            // list is not advanced again after the list was changed.
                            GlobalUtil.tempNeedShowMacRebootList.remove(rebootId);
                            break;
                        }
                    }
                }
            }
            // Ids that matched no current pad item are discarded as well, so each pending list is
            // shown at most once.
            GlobalUtil.tempNeedShowMacRebootList.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("ScreenshotPresenter", "onPause");
        // Only disables the thread; it keeps running, so onResume can re-enable it without
        // creating a new one.
        stopScreenshot();
    }

    @Override
    public void onDestroy() {
        if (null != mHandler) {
            // Pending messages and posted captureForPad runnables are dropped first, so none of
            // them run while the thread is torn down.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != screenshotThread) {
            // Quitting the looper ends run(), which then removes the thread handler's own
            // messages.
            screenshotThread.quit();
            screenshotThread = null;
        }

        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }
        boolean need = false;
        int size = ((PadGridListFragment) mHostFragment).getPadItems().size();
        // Screenshots run only while the fragment is visible and has at least one pad item; in
        // every other case the thread is disabled.
        if (isVisibleToUser && size > 0) {
            need = true;
        }
        if (need) {
            startScreenshot();
        } else {
            stopScreenshot();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }
        switch (msg.what) {
            case MSG_SCREENSHOT_GONE:
                if (ActivityUtil.isFragmentAlive(mHostFragment)) {
                    List<PadItem> padItems = ((PadGridListFragment) mHostFragment).getPadItems();
                    for (PadItem item : padItems) {
                        if (null != item) {
                            item.hideScreenshot();
                        }
                    }
                }
                break;
            case MSG_SCREENSHOT_TOAST:
                // trafficTips defaults to true and is set to false the first time the tip is
                // shown, so the toast appears once for as long as that stored value is kept.
                boolean flag = (boolean) SpHelper.get(((PadGridListFragment) mHostFragment).getContext(), "trafficTips", true);
                if (flag) {
                    SpHelper.put(((PadGridListFragment) mHostFragment).getContext(), "trafficTips", false);
                    ToastHelper.show("预览会消耗流量，可在设置中关闭流量");
                }
                break;
        }
    }

    public void startScreenshot() {
        // A fresh thread starts enabled, so the setScreenEnable(true) call below has no effect on
        // it; on an existing disabled thread the same call restarts polling.
        if (null == screenshotThread) {
            screenshotThread = new ScreenshotThread(this);
            screenshotThread.start();
        }
        screenshotThread.setScreenEnable(true);
        LogUtil.d("ScreenshotPresenter", "start screenshot");
    }

    public void stopScreenshot() {
        if (null != screenshotThread) {
            screenshotThread.setScreenEnable(false);
        }
        LogUtil.d("ScreenshotPresenter", "stop screenshot");
    }

    @Override
    public boolean checkScreenshotRequest() {
        LogUtil.d("ScreenshotPresenter", "needScreenshots:" + GlobalUtil.needScreenshots);
        try {
            if (!GlobalUtil.needScreenshots) {
                return false;
            }

            if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
                return false;
            }

            if (null == screenshotThread) {
                return false;
            }

            if (!screenshotThread.isEnable())
                return false;

            List<PadItem> padItems = ((PadGridListFragment) mHostFragment).getPadItems();
            if (!screenshotThread.isEnable()) {
                return false;
            } else {
                List<String> needUploadStatusPadCodeList = new ArrayList<>();
                for (final PadItem item : padItems) {
                    final PadBean bean = item.getPadBean();
                    // A pad qualifies only when its maintenance status is not 1, its pad status is
                    // non-zero, its deep-restart status is not 1, and its enable status is absent
                    // or "1".
                    if (null != bean &&
                            (1 != bean.getMaintStatus() && bean.getPadStatus() != 0 && 1 != bean.getDepthRestartStatus()) &&
                            (null == bean.getEnableStatus() || TextUtils.equals(bean.getEnableStatus(), "1"))
                    ) {
                        if (null != mHandler) {
                            // The capture request is posted to mHandler rather than run here,
                            // because this method executes on the screenshot thread.
                            mHandler.post(() -> captureForPad(item, bean));
                        }

                        boolean setNetwork = (Boolean) SpHelper.get(((PadGridListFragment) mHostFragment).getContext(), "networkSetting", false);
                        boolean isWifi = AbstractNetworkHelper.isWifi(((PadGridListFragment) mHostFragment).getContext());
                        // On a non-Wi-Fi connection with networkSetting unset or false, a toast
                        // message is queued for each qualifying pad; the trafficTips check in
                        // handleMessage limits it to one display.
                        if ((!isWifi && !setNetwork)) {
                            sendHandlerMessage(MSG_SCREENSHOT_TOAST);
                        }

                        if (!TextUtils.isEmpty(bean.getPadCode())) {
                            needUploadStatusPadCodeList.add(bean.getPadCode());
                        }
                    }
                }
                reportPadCodes(needUploadStatusPadCodeList);

                // Pads without a pad code still get a capture request but are not reported; if no
                // qualifying pad has a code, the result is false.
                return needUploadStatusPadCodeList.size() > 0;
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast of the host fragment, is logged and falls
            // through to false, which means a retry after 500 ms.
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    private void captureForPad(PadItem padItem, PadBean padBean) {
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }
        padItem.onScreenshotRequest();
    }

    @Override
    public void getScreenshotImage(String padCode, String url) {
        PadItem currentItem = null;
        if (ActivityUtil.isFragmentAlive(mHostFragment)) {
            List<PadItem> padItems = ((PadGridListFragment) mHostFragment).getPadItems();
            for (PadItem padItem : padItems) {
                if (null != padItem) {
                    final PadBean padBean = padItem.getPadBean();
                    if (null != padBean) {
                        if (TextUtils.equals(padCode, padBean.getPadCode())) {
                            currentItem = padItem;
                            break;
                        }
                    }
                }
            }
            if (null == currentItem) {
                LogUtil.d("ScreenshotPresenter", "截图下载成功，但是当前已不是显示当初那个设备");
            }
        }
        if (null != currentItem && isHostSurvival()) {
            currentItem.getScreenshotImage(padCode, url);
        }
    }

    @Override
    public void setScreenshotGone() {
        // Routed through mHandler so that hiding runs on mHandler's looper instead of on the
        // calling screenshot thread.
        sendHandlerMessage(MSG_SCREENSHOT_GONE);
    }

    public void getScreenshotSuccess(List<ScreenshotBean> data, String info) {
        // A null result becomes an empty list, which the thread treats as having no configuration;
        // it then slows its polling to 6000 ms.
        if (null == data) {
            data = new ArrayList<>();
        }
        if (null != screenshotThread) {
            screenshotThread.setConfigurationAndLoadScreenshot(data);
        }
    }

    /**
     * Joins the codes with commas and requests their screenshots from the model, e.g. [A1, B2, C3]
     * gives "A1,B2,C3". An empty list sends no request.
     */
    private void reportPadCodes(List<String> padCodeList) {
        int size = padCodeList.size();
        if (size == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= size - 1; i++) {
            sb.append(padCodeList.get(i));
            if (i < size - 1) {
                sb.append(",");
            }
        }
        String padCodeListStr = sb.toString();
        LogUtil.d("ScreenshotPresenter", "padCodeListStr=" + padCodeListStr);
        if (null == mModel) {
            return;
        }
        ((ScreenshotModel) mModel).requestScreenshots(padCodeListStr);
    }

    private void sendHandlerMessage(int what) {
        // After onDestroy the handler is null, so the message is dropped.
        if (null == mHandler) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.obj = null;
        mHandler.sendMessage(msg);
    }

}
