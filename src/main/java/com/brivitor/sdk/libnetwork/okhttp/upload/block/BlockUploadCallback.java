package com.brivitor.sdk.libnetwork.okhttp.upload.block;

import java.util.Map;

/**
 * Description: BlockUploadCallback
 * 分块上传进度监听器
 */
public abstract class BlockUploadCallback {
    /**
     * 分块上传状态
     */
    public static final int BLOCK_UPLOAD_STATUS_START = 0;
    /**
     * Status values passed to onUploadBlockStatus; they are separate from the ACTION values below,
     * which share numbers 0 to 2.
     */
    public static final int BLOCK_UPLOAD_STATUS_END = 1;
    public static final int BLOCK_UPLOAD_STATUS_STOP = 2;


    /**
     * 进度回调-SUCCESS
     */
    public static final int ACTION_SUCCESS = 3;
    /**
     * 进度回调-继续上传下一块
     */
    public static final int ACTION_NEXT = 0;
    /**
     * 进度回调-重复上传刚才操作的那一块
     */
    public static final int ACTION_REPEAT = 1;
    /**
     * 进度回调-停止本次上传
     */
    public static final int ACTION_STOP = 2;

    /**
     * Block upload status changed
     *
     * @param info   info
     * @param status @see #BLOCK_UPLOAD_STATUS_START, #BLOCK_UPLOAD_STATUS_END, #BLOCK_UPLOAD_STATUS_STOP
     */
    public abstract void onUploadBlockStatus(BlockUploadInfo info, int status);

    /**
     * Optional hook with an empty default, so subclasses override it only when they need it.
     */
    public void onStart(BlockUploadInfo uploadInfo) {

    }

    /**
     * 上传进度监听器
     *
     * @param info uploadInfo
     */
    public abstract void onProgress(BlockUploadInfo info);

    /**
     * @param response        response data
     * @param nextBlockParams parameters sent with the next block
     * @return @see #ACTION_NEXT, #ACTION_REPEAT, #ACTION_STOP
     */
    public abstract int onHandleNextBlock(String response, Map<String, String> nextBlockParams, BlockUploadInfo uploadInfo);

}
