/*
 * Owns one update download. start builds the dialog and its network watcher, wires the button,
 * lifecycle and network handlers back to this task, and calls download. pause and download then
 * toggle the transfer, with the downloading flag keeping at most one FileDownloader active.
 * Progress flows from the downloader's listener into downloadProgress and the dialog's bar, and
 * completion reports to resultListener before installing or warning.
 */
package com.baidu.bcpoem.core.version.download;

import androidx.fragment.app.FragmentActivity;

import com.baidu.bcpoem.basic.helper.ApkUtils;
import com.baidu.bcpoem.basic.helper.FileDownloader;
import com.baidu.bcpoem.basic.listener.DownloadListener;
import com.baidu.bcpoem.core.version.VerNetworkHelper;
import com.baidu.bcpoem.core.version.bean.UpdateInfo;
import com.baidu.bcpoem.core.version.ui.VersionDownloadDialog;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.lang.ref.WeakReference;

/**
 * Downloads a new app version into its save path with a progress dialog, pausing when the network
 * is lost or metered, and starts the install when done. A forced update that is cancelled closes
 * the app.
 */
public class DownloadTask {
    public interface DownloadResultListener {
        void onDownloadResult(long startTime, long endTime, long downloadedBytes, boolean success, String message);
    }

    public interface CancelListener {
        void onCancelled();
    }

    /**
     * Held weakly so a pending download does not keep a closed activity alive; a cleared reference
     * skips the start and the install.
     */
    private final WeakReference<FragmentActivity> host;
    public final UpdateInfo updateInfo;
    public FileDownloader fileDownloader;
    public DownloadResultListener resultListener;
    public CancelListener cancelListener;
    public long downloadStartTime;
    /** Bytes done and total. */
    public final long[] downloadProgress = new long[2];
    private boolean downloading;
    private VersionDownloadDialog dialog;

    public DownloadTask(FragmentActivity activity, UpdateInfo updateInfo) {
        this.host = new WeakReference<>(activity);
        this.updateInfo = updateInfo;
    }

    /**
     * Clearing the flag lets the next download() call start a new transfer.
     */
    public static void setDownloading(DownloadTask task, boolean downloading) {
        task.downloading = downloading;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public FragmentActivity getHostActivity() {
        return host.get();
    }

    /** Shows the progress dialog (with network watching) and starts the download. */
    public void start() {
        FragmentActivity activity = getHostActivity();
        if (activity == null) return;
        dialog = new VersionDownloadDialog();
        VerNetworkHelper networkHelper = new VerNetworkHelper(dialog);
        networkHelper.setDownloadActionCallback(new DownloadActionHandler(this));
        dialog.setActionClickListener(new VersionDownloadActionHandler(this, networkHelper, updateInfo, dialog));
        dialog.setDialogLifeCycleListener(new DialogLifeCycleHandler(this, networkHelper));
        // The third argument is false only for a forced update; arguments are set before show so
        // the dialog has them when it is created.
        dialog.setArguments(dialog.getArgumentsBundle(null, updateInfo.getPackageSize(), updateInfo.getUpdateLevel() != UpdateInfo.LEVEL_FORCE_UPDATE));
        dialog.show(activity.getSupportFragmentManager(), "VersionDownloadDialog");
        download();
    }

    /** (Re)starts the download; an interrupted file continues where it stopped. */
    public void download() {
        // Guards against a second transfer while one runs, for example a network-back signal
        // arriving during an active download.
        if (downloading) return;
        downloading = true;
        // Reset on every (re)start, so the reported start time is that of the last attempt, not
        // the first.
        downloadStartTime = System.currentTimeMillis();
        // A fresh downloader is made on each call; pause cancels only the one stored here.
        fileDownloader = new FileDownloader();
        fileDownloader.startDownload(updateInfo.getDownloadUrl(), updateInfo.getSavePath(), new DownloadListener() {
            @Override
            public void onDownloadStart(long currentLength) {
                downloadProgress[1] = currentLength;
            }

            @Override
            public void onDownloadProgress(long currentLength, long totalLength) {
                downloadProgress[0] = currentLength;
                downloadProgress[1] = totalLength;
                if (dialog != null && dialog.getProgressBar() != null && totalLength > 0) {
                    // Multiplied as longs before dividing, so large files do not overflow: 3 000
                    // 000 of 12 000 000 bytes gives 25. The totalLength check avoids division by
                    // zero.
                    dialog.getProgressBar().setProgress((int) (currentLength * 100 / totalLength));
                }
            }

            @Override
            public void onDownloadDone(boolean isSuccess, Throwable e) {
                // Cleared first so a retry from the listener or the network watcher can start
                // again.
                downloading = false;
                if (resultListener != null) {
                    resultListener.onDownloadResult(downloadStartTime, System.currentTimeMillis(), downloadProgress[0], isSuccess,
                            e == null ? "" : e.getMessage());
                }
                FragmentActivity activity = getHostActivity();
                if (isSuccess && activity != null) {
                    // Dismisses while tolerating state loss, since the download may finish while
                    // the activity is stopped.
                    if (dialog != null) dialog.dismissAllowingStateLoss();
                    ApkUtils.installApk(updateInfo.getSavePath(), activity);
                } else if (!isSuccess && fileDownloader != null && !fileDownloader.isDownloadCancelled()) {
                    ToastHelper.show("下载失败，请检查网络后重试");
                }
            }
        });
    }

    public void pause() {
        if (fileDownloader != null) fileDownloader.cancelDownload();
        downloading = false;
    }

    /** A forced update may not be skipped: cancelling it closes the app. */
    public void handleForceUpdateCancel() {
        // Finishes every activity in the stack, then the host itself if it is still alive.
        ActivityStackMgr.getInstance().finishAllActivities();
        FragmentActivity activity = getHostActivity();
        if (activity != null) activity.finish();
    }
}
