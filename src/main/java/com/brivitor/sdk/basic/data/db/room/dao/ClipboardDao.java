/*
 * Declares the reads and writes on the clipboard table. All rows are read newest first by
 * create_time. Insert, update and delete each work on one row, keyed by id. A bulk delete keeps
 * the rows whose is_lock is not 0.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity;

import java.util.List;

/** Texts copied on the phone (clipboard), newest first. */
@Dao
public interface ClipboardDao {

    @Query("SELECT * FROM clipboard ORDER BY create_time DESC")
    List<ClipboardEntity> getAll();

    @Insert
    long insert(ClipboardEntity entity);

    @Update
    void update(ClipboardEntity entity);

    @Delete
    void delete(ClipboardEntity entity);

    @Query("DELETE FROM clipboard WHERE is_lock = 0")
    void deleteUnlocked();
}
