/*
 * Declares the upload_apk queries: read every row, insert a batch and empty the table. getAll sets
 * no order.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;

import java.util.List;

/** APKs of the phone offered for upload (upload_apk). */
@Dao
public interface UploadApkDao {

    @Query("SELECT * FROM upload_apk")
    List<UploadApkEntity> getAll();

    @Insert
    void insert(List<UploadApkEntity> apks);

    @Query("DELETE FROM upload_apk")
    void deleteAll();
}
