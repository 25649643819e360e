package com.brivitor.sdk.device;

import android.text.TextUtils;

/** Control-line addresses are "host:port". */
public class LineAddressUtils {

    public static boolean isValidAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        int i = address.lastIndexOf(':');
        return i > 0 && getPort(address) > 0;
    }

    public static String getAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        int i = address.lastIndexOf(':');
        return i > 0 ? address.substring(0, i) : address;
    }

    public static String getIp(String address) {
        return getAddress(address);
    }

    public static int getPort(String address) {
        if (TextUtils.isEmpty(address)) {
            return -1;
        }
        int i = address.lastIndexOf(':');
        try {
            return i > 0 ? Integer.parseInt(address.substring(i + 1).trim()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
