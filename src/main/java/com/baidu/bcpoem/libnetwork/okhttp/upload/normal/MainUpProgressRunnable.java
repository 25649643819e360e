/*
 * Delivers one upload progress update to the listener when posted to the main thread. setInfo
 * loads the UploadInfo and byte count and clears the running flag. run then calls onStart on its
 * first effective run and onProgress on every run.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.normal;

/**
 * 在主线程回调上传进度的runnable
 */
public class MainUpProgressRunnable implements Runnable {
    private UploadInfo uploadInfo;
    private long readThisUpload;
    private long bytesWritten;
    private boolean isRunning = false;

    public void setInfo(UploadInfo uploadInfo, long bytesWritten){
        this.uploadInfo = uploadInfo;
        this.bytesWritten = bytesWritten;
        this.isRunning = false;
    }

    public boolean isRunning(){
        return this.isRunning;
    }

    @Override
    public void run() {
        isRunning = true;
        if (uploadInfo != null && uploadInfo.getProgressListener() != null) {
            // 如果是第一次调用onProgress()，则先调用onStart()
            if (readThisUpload == 0) {
                // readThisUpload is never reset by setInfo, so onStart fires once per runnable
                // instance. The exception is a first run with bytesWritten of 0, which leaves it
                // at 0, so the next run calls onStart again.
                readThisUpload = bytesWritten;
                uploadInfo.getProgressListener().onStart(uploadInfo);
            }
            uploadInfo.getProgressListener().onProgress(uploadInfo);
            isRunning = false;
        } else {
            isRunning = false;
        }
    }


}
