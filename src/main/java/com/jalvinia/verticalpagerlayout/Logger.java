/*
 * Routes debug, error and warning output to android Log behind one global flag, which is false
 * until setLogging(true) is called. The overloads taking addToList log only when that argument is
 * also true.
 */
package com.jalvinia.verticalpagerlayout;

import android.util.Log;

public class Logger {
    /**
     * Static, so one setting applies to every caller.
     */
    public static boolean logging ;

    public static void setLogging(boolean logging) {
        Logger.logging = logging;
    }

    public static void d(String tag, String msg) {
        if (logging) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, boolean addToList) {
        if (logging && addToList) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logging) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, boolean addToList) {
        if (logging && addToList) {
            Log.e(tag, msg);
        }
    }
    public static void w(String tag, String msg) {
        if (logging)  {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, boolean addToList) {
        if (logging && addToList)  {
            Log.w(tag, msg);
        }
    }
}
