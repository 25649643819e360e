/*
 * Scans every installed package and keeps the non-system apps that have an apk path. Each kept app
 * becomes an UploadApkEntity. The whole upload table in RFDatabase is then replaced with these
 * entities, and ACTION_READ_USER_PKG_COMPLETE is broadcast to this app alone.
 */
package com.brivitor.sdk.home.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brivitor.sdk.basic.data.db.room.database.RFDatabase;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.basic.helper.pay.apay.AmountUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Reads the apps the user installed on the phone into the upload list, then tells the upload page. */
public class UserPkgReader {
    public static final String ACTION_READ_USER_PKG_COMPLETE = "com.brivitor.oem.ACTION_READ_USER_PKG_COMPLETE";

    /**
     * Does package queries, file size lookups and database writes on the calling thread.
     */
    public void readUserInstalledPkgs(Context context) {
        PackageManager pm = context.getPackageManager();
        List<UploadApkEntity> apks = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Any app flagged FLAG_SYSTEM is skipped, including updated system apps, which keep
            // that flag.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.sourceDir == null) {
                continue;
            }
            UploadApkEntity apk = new UploadApkEntity();
            apk.apkName = String.valueOf(app.loadLabel(pm));
            apk.apkPackageName = info.packageName;
            apk.apkPath = app.sourceDir;
            // File.length gives 0 when the apk cannot be read, so such an app is still listed with
            // size 0.
            apk.size = new File(app.sourceDir).length();
            apk.apkSize = AmountUtils.convertFileSize(apk.size);
            // Every entry starts with isInstall 0.
            apk.isInstall = 0;
            apks.add(apk);
        }
        RFDatabase db = RFDatabase.getInstance(context);
        if (db != null) {
            // Deleting first means the table holds only this scan; a scan that finds nothing
            // leaves it empty. When the database is null nothing is stored, but the broadcast is
            // still sent.
            db.getUploadApkDao().deleteAll();
            db.getUploadApkDao().insert(apks);
        }
        // setPackage limits delivery to this app's own receivers.
        context.sendBroadcast(new Intent(ACTION_READ_USER_PKG_COMPLETE).setPackage(context.getPackageName()));
    }
}
