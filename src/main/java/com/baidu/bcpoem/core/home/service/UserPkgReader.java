/*
 * startReading runs read on a pool thread. Then, in a finally block, it broadcasts completion to
 * this app's own package only and stops the service, so both happen even when reading throws. read
 * collects the installed packages, deletes the table rows whose isInstall is 0 and inserts the new
 * entries, so rows with any other isInstall value survive. The Service passed in supplies the
 * package manager, the package name and the database context, and must stay usable until the pool
 * task ends.
 */
package com.baidu.bcpoem.core.home.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the user's installed apps (not system apps) into the upload_apk table, off the main
 * thread, then tells the upload screen (ACTION_READ_USER_PKG_COMPLETE) and stops the service.
 */
public class UserPkgReader {
    public static final String ACTION_READ_COMPLETE = "com.baidu.oem.ACTION_READ_USER_PKG_COMPLETE";

    public void startReading(final Service service) {
        RFThreadPool.runInPool(() -> {
            try {
                read(service);
            } finally {
                // setPackage limits delivery to receivers inside this app.
                service.sendBroadcast(new Intent(ACTION_READ_COMPLETE).setPackage(service.getPackageName()));
                service.stopSelf();
            }
        });
    }

    private void read(Service service) {
        PackageManager pm = service.getPackageManager();
        List<UploadApkEntity> apks = new ArrayList<>();
        // Flags 0 ask for basic package info only, which is enough for applicationInfo and the
        // package name.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Skips entries without application info, apps flagged as system apps, and this app
            // itself.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || service.getPackageName().equals(info.packageName)) {
                continue;
            }
            File apk = new File(app.sourceDir);
            UploadApkEntity entity = new UploadApkEntity();
            entity.setApkName(String.valueOf(pm.getApplicationLabel(app)));
            entity.setApkPackageName(info.packageName);
            entity.setApkPath(app.sourceDir);
            // File.length gives 0 for a missing or unreadable file, so such an app is stored with
            // size 0.
            entity.setSize(apk.length());
            entity.setApkSize(FileSizeUtil.getFormatSize(apk.length()));
            // Stored as 0, the value that the cleanup below treats as replaceable on the next
            // read.
            entity.setIsInstall(0);
            apks.add(entity);
        }
        DbFetcher db = DataManager.instance().dbFetcher();
        // Deletes only rows with isInstall 0 before the insert, so apps removed from the phone
        // since the last read drop out of the table.
        for (UploadApkEntity old : db.getAllUpApkList(service)) {
            if (old.getIsInstall() == 0) db.deleteUpLoadingFile(service, old.getApkPackageName());
        }
        db.insertUpApk(service, apks);
    }
}
