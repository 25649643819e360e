/*
 * Holds one row of upload_apk, with columns such as ApkName mapped onto camel-case fields. size
 * keeps a number, while apkSize keeps text.
 */
package com.brivitor.sdk.basic.data.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.brivitor.sdk.basic.data.db.room.constant.DbTblName;

import java.io.File;
import java.io.Serializable;

/** An APK found on the phone that can be uploaded to a cloud phone (table upload_apk). */
@Entity(tableName = DbTblName.TABLE_UPLOAD_APK)
public class UploadApkEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    @ColumnInfo(name = "ApkName")
    public String apkName;
    @ColumnInfo(name = "ApkPackageName")
    public String apkPackageName;
    @ColumnInfo(name = "ApkPath")
    public String apkPath;
    @ColumnInfo(name = "ApkSize")
    public String apkSize;
    public String iconDrawable;
    public long size;
    public int isInstall;
    @Ignore
    public boolean isChecked;
    @Ignore
    public File file;
}
