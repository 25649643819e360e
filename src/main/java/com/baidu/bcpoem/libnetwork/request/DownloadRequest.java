/*
 * Starts a download through DownloadManager's shared instance. The builder keeps a DownloadInfo
 * and an optional listener, and execute enqueues the info and returns the manager's Observable.
 */
package com.baidu.bcpoem.libnetwork.request;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.DownProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.download.multitask.DownloadManager;

import io.reactivex.Observable;

/**
 * 下载请求
 */

public class DownloadRequest extends GetRequest {
    public static class Builder extends RetroBuilder<Builder> {
        private DownloadInfo downloadInfo;
        private DownProgressListener progressListener;

        public Builder info(DownloadInfo info) {
            this.downloadInfo = info;
            return this;
        }

        public Builder progressListener(DownProgressListener listener) {
            this.progressListener = listener;
            return this;
        }

        public Observable<DownloadInfo> execute() {
            // A listener already on the info takes precedence; the builder's listener is attached
            // only when the info has none. downloadInfo is read here whenever a builder listener
            // is set, so info(...) must come first.
            if (progressListener != null && downloadInfo.getProgressListener() == null) {
                downloadInfo.setProgressListener(progressListener);
            }
            return DownloadManager.getInstance().enqueue(downloadInfo);
        }
    }

}
