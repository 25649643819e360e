/*
 * One file being uploaded to several pads. It holds the file's path, name, icon, package, the
 * number of target pads, the owning user, and a list of per-pad UploadingFileEntity records. The
 * constructor leaves md5 null and id 0, and the list stays null until setUploadingFileEntities.
 * The File handle is built lazily from filepath. getTotalSize measures that file on disk, just as
 * UploadingFileEntity does.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import com.baidu.bcpoem.basic.bean.FileAccessI;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class UploadingFileGroupEntity implements Serializable {

    /**
     * Not set by the constructor; getUpFile fills it from filepath on first use and keeps it after
     * that.
     */
    private File upFile;
    private int id;
    private int upLoadFileState = 7;//文件的状态
    private String filepath;
    private String filename;
    private String fileIcon;
    /**
     * Pad count given at construction. Nothing here ties it to the size of the entity list.
     */
    private int totalPadCount;
    private String md5;
    private String packageName;
    private long userId;

    public UploadingFileGroupEntity(String filepath, String filename, String fileIcon, String packageName, int totalPadCount, long userId) {
        this.filepath = filepath;
        this.filename = filename;
        this.fileIcon = fileIcon;
        this.packageName = packageName;
        this.totalPadCount = totalPadCount;
        // md5 is explicitly null at construction and is filled only through setMd5.
        this.md5 = null;
        this.userId = userId;
    }

    /**
     * Null until setUploadingFileEntities is called. The getter returns the same list object that
     * was set.
     */
    private List<UploadingFileEntity> uploadingFileEntities;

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

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getUpLoadFileState() {
        return upLoadFileState;
    }

    public void setUpLoadFileState(int upLoadFileState) {
        this.upLoadFileState = upLoadFileState;
    }

    public int getTotalPadCount() {
        return totalPadCount;
    }

    public void setTotalPadCount(int totalPadCount) {
        this.totalPadCount = totalPadCount;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<UploadingFileEntity> getUploadingFileEntities() {
        return uploadingFileEntities;
    }

    public void setUploadingFileEntities(List<UploadingFileEntity> uploadingFileEntities) {
        this.uploadingFileEntities = uploadingFileEntities;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public File getUpFile() {
        if (null == upFile && filepath != null) {
            upFile = new File(filepath);
        }
        return upFile;
    }

    /**
     * Opens the file through FileAccessI, reads its length, and closes it on each call. An
     * IOException on opening is logged and gives 0.
     */
    public long getTotalSize() {
        FileAccessI fileAccessI;
        try {
            fileAccessI = new FileAccessI(getUpFile().getPath(), 0);
        } catch (IOException e) {
            SystemPrintUtil.out(e.getMessage());
            return 0;
        }
        long length = fileAccessI.getFileLength();
        fileAccessI.close();
        return length;
    }
}
