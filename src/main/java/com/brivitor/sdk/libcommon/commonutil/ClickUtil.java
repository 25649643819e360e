/*
 * One static timestamp is shared by every caller and every interval, so a click accepted anywhere
 * blocks all others for its interval. The synchronized methods keep reads and updates of it
 * together.
 */
package com.brivitor.sdk.libcommon.commonutil;

import android.os.SystemClock;

/** Click debounce: a click within the interval of the last accepted one is "fast" and dropped. */
public class ClickUtil {
    private static final long DEFAULT_INTERVAL = 800;
    private static long lastClickTime;

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // At 800 ms, clicks at 1000, 1500 and 1900 ms go like this: the first is accepted; the
        // second is dropped (500 < 800) without moving the mark; the third is accepted (900). Zero
        // means no click yet, which resetLastClick restores.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(500);
    }

    public static boolean isFastDoubleClick(long interval) {
        return isFastClick(interval);
    }

    public static synchronized void resetLastClick() {
        lastClickTime = 0;
    }
}
