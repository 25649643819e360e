package com.brivitor.sdk.base.utils;

import android.os.SystemClock;
import android.view.View;

/** Drops a second tap on the same view within the interval. */
public class UiClickHelper {
    /**
     * In milliseconds, measured with elapsedRealtime so changes to the wall clock do not matter.
     */
    private static final long INTERVAL = 800;
    private long lastTime;
    private int lastViewId;

    public boolean isFilter(View v) {
        long now = SystemClock.elapsedRealtime();
        int id = v == null ? 0 : v.getId();
        // Example: taps on one view at 1000 and 1500 ms, and the second is dropped. A dropped tap
        // does not move lastTime, so a tap at 1900 passes. A tap on another view always passes and
        // starts a new window; a null view counts as id 0.
        if (id == lastViewId && now - lastTime < INTERVAL) {
            return true;
        }
        lastViewId = id;
        lastTime = now;
        return false;
    }

    public boolean isFastClick(View v) {
        return isFilter(v);
    }

    public static final class ClickFilterHolder {
        /**
         * One shared instance; filter is the same object under another name, so both names share
         * one window.
         */
        public static final UiClickHelper clickFilter = new UiClickHelper();
        public static final UiClickHelper filter = clickFilter;
    }
}
