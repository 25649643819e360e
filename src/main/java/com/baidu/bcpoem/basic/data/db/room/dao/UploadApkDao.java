/*
 * Upload record store for apps: insert one or many, wipe the table, delete by package name
 * (optionally with an install flag) or by file name, and list all records.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;

import java.util.List;

/** Room DAO; implemented by UploadApkDao_Impl. */
public interface UploadApkDao {
    void insertUpApk(UploadApkEntity apkEntity);
    void insertUpApk(List<UploadApkEntity> list);
    void deleteTable();
    void deleteUpLoadFile(String packageName);
    void deleteUpLoadFile(String packageName, int install);
    void deleteByFileName(String fileName, int install);
    List<UploadApkEntity> getAllUpApkList();
}
