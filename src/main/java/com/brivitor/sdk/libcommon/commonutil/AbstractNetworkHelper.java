/*
 * Both checks read the active network from ConnectivityManager. They answer false when the
 * context, the service or the active network is missing, or when the network is not connected.
 * isWifi also needs the Wi-Fi type, so a connected mobile network gives false.
 */
package com.brivitor.sdk.libcommon.commonutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state of the device. */
public abstract class AbstractNetworkHelper {

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = context == null ? null : active(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = context == null ? null : active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
