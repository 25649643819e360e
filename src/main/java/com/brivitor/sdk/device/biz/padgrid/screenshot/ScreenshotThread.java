/*
 * Runs a private Looper that polls a ScreenshotCallback for screenshot work and hands the results
 * back to it. run() creates ScreenshotHandler on this thread and sends the first
 * MESSAGE_CALC_TIME. Each CALC_TIME asks checkScreenshotRequest while polling is enabled and then
 * reschedules itself: after delayMillis when the answer is true, or after 500 ms when it is false.
 * Other threads reach the handler only through the public setters, which remove any pending
 * message of the same kind before sending, so only the latest configuration or enable state is
 * processed. The handler holds the callback weakly, and quit() stops the loop.
 */
package com.brivitor.sdk.device.biz.padgrid.screenshot;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.bean.ScreenshotBean;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ScreenshotThread extends Thread {

    public static final String TAG = "ScreenshotThread";
    /**
     * Assigned inside run(), so it is null until the thread has started its looper; each public
     * method checks it and drops its request while it is null.
     */
    private ScreenshotHandler handler;
    private final ScreenshotCallback callback;
    /**
     * Starts true, matching the handler's own enabled flag. This copy is what the callback reads
     * through isEnable, while the handler's copy controls polling.
     */
    private boolean screenEnabled = true;

    public ScreenshotThread(ScreenshotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Looper.prepare();

        handler = new ScreenshotHandler(Looper.myLooper(), callback);
        // Starts the polling loop; without this message no CALC_TIME would be scheduled until an
        // ENABLE(true) message arrived.
        handler.sendEmptyMessage(ScreenshotHandler.MESSAGE_CALC_TIME);
        Looper.loop();

        // Reached only after quit() stops the loop; pending messages are dropped and the handler
        // reference is cleared, so later calls become no-ops.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setConfiguration(List<ScreenshotBean> data) {
        if (null != handler) {
            handler.removeMessages(ScreenshotHandler.MESSAGE_CONFIGURATION);
            Message message = handler.obtainMessage();
            message.what = ScreenshotHandler.MESSAGE_CONFIGURATION;
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    /**
     * Used by the presenter when screenshot results arrive; loadScreenshots then resets the
     * polling delay and delivers each URL.
     */
    public void setConfigurationAndLoadScreenshot(List<ScreenshotBean> data) {
        if (null != handler) {
            handler.removeMessages(ScreenshotHandler.MESSAGE_CONFIG_AND_GET_SCREENSHOT);
            Message message = handler.obtainMessage();
            message.what = ScreenshotHandler.MESSAGE_CONFIG_AND_GET_SCREENSHOT;
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    public void clear() {
        if (null != handler) {
            handler.removeMessages(ScreenshotHandler.MESSAGE_CLEAR);
            handler.sendEmptyMessage(ScreenshotHandler.MESSAGE_CLEAR);
        }
    }

    public void setScreenEnable(boolean enable) {
        // A repeated value returns early, so no duplicate ENABLE message is queued. The field
        // changes even before the handler exists, and in that case no message reaches the handler.
        if (this.screenEnabled == enable) {
            return;
        }
        this.screenEnabled = enable;
        if (null != handler) {
            handler.removeMessages(ScreenshotHandler.MESSAGE_ENABLE);
            Message message = handler.obtainMessage();
            message.what = ScreenshotHandler.MESSAGE_ENABLE;
            message.obj = enable;
            handler.sendMessage(message);
        }
    }

    /**
     * you can invoke this function to stop this thread
     */
    public void quit() {
        if (null != handler) {
            // Quitting the looper makes Looper.loop() return inside run(), which ends the thread.
            handler.getLooper().quit();
        }
    }

    public boolean isEnable() {
        return screenEnabled;
    }

    static final class ScreenshotHandler extends Handler {
        private static final int MESSAGE_CALC_TIME = 0;
        private static final int MESSAGE_CONFIGURATION = 1;

        private static final int MESSAGE_CONFIG_AND_GET_SCREENSHOT = 4;

        private static final int MESSAGE_CLEAR = 2;
        private static final int MESSAGE_ENABLE = 3;

        /**
         * weak referenced callback
         */
        private final WeakReference<ScreenshotCallback> callbackRef;
        /**
         * key: screen frequency, value: pad code to screenshot url
         */
        private final SparseArray<ConcurrentHashMap<String, String>> frequencyMaps = new SparseArray<>();

        /**
         * Holds one counter per frequency key; a key's counter is set to 0 the first time that key
         * gets an entry, and resetConfig empties the whole array.
         */
        private final SparseIntArray frequencyCounters = new SparseIntArray();

        /**
         * Delay before the next CALC_TIME after a check that returned true. It is 500 ms by
         * default, 6000 ms after an empty configuration, and otherwise the smallest configured
         * screen frequency.
         */
        private int delayMillis = 1000 / 2;
        private boolean enabled = true;
        private int frequency = 1000 / 2;

        public ScreenshotHandler(Looper looper, ScreenshotCallback callback) {
            super(looper);
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Once the callback has been garbage-collected every message is ignored, which also
            // ends the CALC_TIME loop because nothing reschedules it.
            ScreenshotCallback callback = callbackRef.get();
            if (null == callback) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_CONFIG_AND_GET_SCREENSHOT:
                    loadScreenshots(callback, (List<ScreenshotBean>) msg.obj);
                    LogUtil.d(TAG, "MESSAGE_CONFIG_AND_GET_SCREENSHOT");
                    break;
                case MESSAGE_CALC_TIME:
                    boolean action = true;
                    // If enabled is false the check is skipped and action stays true, so the next
                    // tick still comes after delayMillis.
                    if (enabled) {
                        action = callback.checkScreenshotRequest();
                    }
                    scheduleNext(action);
                    LogUtil.d(TAG, "MESSAGE_CALC_TIME");
                    break;
                case MESSAGE_CONFIGURATION:
                    List<ScreenshotBean> configList = (List<ScreenshotBean>) msg.obj;
                    if (configList.size() == 0) {
                        delayMillis = 1000 * 6;
                    } else {
                        // Sorting by ascending screen frequency puts the smallest frequency first,
                        // and that value becomes the frequency field.
                        Collections.sort(configList, ScreenshotHandler::compareByFrequency);

                        delayMillis = 1000 / 2;
                        frequency = configList.get(0).getScreenFrequency();

                        for (ScreenshotBean configInfoBean : configList) {
                            int key = configInfoBean.getScreenFrequency();
                            ConcurrentHashMap<String, String> paths = frequencyMaps.get(key);
                            // Each bean with both a pad code and a URL is stored under its
                            // frequency key, e.g. two pads with frequency 2000 share one map. A
                            // repeated pad code under the same key keeps the last URL.
                            if (!(null == configInfoBean || TextUtils.isEmpty(configInfoBean.getPadCode())
                                    || TextUtils.isEmpty(configInfoBean.getScreenshotImgUrl()))) {
                                if (null == paths) {
                                    paths = new ConcurrentHashMap<>();
                                    paths.put(configInfoBean.getPadCode(), configInfoBean.getScreenshotImgUrl());
                                    frequencyMaps.put(key, paths);
                                } else {
                                    paths.put(configInfoBean.getPadCode(), configInfoBean.getScreenshotImgUrl());
                                }
                                int counter = frequencyCounters.get(key, -1);
                                if (counter == -1) {
                                    frequencyCounters.put(key, 0);
                                }
                            }
                        }
                    }
                    LogUtil.d(TAG, "MESSAGE_CONFIGURATION");
                    break;
                case MESSAGE_CLEAR:
                    resetConfig();
                    LogUtil.d(TAG, "MESSAGE_CLEAR");
                    break;
                case MESSAGE_ENABLE:
                    enabled = (boolean) msg.obj;
                    // Re-enabling clears the stored config and restores the 500 ms delay before it
                    // schedules the next check. Disabling only removes the pending check, which
                    // stops polling until polling is enabled again.
                    if (enabled) {
                        resetConfig();
                        scheduleNext(true);
                    } else {
                        removeMessages(MESSAGE_CALC_TIME);
                    }
                    LogUtil.d(TAG, "MESSAGE_ENABLE");
                    break;
            }
        }

        /**
         * Removing CALC_TIME here means callers must reschedule afterwards; MESSAGE_CLEAR alone
         * leaves the polling loop stopped.
         */
        private void resetConfig() {
            removeMessages(MESSAGE_CALC_TIME);
            frequencyMaps.clear();
            frequencyCounters.clear();
            frequency = 1000 / 2;
            delayMillis = frequency;
        }

        private void scheduleNext(boolean action) {
            // Removing first keeps at most one CALC_TIME pending, even when an ENABLE message and
            // a regular tick both reschedule.
            removeMessages(MESSAGE_CALC_TIME);
            if (action) {
                sendEmptyMessageDelayed(MESSAGE_CALC_TIME, delayMillis);
            } else {
                sendEmptyMessageDelayed(MESSAGE_CALC_TIME, 500);
            }
        }


        /**
         * get all the pictures under the config
         */
        private void loadScreenshots(ScreenshotCallback callback, List<ScreenshotBean> configList) {
            if (configList.size() == 0) {
                // An empty result only slows the next checks to 6000 ms; no image callback is
                // made.
                delayMillis = 1000 * 6;
            } else {
                Collections.sort(configList, ScreenshotHandler::compareFrequencies);
                // The smallest screen frequency becomes the delay in milliseconds, e.g.
                // frequencies 3000 and 5000 give a 3000 ms delay; a value of 0 falls back to 500
                // ms.
                delayMillis = configList.get(0).getScreenFrequency();
                if (delayMillis == 0) {
                    delayMillis = 1000 / 2;
                }
                // setNetwork is true only when the device is not on Wi-Fi and networkSetting is
                // true. In that case images are hidden through setScreenshotGone; otherwise each
                // bean with a pad code and a URL is delivered through getScreenshotImage.
                boolean setNetwork = !(AbstractNetworkHelper.isWifi(SingletonHolder.application) ||

                        !(Boolean) SpHelper.get(SingletonHolder.application, "networkSetting", false));
                if (!setNetwork){
                    for (ScreenshotBean configInfoBean : configList) {
                        if (null != configInfoBean) {
                            if (!TextUtils.isEmpty(configInfoBean.getPadCode())
                                    && !TextUtils.isEmpty(configInfoBean.getScreenshotImgUrl())) {
                                String url = configInfoBean.getScreenshotImgUrl();
                                String padCode = configInfoBean.getPadCode();
                                if (!TextUtils.isEmpty(url)) {
                                    callback.getScreenshotImage(padCode, url);
                                }
                            }
                        }

                    }
                }else {
                    callback.setScreenshotGone();
                }
            }
        }

        /**
         * Orders beans by ascending screen frequency by subtracting the two values;
         * compareByFrequency below does the same.
         */
        private static int compareFrequencies(ScreenshotBean a,ScreenshotBean b){
            return a.getScreenFrequency() - b.getScreenFrequency();
        }

        private static int compareByFrequency(ScreenshotBean o1, ScreenshotBean o2) {
            return o1.getScreenFrequency() - o2.getScreenFrequency();
        }
    }

    /**
     * Implemented by the presenter; all three methods are called on this thread's looper.
     */
    public interface ScreenshotCallback {
        /**there is a need for screenshots
         * @return true if the screenshot is required
         */
        boolean checkScreenshotRequest();

        /**request the screenshot image of a pad
         */
        void getScreenshotImage(String padCode, String url);

        /**
         * Called instead of delivering images when previews are blocked on a non-Wi-Fi connection.
         */
        void setScreenshotGone();
    }
}
