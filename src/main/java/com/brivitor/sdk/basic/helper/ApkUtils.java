/*
 * Manages APK packages on the device: it lists installed non-system apps, downloads an APK over
 * HTTP into the app's files folder while driving a ProgressBar, and hands APK files to the system
 * installer. It also launches, uninstalls and checks installed packages. The static stopFlag is
 * shared between a running getApkFromServer loop and stopDownloading, which may run elsewhere; the
 * download resets it when it starts. checkApkType sorts the current launch into first install,
 * normal start, update or reinstall. It does this through checkApkCondition, which looks for
 * markers written by saveUniqueIdentification in system settings, the files folder and the
 * getFilePath folder, and through isApkMd5Matched, which compares the installed APK's digest with
 * the value stored under "apkMd5". A marker is only found if saveUniqueIdentification ran on an
 * earlier launch.
 */
package com.brivitor.sdk.basic.helper;

import com.brivitor.sdk.libcommon.commonutil.FileUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONArray;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.AppBuildConfig;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.db.room.entity.ApkDetailEntity;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.commonutil.FileDigestUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.commonutil.StringHelper;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Stateless apart from the static stopFlag and mApkMd5 fields, so every method is called
 * statically and those two fields are shared by all callers.
 */
public class ApkUtils {

    // 用于标记下载是否被停止
    public static boolean stopFlag = false;

    /**
     * Appended to the external storage root to form FILE_PATH; getPackageName and deleteApkFile
     * resolve their file names against that folder.
     */
    public static final String DOWNLOAD_FLOADER_NAME = "/ChengBaoApp/Download";

    /**
     * Evaluated once when the class loads, so later changes to the storage root are not picked up.
     */
    public static final String FILE_PATH = Environment
            .getExternalStorageDirectory().getPath()
            + DOWNLOAD_FLOADER_NAME;


    /*
     * 扫描本地安装应用列表，返回当前安装的非系统应用包名列表
     */

    public static JSONArray scanLocalInstallAppList(PackageManager packageManager) {
        // Collects package names only; the fastjson JSONArray is returned even when the scan fails
        // part way.
        JSONArray packageNames = new JSONArray();
        try {
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                // A clear FLAG_SYSTEM bit marks an app that is not part of the system image.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    Drawable drawable = packageInfo.applicationInfo.loadIcon(packageManager);
                    // Apps whose icon fails to load as a Drawable are left out of the list.
                    if (drawable != null) {
                        packageNames.add(packageInfo.applicationInfo.packageName);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the scan is only logged, and the names gathered so far are still
            // returned.
            LogUtil.log(e.getMessage());
        }
        LogUtil.d("ApkUtils", "jsonObject:" + packageNames.toString());
        return packageNames;
    }

    /**
     * 从服务器下载Apk安装包
     *
     * @param filePath String 下载的安装包的URL路径
     */
    public static File getApkFromServer(final String filePath, ProgressBar loadingProgress) {
        File file = null;

        // Returns null before any network work when external storage is not in the MEDIA_MOUNTED
        // state.
        if (!android.os.Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            return null;
        }
        // Cleared first so that a stop requested for an earlier download does not end this one at
        // once.
        stopFlag = false;
        HttpURLConnection urlConnection = null;
        URL url = null;
        try {
            url = new URL(filePath);
            urlConnection = (HttpURLConnection) url.openConnection();
            // 5000 ms limit for establishing the connection only.
            urlConnection.setConnectTimeout(5000);
            // The bar's maximum is the Content-Length header in bytes, so the byte total set below
            // fills it exactly when the whole body arrives.
            loadingProgress.setMax(urlConnection.getContentLength());
            // A failure here or in openConnection goes to the outer catch, and null is returned
            // because file is not yet assigned.
            InputStream inputStream = urlConnection.getInputStream();

            // Kept in the app's own files folder, where no other app can replace it before install.
            file = new File(SingletonHolder.application.getFilesDir(), "ChengBao_update.apk");
            BufferedInputStream bis = null;
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(inputStream);
                // Progress is updated once per chunk: a 3000-byte body is read as 1024, 1024 and
                // 952 bytes, setting progress to 1024, 2048 and then 3000.
                byte[] buffer = new byte[1024];
                int len = -1;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    // The flag is checked after each read. On a stop the loop exits and the partly
                    // written file is still returned, so callers must ask isFileDownloadStopped to
                    // tell it apart from a full download.
                    if (stopFlag) {
                        break;
                    }
                    total += len;
                    fos.write(buffer, 0, len);
                    loadingProgress.setProgress(total);
                }
            } catch (IOException e) {
                // On a read or write error the partial file is deleted and null is returned.
                LogUtil.log(e.getMessage());
                file.delete();
                file = null;
            } finally {
                // The nested finally blocks make each close run even when an earlier close throws.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    LogUtil.log(e.getMessage());
                } finally {
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                    } catch (IOException e) {
                        LogUtil.log(e.getMessage());
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {
                            LogUtil.log(e.getMessage());
                        }
                    }
                }
            }
        } catch (IOException e1) {
            // Also catches MalformedURLException from the URL constructor, since it is an
            // IOException.
            LogUtil.log(e1.getMessage());
        }
        return file;
    }

    /**
     * 停止下载
     */
    public static void stopDownloading() {
        // Only requests a stop; the download loop sees it after its next read completes.
        stopFlag = true;

    }

    public static boolean isFileDownloadStopped() {
        return stopFlag;
    }

    public static void resetDownloadable() {
        stopFlag = false;
    }

    /**
     * 安装新版本
     */
    public static void installApk(File file, Activity activity) {
        // Records the first_guide preference before handing off to the installer.
        SpHelper.put(activity, "first_guide", true);
        Intent installIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri =
                    FileProvider.getUriForFile(activity, AppBuildConfig.sApplicationId + ".fileProvider", file);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        // Needed so the installer can start even when the caller is not an Activity context.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction("android.intent.action.VIEW");
        activity.startActivity(installIntent);
        // The calling activity is closed once the installer has been launched.
        activity.finish();
    }

    /**
     * 安装新版本
     */
    public static void installApk(String filePath, Context context) {
        // Unlike the Activity overloads, this version reports a missing file only to the log and
        // keeps the caller open.
        if (TextUtils.isEmpty(filePath)) {
            Log.d("install_web_apk", "指定的安装包不存在");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            Log.d("install_web_apk", "指定的安装包不存在");
            return;
        }
        SpHelper.put(context, "first_guide", true);
        Intent installIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri =
                    FileProvider.getUriForFile(context, AppBuildConfig.sApplicationId + ".fileProvider", file);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction("android.intent.action.VIEW");
        context.startActivity(installIntent);
    }

    /**
     * 安装新版本
     */
    public static void installApk(String filePath, Activity activity) {
        if (TextUtils.isEmpty(filePath)) {
            ToastHelper.showLong("指定的安装包不存在");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ToastHelper.showLong("指定的安装包不存在");
            return;
        }
        Intent installIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri apkUri =
                    FileProvider.getUriForFile(activity, AppBuildConfig.sApplicationId + ".fileProvider", file);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction("android.intent.action.VIEW");
        activity.startActivity(installIntent);
    }

    /**
     * Returns true as soon as the system uninstall prompt is started, not when the package is
     * actually removed.
     */
    public static boolean unInstallApk(ApkDetailEntity entity, Context context) {
        boolean installed = apkIsInstalled(entity, context);
        if (installed) {
            // The "package:" scheme tells ACTION_DELETE which installed package to remove.
            Uri uri = Uri.parse("package:" + entity.packageName);
            context.startActivity(new Intent(Intent.ACTION_DELETE, uri));
            return true;
        } else {
            return false;
        }
    }

    public static boolean unInstallApk(String packageName, Context context) {
        boolean installed = apkIsInstalled(packageName, context);
        if (installed) {
            Uri uri = Uri.parse("package:" + packageName);
            context.startActivity(new Intent(Intent.ACTION_DELETE, uri));
            return true;
        } else {
            return false;
        }

    }

    /**
     * 根据文件名获取apk包名
     */
    public static String getPackageName(String apkFilePath, Context context) {
        // apkFilePath is a file name inside FILE_PATH, not a full path.
        File apkFile = new File(FILE_PATH + File.separator + apkFilePath);

        String path = apkFile.getPath();

        PackageManager pm = context.getPackageManager();
        // Parses the archive without installing it. A missing file or a file that is not a valid
        // APK gives null, and the method then returns null.
        PackageInfo info = pm.getPackageArchiveInfo(path,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            String packageName = appInfo.packageName; // 得到安装包名称
            return packageName;
        }
        return null;
    }

    /**
     * An empty or null package name counts as not installed without asking PackageManager.
     */
    public static boolean apkIsInstalled(ApkDetailEntity entity, Context context) {
        if (entity.packageName == null || "".equals(entity.packageName))
            return false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    entity.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean apkIsInstalled(String packageName, Context context) {
        if (packageName == null || "".equals(packageName))
            return false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 启动已安装的应用
     */
    public static void startApk(ApkDetailEntity entity, Context context) {
        if (entity == null || entity.packageName == null
                || "".equals(entity.packageName)) {
            ToastHelper.show("未安装该应用");
            return;
        }
        Intent launchIntent = null;
        // CUPCAKE is API level 3, so this branch runs on every device able to run this code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(entity.packageName);
        }
        // A null launch intent covers both missing packages and installed packages that have no
        // launcher activity.
        if (launchIntent == null) {
            ToastHelper.show("未安装该应用");
        } else {
            context.startActivity(launchIntent);
        }
    }

    public static void startApk(String packageName, Context context) {
        // Rejects a null or empty name before querying PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            ToastHelper.show("应用包名不能为空");
            return;
        }
        Intent launchIntent = null;

        launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);

        if (launchIntent == null) {
            ToastHelper.show("未安装该应用");
        } else {
            context.startActivity(launchIntent);
        }
    }


    /**
     * Returns true whenever the file existed beforehand, whatever the result of delete.
     */
    public static boolean deleteApkFile(String apkFilePath, Context context) {
        File file = new File(FILE_PATH + File.separator + apkFilePath);
        if (file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    public static boolean needUpdate(String packageName, String newVersionName,
                                     Context context) {
        boolean needUpdate = false;
        // Returns false for an empty package name, a null context, or a package that is not
        // installed.
        if (packageName != null && !"".equals(packageName) && context != null) {
            List<PackageInfo> packages = context.getPackageManager()
                    .getInstalledPackages(0);
            for (PackageInfo packageInfo : packages) {
                if (packageInfo != null
                        && packageName.equals(packageInfo.packageName)) {

                    // Both version names go through StringHelper.stringToInt and are compared as
                    // integers; an update is reported only when the installed value is strictly
                    // lower.
                    int currentVersion = StringHelper.stringToInt(packageInfo.versionName);// 获取当前软件的版本名称
                    int newVersion = StringHelper.stringToInt(newVersionName);// 新版本的版本名称

                    if (currentVersion < newVersion) {
                        needUpdate = true;
                        break;
                    }
                }
            }
        }
        return needUpdate;
    }

    /**
     * 判断手机是否安装对应的应用
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true代表已安装 false代表未安装
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but whose data was
            // kept, so those count as existing here.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Digest of the installed APK as last computed by isApkMd5Matched; empty until that runs or
     * when the digest is unavailable.
     */
    public static String mApkMd5 = "";

    public static String getmApkMd5() {
        return mApkMd5;
    }


    /**
     * 返回apkType
     * apkType == 0代表正常进入
     * apkType == 1代表第一次安装
     * apkType == 2代表更新
     * apkType == 3代表卸载后安装
     */
    public static String checkApkType(Context context) {
        String apkType = "";


        // On a first install the digest check runs only to fill mApkMd5, and its result is
        // ignored.
        if (checkApkCondition(context)) {
            isApkMd5Matched(context);
            LogUtil.d("ApkCondition", "第一次安装:");
            SpHelper.put(context, "first_install_ads_time", System.currentTimeMillis());
            apkType = "1";
        } else {
            // With the stored updateApk flag true, a digest equal to the stored apkMd5 gives "0"
            // and a different one gives "2". With the flag false or absent the result is "3".
            if ((boolean) SpHelper.get(context, "updateApk", false)) {
                boolean flag = isApkMd5Matched(context);
                if (flag) {
                    LogUtil.d("ApkCondition", "正常进入APP:");
                    apkType = "0";
                } else {
                    LogUtil.d("ApkCondition", "更新:");
                    apkType = "2";
                }
            } else {
                LogUtil.d("ApkCondition", "卸载后安装:");
                isApkMd5Matched(context);
                apkType = "3";
            }
        }

        return apkType;
    }

    public static boolean checkApkCondition(Context context) {

        // A null context or a missing files folder makes this report "not a first install".
        if (context != null && context.getApplicationContext().getFilesDir() != null) {

            String insPath = context.getApplicationContext().getFilesDir().getAbsolutePath();
            String sdcPath = getFilePath();
            LogUtil.d("ApkCondition", "获取当前程序安装路径:" + insPath);
            LogUtil.d("ApkCondition", "获取SDC缓存路径路径:" + sdcPath);

            // Any value under this system settings key counts as a marker from an earlier install;
            // such values can outlive the app's own files.
            String mFlag = Settings.System.getString(context.getContentResolver(), "briviTor");

            if (mFlag != null) {
                return false;
            } else {
                LogUtil.d("ApkCondition", "是否在SETTINGS里写:等于NULL");
            }

            LogUtil.d("ApkCondition", "insta读数据" + insPath + "/ChengBaoApp.log");
            String insaPath_Data = FileUtils.readFile(insPath + "/ChengBaoApp.log");
            // Empty or whitespace-only content counts as no marker; any other content ends the
            // check with false.
            if ("".equals(insaPath_Data.trim())) {
                LogUtil.d("ApkCondition", "安装目录文件不存在:");
            } else {
                LogUtil.d("ApkCondition", "安装程序路径获取数据:" + insaPath_Data);
                return false;
            }
            String sdcPath_Data = FileUtils.readFile(sdcPath + "/ChengBaoApp.log");
            LogUtil.d("ApkCondition", "SDC读数据" + sdcPath_Data);
            LogUtil.d("ApkCondition", "SDC读数据路径" + sdcPath + "/ChengBaoApp.log");
            // Reaching the final true requires all three places to be free of markers.
            if ("".equals(sdcPath_Data.trim())) {
                LogUtil.d("ApkCondition", "SDC目录文件不存在:");
            } else {
                LogUtil.d("ApkCondition", "SDC目录路径获取数据:" + sdcPath_Data);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores the same AppBuildConfig.utdId value in all three places that checkApkCondition reads.
     */
    public static void saveUniqueIdentification(Context context) {
        String insPath = context.getApplicationContext().getFilesDir().getAbsolutePath();
        String sdcPath = getFilePath();
        // From Android M on, writing Settings.System needs a permission the user grants in
        // settings, so canWrite is checked first and the write is skipped without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtil.d("ApkCondition", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.M:");
            if (Settings.System.canWrite(context)) {
                try {
                    Settings.System.putString(context.getContentResolver(), "briviTor", AppBuildConfig.utdId);
                    LogUtil.d("ApkCondition", "写入Settings:");
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d("ApkCondition", "写入Settings失败");
                }
            } else {
                LogUtil.d("ApkCondition", "不可写Settings");
            }
        } else {
            try {
                Settings.System.putString(context.getContentResolver(), "briviTor", AppBuildConfig.utdId);
                LogUtil.d("ApkCondition", "写入Settings:");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d("ApkCondition", "写入Settings失败");
            }
        }

        // The file markers are written whether or not the settings write succeeded.
        FileUtils.writeFile(AppBuildConfig.utdId, insPath, "/ChengBaoApp.log");
        FileUtils.writeFile(AppBuildConfig.utdId, sdcPath, "/ChengBaoApp.log");


    }


    public static String getUniqueIdentification(Context context) {
        String imei = "";
        String androidId = "";
        String mac = "";
        // The identifier parts come from DeviceInfo and Settings.Secure.ANDROID_ID.
        imei = DeviceInfo.getImei(SingletonHolder.application);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        String macAddress = DeviceInfo.getMacAddress(context);
        // A null MAC contributes an empty string, so the hash input is just the other two values
        // joined.
        if (macAddress != null) {
            mac = macAddress;
        }
        // The three values are joined without separators before hashing, so the result changes
        // whenever any one of them changes.
        String uniqueIdentification = StringHelper.stringToMD5(imei + androidId + mac);
        LogUtil.d("phoneInfo", "imei:" + imei);
        LogUtil.d("phoneInfo", "android_id:" + androidId);
        LogUtil.d("phoneInfo", "mac:" + mac);
        LogUtil.d("phoneInfo", "uniqueIdentification:" + uniqueIdentification);
        return uniqueIdentification;
    }

    private static boolean isApkMd5Matched(Context context) {
        try {
            // sourceDir is the path of this app's own installed APK, so its digest changes
            // whenever a different build is installed.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            String path = packageInfo.applicationInfo.sourceDir;

            File file = new File(path);

            String md5 = FileDigestUtils.getFileDigest(file, "MD5");

            // A null digest is cached as empty. It never equals the stored string, so the method
            // then returns false.
            if (md5 == null) {
                mApkMd5 = "";
            } else {
                mApkMd5 = md5;
            }
            LogUtil.d("ApkCondition", "md5:" + md5);
            LogUtil.d("ApkCondition", "SPmd5:" + SpHelper.get(context, "apkMd5", ""));
            // Example: stored apkMd5 equal to the current digest returns true, which checkApkType
            // reads as a normal start when updateApk is set.
            if (SpHelper.get(context, "apkMd5", "").toString().equals(md5)) {
                LogUtil.d("ApkCondition", "true:");
                return true;
            } else {
                LogUtil.d("ApkCondition", "false:");
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("ApkCondition", "NameNotFoundException:" + e.toString());
            LogUtil.log(e.getMessage());
        }
        return false;
    }


    /**
     * Returns the public external "Android/cache" folder when storage is mounted and the public
     * "Android" folder exists; otherwise it returns the files folder plus "/cache".
     */
    private static String getFilePath() {

        String mPath = "";
        boolean isExternalExist = false;

        boolean mExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // FROYO is API level 8; below it the external public folder API is unavailable and the
        // internal path is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            File mFile = Environment.getExternalStoragePublicDirectory("Android");
            // 判断是否存在Android目录
            if (mFile.exists()) {

                isExternalExist = true;
            }

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            if (mExist && isExternalExist) {

                mPath = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? Environment
                        .getExternalStoragePublicDirectory("Android") + "/cache" : "");
            } else {
                mPath = SingletonHolder.application.getFilesDir().getAbsolutePath() + "/cache";
            }
        } else {

            mPath = SingletonHolder.application.getFilesDir().getAbsolutePath() + "/cache";
        }

        return mPath;

    }


}
