/*
 * Declares the operations on finished upload rows. Rows can be inserted or updated one at a time
 * or as a list, and deleted by a list or by a single task id. Two reads return a user's rows.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;

import java.util.List;

/** Room DAO; implemented by UploadFileDoneDao_Impl. */
public interface UploadFileDoneDao {
    void insertUpLoadTask(UploadFileDoneEntity entity);
    void insertUpLoadTask(List<UploadFileDoneEntity> list);
    int deleteUpLoadFile(List<UploadFileDoneEntity> list);
    void updateUpLoadTask(UploadFileDoneEntity entity);
    void updateUpLoadTask(List<UploadFileDoneEntity> list);
    void deleteUpLoadFile(long taskId);
    List<UploadFileDoneEntity> getAllUpFileTask(long userId);
    List<UploadFileDoneEntity> getAllUpDoneCheckFileTask(long userId);
}
