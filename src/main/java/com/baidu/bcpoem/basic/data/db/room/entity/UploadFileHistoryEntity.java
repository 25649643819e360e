/*
 * Plain holder for one upload's details: local path, name, icon, pad code and name, install flag,
 * checksum, track, upload URL and the response body. The only constructor sets those twelve
 * values. _id, upLoadFileState, readStatus and createTime keep their field defaults. The File
 * handle is built lazily from filepath on first request.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import java.io.File;
import java.io.Serializable;

public class UploadFileHistoryEntity implements Serializable {

    /**
     * The constructor does not set it, so it is 0 until set_id is called.
     */
    private int _id;
    /**
     * Cache filled by getUpFile. Once built it is kept even if setFilepath later changes the path.
     */
    private File upFile;
    private String filepath;
    private String filename;
    private String fileIcon;
    private int upLoadFileState = 1;//文件的状态
    private long finishedSize = 0;//已上传的大小
    private String padCode;//设备code
    private String padName;
    private String autoInstall;
    private int readStatus = 0; //已读状态
    /**
     * Epoch millis taken when the object is built, not when the upload ran.
     */
    private long createTime = System.currentTimeMillis();
    private String fileTrack;
    private String md5;
    private String uploadUrl;
    //请求的响应体
    private String result;
    private String packageName;

    /**
     * Stores every argument as given, with no null or range checks.
     */
    public UploadFileHistoryEntity(String filepath, String filename, String fileIcon, long finishedSize, String padCode, String padName, String autoInstall, String packageName, String md5, String fileTrack, String uploadUrl, String result) {
        this.filepath = filepath;
        this.filename = filename;
        this.fileIcon = fileIcon;
        this.finishedSize = finishedSize;
        this.padCode = padCode;
        this.padName = padName;
        this.autoInstall = autoInstall;
        this.packageName = packageName;
        this.md5 = md5;
        this.fileTrack = fileTrack;
        this.uploadUrl = uploadUrl;
        this.result = result;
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

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(String autoInstall) {
        this.autoInstall = autoInstall;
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

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Only exactly 1 counts as read. 0, 2 or any other value returns false.
     */
    public boolean isRead(){
        return this.readStatus==1?true:false;
    }

    /**
     * Returns null while filepath is null. Otherwise the first call creates the File and later
     * calls reuse it.
     */
    public File getUpFile() {
        if (null == upFile && filepath != null) {
            upFile = new File(filepath);
        }
        return upFile;
    }
}
