/*
 * Reads and writes upload_apk by hand on the given RoomDatabase. getAll maps each cursor row into
 * an UploadApkEntity by column name. insert writes a whole list inside one transaction and fills
 * in each generated _id. deleteAll empties the table. The ignored fields isChecked and file are
 * never written or read here, so they come back at their defaults.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;

import java.util.ArrayList;
import java.util.List;

public final class UploadApkDao_Impl implements UploadApkDao {
    private final RoomDatabase __db;

    public UploadApkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<UploadApkEntity> getAll() {
        List<UploadApkEntity> list = new ArrayList<>();
        Cursor c = __db.query("SELECT * FROM upload_apk", null);
        try {
            while (c.moveToNext()) {
                UploadApkEntity e = new UploadApkEntity();
                e._id = c.getInt(c.getColumnIndexOrThrow("_id"));
                e.apkName = c.getString(c.getColumnIndexOrThrow("ApkName"));
                e.apkPackageName = c.getString(c.getColumnIndexOrThrow("ApkPackageName"));
                e.apkPath = c.getString(c.getColumnIndexOrThrow("ApkPath"));
                // ApkSize is read as text and size as a number; both columns are kept side by
                // side.
                e.apkSize = c.getString(c.getColumnIndexOrThrow("ApkSize"));
                e.iconDrawable = c.getString(c.getColumnIndexOrThrow("iconDrawable"));
                e.size = c.getLong(c.getColumnIndexOrThrow("size"));
                e.isInstall = c.getInt(c.getColumnIndexOrThrow("isInstall"));
                list.add(e);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public void insert(List<UploadApkEntity> apks) {
        SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
        // Opens one transaction around all inserts. setTransactionSuccessful is reached only when
        // every row went in, and endTransaction in finally then commits or rolls back the whole
        // batch.
        __db.beginTransaction();
        try {
            for (UploadApkEntity e : apks) {
                ContentValues v = new ContentValues();
                v.put("ApkName", e.apkName);
                v.put("ApkPackageName", e.apkPackageName);
                v.put("ApkPath", e.apkPath);
                v.put("ApkSize", e.apkSize);
                v.put("iconDrawable", e.iconDrawable);
                v.put("size", e.size);
                v.put("isInstall", e.isInstall);
                // Copies each generated row id into its entity, narrowed to int. An empty list
                // just commits an empty transaction.
                e._id = (int) db.insert("upload_apk", SQLiteDatabase.CONFLICT_ABORT, v);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row.
        __db.getOpenHelper().getWritableDatabase().delete("upload_apk", null, null);
    }
}
