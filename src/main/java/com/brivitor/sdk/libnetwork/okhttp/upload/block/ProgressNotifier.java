/*
 * Runnable that carries one upload's progress to its callback: it calls onStart once per notifier,
 * then onProgress on every run.
 */
package com.brivitor.sdk.libnetwork.okhttp.upload.block;

/** Posted to the main thread to hand block progress to the upload callback. */
public final class ProgressNotifier implements Runnable {
    /**
     * True only while run is executing, so the code that posts it can tell whether a run is in
     * progress.
     */
    public volatile boolean running;
    public BlockUploadInfo uploadInfo;
    public long bytesWritten;
    private boolean started;

    @Override
    public void run() {
        running = true;
        BlockUploadInfo info = uploadInfo;
        if (info != null && info.getUploadCallback() != null) {
            if (!started) {
                started = true;
                info.getUploadCallback().onStart(info);
            }
            info.getUploadCallback().onProgress(info);
        }
        running = false;
    }
}
