/*
 * Reads the SIM's subscriber id, turning a missing service, a null answer or an exception into "".
 */
package com.brivitor.sdk.base.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** IMSI of the SIM cards, when the app may read them ("" otherwise). */
public class SimUtil {

    public static String getImsi1(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSubscriberId throws SecurityException when the app lacks phone-state access; that
            // is caught below like any other failure.
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /** Devices expose no second IMSI through the public API. */
    public static String getImsi2(Context context) {
        return "";
    }
}
