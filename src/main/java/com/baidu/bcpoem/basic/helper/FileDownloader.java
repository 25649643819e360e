/*
 * Adapts NetworkManager's download builder to DownloadListener: startDownload stores the listener
 * and, if external storage is mounted, builds a DownloadInfo and subscribes. Start and progress
 * come from the DownProgressListener, success and failure from the Rx subscription, both mapped to
 * onDownloadDone. The Disposable of the latest download is kept for cancelDownload and
 * isDownloadCancelled. Both fields are replaced on every call, so a reused instance routes
 * callbacks to the newest listener and can cancel only the newest download.
 */
package com.baidu.bcpoem.basic.helper;

import android.os.Environment;

import com.baidu.bcpoem.basic.listener.DownloadListener;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.DownProgressListener;

import io.reactivex.disposables.Disposable;

public class FileDownloader {
    private static final String TAG = "FileDownloader";
    private Disposable disposable;

    private DownloadListener downloadListener;

    public FileDownloader() {

    }

    public void startDownload(String url, String localPath, DownloadListener downloadListener) {
        this.downloadListener = downloadListener;

        // When storage is not mounted only an error is logged; the listener gets no callback at
        // all.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Rlog.e(TAG, "Unable to update app version for sdcard not mounted!");
        } else {
            okdownload(url, localPath);
        }
    }

    private void okdownload(String fileUrl, String localPath) {

        DownloadInfo downloadInfo = new DownloadInfo.Builder().fileUrl(fileUrl)
                .fileLocalPath(localPath).build();

        disposable = NetworkManager.getInstance().
                download().
                info(downloadInfo)
                .progressListener(new DownProgressListener() {
                    @Override
                    public void onStart(final DownloadInfo info) {
                        super.onStart(info);
                        if (downloadListener != null) {
                            // The value passed as the start length is the total length of the
                            // file.
                            downloadListener.onDownloadStart(info.getTotalLength());
                        }
                    }

                    @Override
                    public void onProgress(DownloadInfo info) {
                        if (downloadListener != null) {
                            downloadListener.onDownloadProgress(info.getAlreadyLength(), info.getTotalLength());

                        }
                    }
                })
                .execute()
                .subscribe(result -> {
                    if (downloadListener != null) {
                        downloadListener.onDownloadDone(true, null);
                    }
                }, (e) -> {
                    // Any error from the stream is logged by class name and message, then reported
                    // as (false, e).
                    Rlog.d("VerDownload", e.getClass().getSimpleName() + "_" + e.getMessage());
                    if (downloadListener != null) {
                        downloadListener.onDownloadDone(false, e);
                    }
                });
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // After dispose RxJava delivers neither the success nor the error callback, so a cancelled
        // download never reaches onDownloadDone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 是否取消下载
     *
     * @return 已取消返回true
     */
    public boolean isDownloadCancelled() {
        // False before any download has been started.
        return disposable != null && disposable.isDisposed();
    }
}
