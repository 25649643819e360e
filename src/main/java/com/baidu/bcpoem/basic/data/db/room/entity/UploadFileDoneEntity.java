/*
 * Record of a finished upload, stored in upload_done_file per the column comments below. Two
 * constructors copy path, name, user, icon, unionType and uploadId from an UploadingFileEntity,
 * and one of them also takes a task id. A third constructor takes explicit values. Every
 * constructor except the no-arg one stamps createTimeStr with the current local time. createTime
 * separately holds the epoch millis from construction. getUploadStatusStr derives a display label
 * from status when unionType is 0 and otherwise returns the stored string.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import com.baidu.bcpoem.basic.bean.TaskBeanDone;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UploadFileDoneEntity implements Serializable {

    private String filepath;
    private String fileName;
    private String padCode;
    /**
     * Stays 0 when no task bean is given.
     */
    private long taskId = 0;
    private long createTime = System.currentTimeMillis();
    private long userId;
    private String fileIcon;
    /**
     * Default 4 is the case that getUploadStatusStr labels 上传中 (uploading).
     */
    private int status = 4;
    private boolean checked;
    /**
     * alter table upload_done_file add unionType INTEGER not null default 0
     */
    private int unionType;
    /**
     * alter table upload_done_file  add column uploadStatusStr TEXT
     */
    private String uploadStatusStr;
    /**
     * alter table upload_done_file  add column uploadId TEXT
     */
    private String uploadId;
    /**
     * Text time in the form "yyyy-MM-dd HH:mm:ss", e.g. "2023-05-01 14:03:09" (an illustrative
     * value). It is set only by constructors and setters, so the no-arg constructor leaves it
     * null.
     */
    private String createTimeStr;

    /**
     * Leaves every string null, taskId 0, status 4, unionType 0 and createTime at the current
     * millis.
     */
    public UploadFileDoneEntity() {
    }

    public UploadFileDoneEntity(TaskBeanDone taskBeanDone, UploadingFileEntity uploadingFileEntity) {
        this.filepath = uploadingFileEntity.getFilepath();
        this.fileName = uploadingFileEntity.getFileName();
        // The source's pad name, not its padCode, becomes this record's padCode.
        this.padCode = uploadingFileEntity.getPadName();
        // A null task bean is allowed; taskId then keeps its default of 0.
        if (taskBeanDone != null) {
            this.taskId = taskBeanDone.getTaskId();
        }
        this.userId = uploadingFileEntity.getUserId();
        this.fileIcon = uploadingFileEntity.getFileIcon();
        this.unionType = uploadingFileEntity.getUnionType();
        this.uploadId = uploadingFileEntity.getUploadId();
        // A new formatter per call keeps it unshared, since SimpleDateFormat is not thread-safe.
        // It formats in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        this.createTimeStr = df.format(new Date());
    }

    /**
     * Same copy as the two-argument constructor except taskId, which stays 0.
     */
    public UploadFileDoneEntity(UploadingFileEntity uploadingFileEntityFile) {
        this.filepath = uploadingFileEntityFile.getFilepath();
        this.fileName = uploadingFileEntityFile.getFileName();
        this.padCode = uploadingFileEntityFile.getPadName();
        this.userId = uploadingFileEntityFile.getUserId();
        this.fileIcon = uploadingFileEntityFile.getFileIcon();
        this.unionType = uploadingFileEntityFile.getUnionType();
        this.uploadId = uploadingFileEntityFile.getUploadId();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        this.createTimeStr = df.format(new Date());
    }

    /**
     * unionType stays 0 here, so getUploadStatusStr always derives the label from the given
     * status.
     */
    public UploadFileDoneEntity(String filepath, String fileName, String padCode,
                                long taskId, long userId, String fileIcon, int status) {
        this.filepath = filepath;
        this.fileName = fileName;
        this.padCode = padCode;
        this.taskId = taskId;
        this.userId = userId;
        this.fileIcon = fileIcon;
        this.status = status;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        this.createTimeStr = df.format(new Date());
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

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * With unionType 0 the label is computed and written back into the field, replacing any value
     * set through setUploadStatusStr. For example, status 5 gives 安装成功 and status 3 gives "". With
     * any other unionType the stored string is returned unchanged, which may be null.
     */
    public String getUploadStatusStr() {
        if (getUnionType() == 0) {
            switch (getStatus()) {
                case 1:
                    uploadStatusStr = "上传成功";
                    break;
                case 2:
                    uploadStatusStr = "上传失败";
                    break;
                case 6:
                    uploadStatusStr = "安装失败";
                    break;
                case 4:
                    uploadStatusStr = "上传中";
                    break;
                case 5:
                    uploadStatusStr = "安装成功";
                    break;
                case -1:
                    uploadStatusStr = "系统错误";
                    break;
                default:
                    uploadStatusStr = "";
            }
        }
        return uploadStatusStr;
    }

    public void setUploadStatusStr(String uploadStatusStr) {
        this.uploadStatusStr = uploadStatusStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public int getUnionType() {
        return unionType;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * Prints the stored uploadStatusStr field, so it shows whatever the last getUploadStatusStr
     * call or setter left there.
     */
    @Override
    public String toString() {
        return "UploadFileDoneEntity{" +
                "checked=" + checked +
                ", uploadStatusStr='" + uploadStatusStr + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", filepath='" + filepath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", padCode='" + padCode + '\'' +
                ", taskId=" + taskId +
                ", createTime=" + createTime +
                ", userId=" + userId +
                ", fileIcon='" + fileIcon + '\'' +
                ", status=" + status +
                ", unionType=" + unionType +
                ", uploadId='" + uploadId + '\'' +
                '}';
    }
}
