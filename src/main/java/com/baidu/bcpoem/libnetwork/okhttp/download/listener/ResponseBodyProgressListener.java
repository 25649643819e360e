/*
 * A single callback through which a body reader reports its running byte count against the
 * expected length.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.listener;

/** Told how much of a response body has been read. */
public interface ResponseBodyProgressListener {
    void update(long bytesRead, long totalBytes, boolean done);
}
