/*
 * Reads fixed-size blocks of a file at a given offset, reopening the file on each call.
 */
package com.brivitor.sdk.libnetwork.okhttp.upload.block;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads a file in blocks of a fixed size. */
public final class BlockFileReader {
    private final String filePath;
    private final int blockSize;

    public BlockFileReader(String filePath, int blockSize) {
        this.filePath = filePath;
        this.blockSize = blockSize;
    }

    /** The block starting at offset (shorter at the end of the file, empty past it). */
    public byte[] readBlock(long offset) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(filePath, "r")) {
            long left = raf.length() - offset;
            if (left <= 0) return new byte[0];
            // The last block is shorter: a 10000-byte file with blockSize 4096, read at offset
            // 8192, leaves 1808 bytes, so a 1808-byte array is read.
            byte[] buf = new byte[(int) Math.min(blockSize, left)];
            raf.seek(offset);
            raf.readFully(buf);
            return buf;
        }
    }
}
