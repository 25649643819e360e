/*
 * One shared instance tracks running uploads in three maps keyed by task id, one map per kind of
 * uploader, and its three methods are synchronized on the instance. startUpload picks the kind
 * from the task's union type and the static uploadMode. canUpload checks whether any map already
 * holds the id, and stopUpload removes the id from all three maps and stops whatever it finds.
 */
package com.baidu.bcpoem.core.device.upload;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.helper.BosUpLoadUtil;
import com.baidu.bcpoem.basic.helper.Up39LoadUtil;
import com.baidu.bcpoem.basic.helper.UpLoadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The running uploads, one uploader per task (by task id): legacy-server pads (union type 1) go
 * through Up39LoadUtil to the pad's upload server, others through BOS (upload mode 1) or the API's
 * slice upload (mode 0).
 */
public class UploadTaskManager {
    private static final UploadTaskManager INSTANCE = new UploadTaskManager();
    /** 1 BOS, otherwise slice upload (system/file-upload-mode). */
    public static int uploadMode = 0;
    public final Map<Integer, BosUpLoadUtil> bosUploaders = new HashMap<>();
    public final Map<Integer, Up39LoadUtil> up39Uploaders = new HashMap<>();
    public final Map<Integer, UpLoadUtil> uploaders = new HashMap<>();

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    /** Whether the task is not already being uploaded. */
    public synchronized boolean canUpload(UploadingFileEntity task) {
        int id = task.getId();
        return !bosUploaders.containsKey(id) && !up39Uploaders.containsKey(id) && !uploaders.containsKey(id);
    }

    /** Starts (or continues, when addTask is false and an uploader exists) the task's upload. */
    public synchronized void startUpload(UploadingFileEntity task, boolean addTask, List<String> padOemCodes) {
        int id = task.getId();
        // Union type 1 ignores both uploadMode and addTask: an existing uploader is reused and
        // starUpLoadFile is called on it again.
        if (task.getUnionType() == 1) {
            Up39LoadUtil util = up39Uploaders.get(id);
            if (util == null) {
                util = Up39LoadUtil.getInstance(SingletonHolder.application);
                up39Uploaders.put(id, util);
            }
            util.starUpLoadFile(task.getPadCode(), task, task.getUploadUrl());
        } else if (uploadMode == 1) {
            BosUpLoadUtil util = bosUploaders.get(id);
            // A new uploader replaces the map entry when there is none or addTask is true.
            // Otherwise the stored uploader resumes the task through setContinue.
            if (util == null || addTask) {
                util = BosUpLoadUtil.getInstance(SingletonHolder.application, task.getFileName());
                bosUploaders.put(id, util);
                util.starUpLoadFile(task);
            } else {
                util.setContinue(task);
            }
        } else {
            UpLoadUtil util = uploaders.get(id);
            if (util == null || addTask) {
                util = UpLoadUtil.getInstance(SingletonHolder.application, task.getFileName());
                uploaders.put(id, util);
                util.starUpLoadFile(task);
            } else {
                util.setContinue(task);
            }
        }
    }

    /** Stops the task's upload and forgets its uploader. */
    public synchronized void stopUpload(Object entity) {
        // Anything that is not an UploadingFileEntity is ignored.
        if (!(entity instanceof UploadingFileEntity)) return;
        int id = ((UploadingFileEntity) entity).getId();
        // All three maps are checked, so the caller does not need to know which kind of uploader
        // the task used.
        BosUpLoadUtil bos = bosUploaders.remove(id);
        if (bos != null) bos.setStop();
        Up39LoadUtil up39 = up39Uploaders.remove(id);
        if (up39 != null) up39.setStop();
        UpLoadUtil up = uploaders.remove(id);
        if (up != null) up.setStop();
    }
}
