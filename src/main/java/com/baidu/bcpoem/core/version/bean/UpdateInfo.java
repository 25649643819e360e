/*
 * Holds the result of an update check as a serializable bean: display title and text, an update
 * level, a version code and name, a download URL, a package size, a local save path and an MD5
 * string. Fields are public and also have plain getters and setters, so callers may use either,
 * and no value is validated. VersionDownloadDialog's close handling reads updateLevel and compares
 * it with LEVEL_FORCE_UPDATE to decide whether cancelling runs the forced-update cancel path.
 */
package com.baidu.bcpoem.core.version.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    /**
     * Named values for updateLevel; the setter accepts any int, so nothing keeps updateLevel
     * within -1..1.
     */
    public static final int LEVEL_ALREADY_NEWEST = -1;
    //可继续使用,只有升级入口
    public static final int LEVEL_FIND_NEW_VERSION = 0;
    //升级必须安装
    public static final int LEVEL_FORCE_UPDATE = 1;

    public String updateTitle;
    public String updateContent;
    /**
     * -1 已是最新
     * 0 发现新版本，有升级入口
     * 1 强制更新
     */
    public int updateLevel;

    /**
     * Integer version code, kept apart from the display string in versionName.
     */
    public int versionCode;

    public String versionName;

    public String downloadUrl;

    /**
     * Size is kept as text rather than a number, so any unit formatting is up to whoever sets it.
     */
    public String packageSize;

    public String savePath;

    /**
     * Digest kept as a string; nothing in this class computes or compares it.
     */
    public String md5;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getUpdateLevel() {
        return updateLevel;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateLevel(int updateLevel) {
        this.updateLevel = updateLevel;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
