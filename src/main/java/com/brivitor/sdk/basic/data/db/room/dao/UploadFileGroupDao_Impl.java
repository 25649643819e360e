/*
 * Writes lists of UploadingFileGroupEntity into uploading_file_group, each list inside one
 * transaction on the given RoomDatabase. Insert and update share one column map, so both write the
 * same eight columns. Insert records each generated _id, which is how a later update finds the
 * row.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileGroupEntity;

import java.util.List;

public final class UploadFileGroupDao_Impl implements UploadFileGroupDao {
    private final RoomDatabase __db;

    public UploadFileGroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Leaves _id out, so SQLite generates it on insert and update keeps it as the key.
     */
    private static ContentValues values(UploadingFileGroupEntity g) {
        ContentValues v = new ContentValues();
        v.put("filepath", g.filepath);
        v.put("filename", g.filename);
        v.put("fileIcon", g.fileIcon);
        v.put("packageName", g.packageName);
        v.put("upLoadFileState", g.upLoadFileState);
        v.put("md5", g.md5);
        v.put("totalPadCount", g.totalPadCount);
        v.put("userId", g.userId);
        return v;
    }

    @Override
    public void insert(List<UploadingFileGroupEntity> groups) {
        SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
        __db.beginTransaction();
        try {
            for (UploadingFileGroupEntity g : groups) {
                // The new id is narrowed to int and stored in the entity that was just written.
                g._id = (int) db.insert("uploading_file_group", SQLiteDatabase.CONFLICT_ABORT, values(g));
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(List<UploadingFileGroupEntity> groups) {
        SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
        __db.beginTransaction();
        try {
            for (UploadingFileGroupEntity g : groups) {
                // Matches by _id. An entity never inserted keeps _id 0, so its update changes no
                // row. A row that throws skips setTransactionSuccessful and rolls back the whole
                // list.
                db.update("uploading_file_group", SQLiteDatabase.CONFLICT_ABORT, values(g), "_id = ?", new Object[]{g._id});
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
