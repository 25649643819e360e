/*
 * Switchable wrapper over android.util.Log. All four level methods do nothing until
 * setIsLogging(true), and the flag is one static value shared by every caller.
 */
package com.jalvinia.libblockmonitor;

import android.util.Log;

public class ANRLogger {

    private static boolean isLogging = false;

    public static void setIsLogging(boolean isLogging) {
        ANRLogger.isLogging = isLogging;
    }

    public static void i(String tag, String msg) {
        if (isLogging) {
            // Concatenating "" turns a null msg into the text "null" before it reaches Log.
            Log.i(tag, msg + "");
        }
    }

    public static void d(String tag, String msg) {
        if (isLogging) {
            Log.d(tag, msg + "");
        }
    }

    public static void w(String tag, String msg) {
        if (isLogging) {
            Log.w(tag, msg + "");
        }
    }

    public static void e(String tag, String msg) {
        if (isLogging) {
            Log.e(tag, msg + "");
        }
    }
}
