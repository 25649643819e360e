/*
 * Static helpers for app packages: listing user-installed apps, reading this app's version,
 * downloading an update APK while driving a ProgressBar, opening the system installer or
 * uninstaller, launching apps by package name, and working out how the current install came about.
 * The download loop reads the shared static stopFlag, which stopDownloading sets and
 * getApkFromServer and resetDownloadable clear, so a stop request from another thread ends the
 * copy after the current chunk. checkApkType classifies the install using two helpers.
 * checkApkCondition looks for the marker that saveUniqueIdentification writes to system settings
 * and to two BcpOem.log files. checkApkMd5 compares a hash of the installed APK with the one
 * stored in preferences under apkMd5 and caches it in mApkMd5 for getmApkMd5.
 */
package com.baidu.bcpoem.basic.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONArray;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.db.room.entity.ApkDetailEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.EncoderHandler;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ApkUtils {

    private static final String TAG = "ApkUtils";
    /**
     * 下载文件的目录名
     */
    public static final String DOWNLOAD_FOLDER_NAME = SDCardUtil.rootPath + "Download";
    /**
     * 下载目录的全局变量
     */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + DOWNLOAD_FOLDER_NAME;
    /**
     * 控制下载文件是继续还是停止
     */
    public static boolean stopFlag = false;

    /**
     * 本地存放apk文件的md5
     */
    public static String mApkMd5 = "";

    /**
     * Builds a JSON array of package names for non-system packages whose icon loads. Any exception
     * is logged and the names gathered so far are returned, so the result may be partial or empty
     * rather than null.
     */
    public static JSONArray scanLocalInstallAppList(PackageManager myPackManager) {
        final JSONArray jsonArray = new JSONArray();
        try {
            List appList = myPackManager.getInstalledPackages(0);
            for (int i = 0; i < appList.size(); i++) {
                PackageInfo pak = (PackageInfo) appList.get(i);

                // A cleared FLAG_SYSTEM bit means the package is not part of the system image; a
                // set bit skips the package.
                if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

                    if (pak.applicationInfo.loadIcon(myPackManager) != null) {
                        jsonArray.add(pak.applicationInfo.packageName);
                    }
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        Rlog.d("ApkUtils", "jsonObject:" + jsonArray.toString());
        return jsonArray;
    }
    /**
     * 获取当前应用的版本号
     * @return
     */
    public static int getVersionCode(Context context){
        // Stays 0 when the package lookup fails, so callers cannot tell a failure from a real
        // version code of 0.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前应用的版本名称
     * @return
     */
    public static String getVersionName(Context context){
        // Stays the empty string when the lookup fails.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 从服务器获取apk
     *
     * @param urlPath
     *            网址
     * @param progressBar
     *            进度条
     * @return File
     */
    public static File getApkFromServer(String urlPath, ProgressBar progressBar) {
        // Without mounted external storage it returns null at once and leaves the progress bar
        // untouched, even though the file itself goes to the internal files folder.
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            // Clearing the flag here keeps a stop from an earlier download from aborting this one.
            // A stopDownloading call made before this line is therefore lost.
            ApkUtils.stopFlag = false;
            InputStream is = null;
            File file = null;

            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                // 访问URL,建立连接
                URL url = new URL(urlPath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set, at 5000 ms. The content length read next is -1
                // when the server sends no length, and that value becomes the bar's maximum.
                conn.setConnectTimeout(5 * 1000);
                // 获取服务器响应数据 length
                int length = conn.getContentLength();
                // 进度条最大值
                progressBar.setMax(length);

                is = conn.getInputStream();
                // Kept in the app's own files folder, where no other app can replace it before install.
                file = new File(SingletonHolder.application.getFilesDir(), "ChengBao_update.apk");
                // The same name is reused on every download, so a new download truncates and
                // overwrites the previous file.
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int progress = 0, readByte = 0;
                // Copies in chunks of up to 1024 bytes and adds each count to progress. For
                // example, a 2500-byte body reads 1024, 1024 and 452 bytes, so the bar ends at
                // 2500.
                while ((readByte = bis.read(buffer)) != -1) {
                    // The flag is checked before writing, so the chunk read when a stop is seen is
                    // dropped. The partial file is still returned, so callers must check
                    // isFileDownloadStopped to tell it from a complete one.
                    if (ApkUtils.stopFlag) {
                        break;
                    }
                    fos.write(buffer, 0, readByte);
                    progress += readByte;
                    progressBar.setProgress(progress);// 下载进度给ProgressBar
                }
                // The finally block below closes the streams before the file reaches the caller.
                return file;
            } catch (IOException e) {
                SystemPrintUtil.out(e.getMessage());
                return null;
            } finally {
                // The nested finally blocks make each close run even when an earlier close throws,
                // in the order output stream, buffered stream, raw stream.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    SystemPrintUtil.out(e.getMessage());
                } finally {
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                    } catch (IOException e) {
                        SystemPrintUtil.out(e.getMessage());
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            SystemPrintUtil.out(e.getMessage());
                        }
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * 停止下载
     */
    public static void stopDownloading() {
        // getApkFromServer checks this once per chunk, so the download stops after at most one
        // more read.
        ApkUtils.stopFlag = true;
    }

    /**
     * 文件是否停止下载
     *
     * @return boolean true 停止，false 继续
     */
    public static boolean isFileDownloadStopped() {
        // Returns true after stopDownloading, until resetDownloadable or the next getApkFromServer
        // clears the flag.
        return ApkUtils.stopFlag;
    }

    /**
     * 重设下载状态
     */
    public static void resetDownloadable() {
        ApkUtils.stopFlag = false;
    }

    /**
     * 安装apk
     *
     * @param file 安装包文件
     */
    public static void installApk(File file, Activity activity) {
        // Sets the first_guide preference before the installer opens. The String-and-Activity
        // overload does not set it.
        CCSPUtil.put(activity, "first_guide", true);
        // 通过Intent安装APK文件
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            // setFlags replaces any flags, which is why NEW_TASK is added afterwards with
            // addFlags. The read grant lets the installer open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(activity, AppBuildConfig.applicationId + ".fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        activity.startActivity(intent);
        // Closes the calling activity once the installer has been started.
        activity.finish();
        return;
    }

    /**
     * 安装本地apk包
     *
     * @param filePath apk包存放路径
     */
    public static void installApk(String filePath, Context context) {
        // A null or empty path, or a missing file below, is only logged and nothing is launched.
        if (TextUtils.isEmpty(filePath)){
            Log.d("install_web_apk", "指定的安装包不存在");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()){
            Log.d("install_web_apk", "指定的安装包不存在");
            return;
        }

        // Unlike the Activity overloads, this one launches through a plain Context. It relies on
        // the NEW_TASK flag added below.
        CCSPUtil.put(context, "first_guide", true);
        // 通过Intent安装APK文件
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, AppBuildConfig.applicationId + ".fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }

    /**
     * 安装本地apk包
     *
     * @param filePath apk包存放路径
     */
    public static void installApk(String filePath, Activity activity) {
        // A missing path or file is reported with a toast. This overload neither sets first_guide
        // nor finishes the activity.
        if (TextUtils.isEmpty(filePath)){
            ToastHelper.showLong("指定的安装包不存在");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()){
            ToastHelper.showLong("指定的安装包不存在");
            return;
        }

        // 通过Intent安装APK文件
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(activity, AppBuildConfig.applicationId + ".fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        activity.startActivity(intent);
    }

    /**
     * 发出Intent,提示系统卸载该应用
     */
    public static boolean unInstallApk(ApkDetailEntity apkDetailEntity,Context context) {
        // True means only that the package was installed and the delete prompt was started, not
        // that the user confirmed the uninstall.
        boolean res = false;
        String packageName = "";
        // The package name is read only when apkIsInstalled passes, so a non-installed package
        // yields false with no intent sent.
        if (ApkUtils.apkIsInstalled(apkDetailEntity,context)) {
            packageName = apkDetailEntity.getPackageName();
            Uri packageURI = Uri.parse("package:" + packageName);
            Intent uninstall_intent = new Intent(Intent.ACTION_DELETE, packageURI);
            context.startActivity(uninstall_intent);
            res = true;
        }
        return res;
    }

    /**
     * 发出Intent,提示系统卸载该应用
     */
    public static boolean unInstallApk(String packageName,Context context) {
        // Same flow as the entity overload; an empty or unknown name gives false.
        boolean res = false;
        if (ApkUtils.apkIsInstalled(packageName,context)) {
            Uri packageURI = Uri.parse("package:" + packageName);
            Intent uninstall_intent = new Intent(Intent.ACTION_DELETE, packageURI);
            context.startActivity(uninstall_intent);
            res = true;
        }
        return res;
    }

    /**
     * 获取apk的包名
     *
     * @param apkName apk文件名
     * @return 包名
     */
    public static String getPackageName(String apkName, Context context) {
        // Parses the archive named apkName under FILE_PATH. The result is null when the file is
        // missing or the package manager cannot read it as a package.
        String filePath = FILE_PATH + File.separator + apkName;
        PackageManager pManager = context.getPackageManager();
        PackageInfo packageInfo = pManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            return packageInfo.applicationInfo.packageName;
        }
        return null;
    }

    /**
     * 指定包名的应用是否已安装
     *
     * @param apkDetailEntity apk包
     * @return true 已安装，false 未安装
     */
    public static boolean apkIsInstalled(ApkDetailEntity apkDetailEntity, Context context) {
        // An empty name returns false. An unknown package makes getPackageInfo throw, which leaves
        // packageInfo null and also gives false.
        if (TextUtils.isEmpty(apkDetailEntity.getPackageName())){
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            //对应包名信息
            packageInfo = context.getPackageManager().getPackageInfo(apkDetailEntity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * String form of the same check: empty name or NameNotFoundException gives false.
     */
    public static boolean apkIsInstalled(String packageName, Context context) {
        if (TextUtils.isEmpty(packageName)){
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            //对应包名信息
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    /**
     * 通过包名启动应用
     */
    public static void startApk(ApkDetailEntity apkDetailEntity,Context context) {
        // A null entity or a null or empty package name shows the not-installed toast and starts
        // nothing.
        if (apkDetailEntity == null || apkDetailEntity.getPackageName() == null || "".equals(apkDetailEntity.getPackageName())) {
            ToastHelper.show("未安装该应用");
            return;
        }
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= 3) { // 3 : Cupcake 1.5
            intent = context.getPackageManager().getLaunchIntentForPackage(apkDetailEntity.getPackageName());
        }
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launcher activity; both show the same toast.
        if (intent == null) {
            ToastHelper.show("未安装该应用");
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * 通过包名启动应用
     */
    public static void startApk(String packageName, Context context) {
        // An empty name gets its own message, while an unknown package falls to the not-installed
        // toast below.
        if (TextUtils.isEmpty(packageName)) {
            ToastHelper.show("应用包名不能为空");
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastHelper.show("未安装该应用");
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * 删除apk文件，路径为 Download 目录
     */
    public static boolean deleteApkFile(String apkName, Context context) {
        // The return value only says whether the file existed; the result of delete() is not
        // checked.
        String filePath = FILE_PATH + File.separator + apkName;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    /**
     * 指定名称的apk是否需要更新
     *
     * @param packageName         包名
     * @param lastestedVersionName 最新的版本名称
     * @return true 需要更新，false 不需要
     */
    public static boolean needUpdate(String packageName, String lastestedVersionName, Context context) {
        boolean needUpdate = false;
        // A null or empty package name or null context gives false, and so does a package that is
        // not installed. Only the first matching package is compared before the loop breaks.
        if (packageName != null && !"".equals(packageName) && context != null) {
            PackageInfo pinfo;
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                pinfo = packages.get(i);
                if (pinfo != null) {
                    if (packageName.equals(pinfo.packageName)) {
                        // 已安装应用的版本号
                        final int installedCode = StringHelper.stringToInt(pinfo.versionName);
                        // 最新的版本号
                        final int newCode = StringHelper.stringToInt(lastestedVersionName);
                        // Both version names go through StringHelper.stringToInt, and only a
                        // strictly lower installed value needs an update. For example, if they
                        // convert to 3 and 5 the result is true, while 5 and 5 gives false.
                        if (installedCode < newCode) {
                            needUpdate = true;
                        } else {
                            needUpdate = false;// 已安装且存在，可以不更新
                        }
                        break;
                    }
                }
            }
        }
        return needUpdate;
    }

    /**
     * 判断包名对应的应用是否存在
     *
     * @param packageName 包名
     * @return true 存在，false不存在
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty name is false without a lookup. GET_UNINSTALLED_PACKAGES also matches
        // packages removed with their data kept.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 检测App类型
     * if 首次安装
     * if 更新安装
     * else 卸载后安装 覆盖安装
     *
     * @return 1 首次安装, 2 更新安装, 3 覆盖安装 0 正常进入
     */
    public static String checkApkType(Context context) {
        // Returns "1" for a first install. checkApkMd5 still runs here so that mApkMd5 is filled,
        // and its result is ignored.
        if (checkApkCondition(context)) {
            //首次安装
            checkApkMd5(context);
            Rlog.d("ApkCondition", "第一次安装:");
            return "1";
        }
        //上次是否更新安装或首次
        boolean updateApk = (boolean) CCSPUtil.get(context, "updateApk", false);

        // If the updateApk preference is true, a hash equal to the stored apkMd5 gives "0" and a
        // different one gives "2". If the preference is false or missing, the result is "3" after
        // the hash is cached.
        if (updateApk) {
            boolean checkApkMd5 = checkApkMd5(context);
            if (checkApkMd5) {
                Rlog.d("ApkCondition", "正常进入APP:");
                return "0";
            }
            Rlog.d("ApkCondition", "更新:");
            return "2";
        }
        Rlog.d("ApkCondition", "卸载后安装:");
        checkApkMd5(context);
        return "3";
    }

    /**
     * 检查应用是否是首次安装
     *
     * @return true 首次安装,false 不是首次安装
     */
    public static boolean checkApkCondition(Context context) {
        // A null context or a missing files folder counts as not a first install.
        if (context == null || context.getApplicationContext().getFilesDir() == null) {
            return false;
        }
        //获取当前程序安装路径
        String appInstallPath = context.getApplicationContext().getFilesDir().getAbsolutePath();
        //获取SDC目录路径
        String sdcFilePath = getFilePath();
        Rlog.d("ApkCondition", "获取当前程序安装路径:" + appInstallPath);
        Rlog.d("ApkCondition", "获取SDC缓存路径路径:" + sdcFilePath);

        // A non-null BcpOem value in system settings means not a first install. Otherwise
        // BcpOem.log is read first from the files folder, then from the getFilePath folder.
        if (Settings.System.getString(context.getContentResolver(), "BcpOem") == null) {
            Rlog.d("ApkCondition", "是否在SETTINGS里写:等于NULL");
            //安装目录文件
            Rlog.d("ApkCondition", "insta读数据" + appInstallPath + "/BcpOem.log");
            String readFile = SDCardUtil.readFile(appInstallPath + "/BcpOem.log");
            //读到数据判断是否覆盖安装
            if ("".equals(readFile.trim())) {
                Rlog.d("ApkCondition", "安装目录文件不存在:");
                //外存缓存目录文件
                String readFile1 = SDCardUtil.readFile(sdcFilePath + "/BcpOem.log");
                Rlog.d("ApkCondition", "SDC读数据" + readFile1);
                Rlog.d("ApkCondition", "SDC读数据路径" + sdcFilePath + "/BcpOem.log");
                // True only when the settings entry is absent and both files are empty after
                // trimming. For example, an empty internal file but an external file holding the
                // marker gives false.
                if ("".equals(readFile1.trim())) {
                    Rlog.d("ApkCondition", "SDC目录文件不存在:");
                    return true;
                }
                Rlog.d("ApkCondition", "SDC目录路径获取数据:" + readFile1);
                return false;
            }
            Rlog.d("ApkCondition", "安装程序路径获取数据:" + readFile);
            return false;
        } else {
            return false;
        }
    }

    /**
     * 存储唯一标识
     */
    public static void saveUniqueIdentification(Context context) {
        //获取当前程序安装路径
        String appInstallPath = context.getApplicationContext().getFilesDir().getAbsolutePath();
        //获取SDC目录路径
        String sdcFilePath = getFilePath();
        // From API 23 writing system settings needs the user-granted WRITE_SETTINGS right. Without
        // it the settings write is skipped, but the two files below are still written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Rlog.d("ApkCondition", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.M:");
            if (Settings.System.canWrite(context)) {
                try {
                    // Failures are caught and logged, so the file writes below run either way.
                    Settings.System.putString(context.getContentResolver(), "BcpOem", AppBuildConfig.utdId);
                    Rlog.d("ApkCondition", "写入Settings:");
                } catch (Exception e) {
                    e.printStackTrace();
                    Rlog.d("ApkCondition", "写入Settings失败");
                }
            } else {
                Rlog.d("ApkCondition", "不可写Settings");
            }
        } else {
            try {
                Settings.System.putString(context.getContentResolver(), "BcpOem", AppBuildConfig.utdId);
                Rlog.d("ApkCondition", "写入Settings:");
            } catch (Exception e) {
                e.printStackTrace();
                Rlog.d("ApkCondition", "写入Settings失败");
            }
        }

        // The same BcpOem.log name is written in both folders; checkApkCondition reads these two
        // files.
        String installationPath = "/BcpOem.log";
        //写入App安装目录
        SDCardUtil.writeTxtToFile(AppBuildConfig.utdId, appInstallPath, installationPath, "installation");
        //写入外存(SDC)
        SDCardUtil.writeTxtToFile(AppBuildConfig.utdId, sdcFilePath, installationPath, "SDCard");
    }

    /**
     * 获取唯一标识
     *
     * @return 唯一标识
     */
    public static String getUniqueIdentification(Context context) {
        //获取手机IMEI
        String phoneIMEI = PhoneMessageUtil.getPhoneImei(SingletonHolder.application);
        //获取android id
        String androidId = "";
        // The IMEI lookup above uses the application from SingletonHolder, not the passed context.
        // The Android id is read only on API 3 or higher and otherwise stays empty.
        if (Build.VERSION.SDK_INT >= 3) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        //获取本机的MAC地址
        String localMacAddress = PhoneMessageUtil.getPhoneMobileMAC(context);
        // A null MAC becomes empty so the concatenation does not gain the text "null".
        if (null == localMacAddress) {
            localMacAddress = "";
        }
        // The three values are joined with no separator before hashing. For example, "12" + "3"
        // and "1" + "23" give the same input.
        String uniqueIdentification = StringHelper.stringToMD5(phoneIMEI + androidId + localMacAddress);// 转换成一个标识
        Rlog.d("phoneInfo", "imei:" + phoneIMEI);
        Rlog.d("phoneInfo", "android_id:" + androidId);
        Rlog.d("phoneInfo", "mac:" + localMacAddress);
        Rlog.d("phoneInfo", "uniqueIdentification:" + uniqueIdentification);
        return uniqueIdentification;
    }

    /**
     * md5校验
     */
    private static boolean checkApkMd5(Context context) {
        // Hashes the installed APK at sourceDir with MD5 and caches the result in mApkMd5, using
        // the empty string when the digest is null. It then returns whether the result equals the
        // apkMd5 preference. A null digest never equals the stored string, so it gives false. The
        // preference is only read here, never written.
        try {
            String apkFilePath =
                    context.getPackageManager().getPackageInfo(
                            context.getPackageName(),
                            0).applicationInfo.sourceDir;
            String md5 = EncoderHandler.digestForFile(new File(apkFilePath), "MD5");
            if (md5 == null) {
                mApkMd5 = "";
            }else {
                mApkMd5 = md5;
            }
            Rlog.d("ApkCondition", "md5:" + md5);
            Rlog.d("ApkCondition", "SPmd5:" + CCSPUtil.get(context, "apkMd5", ""));
            if (CCSPUtil.get(context, "apkMd5", "").toString().equals(md5)) {
                Rlog.d("ApkCondition", "true:");
                return true;
            }
            Rlog.d("ApkCondition", "false:");
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            Rlog.d("ApkCondition", "NameNotFoundException:" + e.toString());
            SystemPrintUtil.out(e.getMessage());
            return false;
        }
    }

    /**
     * Returns the hash cached by the last checkApkMd5 call, or the empty string before any call.
     */
    public static String getmApkMd5() {
        return mApkMd5;
    }

    /**
     * 获取存储目录
     *
     * @return
     */
    private static String getFilePath() {
        // Uses the public "Android" folder plus "/cache" when external storage is mounted and that
        // folder exists. Otherwise it uses the internal files folder plus "/cache". For example,
        // mounted storage without that folder still falls back to the internal path.
        String sdcFilePath = "";
        boolean sdcMounted = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
        boolean sdcExists = false;
        if (Build.VERSION.SDK_INT >= 8) {// SDK 2.2 (8)以上
            sdcExists = Environment.getExternalStoragePublicDirectory("Android").exists();
        }
        if (sdcMounted && sdcExists) {
            if (Build.VERSION.SDK_INT >= 8) {// SDK 2.2 (8)以上
                sdcFilePath = Environment.getExternalStoragePublicDirectory("Android") + "/cache";
            }
        } else {// 内部存储
            sdcFilePath = SingletonHolder.application.getFilesDir().getAbsolutePath() + "/cache";
        }
        return sdcFilePath;
    }
}
