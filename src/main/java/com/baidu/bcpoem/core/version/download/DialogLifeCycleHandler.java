package com.baidu.bcpoem.core.version.download;

import com.baidu.bcpoem.core.version.VerNetworkHelper;
import com.baidu.bcpoem.core.version.ui.VersionDownloadDialog;

/** The network watcher runs while the download dialog is shown. */
public class DialogLifeCycleHandler implements VersionDownloadDialog.DialogLifeCycleListener {
    public final DownloadTask downloadTask;
    public final VerNetworkHelper lifeCycleListener;

    public DialogLifeCycleHandler(DownloadTask downloadTask, VerNetworkHelper lifeCycleListener) {
        this.downloadTask = downloadTask;
        this.lifeCycleListener = lifeCycleListener;
    }
}
