/*
 * Its builder hands a DownloadInfo to the DownloadManager singleton and returns the resulting
 * Observable. When a progress listener was given, it is attached to the info first.
 */
package com.brivitor.sdk.libnetwork.request;

import com.brivitor.sdk.libnetwork.okhttp.download.DownloadInfo;
import com.brivitor.sdk.libnetwork.okhttp.download.listener.DownloadProgressListener;
import com.brivitor.sdk.libnetwork.okhttp.download.manager.DownloadManager;

import io.reactivex.Observable;

/**
 * Description: DownloadRequest
 * <p>
 * 下载
 */
public final class DownloadRequest extends GetRequest {

    public final static class Builder extends BaseRequestBuilder<Builder> {

        public DownloadInfo downloadInfo;
        public DownloadProgressListener progressListener;

        public Builder() {
        }

        public final Builder info(DownloadInfo info) {
            this.downloadInfo = info;
            return this;
        }

        public final Builder progressListener(DownloadProgressListener listener) {
            this.progressListener = listener;
            return this;
        }

        public final Observable<DownloadInfo> execute() {
            // A listener already set on the info wins over the builder's. If a listener was given,
            // info() must have been called before execute, since the info is read here.
            if (null != this.progressListener && null == this.downloadInfo.progressListener) {
                downloadInfo.setProgressListener(this.progressListener);
            }
            return DownloadManager.getInstance().download(this.downloadInfo);
        }
    }

}
