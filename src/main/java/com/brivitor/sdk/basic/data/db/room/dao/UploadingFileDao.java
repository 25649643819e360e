/*
 * Declares two groups of queries. Upload tasks in uploading_file are inserted in batches, updated
 * one at a time and read per user, newest first by createTime. The recent-file list in
 * upload_one_day_file is filled, read and cleared as a whole.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.brivitor.sdk.basic.data.db.room.entity.UploadOneDayFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;

import java.util.List;

/** Upload tasks (uploading_file) and the recent-file list of the upload screen (upload_one_day_file). */
@Dao
public interface UploadingFileDao {

    @Insert
    void insert(List<UploadingFileEntity> files);

    @Update
    void update(UploadingFileEntity file);

    @Query("SELECT * FROM uploading_file WHERE userId = :userId ORDER BY createTime DESC")
    List<UploadingFileEntity> queryByUser(long userId);

    /**
     * Deletes by the pair of padCode and filepath, so every task for that file on that pad goes,
     * whatever its _id.
     */
    @Query("DELETE FROM uploading_file WHERE padCode = :padCode AND filepath = :filepath")
    void delete(String padCode, String filepath);

    @Insert
    void insertRecentFiles(List<UploadOneDayFileEntity> files);

    /**
     * There is no ORDER BY, so rows come back in no set order.
     */
    @Query("SELECT * FROM upload_one_day_file")
    List<UploadOneDayFileEntity> queryRecentFiles();

    @Query("DELETE FROM upload_one_day_file")
    void clearRecentFiles();
}
