/*
 * Reads one block of a file per call by opening it, seeking and reading. Each call stands alone,
 * so blocks can be fetched at any position and in any order.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads a file in blocks of a fixed size. */
public class BlockFileReader {
    private final String filePath;
    private final int blockSize;

    public BlockFileReader(String filePath, int blockSize) {
        this.filePath = filePath;
        this.blockSize = blockSize;
    }

    /** The block starting at position (shorter at the end of the file, empty past it). */
    public byte[] getBlock(long position) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(filePath, "r")) {
            long left = raf.length() - position;
            // At or past the end the result is an empty array. For example, a 10,000-byte file
            // with a block size of 4096 read at position 8192 gives 1808 bytes.
            if (left <= 0) return new byte[0];
            byte[] buf = new byte[(int) Math.min(blockSize, left)];
            raf.seek(position);
            raf.readFully(buf);
            return buf;
        }
    }
}
