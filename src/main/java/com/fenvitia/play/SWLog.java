/*
 * Forwards info and error messages to android.util.Log under the caller's tag.
 */
package com.fenvitia.play;

import android.util.Log;

/** Log of the play core. */
public class SWLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
