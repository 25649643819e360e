/*
 * Handles a DownloadManager completion broadcast by looking up that download's row. It starts an
 * install through ApkUtils only when the download succeeded, has the apk MIME type and has a local
 * file.
 */
package com.baidu.bcpoem.basic.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.bcpoem.basic.helper.ApkUtils;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

/**
 * A system download finished: when it is an apk that downloaded successfully, its install is
 * started.
 */
public class WebDownReceiver extends BroadcastReceiver {
    private static final String APK_MIME = "application/vnd.android.package-archive";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) return;
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // -1 is the default value when the extra is missing.
        if (id == -1 || dm == null) return;
        // try-with-resources closes the cursor on every return path.
        try (Cursor c = dm.query(new DownloadManager.Query().setFilterById(id))) {
            if (c == null || !c.moveToFirst()) return;
            int status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            String mime = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE));
            String local = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            if (status == DownloadManager.STATUS_SUCCESSFUL && APK_MIME.equals(mime) && local != null) {
                // getPath keeps only the path part of the local URI, which is what installApk is
                // given.
                ApkUtils.installApk(Uri.parse(local).getPath(), context);
            }
        } catch (Exception e) {
            // A missing column or a failed install is only logged, and the broadcast is otherwise
            // ignored.
            SystemPrintUtil.out(e.getMessage());
        }
    }
}
