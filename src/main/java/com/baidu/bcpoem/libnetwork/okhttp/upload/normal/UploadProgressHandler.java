/*
 * Records each progress report in the UploadInfo at once, then posts one reusable runnable to the
 * main looper. The post happens only when the runnable isn't running or the upload is done, so the
 * final update is always posted.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.normal;

import android.os.Handler;
import android.os.Looper;

/** Moves an upload's progress to the main thread; one pending update at a time. */
public class UploadProgressHandler extends Handler {
    private final UploadInfo uploadInfo;
    private final MainUpProgressRunnable runnable = new MainUpProgressRunnable();

    public UploadProgressHandler(UploadInfo uploadInfo) {
        super(Looper.getMainLooper());
        this.uploadInfo = uploadInfo;
    }

    public void onProgress(long bytesWritten, long contentLength, boolean done) {
        uploadInfo.setAlreadyLength(bytesWritten);
        uploadInfo.setTotalLength(contentLength);
        // Intermediate updates are skipped while the runnable is busy, but the counts above are
        // already stored, so the next delivery shows the latest values.
        if (done || !runnable.isRunning()) {
            runnable.setInfo(uploadInfo, bytesWritten);
            post(runnable);
        }
    }
}
