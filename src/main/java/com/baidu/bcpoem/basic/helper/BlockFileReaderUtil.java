/*
 * Reads a local file in fixed-size blocks at arbitrary offsets through one read-only
 * RandomAccessFile. The file is opened by the constructor and released by closeBlockFile.
 */
package com.baidu.bcpoem.basic.helper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class BlockFileReaderUtil {

    private RandomAccessFile targetFile;
    private byte[] segment;

    public BlockFileReaderUtil(String pathName) throws Exception {
        if (!(new File(pathName).exists())) {
            throw new IllegalAccessException("file not exist");
        }
        this.targetFile = new RandomAccessFile(pathName, "r");
    }

    /**
     * Synchronized so that the seek and the read of one call are not interleaved with another
     * thread's on the shared file pointer.
     */
    public synchronized byte[] getBlock(long offset, int unitSize) {
        try {
            // Returns an empty array when the file is closed or the offset is at or past the end.
            // Example: a 1,200,000-byte file read at offset 1,024,000 with unitSize 512,000 gets
            // 176,000 bytes, trimmed below to a 176,000-byte copy.
            if (this.targetFile == null || offset >= targetFile.length()) {
                return new byte[0];
            }
            targetFile.seek(offset);
            segment = new byte[unitSize];
            int readByte = targetFile.read(segment);
            // A full read returns the freshly allocated array itself.
            if (readByte < segment.length && readByte > 0) {
                return Arrays.copyOf(segment, readByte);
            } else {
                return segment;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * Setting the field to null makes later getBlock calls return empty arrays.
     */
    public void closeBlockFile() {
        try {
            if (this.targetFile != null) {
                targetFile.close();
                targetFile = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // If the first close threw, the field is still set and the close is tried once more
            // here.
            try {
                if (this.targetFile != null) {
                    targetFile.close();
                    targetFile = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
