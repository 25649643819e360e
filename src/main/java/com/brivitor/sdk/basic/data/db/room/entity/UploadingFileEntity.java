/*
 * Room row in uploading_file for one file being sent to a device pad; it is also Serializable, and
 * Gson maps it through its docFile key names. Room builds rows with the no-argument constructor
 * and fills the public fields. Code that starts an upload uses the @Ignore constructor, which also
 * sets three @Ignore helper fields that are never stored. getUpFile and getFileName rebuild those
 * helpers, or fall back to stored columns, for rows read from the database, and getTotalSize and
 * getAutoInstall work their answers out from the file path.
 */
package com.brivitor.sdk.basic.data.db.room.entity;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.bean.FileAccessI;
import com.brivitor.sdk.basic.data.db.room.constant.DbTblName;
import com.brivitor.sdk.basic.data.db.room.constant.UploadFileEntityConstant;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * @desc 上传的文件
 */
@Keep
@Entity(tableName = DbTblName.TABLE_UPLOAD_FILE)
public final class UploadingFileEntity implements Serializable {

    @SerializedName("docFileName")
    public String filename;

    @SerializedName("docFileLocation")
    public String filepath;

    //文件的图标（本地的path）
    @SerializedName("docFileIcon")
    public String fileIcon;

    public String uploadId;

    public String fileTrack;

    public String uploadUrl;

    /**
     * id
     */

    @PrimaryKey(autoGenerate = true)
    public int _id;

    public String packageName;
    public String md5;
    //文件大小
    public long totalSize = 0;
    //文件已传输的大小
    public long grossSize = 0;

    public boolean checkState = false;//是否被选中

    /**
     * New uploads start in WAIT (7), stored as its raw UploadFileEntityConstant code.
     */
    public int upLoadFileState = UploadFileEntityConstant.WAIT;

    //已下载大小统计
    public long finishedSize = 0;

    /**
     * 设备的pad编码。
     */
    public String padCode;

    /**
     * 设备的名字
     */
    public String padName;

    /**
     * 是否需要安装，0：不需要安装，1:需要安装
     */
    public String autoInstall;

    /**
     * 服务器返回的信息
     */
    public String errorResponse;
    /**
     * Defaults to the moment the object is built. Room overwrites it with the stored value when
     * loading, and rows migrated from version 1 read 0.
     */
    public long createTime = System.currentTimeMillis();

    /**
     * 如果是APK文件，则对应安装的padId
     */
    public int padId = 0;

    /**
     * 对应于user表
     */
    public long userId;

    public UploadingFileEntity() {

    }

    /**
     * Creates a new upload row in memory: the name and the icon go into both the stored and the
     * unstored fields. path must be non-null, since new File(path) throws NullPointerException on
     * null.
     */
    @Ignore
    public UploadingFileEntity(String path, String name, String icon, String padCode,
                               String padName, String isAutoInstall, String packageName, String md5, String trackId,
                               String uploadUrl, long userId, int padId) {
        this.filename = name;
        this.fileName = name;
        this.filepath = path;
        this.fileIcon = icon;
        this.fileIconPath = icon;
        this.upFile = new File(path);
        this.padCode = padCode;
        this.padName = padName;
        this.autoInstall = isAutoInstall;
        this.packageName = packageName;
        this.md5 = null;
        this.fileTrack = trackId;
        this.uploadUrl = uploadUrl;
        this.userId = userId;
        this.padId = padId;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Reads the current length of the file on disk through FileAccessI on each call, not the
     * stored totalSize. An IOException is logged and 0 is returned, so 0 means either an empty
     * file or a failed read. filepath must be set, because getUpFile returns null otherwise.
     */
    public long getTotalSize() {
        try {
            return new FileAccessI(getUpFile().getPath(), 0).getFileLength();
        } catch (IOException e) {
            LogUtil.logError(e.getMessage());
        }
        return 0;
    }

    public String getAutoInstall() {
        // Substring test on the whole path: "/sdcard/a.apk" and "/sdcard/x.apk.tmp" both return
        // the stored value, while "/sdcard/a.zip" returns an empty string. filepath must be set.
        if (getUpFile().getPath().contains(".apk")) {
            return autoInstall;
        } else {
            return "";
        }
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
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

    @Ignore
    private String fileName;//文件名字
    @Ignore
    private File upFile;//文件路径
    @Ignore
    private String fileIconPath;//文件图标

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    @Ignore
    public String getErrorResponse() {
        return errorResponse;
    }

    @Ignore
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

    @Ignore
    public String getPadCode() {
        return padCode;
    }

    @Ignore
    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setAutoInstall(String autoInstall) {
        this.autoInstall = autoInstall;
    }

    /**
     * Builds the File lazily from filepath for rows loaded by Room and caches it; returns null
     * while filepath is null.
     */
    public File getUpFile() {
        if (upFile == null && filepath != null) {
            upFile = new File(filepath);
        }
        return upFile;
    }

    /**
     * Prefers the unstored fileName set by the full constructor and falls back to the stored
     * filename for rows read from the database.
     */
    public String getFileName() {
        if (fileName == null) {
            return filename;
        }
        return fileName;
    }

    public String getUpFileIcon() {
        return fileIcon;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setGrossSize(long grossSize) {
        this.grossSize = grossSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    @Ignore
    public boolean isCheckState() {
        return checkState;
    }

    @Ignore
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
}
