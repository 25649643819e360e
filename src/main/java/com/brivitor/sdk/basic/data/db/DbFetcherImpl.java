/*
 * Implements DbFetcher by fetching RFDatabase on each call and handing the work to its DAOs.
 * Several methods are aliases: the save and insert methods for upload tasks call the same insert,
 * the two task update methods call the same update, and getUploadingFileList calls
 * queryUploadingFiles. The recent-file list is stored as separate rows and converted to and from
 * UploadFileEntity here.
 */
package com.brivitor.sdk.basic.data.db;

import android.content.Context;

import com.brivitor.sdk.basic.data.db.room.database.RFDatabase;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadOneDayFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileGroupEntity;

import java.util.ArrayList;
import java.util.List;

/** DbFetcher on the SDK's Room database. */
public class DbFetcherImpl implements DbFetcher {

    private static RFDatabase db(Context context) {
        // Fetched on every call rather than stored, so the class keeps no state and needs no setup
        // before use.
        return RFDatabase.getInstance(context);
    }

    @Override
    public void saveUploadingFiles(Context context, List<UploadingFileEntity> files) {
        db(context).getUploadingFileDao().insert(files);
    }

    @Override
    public void insertUploadingFiles(Context context, List<UploadingFileEntity> files) {
        db(context).getUploadingFileDao().insert(files);
    }

    @Override
    public List<UploadingFileEntity> queryUploadingFiles(Context context, long userId) {
        return db(context).getUploadingFileDao().queryByUser(userId);
    }

    @Override
    public List<UploadingFileEntity> getUploadingFileList(Context context, long userId) {
        return queryUploadingFiles(context, userId);
    }

    @Override
    public void updateUploadingFile(Context context, UploadingFileEntity file) {
        db(context).getUploadingFileDao().update(file);
    }

    @Override
    public void updateUploadingTask(Context context, UploadingFileEntity file) {
        db(context).getUploadingFileDao().update(file);
    }

    @Override
    public void deleteUploadingTask(Context context, String padCode, String filepath) {
        db(context).getUploadingFileDao().delete(padCode, filepath);
    }

    @Override
    public void insertUploadingFileGroups(Context context, List<UploadingFileGroupEntity> groups) {
        db(context).getUploadingFileGroupDao().insert(groups);
    }

    @Override
    public void updateUploadingFileGroups(Context context, List<UploadingFileGroupEntity> groups) {
        db(context).getUploadingFileGroupDao().update(groups);
    }

    @Override
    public List<UploadApkEntity> getUploadApkList(Context context) {
        return db(context).getUploadApkDao().getAll();
    }

    @Override
    public List<UploadFileEntity> getRecentUploadFiles(Context context) {
        List<UploadFileEntity> list = new ArrayList<>();
        // Only path, name and size are copied into each result, and the two leading boolean
        // arguments are always false.
        for (UploadOneDayFileEntity f : db(context).getUploadingFileDao().queryRecentFiles()) {
            list.add(new UploadFileEntity(false, false, f.filepath, f.fileName, f.fileSize));
        }
        return list;
    }

    @Override
    public void saveRecentUploadFiles(Context context, List<UploadFileEntity> files) {
        List<UploadOneDayFileEntity> rows = new ArrayList<>();
        // One row is built per entry, in the given order; an empty list produces no rows.
        for (UploadFileEntity file : files) {
            UploadOneDayFileEntity row = new UploadOneDayFileEntity();
            row.filepath = file.filepath;
            row.fileName = file.fileName;
            row.fileSize = file.fileSize;
            rows.add(row);
        }
        db(context).getUploadingFileDao().insertRecentFiles(rows);
    }

    @Override
    public void clearRecentUploadFiles(Context context) {
        db(context).getUploadingFileDao().clearRecentFiles();
    }

    /** The recent list keeps path, name and size only; a picked file is stored again with its current size. */
    @Override
    public void updateUploadFile(Context context, UploadFileEntity file) {
        // Read before the clear below, because clearing first would leave nothing to rewrite.
        List<UploadFileEntity> files = getRecentUploadFiles(context);
        for (UploadFileEntity f : files) {
            // Every entry with the same path is updated, so duplicates stay in step; entries with
            // a null path never match.
            if (f.filepath != null && f.filepath.equals(file.filepath)) {
                // For example, a recent a.txt of size 10 that is picked again at size 20 is
                // rewritten as a.txt with size 20.
                f.fileSize = file.fileSize;
                f.fileName = file.fileName;
            }
        }
        // A path not already in the list is not added; the list is rewritten with the same entries
        // in the same order.
        clearRecentUploadFiles(context);
        saveRecentUploadFiles(context, files);
    }
}
