/*
 * Collects writes in a 64 KB buffer and passes them to the file when the buffer fills, before a
 * seek and on close. getFilePointer adds the buffered count, so callers see the position as if
 * every write had already reached the file.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/** A RandomAccessFile whose writes are gathered in a buffer and written in larger pieces. */
public class BufferedRandomAccessFile extends RandomAccessFile {
    private final byte[] buffer = new byte[64 * 1024];
    /**
     * Number of bytes in the buffer not yet written to the file; always between 0 and
     * buffer.length.
     */
    private int count;

    public BufferedRandomAccessFile(File file, String mode) throws FileNotFoundException {
        super(file, mode);
    }

    public BufferedRandomAccessFile(String path, String mode) throws FileNotFoundException {
        super(path, mode);
    }

    private void flushBuffer() throws IOException {
        if (count > 0) {
            super.write(buffer, 0, count);
            count = 0;
        }
    }

    @Override
    public void write(int b) throws IOException {
        if (count == buffer.length) flushBuffer();
        buffer[count++] = (byte) b;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // A write of 64 KB or more skips the buffer: pending bytes go first to keep the order,
        // then the array goes straight to the file.
        if (len >= buffer.length) {
            flushBuffer();
            super.write(b, off, len);
            return;
        }
        // Example: with 60,000 bytes buffered and 10,000 arriving, 10,000 is more than the 5,536
        // left, so the 60,000 are written first and the new bytes start an empty buffer.
        if (len > buffer.length - count) flushBuffer();
        System.arraycopy(b, off, buffer, count, len);
        count += len;
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void seek(long pos) throws IOException {
        // Flushing first makes the pending bytes land at the old position, not the new one.
        flushBuffer();
        super.seek(pos);
    }

    @Override
    public long getFilePointer() throws IOException {
        return super.getFilePointer() + count;
    }

    @Override
    public void close() throws IOException {
        flushBuffer();
        super.close();
    }
}
