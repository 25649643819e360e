/*
 * logOn is volatile, so setLogOn on one thread takes effect for calls on others; only the debug
 * level exists.
 */
package com.baidu.armvm.log;

import android.util.Log;

/** The debug log, off until setLogOn(true). */
public class BLog {
    private static volatile boolean logOn = false;

    public static void setLogOn(boolean on) { logOn = on; }

    public static void d(String tag, String msg) {
        if (logOn) Log.d(tag, msg);
    }
}
