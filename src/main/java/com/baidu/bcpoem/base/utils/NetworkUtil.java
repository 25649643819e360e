/*
 * Delegates the connectivity check to AbstractNetworkHelper.isConnected.
 */
package com.baidu.bcpoem.base.utils;

import android.content.Context;

import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return AbstractNetworkHelper.isConnected(context);
    }
}
