/*
 * Describes an apk offered for upload: name, package, path, size as text and as a number, icon and
 * install flag. Two further fields live only in memory: the pick mark and an attached File.
 * getFile ties the file fields together by preferring the attached File and falling back to the
 * stored path.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import java.io.File;
import java.io.Serializable;

/** Room entity of table upload_apk. */
public class UploadApkEntity implements Serializable {
    private int id;
    private String apkName;
    private String apkPackageName;
    private String apkPath;
    /**
     * Text form of the size, while size holds the number; nothing here keeps the two in step.
     */
    private String apkSize;
    private String iconDrawable;
    private long size;
    private int isInstall;

    /** Picked for upload (not stored). */
    private transient boolean checked;
    /**
     * transient, like checked, so Java serialization drops it, and after a round trip getFile
     * falls back to apkPath.
     */
    private transient File file;

    /** The apk file on this phone. */
    public File getFile() {
        if (file != null) return file;
        // Builds a new File on each call when none is attached. A null path yields null, which
        // buildUploadingTasks treats as nothing to upload.
        return apkPath == null ? null : new File(apkPath);
    }

    public void setFile(File file) {
        // Passing null detaches the File, so getFile uses apkPath again.
        this.file = file;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(String iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(int isInstall) {
        this.isInstall = isInstall;
    }
}
