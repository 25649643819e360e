/*
 * Debug and error logging whose messages are dropped, not buffered, while isLogging is false.
 */
package com.brivitor.libvideorecord;

import android.util.Log;

/** Log of the video recording; silent unless isLogging is set (VideoRecordManager.setLogEnabled). */
public final class VRLog {
    /**
     * Read on every call, so turning it on or off applies from the next message.
     */
    public static boolean isLogging = false;

    private VRLog() {
    }

    public static void d(String tag, String msg) {
        if (isLogging) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isLogging) {
            Log.e(tag, msg, tr);
        }
    }
}
