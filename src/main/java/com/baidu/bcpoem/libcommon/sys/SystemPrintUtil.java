/*
 * Logs debug text under the "bcpoem" tag; a null message is logged as "null".
 */
package com.baidu.bcpoem.libcommon.sys;

import android.util.Log;

public class SystemPrintUtil {
    private static final String TAG = "bcpoem";

    public static void out(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
