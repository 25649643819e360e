/*
 * Wraps android.util.Log behind one process-wide switch, off by default, so every call is dropped
 * until logging is enabled.
 */
package com.jalvinia.libaudiorecord;

import android.util.Log;

public class AudioRecordLogger {

    /**
     * Static, so AudioRecordManager.setLogEnabled affects every recorder in the process.
     */
    static boolean isLogging = false;

    public static void d(String tag, String msg) {
        if (isLogging) {
            // Appending an empty string turns a null msg into the text null before it reaches Log.
            Log.d(tag, msg + "");
        }
    }

    public static void w(String tag, String msg, Throwable t) {
        if (isLogging) {
            Log.w(tag, msg + "", t);
        }
    }

    public static void e(String tag, String msg) {
        if (isLogging) {
            Log.e(tag, msg + "");
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (isLogging) {
            Log.e(tag, msg + "", t);
        }
    }
}
