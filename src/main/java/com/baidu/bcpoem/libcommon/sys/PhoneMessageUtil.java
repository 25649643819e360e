/*
 * Collects device details for reporting: identifiers, Wi-Fi MAC, OS and hardware names, the first
 * IPv4 address, SIM operator, network type, screen size and heap use. Most lookups turn a failure
 * or a missing service into empty text instead of throwing. getUniqueCUID keeps a generated id in
 * its own preferences file, so it stays the same for as long as that file exists.
 */
package com.baidu.bcpoem.libcommon.sys;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/** What the SDK reports about the phone it runs on. */
public class PhoneMessageUtil {
    public static String getPhoneImei(Context context) {
        try {
            // Returns Settings.Secure.ANDROID_ID, not a telephony IMEI; null or a failed lookup
            // gives empty text.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** An id made once per install and kept in the SDK's preferences. */
    public static String getUniqueCUID(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("bcpoem_cuid", Context.MODE_PRIVATE);
        String cuid = sp.getString("cuid", null);
        if (cuid == null) {
            // A random UUID with its dashes stripped and upper-cased gives 32 hex characters.
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            // Saved with apply, so later calls in the same process see this value at once.
            sp.edit().putString("cuid", cuid).apply();
        }
        return cuid;
    }

    public static String getPhoneMobileMAC(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            // Empty when Wi-Fi is unavailable or reports no address.
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    // Takes the first non-loopback 4-byte (IPv4) address in interface order,
                    // skipping IPv6; the result is empty if none is found or listing throws.
                    if (!a.isLoopbackAddress() && a.getAddress().length == 4) return a.getHostAddress();
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static String getPhoneSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperatorName();
        return op == null ? "" : op;
    }

    public static String getCurrentNetworkType(Context context) {
        // Delegates to AbstractNetworkHelper.
        return AbstractNetworkHelper.getCurrentNetworkType(context);
    }

    public static String getMetrics(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // For example "1080*2340"; these are the current display metrics, so width and height swap
        // with orientation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** Used and total memory of the app's VM, in MB. */
    public static String getMemoryInfo() {
        Runtime rt = Runtime.getRuntime();
        // >> 20 divides by 1048576, turning bytes into whole MB with the remainder dropped.
        long used = (rt.totalMemory() - rt.freeMemory()) >> 20;
        // The second number is maxMemory, the heap limit the VM may grow to, not the current heap
        // size. For example, 48 MB in use with a 256 MB limit gives "48/256".
        return used + "/" + (rt.maxMemory() >> 20);
    }
}
