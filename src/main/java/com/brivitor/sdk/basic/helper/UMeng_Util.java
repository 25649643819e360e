/*
 * Gathers device facts as short strings for reports, mostly from the application held by
 * SingletonHolder.
 */
package com.brivitor.sdk.basic.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;

/** Device facts sent with reports. */
public class UMeng_Util {

    public static String getCUID() {
        return DeviceInfo.getCuid(SingletonHolder.application);
    }

    public static String getMetrics(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Example: a screen of 1080 by 2340 pixels gives "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getCurrentNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) SingletonHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Only Wi-Fi reports "wifi"; every other connected type, such as Ethernet, reports
        // "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getSimOperatorInfo(Context context) {
        return DeviceInfo.getSimOperatorInfo(context);
    }

    /** Available / total memory in MB. */
    public static String getMemoryInfo() {
        ActivityManager am = (ActivityManager) SingletonHolder.application.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        // Shifting right by 20 divides bytes by 1,048,576, so 2147483648 bytes shows as 2048;
        // without an ActivityManager both figures stay 0.
        return (info.availMem >> 20) + "/" + (info.totalMem >> 20);
    }
}
