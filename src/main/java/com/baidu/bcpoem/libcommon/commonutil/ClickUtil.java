/*
 * A static, process-wide click throttle shared by every caller.
 */
package com.baidu.bcpoem.libcommon.commonutil;

/**
 * Guards against double clicks: a click within the interval of the previous one counts as a double click.
 */
public class ClickUtil {
    private static final long DEFAULT_INTERVAL = 800;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        long delta = now - lastClickTime;
        // A negative delta, as after the clock moves back, counts as a new click.
        if (delta >= 0 && delta < interval) {
            return true;
        }
        // Only accepted clicks move the mark: with 800 ms, taps at t, t+500 and t+900 give false,
        // true, false.
        lastClickTime = now;
        return false;
    }
}
