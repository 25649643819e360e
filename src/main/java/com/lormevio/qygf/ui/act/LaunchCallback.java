/*
 * Receives the result of a launch started from OemDemoLaunchActivity. Both outcomes hide that
 * activity's progress bar. A success also saves the four values entered for the launch into
 * KeyValueStore, under the keys the activity reads to prefill its fields next time.
 */
package com.lormevio.qygf.ui.act;

import android.view.View;
import android.widget.Toast;

import com.lormevio.qygf.api.QcpOemSDK;

import app.support.KeyValueStore;

public final class LaunchCallback implements QcpOemSDK.QcpOemCallBack {
    public final OemDemoLaunchActivity activity;
    public final String userCode;
    public final String appKey;
    public final String appSecret;
    public final String desKey;

    public LaunchCallback(OemDemoLaunchActivity activity, String userCode, String appKey, String appSecret, String desKey) {
        this.activity = activity;
        this.userCode = userCode;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.desKey = desKey;
    }

    @Override
    public final void onError(int code, String message) {
        activity.progressBar.setVisibility(View.GONE);
        // code and message are joined with no separator, so code 401 with message "denied" shows
        // "401denied".
        Toast.makeText(activity, code + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess() {
        activity.progressBar.setVisibility(View.GONE);
        KeyValueStore.getInstance().putString("userCode", userCode);
        KeyValueStore.getInstance().putString("appKey", appKey);
        KeyValueStore.getInstance().putString("appSecret", appSecret);
        KeyValueStore.getInstance().putString("desKey", desKey);
        Toast.makeText(activity, "启动成功", Toast.LENGTH_SHORT).show();
    }

}
