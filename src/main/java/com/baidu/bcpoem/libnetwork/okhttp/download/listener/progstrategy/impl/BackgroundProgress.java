/*
 * Calls the download's listener directly on whatever thread calls updateProgress, sending onStart
 * once before the first onProgress.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.impl;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.AbstractProgressStrategy;

/** Hands progress to the listener on the downloading thread. */
public class BackgroundProgress extends AbstractProgressStrategy {
    private boolean started;

    public BackgroundProgress(DownloadInfo downloadInfo) {
        super(downloadInfo);
    }

    @Override
    public void updateProgress() {
        // With no listener nothing is marked started, so onStart comes on the first update after a
        // listener is set.
        if (downloadInfo.getProgressListener() == null) return;
        if (!started) {
            started = true;
            downloadInfo.getProgressListener().onStart(downloadInfo);
        }
        downloadInfo.getProgressListener().onProgress(downloadInfo);
    }
}
