/*
 * Plain mutable bean of a file or folder. Only id, path, name and size reach the table; folder and
 * checked are kept in memory and read back as false.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import java.io.Serializable;

/** A local file offered for upload; rows of table upload_one_day_file keep the files picked in the last day. */
public class UploadFileEntity implements Serializable {
    /**
     * 0 means not yet stored, and insertADayFileListTask turns 0 into NULL so the table picks the
     * key.
     */
    private int id;
    private String filepath;
    private String fileName;
    private long fileSize;
    private boolean folder;
    /**
     * Not transient, so Java serialization keeps it and folder, though the table does not store
     * either.
     */
    private boolean checked;

    public UploadFileEntity() {
    }

    public UploadFileEntity(boolean folder, boolean checked, String filepath, String fileName, long fileSize) {
        this.folder = folder;
        this.checked = checked;
        this.filepath = filepath;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
