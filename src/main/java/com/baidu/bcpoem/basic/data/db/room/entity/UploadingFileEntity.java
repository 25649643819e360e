/*
 * Upload in progress of one local file to a pad. It keeps two parallel name fields (fileName,
 * filename) and two icon fields (upFileIcon, fileIcon), and both constructors fill each pair.
 * getTotalSize does not read the stored totalSize; it measures the file on disk through
 * FileAccessI each time. getAutoInstall reports the stored flag only for paths containing ".apk".
 * UploadFileDoneEntity copies path, name, pad name, user, icon, unionType and uploadId from this
 * object when an upload finishes.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.FileAccessI;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class UploadingFileEntity implements Serializable {

    /**
     * Both constructors create it eagerly. getUpFile rebuilds it from filepath only when it is
     * null, e.g. after the no-arg constructor.
     */
    private File upFile;
    private String fileName;
    private String errorResponse;//错误信息
    private String upFileIcon;
    /**
     * Stored by setTotalSize and printed by toString, but getTotalSize ignores it and reads the
     * file length instead.
     */
    private long totalSize = 0;//需要上传的总大小
    private long grossSize = 0;//上传文件总大小
    private String createTimeStr;
    private String uploadId;
    private boolean checkState = false;

    private int id;
    /**
     * Default state 7 applies until setUpLoadFileState changes it. The group entity uses the same
     * default.
     */
    private int upLoadFileState = 7;//文件的状态
    private String filepath;
    private String filename;
    private String fileIcon;
    private long finishedSize = 0;//已上传的大小
    private String padCode;//设备code
    private String padName;
    private int autoInstall;
    private long createTime = System.currentTimeMillis();
    private String fileTrack;
    private String md5;
    private String uploadUrl;
    private long userId;
    private String packageName;
    /**
     * Stays 0 when no pad id is given or the given text does not parse.
     */
    private int padId = 0;
    /**
     * NOT NULL DEFAULT 0
     */
    private int unionType;

    /**
     * Leaves filepath and upFile null, so getUpFile returns null until one of them is set.
     */
    public UploadingFileEntity() {
    }

    /**
     * filepath must not be null, because new File(null) throws NullPointerException. padName and
     * uploadUrl become "", while userId, padId and unionType become 0.
     */
    public UploadingFileEntity(String filepath, String fileName, String fileIcon, String padCode, int autoInstall, String packageName, String md5, String fileTrack) {
        this.fileName = fileName;
        this.filename = fileName;
        this.fileIcon = fileIcon;
        this.upFileIcon = fileIcon;
        this.filepath = filepath;
        this.upFile = new File(filepath);
        this.padCode = padCode;
        this.padName = "";
        this.autoInstall = autoInstall;
        this.packageName = packageName;
        this.md5 = md5;
        this.fileTrack = fileTrack;
        this.uploadUrl = "";
        this.userId = 0;
        this.padId = 0;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Same as the shorter constructor, plus pad name, upload URL, user, unionType and a pad id
     * given as text.
     */
    public UploadingFileEntity(String filepath, String fileName, String fileIcon, String padCode, String padName, int autoInstall, String packageName, String md5, String fileTrack, String uploadUrl, long userId, String padId, int unionType) {
        this.fileName = fileName;
        this.filename = fileName;
        this.fileIcon = fileIcon;
        this.upFileIcon = fileIcon;
        this.filepath = filepath;
        this.upFile = new File(filepath);
        this.padCode = padCode;
        this.padName = padName;
        this.autoInstall = autoInstall;
        this.packageName = packageName;
        this.md5 = md5;
        this.fileTrack = fileTrack;
        this.uploadUrl = uploadUrl;
        this.userId = userId;
        // TextUtils.isEmpty treats both null and "" as empty. Parsing then maps "12" to 12, while
        // "abc" or an out-of-range "99999999999" throws and is caught, leaving 0.
        if (TextUtils.isEmpty(padId)) {
            this.padId = 0;
        } else {
            try {
                this.padId = Integer.parseInt(padId);
            } catch (Exception e) {
                this.padId = 0;
            }
        }
        this.unionType = unionType;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Opens the file through FileAccessI on each call, reads its length, and closes it. An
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

    public int getAutoInstall() {
        // The test is a substring match anywhere in the path, so "/d/a.apk" and "/d/a.apk.bak"
        // both keep the stored flag. "/d/a.zip" reports 0 whatever was stored.
        if (getUpFile().getPath().contains(".apk")) {
            return autoInstall;
        } else {
            return 0;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUpLoadFileState() {
        return upLoadFileState;
    }

    public void setUpLoadFileState(int upLoadFileState) {
        this.upLoadFileState = upLoadFileState;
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

    public String getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setAutoInstall(int autoInstall) {
        this.autoInstall = autoInstall;
    }

    public File getUpFile() {
        if (null == upFile && filepath != null) {
            upFile = new File(filepath);
        }
        return upFile;
    }

    public void setUpFile(File upFile) {
        this.upFile = upFile;
    }

    /**
     * Prefers fileName and falls back to filename only when fileName is null.
     */
    public String getFileName() {
        return fileName == null ? filename : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns fileIcon, so a value given to setUpFileIcon is not what this getter reports.
     */
    public String getUpFileIcon() {
        return fileIcon;
    }

    public void setUpFileIcon(String upFileIcon) {
        this.upFileIcon = upFileIcon;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setGrossSize(long grossSize) {
        this.grossSize = grossSize;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public boolean isCheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getFileTrack() {
        return fileTrack;
    }

    public void setFileTrack(String fileTrack) {
        this.fileTrack = fileTrack;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getPadId() {
        return padId;
    }

    public void setPadId(int padId) {
        this.padId = padId;
    }

    public int getUnionType() {
        return unionType;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }

    /**
     * Labels id as "_id" and leaves out unionType.
     */
    @Override
    public String toString() {
        return "UploadingFileEntity{" +
                "upFile=" + upFile +
                ", fileName='" + fileName + '\'' +
                ", errorResponse='" + errorResponse + '\'' +
                ", upFileIcon='" + upFileIcon + '\'' +
                ", totalSize=" + totalSize +
                ", grossSize=" + grossSize +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", uploadId='" + uploadId + '\'' +
                ", checkState=" + checkState +
                ", _id=" + id +
                ", upLoadFileState=" + upLoadFileState +
                ", filepath='" + filepath + '\'' +
                ", filename='" + filename + '\'' +
                ", fileIcon='" + fileIcon + '\'' +
                ", finishedSize=" + finishedSize +
                ", padCode='" + padCode + '\'' +
                ", padName='" + padName + '\'' +
                ", autoInstall=" + autoInstall +
                ", packageName='" + packageName + '\'' +
                ", md5='" + md5 + '\'' +
                ", fileTrack='" + fileTrack + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", userId=" + userId +
                ", createTime=" + createTime +
                ", padId=" + padId +
                '}';
    }
}
