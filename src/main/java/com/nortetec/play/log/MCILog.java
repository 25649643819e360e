/*
 * Writes debug lines under tag MCILog, prefixed with the bracketed module number.
 */
package com.nortetec.play.log;

import android.util.Log;

/** The TCP view's log, with a module number. */
public class MCILog {
    public static void d(int module, String msg) {
        Log.d("MCILog", "[" + module + "] " + msg);
    }
}
