/*
 * Every method writes under the tag SWLog; a caller's tag or module number becomes a prefix of the
 * message instead. info and log log at the same level as i, and error at the same level as e.
 */
package com.baidu.armvm.log;

import android.util.Log;

/** The SDK's log: to logcat under one tag; the int variants carry a module number. */
public class SWLog {
    private static final String TAG = "SWLog";

    /**
     * The caller's tag and message are joined by a space, e.g. d("Net", "up") logs "Net up".
     */
    public static void v(String tag, String msg) { Log.v(TAG, tag + " " + msg); }
    /**
     * e.g. v(7, "ready") logs "[7] ready".
     */
    public static void v(int module, String msg) { Log.v(TAG, "[" + module + "] " + msg); }
    public static void d(String msg) { Log.d(TAG, msg); }
    public static void d(String tag, String msg) { Log.d(TAG, tag + " " + msg); }
    public static void d(int module, String msg) { Log.d(TAG, "[" + module + "] " + msg); }
    public static void i(String msg) { Log.i(TAG, msg); }
    public static void i(String tag, String msg) { Log.i(TAG, tag + " " + msg); }
    public static void i(int module, String msg) { Log.i(TAG, "[" + module + "] " + msg); }
    public static void info(String msg) { Log.i(TAG, msg); }
    public static void info(String tag, String msg) { Log.i(TAG, tag + " " + msg); }
    public static void e(String msg) { Log.e(TAG, msg); }
    public static void e(String tag, String msg) { Log.e(TAG, tag + " " + msg); }
    public static void e(int module, String msg) { Log.e(TAG, "[" + module + "] " + msg); }
    public static void error(String msg) { Log.e(TAG, msg); }
    public static void error(String tag, String msg) { Log.e(TAG, tag + " " + msg); }
    public static void log(String msg) { Log.i(TAG, msg); }
    /**
     * The throwable's stack trace is logged, with tag as the message.
     */
    public static void ex(String tag, Throwable e) { Log.e(TAG, tag, e); }
    public static void ex(Throwable e) { Log.e(TAG, "exception", e); }
}
