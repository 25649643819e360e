/*
 * Installs a downloaded APK when the system download service reports a download finished.
 * onReceive reads the download id from the broadcast and resolves it to a file path, first from
 * the shared map and otherwise through finishedDownloadPath, which queries the download service.
 * The path goes to ApkUtils.installApk, is logged, and its map entry is dropped. A
 * notification-click broadcast goes through the same install attempt before its own log line.
 */
package com.brivitor.sdk.basic.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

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
     * Static, so all receiver instances share it. An entry is removed only when installApk returns
     * without throwing, so a failed install keeps the path for the next broadcast with the same
     * id.
     */
    private static Map<Long, String> downloadPaths = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra gives -1, which goes through the same lookup as any other id.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // A download not registered here is looked up in the system's list, which holds only this
        // app's downloads; one that did not finish successfully is ignored.
        if (!downloadPaths.containsKey(downloadId)) {
            String path = finishedDownloadPath(context, downloadId);
            if (path == null) {
                return;
            }
            downloadPaths.put(downloadId, path);
        }
        try {
            ApkUtils.installApk(downloadPaths.get(downloadId), context);
            LogUtil.d("web_down",downloadPaths.get(downloadId));
            downloadPaths.remove(downloadId);
        } catch (Exception e) {
            LogUtil.print(e.getMessage());
        }
        // This check runs after the install attempt, so clicking the notification of a finished
        // download also tries the install.
        if (android.app.DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            LogUtil.d("web_down","取消");
        }

    }

    /**
     * Returns null when there is no download service, no row for the id, a status other than
     * successful, or no local URI. The cursor is closed by try-with-resources.
     */
    private static String finishedDownloadPath(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return null;
        }
        try (Cursor c = dm.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (c == null || !c.moveToFirst()
                    || c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return null;
            }
            String local = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            return local == null ? null : Uri.parse(local).getPath();
        }
    }
}
