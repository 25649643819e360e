/*
 * Holds one app's listing and download details: name, package, version, size text, icon, download
 * url, description, update time, and the current download progress and state. It is a plain
 * mutable bean with getters and setters and no logic. Being Serializable, it can travel in an
 * Intent extra or a Bundle.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import java.io.Serializable;

/** Room entity of table app_bean. */
public class ApkDetailEntity implements Serializable {
    private int id;
    private String name;
    /**
     * The size is kept as text, so nothing here converts or compares it as a number.
     */
    private String apkSize;
    private String icon;
    private String downloadUrl;
    private String apkVersion;
    /**
     * Boxed, so it is null until set, unlike the int fields, which start at 0. Callers that unbox
     * it must check for null first.
     */
    private Long updateTime;
    private String content;
    private String packageName;
    /**
     * Starts at 0, like downloadState. The scale and the state codes are fixed by the code that
     * updates them.
     */
    private int downloadProgress;
    private int downloadState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
}
