/*
 * Declares the operations on upload_one_day_file. They read every row, store a list of files,
 * change one file's name and size by its path, and delete one path or the whole table.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;

import java.util.List;

/** Room DAO over table upload_one_day_file; implemented by UploadOneDayFileDao_Impl. */
public interface UploadOneDayFileDao {
    List<UploadFileEntity> getUpFileOneDayTask();

    void insertADayFileListTask(List<UploadFileEntity> list);

    void updateADayFileTask(String filepath, String fileName, long fileSize);

    void deleteADayFileTask(String filepath);

    void deleteADayFileTable();
}
