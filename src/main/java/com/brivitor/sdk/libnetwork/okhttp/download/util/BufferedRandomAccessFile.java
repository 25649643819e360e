/*
 * RandomAccessFile subclass that serves reads and writes from one in-memory block of the file
 * instead of calling the file for each access. position is the logical pointer, bufferStart to
 * bufferEnd is the range of valid bytes held in the buffer, and filePosition tracks where the
 * underlying file pointer really sits, so redundant real seeks are skipped. Writes only mark the
 * buffer dirty. flushBuffer writes the bytes from bufferStart up to position, and it runs on a
 * seek outside the block, on a backward seek, and on flush, sync and close.
 */
package com.brivitor.sdk.libnetwork.okhttp.download.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * 说明 ：随机访问文件类
 */

public final class BufferedRandomAccessFile extends RandomAccessFile {
    /**
     * 65536 bytes; because it is a power of two, BuffSz_ - 1 also serves as the bit mask for
     * aligning blocks.
     */
    public static final int BuffSz_ = (1 << 16);
    private String path;
    /**
     * Logical pointer that callers see; it can run ahead of the underlying file pointer and of the
     * file's on-disk length.
     */
    private long position;
    private long bufferStart;
    private long bufferEnd;
    private byte[] buffer;
    /**
     * The highest offset that writes may extend bufferEnd to while the block sits at end of file.
     */
    private long bufferLimit;

    /**
     * Set by every write and cleared only by sync(), so sync skips the forced disk write when
     * nothing changed.
     */
    private boolean needsSync;
    private boolean bufferDirty;
    /**
     * True when the last block load got fewer bytes than the buffer holds, meaning the file ends
     * inside this block.
     */
    private boolean reachedEof;
    private long filePosition;

    /**
     * @param file the file to open
     * @param mode the access mode
     * @throws IOException
     */
    public BufferedRandomAccessFile(File file, String mode) throws IOException {
        this(file, mode, 0);
    }

    /**
     * @param file        the file to open
     * @param mode        the access mode
     * @param size_buffer the buffer size; smaller values use BuffSz_
     * @throws IOException
     */
    public BufferedRandomAccessFile(File file, String mode, int size_buffer) throws IOException {
        super(file, mode);
        this.path = file.getAbsolutePath();
        this.init(size_buffer);
    }

    /**
     * @param name the path of the file to open
     * @param mode the access mode
     * @throws IOException
     */
    public BufferedRandomAccessFile(String name, String mode) throws IOException {
        this(name, mode, 0);
    }

    /**
     * @param name        the path of the file to open
     * @param mode        the access mode
     * @param size_buffer the buffer size; smaller values use BuffSz_
     * @throws FileNotFoundException
     */
    public BufferedRandomAccessFile(String name, String mode, int size_buffer) throws FileNotFoundException {
        super(name, mode);
        path = name;
        this.init(size_buffer);
    }

    /**
     * Returns the path this file was opened with.
     */
    public final String getPath() {
        return path;
    }

    /**
     * flush() moves buffered bytes into the file, then force(true) asks the channel to push both
     * content and metadata to the storage device.
     */
    public final void sync() throws IOException {
        if (needsSync) {
            flush();
            getChannel().force(true);
            needsSync = false;
        }
    }

    /**
     * Flushes before closing the file so buffered writes reach it; the buffer is dropped
     * afterwards.
     */
    public final void close() throws IOException {
        flush();
        buffer = null;
        super.close();
    }

    public final void flush() throws IOException {
        flushBuffer();
    }

    /**
     * @param size_buffer the buffer size; smaller values use BuffSz_
     */
    private void init(int size_buffer) {
        bufferDirty = false;
        bufferEnd = bufferStart = position = 0;
        // The buffer is never smaller than BuffSz_: a size of 0 gives 65536, while 100000 gives
        // 100000.
        buffer = (size_buffer > BuffSz_) ? new byte[size_buffer] : new byte[BuffSz_];
        bufferLimit = BuffSz_;
        reachedEof = false;
        filePosition = 0;
    }

    private void flushBuffer() throws IOException {
        if (bufferDirty) {
            // Seeks the real file only if its pointer has moved away from the start of the block.
            if (filePosition != bufferStart) {
                super.seek(bufferStart);
            }
            // Writes from the block start up to the logical position, so bytes past position that
            // only sit in the buffer are not written.
            int n_write = (int) (position - bufferStart);
            super.write(buffer, 0, n_write);
            filePosition = position;
            bufferDirty = false;
        }
    }

    public final void seek(long pos) throws IOException {
        // A reload is needed only when pos lies outside the bytes currently loaded.
        if (pos >= bufferEnd || pos < bufferStart) {
            flushBuffer();

            // Rounds down to a 64 KiB boundary, so pos 70000 gives bufferStart 65536 and pos 65535
            // gives 0.
            bufferStart = pos & ~((long) BuffSz_ - 1);
            bufferLimit = bufferStart + (long) buffer.length;

            if (filePosition != bufferStart) {
                super.seek(bufferStart);
                filePosition = bufferStart;
            }

            int n_to_read = buffer.length;
            int val;
            int offset = 0;
            // Loops because a single read may return fewer bytes than asked. It stops once the
            // buffer is full or read returns -1 at end of file.
            while (n_to_read > 0 && (val = super.read(buffer, offset, n_to_read)) >= 0) {
                offset += val;
                n_to_read -= val;
            }
            // A short fill means the file ends inside this block; the unused tail of the buffer is
            // set to 0xff.
            if (offset >= 0) {
                reachedEof = offset < buffer.length;
                if (reachedEof) {
                    Arrays.fill(buffer, offset, buffer.length, (byte) 0xff);
                }
            }

            filePosition += offset;
            // Example: for a 100000-byte file and pos 70000, the block starts at 65536, 34464
            // bytes are read, bufferEnd becomes 100000, and reachedEof is true.
            bufferEnd = bufferStart + (long) offset;
        } else if (pos < position) {
            flushBuffer();
        }

        this.position = pos;
    }

    public final long getFilePointer() {
        return (this.position);
    }

    public final long length() throws IOException {
        // The logical position can be past the on-disk length when buffered writes have extended
        // the file and not been flushed yet.
        return (Math.max(this.position, super.length()));
    }

    public final int read() throws IOException {
        // The buffer is used up, so the next block is loaded unless the file already ended inside
        // this one.
        if (position >= bufferEnd) {
            if (reachedEof) {
                return (-1);
            }

            //1. no more data in the buffer
            //2. we are sure the buffer doesn't need flush
            //3. load the new data
            seek(this.position);

            // After the reload, position still at bufferEnd means no byte exists at this offset.
            if (position == bufferEnd) {
                return (-1);
            }
        }

        byte res = buffer[(int) (position - bufferStart)];
        ++position;

        // Masking to 0..255 keeps a 0xff byte from coming back as -1, the end-of-stream value.
        return ((int) res & 0xff);
    }

    public final int read(byte[] b) throws IOException {
        return (this.read(b, 0, b.length));
    }

    public final int read(byte[] buffer, int offset, int len) throws IOException {
        if (position >= bufferEnd) {
            if (reachedEof) {
                return (-1);
            }

            seek(this.position);
            if (position == bufferEnd) {
                return (-1);
            }
        }

        // Returns at most what is left in the current block, so it can return fewer bytes than
        // asked: with 10 bytes left and len 100 it returns 10, and callers loop for the rest.
        len = Math.min(len, (int) (bufferEnd - position));
        int buf_offset = (int) (position - bufferStart);
        System.arraycopy(this.buffer, buf_offset, buffer, offset, len);
        position += len;

        return len;
    }

    public final void write(int b) throws IOException {
        if (position >= bufferEnd) {
            // At end of file with room left in the buffer, the block grows by one byte without
            // reloading, which appends.
            if (reachedEof && bufferEnd < bufferLimit) {
                ++bufferEnd;
            } else {
                seek(this.position);
                if (position == bufferEnd) { //it is ok because of the
                    // first condition
                    ++bufferEnd;
                }
            }
        }

        buffer[(int) (position - bufferStart)] = (byte) b;
        ++position;

        bufferDirty = true;
        needsSync = true;
    }

    public final void write(byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    /**
     * Each pass copies as much as fits before bufferEnd, loading the next block through seek when
     * the current one is used up, so one call can span several blocks.
     */
    public final void write(byte[] buffer, int offset, int len) throws IOException {
        while (len > 0) {
            if (position >= bufferEnd) {
                if (reachedEof && bufferEnd < bufferLimit) { //fast procedure
                    // At end of file the whole remaining buffer becomes writable. bufferEnd can
                    // then pass the bytes actually written, while flushBuffer still writes only up
                    // to position.
                    bufferEnd = bufferLimit;
                } else {
                    seek(this.position);
                    if (position == bufferEnd) {
                        bufferEnd = bufferLimit;
                    }
                }
            }

            int sz_write = Math.min(len, (int) (bufferEnd - position));
            int buf_offset = (int) (position - bufferStart);
            System.arraycopy(buffer, offset, this.buffer, buf_offset, sz_write);
            position += sz_write;
            offset += sz_write;
            len -= sz_write;

            bufferDirty = true;
            needsSync = true;
        }
    }
}
