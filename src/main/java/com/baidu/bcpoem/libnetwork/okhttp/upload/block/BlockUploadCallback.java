/*
 * Implementers must supply onHandleNextBlock, which gets the server's reply text and headers for
 * the block just sent; onStart, onProgress and onUploadBlockStatus default to doing nothing.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

import java.util.Map;

/**
 * Callbacks of a block upload. onHandleNextBlock reads the answer to one block and says what
 * comes next (see UploadExecutor for the codes); the others report progress and status
 * (0 started, 1 stopped, 2 failed).
 */
public interface BlockUploadCallback {
    int onHandleNextBlock(String response, Map<String, String> headers, BlockUploadInfo blockInfo);

    default void onStart(BlockUploadInfo blockInfo) {
    }

    default void onProgress(BlockUploadInfo blockInfo) {
    }

    default void onUploadBlockStatus(BlockUploadInfo blockInfo, int uploadStatus) {
    }
}
