/*
 * Drives one file's block upload. Each block is posted through the service for the request's base
 * URL, and the callback's decision on the response chooses repeat, next block or end. Results go
 * to the emitter set by start, which must run before any block is posted. Every ending path calls
 * finish, which drops the source from BlockUploadManager's registry.
 */
package com.brivitor.sdk.libnetwork.okhttp.upload.block.manager;

import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUpProgressListener;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.brivitor.sdk.libnetwork.request.BlockPostFileRequest;
import com.brivitor.sdk.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** One file's block upload: posts block after block until the callback says stop or done. */
public final class BlockUploadSource {
    private final BlockPostFileRequest request;
    private ObservableEmitter<BlockUploadInfo> emitter;
    /**
     * The subscription of the block in flight; each nextBlock replaces it and stop disposes it.
     */
    private Disposable current;

    public BlockUploadSource(BlockPostFileRequest request) {
        this.request = request;
    }

    public BlockUploadInfo getUploadInfo() {
        return request.getUploadInfo();
    }

    void start(ObservableEmitter<BlockUploadInfo> emitter) {
        this.emitter = emitter;
        nextBlock();
    }

    private void nextBlock() {
        final BlockUploadInfo info = request.getUploadInfo();
        // When handleResult posts another block, this START is reported inside the previous
        // block's handler, so it arrives before that block's END.
        status(BlockUploadCallback.BLOCK_UPLOAD_STATUS_START);
        // Posting runs on the io scheduler; results and errors are handled on the main thread.
        current = ServiceProvider.instance().getRetroService(request.getBaseUrl())
                .postFile(request.getUrl(), request.getQueryMap(), request.buildParts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    validProgress(info);
                    handleResult(result);
                    status(BlockUploadCallback.BLOCK_UPLOAD_STATUS_END);
                }, throwable -> {
                    validProgress(info);
                    // A failed block ends the whole upload with that error.
                    finish();
                    emitter.onError(throwable);
                    status(BlockUploadCallback.BLOCK_UPLOAD_STATUS_END);
                });
    }

    private void handleResult(String result) {
        BlockUploadInfo info = request.getUploadInfo();
        BlockUploadCallback callback = info.getUploadCallback();
        if (callback == null) {
            finish();
            // Without a callback nothing can choose the next step, so the upload ends with an
            // error.
            emitter.onError(new IllegalStateException("no BlockUploadCallback"));
            return;
        }
        switch (callback.onHandleNextBlock(result, request.getParamMap(), info)) {
            case BlockUploadCallback.ACTION_REPEAT:
                // REPEAT posts again after request.dropLastBlock(), without checking the file
                // lengths.
                request.dropLastBlock();
                nextBlock();
                break;
            case BlockUploadCallback.ACTION_NEXT:
                // The upload is done once the sent length reaches the total; it then emits info as
                // a value and, unlike ACTION_SUCCESS, does not complete.
                if (info.getFile().getAlreadyLength() >= info.getFile().getTotalLength()) {
                    finish();
                    emitter.onNext(info);
                } else {
                    nextBlock();
                }
                break;
            case BlockUploadCallback.ACTION_SUCCESS:
                finish();
                emitter.onComplete();
                break;
            // Any other action stops the upload and emits info as a value.
            default:
                finish();
                emitter.onNext(info);
                break;
        }
    }

    /** Cancels the block in flight. */
    public void stop() {
        if (current != null && !current.isDisposed()) {
            current.dispose();
            // STOP is reported only when a block was actually in flight; finish runs in either
            // case.
            status(BlockUploadCallback.BLOCK_UPLOAD_STATUS_STOP);
        }
        finish();
    }

    private void finish() {
        BlockUploadManager.getInstance().remove(this);
    }

    private void status(int status) {
        BlockUploadInfo info = request.getUploadInfo();
        if (info.getUploadCallback() != null) info.getUploadCallback().onUploadBlockStatus(info, status);
    }

    private static void validProgress(BlockUploadInfo info) {
        BlockUpProgressListener listener = info.getBlockUpProgressListener();
        if (listener != null) listener.validProgressCallback();
    }
}
