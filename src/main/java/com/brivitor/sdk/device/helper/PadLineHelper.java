/*
 * Pairs a pure mapping from line key to display name with an asynchronous delay test. The test
 * runs through one shared instance that owns a main-thread Handler.
 */
package com.brivitor.sdk.device.helper;

import android.os.Handler;
import android.os.Looper;

import com.brivitor.sdk.basic.helper.NetDelayHelper;
import com.brivitor.sdk.device.LineAddressUtils;
import com.brivitor.sdk.device.bean.ExSwitchLineBean;
import com.brivitor.sdk.libcommon.ThreadHelper;

/** Names of the control lines, and the delay check of a line shown in the line picker. */
public class PadLineHelper {

    public interface LineCheckCallback {
        void onLineChecked(ExSwitchLineBean bean);
    }

    private static final PadLineHelper INSTANCE = new PadLineHelper();
    /**
     * Bound to the main looper, so callbacks reach the UI thread whichever thread ran the test.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PadLineHelper getInstance() {
        return INSTANCE;
    }

    public static String getNameByLineName(String lineName) {
        if ("ctLine".equals(lineName)) {
            return "电信线路";
        } else if ("cmccLine".equals(lineName)) {
            return "移动线路";
        } else if ("cuLine".equals(lineName)) {
            return "联通线路";
        }
        // Unknown keys and null both get the default name.
        return "默认线路";
    }

    /** Measures the line's delay off the main thread, stores it in the bean and reports it on the main thread. */
    public void startCheckLineDelayTask(final ExSwitchLineBean bean, final String padCode, final int packageSize,
                                        final LineCheckCallback callback) {
        // Runs on a ThreadHelper worker, and the bean is written there, so the UI should read the
        // new time only after the callback arrives.
        ThreadHelper.execute(() -> {
            String domain = bean.getLineDomain();
            // LineAddressUtils splits the domain into IP and port, and the measured value is
            // stored with setTime exactly as returned.
            int time = NetDelayHelper.testDelay(LineAddressUtils.getIp(domain), LineAddressUtils.getPort(domain),
                    packageSize, padCode, domain);
            bean.setTime(time);
            // The callback must not be null; it runs on the main thread.
            mainHandler.post(() -> callback.onLineChecked(bean));
        });
    }
}
