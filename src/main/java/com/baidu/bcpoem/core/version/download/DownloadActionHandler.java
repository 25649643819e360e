/*
 * Bridges VerNetworkHelper's pause and continue callbacks to one DownloadTask.
 */
package com.baidu.bcpoem.core.version.download;

import com.baidu.bcpoem.core.version.VerNetworkHelper;

/** What the network watcher does to the download: pause on loss, continue when usable again. */
public class DownloadActionHandler implements VerNetworkHelper.DownloadActionCallback {
    private final DownloadTask task;

    public DownloadActionHandler(DownloadTask task) {
        this.task = task;
    }

    public void pauseDownload() {
        task.pause();
    }

    public void continueDownload() {
        // download() returns early while a transfer is running, so repeated continue signals start
        // no second one.
        task.download();
    }
}
