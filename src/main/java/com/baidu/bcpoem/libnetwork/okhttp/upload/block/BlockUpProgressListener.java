/*
 * Turns OkHttp write progress for the current block into a running count of original-file bytes
 * uploaded. It stores that count in the shared BlockUploadInfo and hands it to the main thread
 * through one reused MainBlockUpProgressRunnable. When a block reports done, the count is
 * committed to the file's alreadyLength and the listener mutes itself. It stays muted until
 * UploadExecutor calls validProgressCallback after the block request ends, so later reports for a
 * finished body are dropped.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

import android.os.Handler;
import android.os.Looper;

import com.baidu.bcpoem.libnetwork.okhttp.upload.RequestBodyProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;
import com.baidu.bcpoem.libnetwork.util.NLog;

/**
 * Description: 服务器文件上传进度回传
 * 主要思想：
 *
 1. 非Base64上传，每一个Block上传时，都只会有 100%的数据进度，即
 *      写入Okio中的缓存大小bytesWritten 必然跟原文件的Block Size
 *      contentLength相等，所以一次block（无断点续传时）进度都不会超过100。所以用户看到的进度肯定是从0~100%
 *      ，然后后面会重置为0%，重新上传后进度条从0~100%。
 *      （注意：是写入Okio的缓存数据大小bytesWritten ，不是Okio写入服务器的大小）
 * 2  Base64上传进度计算依赖另外一个思想：
 *     要避免断点续传时，用户每次看到的都是0～100%的进度，只需要给出推进的原文件大小即可，而上传时不可避免的
 *        统计的是写入Okio缓存的数据，单次上传达不到100%进度回传，所以针对一个定值不可变(也就是当前block上传
 *        的原文件大小）通过百分比计算在当前块能回传的大小中占比,进而将这个大小累加到已经上传的原文件大小中
 *        例如：
 *          1. bytesWritten撑死了也就到当前块大小的比例（块大小 1024， 写入Okio缓存只能达到1000）
 *          2. contentLength肯定是Okio的大小（1000） contentLength = 1000，bytesWritten =500
 *          3. 计算比例 bytesWritten/contentLength
 *          3. 将这个比例乘以定值（当前block原文件大小） 得到block大小中占比的值块大小为（1000），那么占比500/1000，
 *             这个值就是 bytesWithBlock = 0.5 * 1024 = 512
 *          4. realTimeUploaded = 已经上传的原文件大小  + bytesWithBlock
 */
public class BlockUpProgressListener implements RequestBodyProgressListener {

    private BlockUploadInfo blockUploadInfo;

    private Handler handler;
    private MainBlockUpProgressRunnable progressRunnable;
    /**
     * False after a block finishes; update ignores every call until validProgressCallback sets it
     * back.
     */
    private boolean isProgressValid = true;
    /**
     * Zero marks the first report of a block; on that report the live count is reset to the
     * committed alreadyLength.
     */
    private long bytesThisUpload = 0;

    public BlockUpProgressListener(BlockUploadInfo blockInfo) {
        progressRunnable = new MainBlockUpProgressRunnable();
        this.blockUploadInfo = blockInfo;
        handler = new Handler(Looper.getMainLooper());
    }

    public void validProgressCallback() {
        this.isProgressValid = true;
    }


    @Override
    public void update(UploadFile file, long bytesWritten, long contentLength, boolean isDone) {
        NLog.e("update:", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n" + bytesWritten + ", this=" + this.toString());
        if (!isProgressValid) return;
        long realTimeUploadedBytes;

        if (this.bytesThisUpload == 0){
            blockUploadInfo.setRealTimeUploadedBytes(blockUploadInfo.getFile().getAlreadyLength());
            this.bytesThisUpload = bytesWritten;
        }
        if (blockUploadInfo == null) return;

        if (blockUploadInfo.isEnableBase64()) {
            // Scales body bytes back to original-file bytes: a 1024-byte block sent as a 1000-byte
            // Base64 body with 500 bytes written gives 1024 * 500 / 1000 = 512.
            long bytesWithBlock = (long) (blockUploadInfo.getCurrentBlockSize() * 1.0f * bytesWritten / contentLength);
            NLog.e("Block Update", "\nbytesWritten:" + bytesWritten + "\n, contentLength:" + contentLength + "\n, currentBlockSize:" + blockUploadInfo.getCurrentBlockSize() + "\n, convertedSize:" + bytesWithBlock);
            long originLengthUploaded;
            long blockSizeUploaded;
            // On done the exact block size is used instead of the scaled value, so float rounding
            // does not carry into the committed count.
            if (isDone) {
                originLengthUploaded = blockUploadInfo.getFile().getAlreadyLength();
                blockSizeUploaded = blockUploadInfo.getCurrentBlockSize();
            } else {
                originLengthUploaded = blockUploadInfo.getFile().getAlreadyLength();
                blockSizeUploaded = bytesWithBlock;
            }
            realTimeUploadedBytes = originLengthUploaded + blockSizeUploaded;
        } else {
            // Without Base64 the body bytes match original bytes one for one, so they add straight
            // to the committed length.
            realTimeUploadedBytes = blockUploadInfo.getFile().getAlreadyLength() + bytesWritten;
        }

        blockUploadInfo.setRealTimeUploadedBytes(realTimeUploadedBytes);

        if (isDone) {

            isProgressValid = false;
            NLog.e("BlockUpProgressListener", "done: realTimeUploaded=" + realTimeUploadedBytes);
            bytesThisUpload = 0;

            // Committing here makes the next block's reports start from the new total.
            blockUploadInfo.getFile().setAlreadyLength(realTimeUploadedBytes);

        }

        if (blockUploadInfo.getUploadCallback() == null) {
            return;
        }
        // isRunning is true only while run executes on the main thread, so posts that are queued
        // but not yet run do not block new ones.
        if (progressRunnable.isRunning()) return;
        progressRunnable.setInfo(blockUploadInfo, bytesWritten);
        handler.post(progressRunnable);
    }

}
