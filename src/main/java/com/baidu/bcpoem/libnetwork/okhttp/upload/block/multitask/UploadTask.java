/*
 * Pairs an UploadExecutor with the emitter of the subscription that queued it. UploadManager
 * starts the executor with that emitter and later finds the task by its executor when the upload
 * ends or is stopped.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask;

import io.reactivex.ObservableEmitter;

/**
 * Description: 上传任务
 */

public class UploadTask {



    private UploadExecutor executor;
    private ObservableEmitter<UploadExecutor> emitter;

    UploadTask(UploadExecutor executor, ObservableEmitter<UploadExecutor> emitter) {
        this.executor = executor;
        this.emitter = emitter;
    }

    public UploadExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(UploadExecutor executor) {
        this.executor = executor;
    }

    public ObservableEmitter<UploadExecutor> getEmitter() {
        return emitter;
    }

    public void setEmitter(ObservableEmitter<UploadExecutor> emitter) {
        this.emitter = emitter;
    }

}
