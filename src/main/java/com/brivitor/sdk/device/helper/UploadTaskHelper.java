/*
 * Builds UploadingFileEntity rows in memory from picked files and pads, and totals the bytes of
 * pending uploads. Nothing is written to the database here; the caller stores the results. Each
 * public method reads the user's current upload tasks through DbFetcher. A task counts as pending
 * when its state is WAIT, PAUSE or UPLOADING.
 */
package com.brivitor.sdk.device.helper;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.data.db.DbFetcher;
import com.brivitor.sdk.basic.data.db.room.constant.UploadFileEntityConstant;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.brivitor.sdk.libcommon.commonutil.FileSizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Turns picked files into upload tasks (one per file and pad) and checks the 2 GB limit of pending uploads. */
public class UploadTaskHelper {

    private static boolean isPending(UploadingFileEntity task) {
        int state = task.upLoadFileState;
        // Any other state neither blocks a new task nor counts toward the size total.
        return state == UploadFileEntityConstant.WAIT || state == UploadFileEntityConstant.PAUSE
                || state == UploadFileEntityConstant.UPLOADING;
    }

    private static boolean isPending(UploadingFileEntity task, String padCode, String path) {
        // A task with a null pad code or path never matches.
        return task.padCode != null && task.padCode.equals(padCode) && task.filepath != null && task.filepath.equals(path)
                && isPending(task);
    }

    /** Tasks for the files on one pad, leaving out files already waiting to go to that pad. */
    public static List<UploadingFileEntity> buildUploadTasks(DbFetcher fetcher, GroupPadDetailBean device,
                                                             List<UploadApkEntity> files, long userId) {
        // Stored tasks are read once per call, and only they are checked, so a path repeated
        // within files gets one task for each occurrence.
        List<UploadingFileEntity> existing = fetcher.queryUploadingFiles(SingletonHolder.application, userId);
        List<UploadingFileEntity> tasks = new ArrayList<>();
        for (UploadApkEntity file : files) {
            // The file object's path is used before apkPath; without an apkName, the name falls
            // back to the last part of that path.
            String path = file.file != null ? file.file.getPath() : file.apkPath;
            boolean pending = false;
            for (UploadingFileEntity task : existing) {
                if (isPending(task, device.getPadCode(), path)) {
                    pending = true;
                    break;
                }
            }
            if (!pending) {
                // The pad code, name, id and upload server all come from the device, so each task
                // is tied to one pad.
                tasks.add(new UploadingFileEntity(path, file.apkName != null ? file.apkName : new File(path).getName(),
                        file.iconDrawable, device.getPadCode(), device.getPadName(), "1", file.apkPackageName, null, null,
                        device.getUploadServer(), userId, device.getPadId()));
            }
        }
        return tasks;
    }

    public static List<UploadingFileEntity> createUploadingFiles(DbFetcher fetcher, List<GroupPadDetailBean> devices,
                                                                 UploadApkEntity file, long userId) {
        List<UploadingFileEntity> tasks = new ArrayList<>();
        List<UploadApkEntity> one = new ArrayList<>();
        one.add(file);
        // Each pad queries the store again. Example: with three pads and the file already pending
        // on the second, two tasks are returned.
        for (GroupPadDetailBean device : devices) {
            tasks.addAll(buildUploadTasks(fetcher, device, one, userId));
        }
        return tasks;
    }

    /** The group row of a file sent to several pads (new, so with no id yet). */
    public static UploadingFileGroupEntity createUploadingFileGroup(DbFetcher fetcher, UploadApkEntity file, int padCount, long userId) {
        String path = file.file != null ? file.file.getPath() : file.apkPath;
        // padCount is taken as given and not checked against any task list.
        return new UploadingFileGroupEntity(path, file.apkName != null ? file.apkName : new File(path).getName(),
                file.iconDrawable, file.apkPackageName, padCount, userId);
    }

    /** Whether the files sent to the pads, with the uploads still pending, come to more than 2 GB. */
    public static boolean isOverSizeLimit(DbFetcher fetcher, List<GroupPadDetailBean> devices, List<String> paths, long userId) {
        long total = 0;
        for (UploadingFileEntity task : fetcher.queryUploadingFiles(SingletonHolder.application, userId)) {
            if (isPending(task) && task.filepath != null) {
                // Pending tasks count only their remaining bytes, the file length minus
                // finishedSize; a missing file has length 0.
                total += new File(task.filepath).length() - task.finishedSize;
            }
        }
        for (String path : paths) {
            // Each new file counts once per pad. Example: files of 300 MB and 100 MB sent to three
            // pads add 1200 MB to the pending remainder.
            total += new File(path).length() * devices.size();
        }
        return FileSizeUtil.isOverLimit(total);
    }

    public static boolean hasDuplicateUploads(DbFetcher fetcher, List<GroupPadDetailBean> devices, List<String> paths, long userId) {
        return isOverSizeLimit(fetcher, devices, paths, userId);
    }
}
