package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.baidu.bcpoem.basic.data.db.room.entity.ApkDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO over the app_bean table, written directly on the database's SQLite helper. Values always go
 * in as bind arguments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApkDetailDao_Impl implements ApkDetailDao {
    private final RoomDatabase __db;

    public ApkDetailDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private void exec(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(sql, args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private List<ApkDetailEntity> query(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        Cursor c = __db.query(sql, args);
        try {
            List<ApkDetailEntity> list = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                list.add(read(c));
            }
            return list;
        } finally {
            c.close();
        }
    }

    private static String str(Cursor c, String col) {
        int i = c.getColumnIndexOrThrow(col);
        return c.isNull(i) ? null : c.getString(i);
    }

    private static ApkDetailEntity read(Cursor c) {
        ApkDetailEntity e = new ApkDetailEntity();
        e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
        e.setName(str(c, "name"));
        e.setApkSize(str(c, "apkSize"));
        e.setIcon(str(c, "icon"));
        e.setDownloadUrl(str(c, "downloadUrl"));
        e.setApkVersion(str(c, "apkVersion"));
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
        exec("INSERT OR REPLACE INTO `app_bean` (`id`,`name`,`apkSize`,`icon`,`downloadUrl`,`apkVersion`,`updateTime`,`content`,"
                + "`packageName`,`downloadProgress`,`downloadState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                e.getId(), e.getName(), e.getApkSize(), e.getIcon(), e.getDownloadUrl(), e.getApkVersion(), e.getUpdateTime(),
                e.getContent(), e.getPackageName(), e.getDownloadProgress(), e.getDownloadState());
    }
}
