/*
 * Maps the app_bean table onto ApkDetailEntity using the shared SqlDao helpers. read turns one
 * cursor row into an entity, queryAll returns every row, and saveApkDetail writes all eleven
 * columns in one INSERT OR REPLACE. Columns are looked up by name, so a table missing any of them
 * throws on the first row read.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.baidu.bcpoem.basic.data.db.room.entity.ApkDetailEntity;

import java.util.Collections;
import java.util.List;

/**
 * DAO over the app_bean table (see SqlDao).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApkDetailDao_Impl extends SqlDao<ApkDetailEntity> implements ApkDetailDao {

    public ApkDetailDao_Impl(RoomDatabase __db) {
        super(__db);
    }

    // No type converters are needed, since every column maps to a plain SQLite type.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    protected ApkDetailEntity read(Cursor c) {
        ApkDetailEntity e = new ApkDetailEntity();
        e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
        e.setName(str(c, "name"));
        e.setApkSize(str(c, "apkSize"));
        e.setIcon(str(c, "icon"));
        e.setDownloadUrl(str(c, "downloadUrl"));
        e.setApkVersion(str(c, "apkVersion"));
        // updateTime may be NULL; a NULL column becomes a null Long instead of 0.
        int t = c.getColumnIndexOrThrow("updateTime");
        e.setUpdateTime(c.isNull(t) ? null : c.getLong(t));
        e.setContent(str(c, "content"));
        e.setPackageName(str(c, "packageName"));
        e.setDownloadProgress(c.getInt(c.getColumnIndexOrThrow("downloadProgress")));
        e.setDownloadState(c.getInt(c.getColumnIndexOrThrow("downloadState")));
        return e;
    }

    @Override
    public List<ApkDetailEntity> queryAll() {
        return query("SELECT * FROM app_bean");
    }

    @Override
    public void saveApkDetail(ApkDetailEntity e) {
        // Binds the entity's own id, so an existing row with that id is replaced wholesale,
        // including its download progress and state.
        exec("INSERT OR REPLACE INTO `app_bean` (`id`,`name`,`apkSize`,`icon`,`downloadUrl`,`apkVersion`,`updateTime`,`content`,"
                + "`packageName`,`downloadProgress`,`downloadState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                e.getId(), e.getName(), e.getApkSize(), e.getIcon(), e.getDownloadUrl(), e.getApkVersion(), e.getUpdateTime(),
                e.getContent(), e.getPackageName(), e.getDownloadProgress(), e.getDownloadState());
    }
}
