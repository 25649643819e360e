/*
 * Declares batch insert and batch update on uploading_file_group. Both take a list, and updates
 * are matched by _id.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Update;

import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileGroupEntity;

import java.util.List;

/** Files uploaded to several pads at once (uploading_file_group). */
@Dao
public interface UploadFileGroupDao {

    @Insert
    void insert(List<UploadingFileGroupEntity> groups);

    @Update
    void update(List<UploadingFileGroupEntity> groups);
}
