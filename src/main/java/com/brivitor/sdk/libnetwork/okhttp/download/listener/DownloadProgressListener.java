/*
 * Callback for file download progress, given byte counts and a done flag.
 */
package com.brivitor.sdk.libnetwork.okhttp.download.listener;

/** Progress of a file download: bytes so far of the total, and done. */
public interface DownloadProgressListener {

    void onProgress(long downloadedBytes, long totalBytes, boolean done);
}
