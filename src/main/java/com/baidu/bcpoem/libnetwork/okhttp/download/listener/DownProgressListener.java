/*
 * Every callback receives the download's DownloadInfo, so current byte counts are read from it
 * rather than passed as separate arguments.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.listener;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

/** Download progress callbacks; override the ones needed. */
public abstract class DownProgressListener {
    public void onWaiting(DownloadInfo info) {
    }

    public void onStart(DownloadInfo info) {
    }

    public void onProgress(DownloadInfo info) {
    }

    public void onDispose(DownloadInfo info) {
    }
}
