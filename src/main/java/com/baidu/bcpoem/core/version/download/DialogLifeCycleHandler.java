/*
 * Pairs the dialog's lifecycle with one task and its network watcher. DownloadTask.start builds it
 * with the same VerNetworkHelper it gives the button handler, so both act on one watcher.
 */
package com.baidu.bcpoem.core.version.download;

import com.baidu.bcpoem.core.version.VerNetworkHelper;
import com.baidu.bcpoem.core.version.ui.VersionDownloadDialog;

/** The network watcher runs while the download dialog is shown. */
public class DialogLifeCycleHandler implements VersionDownloadDialog.DialogLifeCycleListener {
    public final DownloadTask downloadTask;
    public final VerNetworkHelper networkHelper;

    public DialogLifeCycleHandler(DownloadTask downloadTask, VerNetworkHelper networkHelper) {
        this.downloadTask = downloadTask;
        this.networkHelper = networkHelper;
    }
}
