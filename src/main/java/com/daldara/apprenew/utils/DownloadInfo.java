/*
 * Mutable progress record for one URL. The downloader sets the file path and total before reading,
 * updates progress after each chunk, and emits this same object every time.
 */
package com.daldara.apprenew.utils;

/**
 * Progress of one download: bytes received of total, and where the file goes.
 */
public class DownloadInfo {
    private final String url;
    private long total;
    private long progress;
    private String filePath;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getTotal() {
        return total;
    }

    /**
     * The total comes from Content-Length, so it is -1 when the length is unknown. With a known
     * total, 512 of 2048 bytes means 25 percent.
     */
    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
