/*
 * Carries one download's state: source URL, target path, expected MD5, owner id, total and
 * downloaded byte counts, and a background-progress flag. The listener receives callbacks, and the
 * wrapper, created on first request, is built around this info. The Builder writes fields directly
 * into a single instance, and build() returns that same instance every time, so two builds from
 * one Builder give one shared object.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download;

import com.baidu.bcpoem.libnetwork.okhttp.download.listener.DownProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.DownProgressListenerWrapper;

/** One download: where from, where to, how far it got (kept in the downloadinfo table). */
public class DownloadInfo {
    /**
     * Empty rather than null when never set.
     */
    private String userId = "";
    private String fileUrl;
    private String fileLocalPath;
    private String md5;
    /**
     * FileChecker treats a value of 0 or less as unknown, and such a file never counts as
     * complete.
     */
    private long totalLength;
    private long alreadyLength;
    private boolean backgroundProgress;
    private DownProgressListener progressListener;
    private DownProgressListenerWrapper progressListenerWrapper;

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getFileUrl() { return fileUrl; }

    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }

    public String getFileLocalPath() { return fileLocalPath; }

    public void setFileLocalPath(String fileLocalPath) { this.fileLocalPath = fileLocalPath; }

    public String getMd5() { return md5; }

    public void setMd5(String md5) { this.md5 = md5; }

    public long getTotalLength() { return totalLength; }

    public void setTotalLength(long totalLength) { this.totalLength = totalLength; }

    public long getAlreadyLength() { return alreadyLength; }

    public void setAlreadyLength(long alreadyLength) { this.alreadyLength = alreadyLength; }

    public boolean isBackgroundProgress() { return backgroundProgress; }

    public void setBackgroundProgress(boolean backgroundProgress) { this.backgroundProgress = backgroundProgress; }

    public DownProgressListener getProgressListener() { return progressListener; }

    public void setProgressListener(DownProgressListener progressListener) { this.progressListener = progressListener; }

    /** Made on first use; it reports the response body's progress into this info. */
    public synchronized DownProgressListenerWrapper getProgressListenerWrapper() {
        // Synchronized so two threads asking at once get the same wrapper, not two.
        if (progressListenerWrapper == null) {
            progressListenerWrapper = new DownProgressListenerWrapper(this);
        }
        return progressListenerWrapper;
    }

    public static class Builder {
        /**
         * Every setter writes straight into this object, which build() hands out as is.
         */
        private final DownloadInfo info = new DownloadInfo();

        public Builder fileUrl(String url) { info.fileUrl = url; return this; }

        public Builder fileLocalPath(String path) { info.fileLocalPath = path; return this; }

        public Builder md5(String md5) { info.md5 = md5; return this; }

        public Builder userId(String userId) { info.userId = userId; return this; }

        public Builder backgroundProgress(boolean background) { info.backgroundProgress = background; return this; }

        public DownloadInfo build() { return info; }
    }
}
