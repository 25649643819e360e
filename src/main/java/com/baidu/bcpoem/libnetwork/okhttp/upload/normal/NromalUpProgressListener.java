/*
 * Adapts the request body's progress callback to an UploadProgressHandler. It drops the UploadFile
 * argument and passes the byte counts and done flag through; with a null handler, updates are
 * ignored.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.normal;

import com.baidu.bcpoem.libnetwork.okhttp.upload.RequestBodyProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;

/** Hands a normal (one-request) upload's body progress to its handler. */
public class NromalUpProgressListener implements RequestBodyProgressListener {
    private final UploadProgressHandler handler;

    public NromalUpProgressListener(UploadProgressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void update(UploadFile file, long bytesWritten, long contentLength, boolean isDone) {
        if (handler != null) handler.onProgress(bytesWritten, contentLength, isDone);
    }
}
