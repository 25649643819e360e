/*
 * A single callback reporting an upload body's running byte count, tagged with the file being
 * sent.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;

/** Told how much of a request body has been written. */
public interface RequestBodyProgressListener {
    void update(UploadFile file, long bytesWritten, long contentLength, boolean isDone);
}
