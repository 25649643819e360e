package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO over the upload_one_day_file table, written directly on the database's SQLite helper. Values always go
 * in as bind arguments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadOneDayFileDao_Impl implements UploadOneDayFileDao {
    private final RoomDatabase __db;

    public UploadOneDayFileDao_Impl(RoomDatabase __db) {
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

    private List<UploadFileEntity> query(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        Cursor c = __db.query(sql, args);
        try {
            List<UploadFileEntity> list = new ArrayList<>(c.getCount());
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

    private static UploadFileEntity read(Cursor c) {
        UploadFileEntity e = new UploadFileEntity(false, false, str(c, "filepath"), str(c, "fileName"),
                c.getLong(c.getColumnIndexOrThrow("fileSize")));
        e.setId(c.getInt(c.getColumnIndexOrThrow("_id")));
        return e;
    }

    @Override
    public List<UploadFileEntity> getUpFileOneDayTask() {
        return query("SELECT * FROM upload_one_day_file");
    }

    @Override
    public void insertADayFileListTask(List<UploadFileEntity> list) {
        for (UploadFileEntity e : list) {
            exec("INSERT OR REPLACE INTO `upload_one_day_file` (`_id`,`filepath`,`fileName`,`fileSize`) VALUES (nullif(?, 0),?,?,?)",
                    e.getId(), e.getFilepath(), e.getFileName(), e.getFileSize());
        }
    }

    @Override
    public void updateADayFileTask(String filepath, String fileName, long fileSize) {
        exec("UPDATE upload_one_day_file SET fileName = ?, fileSize = ? WHERE filepath = ?", fileName, fileSize, filepath);
    }

    @Override
    public void deleteADayFileTask(String filepath) {
        exec("DELETE FROM upload_one_day_file WHERE filepath = ?", filepath);
    }

    @Override
    public void deleteADayFileTable() {
        exec("DELETE FROM upload_one_day_file");
    }
}
