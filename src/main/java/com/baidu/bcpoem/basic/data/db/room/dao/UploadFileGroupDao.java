/*
 * Declares how upload groups are stored. A group can be inserted, updated or deleted one at a time
 * or as a list. Its pad count and state can be changed in place, and every group can be wiped at
 * once. Groups are read by user, by user and file path, or by id. For a single group, the int id
 * and the pair of user id and file path are the two ways to address it.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileGroupEntity;

import java.util.List;

/** Room DAO; implemented by UploadFileGroupDao_Impl. */
public interface UploadFileGroupDao {
    void insertUploadFileGroup(UploadingFileGroupEntity upLoadFileGroupEntity);
    void insertUploadFileGroup(List<UploadingFileGroupEntity> upLoadFileGroupEntityList);
    void deleteUploadFileGroup(UploadingFileGroupEntity upLoadFileGroupEntity);
    void deleteUploadFileGroups(List<UploadingFileGroupEntity> upLoadFileGroupEntityList);
    void updateUploadFileGroup(UploadingFileGroupEntity upLoadFileGroupEntity);
    void updateUploadFileGroup(List<UploadingFileGroupEntity> upLoadFileGroupEntityList);
    void updateUploadFileTotalPadCount(long userId, int totalPadCount, String filePath);
    void updateUploadFileTotalPadCount(int id, int totalPadCount);
    void updateUploadFileStatus(int id, int upLoadFileState);
    void deleteAllUploadFileGroup();
    List<UploadingFileGroupEntity> getAllUploadFileGroups(long userId);
    UploadingFileGroupEntity getUploadFileGroup(long userId, String filePath);
    UploadingFileGroupEntity getUploadFileGroup(int id);
}
