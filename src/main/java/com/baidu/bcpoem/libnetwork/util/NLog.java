/*
 * Thin wrappers over Android's Log; String.valueOf turns a null message into the text "null"
 * before it is logged.
 */
package com.baidu.bcpoem.libnetwork.util;

import android.util.Log;

public class NLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
