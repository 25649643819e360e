/*
 * Reads device facts and identifiers from Build, telephony, Wi-Fi, network interfaces and
 * settings, and returns "" for every missing or unreadable value instead of null. getDeviceId
 * prefers the IMEI and falls back to the Android ID. getCuid derives an id from the Android ID and
 * model once, then caches it through SpHelper under "device_cuid". getMac and getUtdId only
 * forward to getMacAddress and getCuid.
 */
package com.brivitor.sdk.libcommon.sys;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.brivitor.sdk.basic.data.sp.SpHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/** Identifiers and facts of this device; what the app may not read is "". */
public class DeviceInfo {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getImei(Context context) {
        // Reading the device id can throw when the permission is missing; that case, like a null
        // manager or a null id, yields "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        String id = getImei(context);
        // An empty IMEI (no permission or no telephony) falls back to the Android ID, which may
        // itself be "".
        return id.isEmpty() ? getAndroidId(context) : id;
    }

    private static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the wlan0 interface is used; when there is none, the loop ends and "" is
                // returned.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // %02X prints a negative byte as unsigned, so the bytes 0x0A and (byte) 0xFF
                    // give "0A:FF:"; the trailing colon is cut below, giving "0A:FF".
                    sb.append(String.format("%02X:", b));
                }
                return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getMac(Context context) {
        return getMacAddress(context);
    }

    public static String getIPAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            // A zero Wi-Fi address means there is none, so the interface scan below runs instead.
            if (info != null && info.getIpAddress() != 0) {
                int ip = info.getIpAddress();
                // The int keeps the first octet in its low byte, so 0x0101A8C0 becomes
                // 192.168.1.1.
                return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
            }
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
                    // Takes the first non-loopback address with four address bytes (IPv4), in
                    // interface order.
                    if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getSimOperatorInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** A stable id of this install: made once and kept in the preferences. */
    public static String getCuid(Context context) {
        String cuid = (String) SpHelper.get(context, "device_cuid", "");
        if (cuid.isEmpty()) {
            // A name-based UUID of the Android ID plus the model, with dashes removed, gives 32
            // hex characters; because it is derived, a rebuild gives the same value as long as
            // those two inputs stay the same.
            cuid = UUID.nameUUIDFromBytes((getAndroidId(context) + Build.MODEL).getBytes()).toString().replace("-", "");
            SpHelper.put(context, "device_cuid", cuid);
        }
        return cuid;
    }

    public static String getUtdId(Context context) {
        return getCuid(context);
    }
}
