/*
 * Checks how a block upload's progress listener turns Base64 progress into source-byte progress,
 * commits a finished block to the file's already-uploaded length and rolls both counters back when
 * a block is dropped. Each test builds a BlockUploadInfo through one helper and then drives either
 * its progress listener or a BlockPostFileRequest that holds it.
 */
package com.brivitor.sdk.libnetwork;

import static org.junit.Assert.assertEquals;

import com.brivitor.sdk.libnetwork.okhttp.upload.UploadFile;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUpProgressListener;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.brivitor.sdk.libnetwork.request.BlockPostFileRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Block progress counts source bytes (not Base64 bytes), commits a finished block once, and a dropped block rolls back. */
@RunWith(RobolectricTestRunner.class)
public class BlockUploadProgressTest {

    /**
     * Builds an upload already past alreadyLength bytes with Base64 on, whose callback ignores
     * status and progress and always asks for the next block.
     */
    private static BlockUploadInfo info(long alreadyLength, long blockSize) {
        BlockUploadInfo info = new BlockUploadInfo();
        info.file = new UploadFile("/x");
        info.file.setAlreadyLength(alreadyLength);
        info.isEnableBase64 = true;
        info.currentBlockSize = blockSize;
        info.setUploadCallback(new BlockUploadCallback() {
            @Override
            public void onUploadBlockStatus(BlockUploadInfo i, int status) {
            }

            @Override
            public void onProgress(BlockUploadInfo i) {
            }

            @Override
            public int onHandleNextBlock(String md5, Map<String, String> data, BlockUploadInfo i) {
                return BlockUploadCallback.ACTION_NEXT;
            }
        });
        return info;
    }

    @Test
    public void base64ProgressIsScaledAndCommittedOncePerBlock() {
        BlockUploadInfo info = info(1000, 300);
        BlockUpProgressListener listener = info.getBlockUpProgressListener();
        // Half of the 400 encoded bytes is scaled to half of the 300-byte source block: 1000 + 300
        // * 200 / 400 = 1150, while the committed length stays 1000.
        listener.update(200, 400, false);
        assertEquals(1150, info.realTimeUploadedBytes);
        assertEquals(1000, info.file.getAlreadyLength());
        // A done update commits the whole block, 1000 + 300 = 1300; the repeated done update below
        // must not add it again.
        listener.update(400, 400, true);
        assertEquals(1300, info.file.getAlreadyLength());
        listener.update(400, 400, true);
        assertEquals(1300, info.file.getAlreadyLength());
        // Re-arms the listener for the next block, after which 100 of 400 encoded bytes gives 1300
        // + 75 = 1375.
        listener.validProgressCallback();
        listener.update(100, 400, false);
        assertEquals(1375, info.realTimeUploadedBytes);
    }

    @Test
    public void droppedBlockIsSentAgainFromTheSameOffset() {
        BlockPostFileRequest request = new BlockPostFileRequest();
        request.setUploadInfo(info(1300, 300));
        // Dropping the last 300-byte block moves both the committed and the live count back from
        // 1300 to 1000, so the block is sent again from that offset.
        request.dropLastBlock();
        assertEquals(1000, request.getUploadInfo().file.getAlreadyLength());
        assertEquals(1000, request.getUploadInfo().realTimeUploadedBytes);
    }
}
