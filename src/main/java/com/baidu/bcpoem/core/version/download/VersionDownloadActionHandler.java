/*
 * Carries, in public final fields, everything the dialog's buttons act on. DownloadTask.start
 * creates one per dialog, passing the same dialog it shows and sharing its VerNetworkHelper with
 * the DialogLifeCycleHandler. Button actions and lifecycle handling therefore act on the same
 * watcher and task.
 */
package com.baidu.bcpoem.core.version.download;

import com.baidu.bcpoem.core.version.VerNetworkHelper;
import com.baidu.bcpoem.core.version.bean.UpdateInfo;
import com.baidu.bcpoem.core.version.ui.VersionDownloadDialog;

/** What the download dialog's buttons act on: the task, its network watcher and the update. */
public class VersionDownloadActionHandler implements VersionDownloadDialog.ActionClickListener {
    public final DownloadTask downloadTask;
    public final VerNetworkHelper networkHelper;
    public final UpdateInfo updateInfo;
    public final VersionDownloadDialog dialog;

    public VersionDownloadActionHandler(DownloadTask downloadTask, VerNetworkHelper networkHelper, UpdateInfo updateInfo,
                                        VersionDownloadDialog dialog) {
        this.downloadTask = downloadTask;
        this.networkHelper = networkHelper;
        this.updateInfo = updateInfo;
        this.dialog = dialog;
    }
}
