/*
 * Every alias ends in d or e, and the default tag is used when none is given. p, print, log and
 * debug are debug-level; w, error and logError always write.
 */
package com.brivitor.sdk.libcommon.commonutil;

import android.util.Log;

/**
 * The SDK's one log helper (also reached through the old names LogHelper, Logger, DebugLog, ...).
 * Debug lines are written only while debug logging is on; errors always.
 */
public class LogUtil {
    private static final String TAG = "BriviTor";
    /**
     * Starts true, so debug lines are written until setDebug(false) is called. The flag is static
     * and applies to all callers.
     */
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null".
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String msg) {
        e(TAG, msg);
    }

    public static void p(String msg) {
        d(TAG, msg);
    }

    public static void print(String msg) {
        d(TAG, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void logError(String msg) {
        e(TAG, msg);
    }
}
