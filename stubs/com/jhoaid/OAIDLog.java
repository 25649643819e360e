/* Replacement for the renamed Android_CN_OAID library (not served here): the vendor OAID services it
 * asks are absent on this machine, so OAID is unsupported and reads give "" or an error. */
package com.jhoaid;

import android.util.Log;

public class OAIDLog {
    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    static void print(String msg) {
        if (enabled) {
            Log.d("OAID", msg);
        }
    }
}
