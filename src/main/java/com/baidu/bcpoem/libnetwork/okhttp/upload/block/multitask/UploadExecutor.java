/*
 * Runs one file upload as a chain of block requests. execute stores the emitter and calls
 * doBlockRequest, which builds the current block's multipart parts, posts them through the
 * Retrofit upload service on the io scheduler, and handles the reply on the main thread. After
 * each reply, the callback's onHandleNextBlock decides whether to send another block, finish or
 * stop. Another block is scheduled through a Handler message rather than a direct call. Each end
 * path reports to the emitter and asks UploadManager to free the running slot.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask;

import android.os.Handler;
import android.os.Message;

import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUpProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.bcpoem.libnetwork.request.BlockPostFileRequest;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;
import com.baidu.bcpoem.libnetwork.util.NLog;

import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Description: 文件上传
 */

public class UploadExecutor {

    /**
     * ExecuteHandler answers this message by requesting the next block; stopUpload removes pending
     * ones.
     */
    private static final int MSG_NEXT_BLOCK = 0x1001;

    private static final String TAG = "UploadExecutor";

    private ExecuteHandler executeHandler;

    private BlockUploadInfo uploadInfo;
    private BlockPostFileRequest request;

    /**
     * Set by execute; every result, error or completion of this upload goes here.
     */
    private ObservableEmitter<UploadExecutor> resultEmitter;
    /**
     * The request in flight, which stopUpload disposes.
     */
    private Disposable currentDisposable;

    public UploadExecutor(BlockPostFileRequest request) {
        this.executeHandler = new ExecuteHandler(this);
        this.request = request;
        this.uploadInfo = request.getUploadInfo();
    }

    public void execute(ObservableEmitter<UploadExecutor> emitter) {
        this.resultEmitter = emitter;
        doBlockRequest();
    }

    /**
     * 获取对应的上传信息
     *
     * @return
     */
    public BlockUploadInfo getUploadInfo() {
        return this.uploadInfo;
    }

    /**
     * 请求下一分块
     */
    private void doBlockRequest() {
        if (uploadInfo.getUploadCallback() != null){
            // 0: 开始请求
            uploadInfo.getUploadCallback().onUploadBlockStatus(uploadInfo, 0);
        }
        Map<String, RequestBody> parts;
        try {
            parts = request.buildParts();
        } catch (IllegalStateException e) {
            // A block that cannot be read ends the upload with that error, like a failed request.
            resultEmitter.onError(e);
            UploadManager.getInstance().notifyUploadFinish(this);
            endBlockUploadStatus();
            return;
        }
        // The network call runs on io and both consumers below run on the main thread.
        currentDisposable = ServiceProvider.instance().uploadService(request.getBaseUrl())
                .postFile(request.getUrl(), parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        NLog.e(TAG, "accept");
                        // With no callback the emitter gets an error and the running slot is freed.
                        if (uploadInfo == null || uploadInfo.getUploadCallback() == null){
                            resultEmitter.onError(new Exception("Upload interrupted for null BlockUploadCallback"));
                            UploadManager.getInstance().notifyUploadFinish(UploadExecutor.this);
                            return;
                        }
                        // Unmutes the progress listener, which muted itself when the block
                        // reported done, before any next block starts.
                        validProgressCallback();
                        handleBlockSuccess(s);
                        endBlockUploadStatus();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unmuted on failure as well, so the listener is not left muted.
                        validProgressCallback();
                        resultEmitter.onError(throwable);
                        UploadManager.getInstance().notifyUploadFinish(UploadExecutor.this);
                        endBlockUploadStatus();
                    }
                });
    }

    private void validProgressCallback() {
        BlockUpProgressListener listener = uploadInfo.getBlockUpProgressListener();
        if (listener != null){
            listener.validProgressCallback();
        }

    }

    private void endBlockUploadStatus(){
        if (uploadInfo.getUploadCallback() != null){
            // 1: 请求结束
            uploadInfo.getUploadCallback().onUploadBlockStatus(uploadInfo, 1);
        }
    }

    /**
     * 由上传者对上传分块进行成功处理
     * @param result
     */
    private void handleBlockSuccess(String result){
        BlockUploadCallback callback = uploadInfo.getUploadCallback();
        if (callback == null) {
            resultEmitter.onError(new Exception("Upload interrupted for null BlockUploadCallback"));
            UploadManager.getInstance().notifyUploadFinish(this);
            return;
        }


        // Return codes: 1 drops the sent block from the request and sends the next; 0 finishes
        // when the lengths match, else sends another block; 2 and any unlisted value emit this
        // executor and free the slot; 3 completes without a value.
        switch (callback.onHandleNextBlock(result, request.getParamMap(), uploadInfo)) {
            case 1:
                request.dropLastBlock(); // 已经上传的block删除
                scheduleNextBlock();
                break;
            case 0:
                // Example: totalLength 3072 with three 1024-byte blocks committed gives 3072 ==
                // 3072, so onNext fires; at 2048 another block is scheduled.
                if (uploadInfo.getFile().getAlreadyLength() == uploadInfo.getFile().getTotalLength()) {
                    NLog.e(TAG, "file upload finished???");
                    resultEmitter.onNext(this);
                    UploadManager.getInstance().notifyUploadFinish(this);
                } else {
                    NLog.e(TAG, "continue next block...");
                    scheduleNextBlock();
                }
                break;
            case 2:
                NLog.e(TAG, "file upload stopped???");
                resultEmitter.onNext(this);
                UploadManager.getInstance().notifyUploadFinish(this);
                break;
            case 3:
                NLog.e(TAG, "file upload stopped???");
                // onComplete with no onNext, so the mapped stream in UploadManager emits no
                // BlockUploadInfo for this upload.
                resultEmitter.onComplete();
                UploadManager.getInstance().notifyUploadFinish(this);
                break;
            default:
                NLog.e(TAG, "file upload default???");
                resultEmitter.onNext(this);
                UploadManager.getInstance().notifyUploadFinish(this);
                break;
        }
    }


    /**
     * Posted rather than called directly, so the next request starts after this reply handler has
     * returned.
     */
    private void scheduleNextBlock() {
        if (executeHandler == null) return;
        executeHandler.sendEmptyMessage(MSG_NEXT_BLOCK);
    }

    /**
     * 停止当前上传
     */
    public void stopUpload() {
        // The queued next-block message is removed first so no new request starts after the
        // cancel; status 2 is sent only when a request was still in flight.
        executeHandler.removeMessages(MSG_NEXT_BLOCK);
        if (currentDisposable != null && !currentDisposable.isDisposed()){
            currentDisposable.dispose();
            BlockUploadCallback callback = uploadInfo.getUploadCallback();
            if (callback != null){
                // 2: 取消
                callback.onUploadBlockStatus(uploadInfo, 2);
            }
        }
    }

    private class ExecuteHandler extends Handler {

        /**
         * Held softly; a message that arrives after the executor is cleared is ignored.
         */
        private SoftReference<UploadExecutor> softExecutor;

        ExecuteHandler(UploadExecutor executor) {
            softExecutor = new SoftReference<>(executor);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadExecutor executor = softExecutor.get();
            if (executor == null) return;

            if (msg.what == MSG_NEXT_BLOCK) {
                doBlockRequest();
            }


        }
    }

}
