package com.brivitor.sdk.basic.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.helper.ApkUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 监控Web Down装管
 */
public class WebDownReceiver extends BroadcastReceiver {

    /**
     * Keyed by DownloadManager download id; entries are removed only after a successful install
     * call, so a failed install leaves the path in place.
     */
    private static Map<Long, String> downloadPaths = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra yields -1, which is never a real download id, so such broadcasts fall
        // through the lookup below.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Broadcasts for downloads not registered here are ignored, including ones started by
        // other apps.
        if (!downloadPaths.containsKey(downloadId)) {
            return;
        }
        try {
            ApkUtils.installApk(downloadPaths.get(downloadId), context);
            LogUtil.d("web_down",downloadPaths.get(downloadId));
            // Removal happens after installApk returns, so an exception keeps the entry and a
            // later broadcast for the same id retries the install.
            downloadPaths.remove(downloadId);
        } catch (Exception e) {
            LogUtil.print(e.getMessage());
        }
        if (android.app.DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            LogUtil.d("web_down","取消");
        }

    }
}
