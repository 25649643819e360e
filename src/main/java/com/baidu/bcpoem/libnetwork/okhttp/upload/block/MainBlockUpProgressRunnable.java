/*
 * Main-thread side of block progress. BlockUpProgressListener fills this runnable with setInfo and
 * posts it. run calls onStart while readThisUpload is still zero, storing the written count there,
 * and calls onProgress on every run.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

public class MainBlockUpProgressRunnable implements Runnable{

    private BlockUploadInfo uploadInfo;
    private long readThisUpload;
    private boolean isRunning = false;
    private long bytesWritten;

    public void setInfo(BlockUploadInfo info, long bytesWritten){
        this.uploadInfo = info;
        this.bytesWritten = bytesWritten;
        this.isRunning = false;
    }

    public boolean isRunning(){
        return isRunning;
    }

    @Override
    public void run() {
        // Set for the length of run so the listener skips posting meanwhile.
        isRunning = true;
        if (uploadInfo == null || uploadInfo.getUploadCallback() == null){
            isRunning = false;
            return;
        }

        if (readThisUpload == 0){
            readThisUpload = bytesWritten;
            uploadInfo.getUploadCallback().onStart(uploadInfo);
        }

        uploadInfo.getUploadCallback().onProgress(uploadInfo);
        isRunning = false;
    }
}
