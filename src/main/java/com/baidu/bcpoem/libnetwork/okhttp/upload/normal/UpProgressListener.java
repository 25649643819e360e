/*
 * Both callbacks receive the UploadInfo, which holds the current byte counts, and both default to
 * doing nothing.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.normal;

/** Upload progress callbacks (on the main thread); override the ones needed. */
public abstract class UpProgressListener {
    public void onStart(UploadInfo uploadInfo) {
    }

    public void onProgress(UploadInfo uploadInfo) {
    }
}
