/*
 * The SDK's persistence contract for upload tasks, upload groups, APKs and the recent-file list.
 * Every method takes a Context and returns its result directly, with no callback, so each call
 * finishes before it returns.
 */
package com.brivitor.sdk.basic.data.db;

import android.content.Context;

import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileGroupEntity;

import java.util.List;

/** The SDK's database work: upload tasks, upload groups, phone APKs and the recent-file list. */
public interface DbFetcher {

    void saveUploadingFiles(Context context, List<UploadingFileEntity> files);

    void insertUploadingFiles(Context context, List<UploadingFileEntity> files);

    /**
     * Limited to the given user id.
     */
    List<UploadingFileEntity> queryUploadingFiles(Context context, long userId);

    List<UploadingFileEntity> getUploadingFileList(Context context, long userId);

    void updateUploadingFile(Context context, UploadingFileEntity file);

    void updateUploadingTask(Context context, UploadingFileEntity file);

    /**
     * A task is identified by its pad code and file path together.
     */
    void deleteUploadingTask(Context context, String padCode, String filepath);

    void insertUploadingFileGroups(Context context, List<UploadingFileGroupEntity> groups);

    void updateUploadingFileGroups(Context context, List<UploadingFileGroupEntity> groups);

    List<UploadApkEntity> getUploadApkList(Context context);

    List<UploadFileEntity> getRecentUploadFiles(Context context);

    void saveRecentUploadFiles(Context context, List<UploadFileEntity> files);

    /**
     * Empties the recent-file list; saving after this gives a full rewrite.
     */
    void clearRecentUploadFiles(Context context);

    void updateUploadFile(Context context, UploadFileEntity file);
}
