/*
 * Forwards system network callbacks to VerNetworkHelper's static helpers.
 */
package com.baidu.bcpoem.core.version.download;

import android.net.ConnectivityManager;
import android.net.Network;

import com.baidu.bcpoem.core.version.VerNetworkHelper;

/** Network gone: pause the download; network back: check it after a moment. */
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    private final VerNetworkHelper helper;

    public NetworkStateCallback(VerNetworkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAvailable(Network network) {
        // The restart goes through subscribeOnMain rather than running on the callback's thread;
        // the lambda's argument is ignored.
        helper.subscribeOnMain(v -> VerNetworkHelper.restartNetCheckCountDown(helper));
    }

    @Override
    public void onLost(Network network) {
        // A loss pauses at once on the calling thread, with no settle delay.
        VerNetworkHelper.pauseDownloadFor(helper);
    }
}
