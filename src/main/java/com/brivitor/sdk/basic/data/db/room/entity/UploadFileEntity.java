/*
 * Holds one file or folder entry with its path, name, size and checked state. It carries no Room
 * annotations, so it has no table.
 */
package com.brivitor.sdk.basic.data.db.room.entity;

import java.io.Serializable;

/** A file or folder of the phone shown on the file upload screen. */
public class UploadFileEntity implements Serializable {
    public boolean isFolder;
    public boolean checked;
    public String filepath;
    public String fileName;
    public long fileSize;

    public UploadFileEntity() {
    }

    /**
     * Sets all five fields at once; the no-arg constructor leaves them at false, null and 0.
     */
    public UploadFileEntity(boolean isFolder, boolean checked, String filepath, String fileName, long fileSize) {
        this.isFolder = isFolder;
        this.checked = checked;
        this.filepath = filepath;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }
}
