/*
 * Static helpers for the upload flow. They build one pad's upload tasks by calling
 * ActivationHelper once per file, pass the size check straight to ActivationHelper, and show the
 * chosen pads in a bottom dialog that gets them through DeviceGroupHolder's static cache.
 */
package com.baidu.bcpoem.core.device.upload;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import com.baidu.bcpoem.base.uibase.BaseDialogFragment;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.device.dialog.DeviceListDialog;

import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Upload tasks for one pad, the upload size limit, and the list of the pads uploaded to. */
public class UploadTaskHelper {
    /** One task per file for the pad. */
    public static List<UploadingFileEntity> createUploadTasks(DbFetcher dao, GroupPadDetailBean pad, List<UploadApkEntity> files, long userId) {
        List<UploadingFileEntity> tasks = new ArrayList<>();
        // Each call gets a one-pad list, so the tasks come out grouped by file, in the order of
        // files. An empty file list gives an empty result.
        for (UploadApkEntity file : files) {
            tasks.addAll(ActivationHelper.buildUploadingTasks(dao, Collections.singletonList(pad), file, userId));
        }
        return tasks;
    }

    /** Whether the files (to every pad) with the queued uploads go over the upload limit. */
    public static boolean isOverSizeLimit(DbFetcher dao, List<GroupPadDetailBean> pads, List<String> paths, long userId) {
        // The answer is checkRepetition's, returned unchanged.
        return ActivationHelper.checkRepetition(dao, pads, paths, userId);
    }

    /** Shows the pads the files go to. */
    public static void showSelectedPads(Activity activity, FragmentManager fm, List<GroupPadDetailBean> pads) {
        // Nothing is shown when there are no pads or the activity is finishing.
        if (pads == null || pads.isEmpty() || activity.isFinishing()) return;
        // The dialog gets the pads only through this static cache; the bundle carries just the
        // title. The copy keeps later changes to the caller's list out of the dialog.
        DeviceGroupHolder.DefaultHolder.GroupPadCache.pads = new ArrayList<>(pads);
        Bundle args = new Bundle();
        args.putString("title", "已选择" + pads.size() + "台云手机");
        new BaseDialogFragment.Builder().with(DeviceListDialog.class).layoutId(R.layout.device_dialog_device_list)
                .gravity(Gravity.BOTTOM).bundle(args).build().show(fm, "DeviceListDialog");
    }
}
