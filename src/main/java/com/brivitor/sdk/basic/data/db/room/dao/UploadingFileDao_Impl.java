/*
 * Carries out UploadingFileDao by hand on the RoomDatabase it is given, for two tables. Task rows
 * of uploading_file use one shared column map for insert and update, are keyed by _id for update,
 * and are read per user, newest first. Rows of upload_one_day_file are inserted in one
 * transaction, read back whole and cleared together. Batch inserts write each generated _id back
 * into the entities, which is what lets update find a task later.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brivitor.sdk.basic.data.db.room.entity.UploadOneDayFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;

import java.util.ArrayList;
import java.util.List;

public final class UploadingFileDao_Impl implements UploadingFileDao {
    private final RoomDatabase __db;

    public UploadingFileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Maps the fifteen task columns for both insert and update. _id is left out, so insert lets
     * SQLite choose it and update never changes the key.
     */
    private static ContentValues values(UploadingFileEntity f) {
        ContentValues v = new ContentValues();
        v.put("upLoadFileState", f.upLoadFileState);
        v.put("filepath", f.filepath);
        v.put("filename", f.filename);
        v.put("fileIcon", f.fileIcon);
        v.put("finishedSize", f.finishedSize);
        v.put("padCode", f.padCode);
        v.put("padName", f.padName);
        v.put("autoInstall", f.autoInstall);
        v.put("packageName", f.packageName);
        v.put("md5", f.md5);
        v.put("fileTrack", f.fileTrack);
        v.put("uploadUrl", f.uploadUrl);
        v.put("userId", f.userId);
        v.put("createTime", f.createTime);
        v.put("padId", f.padId);
        return v;
    }

    @Override
    public void insert(List<UploadingFileEntity> files) {
        SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
        __db.beginTransaction();
        try {
            for (UploadingFileEntity f : files) {
                // Runs inside one transaction, so a row that fails leaves none of the list stored.
                // Each new id is narrowed to int.
                f._id = (int) db.insert("uploading_file", SQLiteDatabase.CONFLICT_ABORT, values(f));
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(UploadingFileEntity file) {
        // Rewrites every mapped column of the row whose _id equals file._id. A field left unset in
        // the entity overwrites the stored value with its default.
        __db.getOpenHelper().getWritableDatabase().update("uploading_file", SQLiteDatabase.CONFLICT_ABORT,
                values(file), "_id = ?", new Object[]{file._id});
    }

    @Override
    public List<UploadingFileEntity> queryByUser(long userId) {
        List<UploadingFileEntity> list = new ArrayList<>();
        // Binds userId as an argument instead of placing it in the SQL text. Tasks come out newest
        // first: a user with tasks created at 100 and 200 gets the 200 one first.
        Cursor c = __db.query("SELECT * FROM uploading_file WHERE userId = ? ORDER BY createTime DESC", new Object[]{userId});
        try {
            while (c.moveToNext()) {
                UploadingFileEntity f = new UploadingFileEntity();
                f._id = c.getInt(c.getColumnIndexOrThrow("_id"));
                f.upLoadFileState = c.getInt(c.getColumnIndexOrThrow("upLoadFileState"));
                f.filepath = c.getString(c.getColumnIndexOrThrow("filepath"));
                f.filename = c.getString(c.getColumnIndexOrThrow("filename"));
                f.fileIcon = c.getString(c.getColumnIndexOrThrow("fileIcon"));
                f.finishedSize = c.getLong(c.getColumnIndexOrThrow("finishedSize"));
                f.padCode = c.getString(c.getColumnIndexOrThrow("padCode"));
                f.padName = c.getString(c.getColumnIndexOrThrow("padName"));
                // autoInstall is stored and read as text, not as a number.
                f.autoInstall = c.getString(c.getColumnIndexOrThrow("autoInstall"));
                f.packageName = c.getString(c.getColumnIndexOrThrow("packageName"));
                f.md5 = c.getString(c.getColumnIndexOrThrow("md5"));
                f.fileTrack = c.getString(c.getColumnIndexOrThrow("fileTrack"));
                f.uploadUrl = c.getString(c.getColumnIndexOrThrow("uploadUrl"));
                f.userId = c.getLong(c.getColumnIndexOrThrow("userId"));
                f.createTime = c.getLong(c.getColumnIndexOrThrow("createTime"));
                // padId is read as an int, while userId and createTime are longs.
                f.padId = c.getInt(c.getColumnIndexOrThrow("padId"));
                list.add(f);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public void delete(String padCode, String filepath) {
        // Both values are bound. A task with the same filepath on another padCode stays.
        __db.getOpenHelper().getWritableDatabase().delete("uploading_file", "padCode = ? AND filepath = ?",
                new Object[]{padCode, filepath});
    }

    @Override
    public void insertRecentFiles(List<UploadOneDayFileEntity> files) {
        SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
        // Only filepath, fileName and fileSize are written. Each generated _id goes back into its
        // entity, and the whole list commits or rolls back together.
        __db.beginTransaction();
        try {
            for (UploadOneDayFileEntity f : files) {
                ContentValues v = new ContentValues();
                v.put("filepath", f.filepath);
                v.put("fileName", f.fileName);
                v.put("fileSize", f.fileSize);
                f._id = (int) db.insert("upload_one_day_file", SQLiteDatabase.CONFLICT_ABORT, v);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<UploadOneDayFileEntity> queryRecentFiles() {
        List<UploadOneDayFileEntity> list = new ArrayList<>();
        // Reads the table whole, with no filter or order.
        Cursor c = __db.query("SELECT * FROM upload_one_day_file", null);
        try {
            while (c.moveToNext()) {
                UploadOneDayFileEntity f = new UploadOneDayFileEntity();
                f._id = c.getInt(c.getColumnIndexOrThrow("_id"));
                f.filepath = c.getString(c.getColumnIndexOrThrow("filepath"));
                f.fileName = c.getString(c.getColumnIndexOrThrow("fileName"));
                f.fileSize = c.getLong(c.getColumnIndexOrThrow("fileSize"));
                list.add(f);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public void clearRecentFiles() {
        // Empties upload_one_day_file, since a null where clause matches every row.
        __db.getOpenHelper().getWritableDatabase().delete("upload_one_day_file", null, null);
    }
}
