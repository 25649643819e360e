/*
 * Room row in uploading_file_group for one local file meant for several device pads: totalPadCount
 * holds how many pads it targets, and upLoadFileState starts at WAIT. There is no no-argument
 * constructor, so Room builds rows through the public constructor. It matches the constructor's
 * parameter names to the fields, then sets _id, md5 and upLoadFileState directly.
 */
package com.brivitor.sdk.basic.data.db.room.entity;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brivitor.sdk.basic.data.db.room.constant.DbTblName;
import com.brivitor.sdk.basic.data.db.room.constant.UploadFileEntityConstant;

import java.io.Serializable;

/**
 * @desc 上传的文件
 */
@Keep
@Entity(tableName = DbTblName.TABLE_UPLOAD_FILE_GROUP)
public final class UploadingFileGroupEntity implements Serializable {

    /**
     * id
     */
    @PrimaryKey(autoGenerate = true)
    public int _id;

    /**
     * file存在本地的路径
     */
    public String filepath;
    public String filename;
    public String fileIcon;
    public String packageName;
    public String md5;
    public int upLoadFileState = UploadFileEntityConstant.WAIT;

    /**
     * 存放待安装的设备的个数
     */
    public int totalPadCount;

    /**
     * 对应于user表
     */
    public long userId;

    /**
     * md5 starts null and is filled later through setMd5. _id stays 0, so Room assigns it on
     * insert.
     */
    public UploadingFileGroupEntity(String filepath, String filename, String fileIcon, String packageName, int totalPadCount, long userId) {
        this.filepath = filepath;
        this.filename = filename;
        this.fileIcon = fileIcon;
        this.packageName = packageName;
        this.totalPadCount = totalPadCount;
        this.md5 = null;
        this.userId = userId;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFilename() {
        return filename;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public String getPackageName() {
        return packageName;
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

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
