/*
 * Static wrappers over android.util.Log: string-tag calls pass the tag through, channel calls
 * append the number to the SmartSdk tag, and ex() logs the exception as a warning. It also holds a
 * process-wide flag for whether the native library loaded.
 */
package com.smart.log;

import android.util.Log;

/**
 * The SDK's log: android.util.Log under the "SmartSdk" tag, or a channel number as tag.
 */
public final class SmartLog {
    private static final String TAG = "SmartSdk";
    /**
     * Volatile, so a write on the loading thread is seen by readers on other threads.
     */
    private static volatile boolean soLoadSuccess;

    private SmartLog() {
    }

    public static void setSoLoadSuccess(boolean success) {
        soLoadSuccess = success;
    }

    public static boolean isSoLoadSuccess() {
        return soLoadSuccess;
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(int channel, String msg) {
        Log.d(TAG + channel, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(int channel, String msg) {
        Log.e(TAG + channel, msg);
    }

    public static void ex(String msg, Exception e) {
        Log.w(TAG, msg, e);
    }
}
