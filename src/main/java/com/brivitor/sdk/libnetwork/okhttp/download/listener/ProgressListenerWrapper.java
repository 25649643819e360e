/*
 * Carries download progress from the worker thread to the listener held in a DownloadInfo, on the
 * main thread.
 */
package com.brivitor.sdk.libnetwork.okhttp.download.listener;

import android.os.Handler;
import android.os.Looper;

import com.brivitor.sdk.libnetwork.okhttp.download.DownloadInfo;

/** Hands a download's progress to its listener on the main thread. */
public class ProgressListenerWrapper {
    private final DownloadInfo info;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressListenerWrapper(DownloadInfo info) {
        this.info = info;
    }

    public void onProgress(final long downloadedBytes, final long totalBytes, final boolean done) {
        // The listener is read on every call, so setting or removing it mid-download takes effect
        // from the next progress report.
        final DownloadProgressListener listener = info.getProgressListener();
        if (listener != null) {
            handler.post(() -> listener.onProgress(downloadedBytes, totalBytes, done));
        }
    }
}
