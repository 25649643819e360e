/*
 * Logs debug text under the "bcpoem" tag; String.valueOf turns a null message into "null".
 */
package com.baidu.bcpoem.libcommon.commonutil;

import android.util.Log;

public class SystemPrint {
    public static void out(String msg) {
        Log.d("bcpoem", String.valueOf(msg));
    }
}
