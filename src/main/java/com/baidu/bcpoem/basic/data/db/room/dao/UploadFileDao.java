/*
 * Upload task store keyed by pad and file path. It inserts one or many tasks, updates one, and
 * deletes by pad and path. It looks tasks up by id, by pad, by path or for a whole user, with one
 * variant grouped by pad code.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;

import java.util.List;

/** Room DAO; implemented by UploadFileDao_Impl. */
public interface UploadFileDao {
    void insertUpLoadTask(UploadingFileEntity uploadingFile);
    void insertUpLoadTask(List<UploadingFileEntity> uploadingFile);
    void updateUpLoadTask(UploadingFileEntity uploadingFileEntity);
    void deleteUpLoadFile(String padCode, String filepath);
    List<UploadingFileEntity> getPadCodeUpFileTask(String padCode);
    List<UploadingFileEntity> getUpFileTaskByFilepath(String filepath, long userId);
    List<UploadingFileEntity> getUpFileTaskNotInFilepath(String padCode, String filepath, long userId);
    List<UploadingFileEntity> getAllUpFileTask(long userId);
    List<UploadingFileEntity> getAllUpFileTaskGroupPadCode(long userId);
    List<UploadingFileEntity> getUpFileTasksByPadCode(long userId, String padCode);
    UploadingFileEntity getUpFileTask(int id);
}
