/*
 * Maps upload_one_day_file rows to UploadFileEntity and back with plain SQL passed to SqlDao's
 * query and exec helpers, with read supplying the row mapping. Updates and deletes find rows by
 * filepath, while _id is only written on insert.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;

import java.util.Collections;
import java.util.List;

/**
 * DAO over the upload_one_day_file table (see SqlDao).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadOneDayFileDao_Impl extends SqlDao<UploadFileEntity> implements UploadOneDayFileDao {

    public UploadOneDayFileDao_Impl(RoomDatabase __db) {
        super(__db);
    }

    public static List<Class<?>> getRequiredConverters() {
        // No converters are needed, since every column used here is text or a number.
        return Collections.emptyList();
    }

    @Override
    protected UploadFileEntity read(Cursor c) {
        // The table holds only path, name, size and id, so folder and checked always come back
        // false.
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
            // nullif(?, 0) turns the id 0 of an entity never stored into NULL and leaves the key
            // to the table. A nonzero id with INSERT OR REPLACE overwrites that row. Each element
            // is its own statement, and an empty list writes nothing.
            exec("INSERT OR REPLACE INTO `upload_one_day_file` (`_id`,`filepath`,`fileName`,`fileSize`) VALUES (nullif(?, 0),?,?,?)",
                    e.getId(), e.getFilepath(), e.getFileName(), e.getFileSize());
        }
    }

    @Override
    public void updateADayFileTask(String filepath, String fileName, long fileSize) {
        // Matches on filepath, so every row with that path gets the new name and size, and an
        // unknown path changes nothing.
        exec("UPDATE upload_one_day_file SET fileName = ?, fileSize = ? WHERE filepath = ?", fileName, fileSize, filepath);
    }

    @Override
    public void deleteADayFileTask(String filepath) {
        exec("DELETE FROM upload_one_day_file WHERE filepath = ?", filepath);
    }

    @Override
    public void deleteADayFileTable() {
        // Removes every row but keeps the table.
        exec("DELETE FROM upload_one_day_file");
    }
}
