/*
 * Turns byte counts reported while one block's request body is written into a position in the
 * source file, and stores it in the shared BlockUploadInfo. When a block reports done, that
 * position is committed to the file's alreadyLength, which is where the next block is read from.
 * Later reports are then ignored until validProgressCallback turns them back on. Each accepted
 * update posts one reused ProgressNotifier to the main thread when a callback exists.
 */
package com.brivitor.sdk.libnetwork.okhttp.upload.block;

import android.os.Handler;
import android.os.Looper;

import com.brivitor.sdk.libnetwork.okhttp.upload.UploadProgressListener;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

/**
 * Description: BlockUpProgressListener
 * <p>
 * 分块上传进度回调监听器
 * <p>
 * （一个分块上传Info对应一个进度监听器）
 */
public final class BlockUpProgressListener implements UploadProgressListener {

    /**
     * 本次分块上传的基数
     */
    private long baseBytes = 0;
    private BlockUploadInfo uploadInfo;
    /**
     * 进度上报是否有效
     * <p>
     * 分块上传，当一个块完成后就需要暂停，直到收到下一个分块的指令才重置上报有效性
     */
    public boolean isProgressValid = true;

    private Handler handler;
    private ProgressNotifier progressNotifier;

    /**
     * The handler is bound to the main looper, so the posted notifier runs on the UI thread
     * whichever thread writes the body.
     */
    public BlockUpProgressListener(BlockUploadInfo uploadInfo) {
        progressNotifier = new ProgressNotifier();
        this.uploadInfo = uploadInfo;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 分块上传上报重置为有效
     */
    public final void validProgressCallback() {
        isProgressValid = true;
    }

    @Override
    public final void update(long bytesWritten, long contentLength, boolean done) {
        LogUtil.e("update:", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n" + bytesWritten + ", this=" + this.toString());
        //如果进度上报无效
        if (!isProgressValid) {
            return;
        }
        //进度基数为0，代表是刚刚开始上传，到这一点的时候uploadInfo.currentBlockSize已经被更新了（也就是成功读到块内容了）
        if (0 == baseBytes) {
            // On the first update of a block the live position restarts from the committed length;
            // baseBytes serves only as a marker that this reset has happened.
            uploadInfo.realTimeUploadedBytes = uploadInfo.file.getAlreadyLength();
            baseBytes = bytesWritten;
        }
        if (null == uploadInfo) {
            return;
        }

        long totalSourceUploadLength;

        // Base64 bodies are about 4/3 the size of the source block, so the written share is scaled
        // back to source bytes: a 512000-byte block encodes to 682668 bytes, and 341334 written
        // maps to 256000.
        if (uploadInfo.isEnableBase64) {
            //将进度转换为源文件分块内容字节的读取比例（而不是根据Base64后的字节数来的）
            //1.0F to fix all 0 progress result
            totalSourceUploadLength = (long) (uploadInfo.currentBlockSize * 1.0F * bytesWritten / contentLength);
            LogUtil.e("Block Update", "\nbytesWritten:" + bytesWritten + "\n, contentLength:" + contentLength + "\n, currentBlockSize:" + uploadInfo.currentBlockSize + "\n, convertedSize:" + totalSourceUploadLength);
            //unfinished update
            if (!done) {
                totalSourceUploadLength = uploadInfo.file.getAlreadyLength() + totalSourceUploadLength;
            } else {
                // On done the full block size is added instead of the scaled value, so float
                // rounding cannot leave the committed offset short of the block end.
                totalSourceUploadLength = uploadInfo.file.getAlreadyLength() + uploadInfo.currentBlockSize;
            }
        } else {
            // Without Base64 the body bytes are the source bytes, so the count is added directly.
            totalSourceUploadLength = uploadInfo.file.getAlreadyLength() + bytesWritten;

        }

        //update realTimeUploaded
        uploadInfo.realTimeUploadedBytes = totalSourceUploadLength;

        //体现分块上传的地方之一，就是这里
        if (done) {
            // Committing the offset here is what lets the next buildParts read the following
            // block, and clearing the flag makes any further update for this body a no-op.
            isProgressValid = false;
            LogUtil.e("BlockUpProgressListener", "done: realTimeUploaded=" + (totalSourceUploadLength));
            // reset baseBytes
            baseBytes = 0;
            uploadInfo.file.setAlreadyLength(totalSourceUploadLength);
        }

        if (null == uploadInfo.uploadCallback) {
            return;
        }
        // run callback progress
        if (!this.progressNotifier.running) {
            // The same notifier object is handed the latest info and count each time before being
            // posted.
            this.progressNotifier.uploadInfo = uploadInfo;
            this.progressNotifier.bytesWritten = bytesWritten;
            this.progressNotifier.running = false;
            handler.post(this.progressNotifier);
        }
    }
}
