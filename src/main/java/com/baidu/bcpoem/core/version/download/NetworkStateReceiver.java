/*
 * Reacts to each received broadcast by reading the current connection state rather than the
 * intent's contents.
 */
package com.baidu.bcpoem.core.version.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.bcpoem.core.version.VerNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;

/** Connectivity broadcasts (older systems): as NetworkStateCallback. */
public class NetworkStateReceiver extends BroadcastReceiver {
    private final VerNetworkHelper helper;

    public NetworkStateReceiver(VerNetworkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // isConnected is false for a null context or for no active network, and both of these
        // pause the download.
        if (AbstractNetworkHelper.isConnected(context)) {
            VerNetworkHelper.restartNetCheckCountDown(helper);
        } else {
            VerNetworkHelper.pauseDownloadFor(helper);
        }
    }
}
