/*
 * Runs a background thread with its own Looper that polls for cloud-device screenshots and fetches
 * them. Callers on other threads call clear, setScreenEnable and
 * setConfigurationAndLoadScreenshot, which post messages 2, 3 and 4 to ScreenshotHandler. Message
 * 0 is a repeating tick that asks the callback whether to keep polling. Each new screenshot list
 * sets the next delay, then either requests images, submits failed tasks for retry, or hides
 * screenshots when the network setting forbids them. The static intervalMs, when non-zero,
 * overrides the delay derived from the list.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.screenshot;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.bean.ScreenshotBean;
import com.baidu.bcpoem.core.device.bean.ScreenshotTaskBean;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ScreenshotThread extends Thread {
    public static final String TAG = "ScreenshotThread";

    public final ScreenshotCallback callback;
    /**
     * Stays null until run() executes on the worker thread, so every posting method checks it and
     * does nothing before start or after quit.
     */
    public ScreenshotHandler handler;
    // 固定截图间隔时间，为 0 时按截图频率计算
    public static int intervalMs;
    // 截图是否可用
    public boolean enabled = true;

    public interface ScreenshotCallback {
        /**
         * 检查截图请求
         */
        boolean checkScreenshotRequest();

        /**
         * 获取截图
         *
         * @param padCode
         * @param url
         */
        void getScreenshotImage(String padCode, String url);

        /**
         * 重试获取截图链接
         */
        void retryGetScreenshotUrl(List<ScreenshotTaskBean> screenshotTaskBeans);

        /**
         * 设置截图隐藏
         */
        void setScreenshotGone();

    }

    /**
     * The interval is written to the static field, so the last thread constructed sets it for all
     * instances.
     */
    public ScreenshotThread(ScreenshotCallback callback, int interval) {
        this.callback = callback;
        intervalMs = interval;
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        // Any queued clear is dropped first, so at most one clear message is pending at a time.
        if (handler != null) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        }
    }

    public boolean isEnable() {
        return enabled;
    }

    public void quit() {
        if (handler != null) {
            // Ending the loop lets run() continue past Looper.loop() and discard this handler.
            handler.getLooper().quit();
        }
    }

    @Override
    public void run() {
        // The order is required: the Looper must exist before the handler binds to it, and message
        // 0 must be queued before loop() starts the first polling tick.
        Looper.prepare();
        handler = new ScreenshotHandler(Looper.myLooper(), callback);
        handler.sendEmptyMessage(0);
        Looper.loop();
        // Reached only after quit(); pending messages are removed so none run against a dead
        // looper.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setConfigurationAndLoadScreenshot(List<ScreenshotBean> screenshotBeans) {
        if (handler != null) {
            // Only the newest list matters, so an older unprocessed list is replaced rather than
            // handled twice.
            handler.removeMessages(4);
            Message message = handler.obtainMessage();
            message.what = 4;
            message.obj = screenshotBeans;
            handler.sendMessage(message);
        }
    }

    public void setScreenEnable(boolean enable) {
        // Repeating the current state posts nothing, which avoids resetting the handler's caches
        // and delay.
        if (this.enabled == enable) {
            return;
        }
        // This copy is read on the caller's thread; the handler keeps its own screenEnabled, which
        // changes only when message 3 is processed.
        this.enabled = enable;
        if (handler != null) {
            handler.removeMessages(3);
            Message message = handler.obtainMessage();
            message.what = 3;
            message.obj = enable;
            handler.sendMessage(message);
        }
    }

    public static class ScreenshotHandler extends Handler {
        /**
         * Both maps are only ever emptied here, on re-enable and on clear.
         */
        public final SparseArray<ConcurrentHashMap<String, String>> cacheMap = new SparseArray<>();
        public final SparseIntArray retryCounts = new SparseIntArray();
        // 下一轮刷新截图的延时
        public int delayMs = 2000;
        // 截图是否可用
        public boolean screenEnabled = true;
        /**
         * If the callback has been collected, handleMessage returns early and nothing reschedules,
         * so polling stops.
         */
        public final WeakReference<ScreenshotCallback> callbackRef;

        public ScreenshotHandler(Looper looper, ScreenshotCallback callback) {
            super(looper);
            callbackRef = new WeakReference<>(callback);
        }

        /**
         * 安排下一轮延时刷新
         */
        public final void scheduleNext(boolean useComputedDelay) {
            // Removing the pending tick first keeps at most one message 0 in the queue.
            removeMessages(0);
            if (useComputedDelay) {
                sendEmptyMessageDelayed(0, delayMs);
            } else {
                sendEmptyMessageDelayed(0, 2000L);
            }

        }

        @Override
        public void handleMessage(Message msg) {
            ScreenshotCallback callback = callbackRef.get();
            if (callback == null) return;
            switch (msg.what) {
                case 0: {
                    // When disabled, the short-circuit skips checkScreenshotRequest and uses
                    // delayMs; otherwise a true result uses delayMs and a false result falls back
                    // to the fixed 2000 ms.
                    scheduleNext(!this.screenEnabled || callback.checkScreenshotRequest());
                    Rlog.d(TAG, "MESSAGE_CALC_TIME");
                    break;
                }
                case 3: {
                    // Enabling resets the state and restarts polling after 2000 ms; disabling only
                    // removes the pending tick, so polling stays stopped until enabled again.
                    screenEnabled = (Boolean) msg.obj;
                    if (screenEnabled) {
                        removeMessages(0);
                        cacheMap.clear();
                        retryCounts.clear();
                        delayMs = 2000;
                        scheduleNext(true);
                    } else {
                        removeMessages(0);
                    }
                    Rlog.d(TAG, "MESSAGE_ENABLE");
                    break;
                }
                case 4: {
                    handleScreenshots(callback, (List<ScreenshotBean>) msg.obj);
                    Rlog.d(TAG, "MESSAGE_CONFIG_AND_GET_SCREENSHOT");
                    break;
                }
                case 2: {
                    // Clear resets the state and cancels the pending tick but schedules nothing
                    // new, so polling resumes only after a later enable.
                    removeMessages(0);
                    cacheMap.clear();
                    retryCounts.clear();
                    delayMs = 2000;
                    Rlog.d(TAG, "MESSAGE_CLEAR");
                    break;
                }
            }
        }

        public final void handleScreenshots(ScreenshotCallback callback, List<ScreenshotBean> newList) {
            // An empty list sets a fixed 6000 ms delay, ignoring intervalMs, and requests nothing.
            if (newList.size() == 0) {
                delayMs = 6000;
                return;
            }
            // 对新列表按截图频率排序
            Collections.sort(newList, (o1, o2) -> o1.getScreenFrequency() - o2.getScreenFrequency());
            // 设置最小时间
            if (intervalMs == 0) {
                // The list is sorted ascending, so the smallest frequency wins. For example,
                // frequencies 5000, 3000 and 8000 give 3000; a smallest value of 0 becomes 2000.
                delayMs = newList.get(0).getScreenFrequency();
                if (delayMs == 0) delayMs = 2000;
            } else {
                // 使用固定截图间隔
                delayMs = intervalMs;
            }
            //判断网络
            boolean isScreenshot = AbstractNetworkHelper.isWifi(SingletonHolder.application) || !(Boolean) CCSPUtil.get(SingletonHolder.application, "networkSetting", Boolean.FALSE);
            // Fetching proceeds on Wi-Fi, or when the "networkSetting" preference is false or
            // absent; otherwise every screenshot is hidden.
            if (isScreenshot) {
                // 筛选需要重试的截图
                ArrayList<ScreenshotTaskBean> retryList = new ArrayList<>();
                for (ScreenshotBean bean : newList) {
                    // Entries with no pad code cannot be addressed, so they are skipped.
                    if (bean == null || TextUtils.isEmpty(bean.getPadCode())) continue;
                    // For example, retryNum 2 is resubmitted as 3. A later entry with 3 fails this
                    // test and falls through to the url branch.
                    if (bean.getTaskStatus() == 6 && bean.getRetryNum() < 3) {
                        // 放入重试列表,最多重试3次
                        ScreenshotTaskBean screenshotTaskBean = new ScreenshotTaskBean();
                        screenshotTaskBean.setTaskId(bean.getTaskId());
                        screenshotTaskBean.setPadCode(bean.getPadCode());
                        screenshotTaskBean.setRetryNum(bean.getRetryNum() + 1);
                        retryList.add(screenshotTaskBean);
                    } else {
                        String url = bean.getUrl();
                        String padCode = bean.getPadCode();
                        // An entry with no URL is skipped without a request.
                        if (!TextUtils.isEmpty(url)) {
                            callback.getScreenshotImage(padCode, url);
                        }
                    }
                }
                // 提交重试
                if (retryList.size() > 0) {
                    // All retries go out in one batch call, not one call per entry.
                    callback.retryGetScreenshotUrl(retryList);
                }
            } else {
                callback.setScreenshotGone();
            }
        }
    }


}
