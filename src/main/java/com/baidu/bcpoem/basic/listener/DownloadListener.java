/*
 * Reports a download's start, its progress in bytes against the total, and its outcome with any
 * error.
 */
package com.baidu.bcpoem.basic.listener;

/** Progress of a file download. */
public interface DownloadListener {
    void onDownloadStart(long currentLength);

    void onDownloadProgress(long currentLength, long totalLength);

    void onDownloadDone(boolean isSuccess, Throwable e);
}
