package com.brivitor.sdk.basic.data.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.brivitor.sdk.basic.data.db.room.constant.DbTblName;

import java.util.List;

@Entity(tableName = DbTblName.TABLE_APK_DETAIL)
public final class ApkDetailEntity {
    /**
     * autoGenerate makes Room assign the id when a row is inserted with id 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "count_download")
    private int countDownload;
    @ColumnInfo(name = "apk_size")
    private String apkSize;
    @ColumnInfo(name = "icon")
    private String icon;
    @ColumnInfo(name = "comment_score")
    private int commentScore;
    @ColumnInfo(name = "comment_count")
    private int commentCount;
    @ColumnInfo(name = "download_url")
    private String downloadUrl;
    @ColumnInfo(name = "apk_version")
    private String apkVersion;

    @ColumnInfo(name = "images")
    private List<String> images;

    @ColumnInfo(name = "developer")
    private String developer;
    /**
     * The boxed Long lets update_time be stored as NULL when no time is given.
     */
    @ColumnInfo(name = "update_time")
    private Long updateTime;
    @ColumnInfo(name = "content")
    private String content;

    /**
     * Gson reads this field from the JSON key "package", which cannot be a Java field name because
     * it is a keyword. The column is still package_name, and this is the entity's only public
     * field.
     */
    @ColumnInfo(name = "package_name")
    @SerializedName("package")
    public String packageName;

    @Override
    public String toString() {
        return " id:" + id + " name:" + name + " countDownload:" + countDownload
                + " apkSize:" + apkSize + " icon:" + icon
                + " commentscore:" + commentScore
                + " countcomment:" + commentCount
                + " downloadurl:" + downloadUrl
                + " apkversion:" + apkVersion
                + " images:" + images
                + " developer:" + developer
                + " updatetime:" + updateTime
                + " content:" + content
                + " packageName" + packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
