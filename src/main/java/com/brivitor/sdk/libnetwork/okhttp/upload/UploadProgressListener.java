/*
 * Callback for the progress of writing a request body.
 */
package com.brivitor.sdk.libnetwork.okhttp.upload;

/** Told how many bytes of a request body have been written. */
public interface UploadProgressListener {
    void update(long bytesWritten, long contentLength, boolean done);
}
