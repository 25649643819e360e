/*
 * Each call checks its own priority against level: 3 for d, 4 for i, 6 for e, Android's Log
 * values. Nothing is logged when console is off. For example, setLogLevel(4) drops d but keeps i
 * and e.
 */
package com.baidu.armvm.webrtcsdk.log;

import android.util.Log;

/** The WebRTC player's log: logcat at or above the set level (PlaySdkManager.LOG_*). */
public class Rlog {
    private static final String TAG = "Rlog";
    private static volatile int level = 1;
    private static volatile boolean console = true;

    public static void setLogLevel(int logLevel) { level = logLevel; }

    public static void init() {}

    public static void init(boolean logFile, boolean logConsole) { console = logConsole; }

    public static void release() {}

    private static boolean on(int l) { return console && l >= level; }

    public static void d(String tag, String msg) { if (on(3)) Log.d(TAG, tag + " " + msg); }
    public static void i(String msg) { if (on(4)) Log.i(TAG, msg); }
    public static void i(String tag, String msg) { if (on(4)) Log.i(TAG, tag + " " + msg); }
    public static void e(String tag, String msg) { if (on(6)) Log.e(TAG, tag + " " + msg); }
}
