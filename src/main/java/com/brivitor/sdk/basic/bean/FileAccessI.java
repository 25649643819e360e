/*
 * Opens a file read-only at a given offset and reports its length, closing the file in the same
 * call.
 */
package com.brivitor.sdk.basic.bean;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Read access to one file from a given position. */
public class FileAccessI {

    private final RandomAccessFile file;

    public FileAccessI(String name, long pos) throws IOException {
        file = new RandomAccessFile(name, "r");
        // The constructor throws IOException if the file cannot be opened, so no object exists for
        // a missing file.
        file.seek(pos);
    }

    /** The file's length, 0 when it cannot be read. */
    public long getFileLength() {
        try {
            return file.length();
        } catch (IOException e) {
            return 0;
        } finally {
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }
    }
}
