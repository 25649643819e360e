/*
 * Reads device facts for reports. Each call is wrapped so that any exception gives a fallback
 * instead of a crash: "unknown" for the network type, and "" for the operator and the id.
 */
package com.nortetec.base.uplog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.nortetec.base.util.CommonUtils;

/** The device's network, operator and id, for the reports. */
public class NetWorkState {

    /** "wifi", "mobile", "ethernet", "none" or "unknown". */
    public static String getCurrentNetworkType() {
        try {
            // Needs CommonUtils.sApplication to be set; if it is null, the call throws and the
            // catch returns "unknown".
            ConnectivityManager cm = (ConnectivityManager) CommonUtils.sApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A network that exists but is not connected counts as "none".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI: return "wifi";
                case ConnectivityManager.TYPE_MOBILE: return "mobile";
                case ConnectivityManager.TYPE_ETHERNET: return "ethernet";
                default: return "unknown";
            }
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static String getSimOperatorInfo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reads the SIM operator name through the given context; any exception, such as one
            // from a null context, gives "".
            return tm.getSimOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUniqueCUID(Context context) {
        try {
            // Reads Settings.Secure.ANDROID_ID through the given context; any exception gives "".
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }
}
