/*
 * Combines the lifecycle check with AbstractNetworkHelper's connectivity check to decide whether
 * buffered records are written out.
 */
package com.brivitor.sdk.libcommon.uiutil;

import android.app.Activity;
import android.content.Context;

import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;

public class ActivityUtils {

    public static boolean isNetworkConnected(Context context) {
        return AbstractNetworkHelper.isConnected(context);
    }

    /** Buffered records are written out while the screen can still be used and the network is there. */
    public static boolean shouldFlush(Activity activity) {
        // The && short-circuit skips the network query when the activity is finishing or
        // destroyed.
        return ActivityUtil.isActivityAlive(activity) && isNetworkConnected(activity);
    }
}
