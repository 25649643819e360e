/*
 * Holds one queued or running download for DownloadManager. It keeps the DownloadInfo and the
 * emitter of the subscriber that asked for it, which receives the result or the error. It also
 * keeps the Disposable of the running request, which stays null until the manager starts the task.
 * The manager finds tasks by DownloadInfo.equals.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.multitask;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

/**
 * 下载任务类
 */
public class DownTask {
    public DownTask(DownloadInfo downloadInfo, ObservableEmitter<DownloadInfo> emitter) {
        this.downloadInfo = downloadInfo;
        this.emitter = emitter;
    }

    private Disposable disposable;
    private DownloadInfo downloadInfo;
    private ObservableEmitter<DownloadInfo> emitter;

    public Disposable getDisposable() {
        return disposable;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public ObservableEmitter<DownloadInfo> getEmitter() {
        return emitter;
    }

    public void setEmitter(ObservableEmitter<DownloadInfo> emitter) {
        this.emitter = emitter;
    }
}
