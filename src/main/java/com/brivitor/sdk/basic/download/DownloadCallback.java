/*
 * Callbacks a download reports: its start, bytes so far, and outcome.
 */
package com.brivitor.sdk.basic.download;

/** Events of one file download. */
public interface DownloadCallback {

    void onStart(long startLength);

    void onProgress(long currentLength);

    void onFinish(boolean success, Throwable t);
}
