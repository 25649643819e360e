package com.brivitor.sdk.libnetwork.okhttp.download;

import android.text.TextUtils;

import com.brivitor.sdk.libnetwork.okhttp.download.listener.DownloadProgressListener;
import com.brivitor.sdk.libnetwork.okhttp.download.listener.ProgressListenerWrapper;

public class DownloadInfo {

    /**
     * Starts as an empty string rather than null, because equals and hashCode call methods on it
     * directly; md5 below follows the same rule.
     */
    public String userId = ""; //用于划分哪个用户的下载记录
    public String fileUrl; //文件下载路径
    public String md5 = ""; //md5校验
    public String fileLocalPath; //文件本地保存路径
    public long totalLength; //文件总长度
    public long alreadyLength; //已下载的长度
    public DownloadProgressListener progressListener; //进度回调
    public ProgressListenerWrapper progressListenerWrapper; //进度回调
    public boolean isBackgroundProgress = false; //是否后台进度回调，所谓后台进度回调，就是当主动取消进度回调的监听后，是否还继续在仅限于进度回调的进行

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getFileLocalPath() {
        return fileLocalPath;
    }

    public final void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public final long getTotalLength() {
        return totalLength;
    }

    public final void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public final long getAlreadyLength() {
        return alreadyLength;
    }

    public final void setAlreadyLength(long alreadyLength) {
        this.alreadyLength = alreadyLength;
    }

    public final String getFileUrl() {
        return fileUrl;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final String getMd5() {
        return md5;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final DownloadProgressListener getProgressListener() {
        return progressListener;
    }

    /**
     * Each call replaces the wrapper with a new one bound to this record, so the wrapper is
     * non-null only after a listener has been set.
     */
    public final void setProgressListener(DownloadProgressListener progressListener) {
        this.progressListener = progressListener;
        progressListenerWrapper = new ProgressListenerWrapper(this);
    }

    public final ProgressListenerWrapper getProgressListenerWrapper() {
        return progressListenerWrapper;
    }

    public final boolean isBackgroundProgress() {
        return isBackgroundProgress;
    }

    public final void setBackgroundProgress(boolean backgroundProgress) {
        isBackgroundProgress = backgroundProgress;
    }

    @Override
    public int hashCode() {
        // Each string hash is divided by 4 before summing, so the four quarters always fit in an
        // int without overflow. Integer division truncates toward zero, so hashes 8, 12, -5 and 3
        // give 2 + 3 + (-1) + 0 = 4. Equal records have equal strings and therefore equal hashes.
        return userId.hashCode() / 4 + fileUrl.hashCode() / 4 + fileLocalPath.hashCode() / 4 + md5.hashCode() / 4;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DownloadInfo) {
            DownloadInfo downloadInfo = (DownloadInfo) obj;
            // The argument's fields are the receivers of the equals calls, and all four strings
            // must match.
            return downloadInfo.userId.equals(userId)
                    && downloadInfo.fileUrl.equals(fileUrl)
                    && downloadInfo.fileLocalPath.equals(fileLocalPath)
                    && downloadInfo.md5.equals(md5);
        }
        return false;
    }


    /**
     * Only fileUrl and fileLocalPath have fluent setters here. The other fields are copied into
     * the result only when set, so DownloadInfo's own defaults survive otherwise.
     */
    public static final class Builder {

        public String fileUrl; //文件下载路径
        private String md5; //md5校验
        public String fileLocalPath; //文件本地保存路径
        private DownloadProgressListener progressListener;
        private boolean isBackgroundProgress = false; //默认不是后台下载

        public final Builder fileLocalPath(String fileLocalPath) {
            this.fileLocalPath = fileLocalPath;
            return this;
        }

        public final Builder fileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }

        public final DownloadInfo build() {
            // TextUtils.isEmpty rejects both null and "", so either kind of missing value throws.
            if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(fileLocalPath)) {
                throw new IllegalArgumentException("fileUrl or fileLocalPath must not be null");
            }
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.fileUrl = fileUrl;
            downloadInfo.fileLocalPath = fileLocalPath;

            // When no md5 was given, the record keeps its "" default, and equals and hashCode
            // still have a string to work with.
            if (md5 != null) {
                downloadInfo.md5 = md5;
            }
            if (progressListener != null) {
                // Goes through the setter instead of assigning the field, so the matching
                // ProgressListenerWrapper gets built.
                downloadInfo.setProgressListener(progressListener);
            }
            downloadInfo.isBackgroundProgress = isBackgroundProgress;

            return downloadInfo;
        }
    }
}
