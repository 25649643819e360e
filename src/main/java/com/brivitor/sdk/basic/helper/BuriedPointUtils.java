/*
 * Records a trail of visited activities on a background thread and periodically saves it encrypted
 * to a file, then uploads or discards the file once it grows large. The single shared instance
 * owns a StringBuffer. Each putActivity call schedules appendActivityInfo, which adds one
 * comma-separated record when privacy consent is granted. It then optionally calls canWrite, which
 * uses free space and the file's current size to choose between overwriting the file with the
 * encrypted buffer, decrypting and reporting the file, or deleting it. Both methods are
 * synchronized on the instance, so no record is appended while the buffer is being encrypted or
 * cleared.
 */
package com.brivitor.sdk.basic.helper;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.base.utils.LocationUtile;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libcommon.aesc.AESCoder;
import com.brivitor.sdk.libcommon.commonutil.DateUtils;
import com.brivitor.sdk.libcommon.commonutil.FileUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtils;

import java.io.File;

public class BuriedPointUtils {
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed object.
     */
    private volatile static BuriedPointUtils instance = null;
    /**
     * The same key encrypts the buffer in canWrite and decrypts the file read back later, so
     * changing it makes any file already on disk unreadable.
     */
    public static String key = "YOUR_AES_KEY_BASE64";
    /**
     * Grows across calls and is cleared only in the upload and discard branches of canWrite. The
     * under-500K branch leaves it intact, so each write stores the whole history so far.
     */
    private StringBuffer trajectoryBuffer = new StringBuffer();
    private String versionName = "1.0.2";
    /**
     * Sequence number per record, incremented under the instance lock. Together with startTime it
     * orders records within one run, e.g. records 0, 1, 2 all carry the same startTime.
     */
    private int index = 0;
    /**
     * Captured once, when the instance is first created, and written into every record as a run
     * identifier.
     */
    private long startTime = System.currentTimeMillis();


    private BuriedPointUtils() {
    }

    public static BuriedPointUtils getInstance() {
        if (instance == null) {
            synchronized (BuriedPointUtils.class) {
                if (instance == null) {
                    instance = new BuriedPointUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Only records appended after this call carry the new value; records already in the buffer
     * keep the old one.
     */
    public void setupVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Starts each record on a new line and leaves the flush decision to ActivityUtils.shouldFlush.
     */
    public void putActivity(final Activity activity) {
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                if (trajectoryBuffer == null) {
                    return;
                }
                try {
                    // Appended before the consent and lifecycle checks, so an activity that is
                    // skipped still leaves an empty line. StringBuffer's own lock makes this
                    // single append atomic.
                    trajectoryBuffer.append("\r\n");
                    appendActivityInfo(activity);
                    if (ActivityUtils.shouldFlush(activity)) {
                        canWrite(activity);
                    }
                } catch (Exception e) {
                    LogUtil.log(e.getMessage());
                }
            }
        });
    }

    /**
     * Adds no line separator, so the record joins whatever text precedes it. The caller decides
     * whether to write the file.
     */
    public void putActivity(final Activity activity, final boolean writeFile) {
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                if (trajectoryBuffer == null) {
                    return;
                }
                try {
                    appendActivityInfo(activity);
                    if (writeFile) {
                        canWrite(activity);
                    }
                } catch (Exception e) {
                    LogUtil.log(e.getMessage());
                }
            }
        });
    }

    /**
     * Record columns, in order: deviceId, startTime, index, activity simple name, formatted
     * current time, brand+model+system version, "android", versionName, IMEI, MAC, IP, userId.
     * Nothing is appended if the activity is null, finishing, destroyed (API 17+), or consent is
     * missing.
     */
    private synchronized void appendActivityInfo(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        }
        if (!SingletonHolder.agreePrivacy) {
            return;
        }
        String deviceId = DeviceInfo.getDeviceId(activity);
        String systemModel = DeviceInfo.getDeviceBrand() + DeviceInfo.getSystemModel() + DeviceInfo.getSystemVersion();
        String imei = DeviceInfo.getImei(activity.getApplicationContext());
        String ip = DeviceInfo.getIPAddress(activity.getApplicationContext());
        String mac = DeviceInfo.getMacAddress(activity.getApplicationContext());
        trajectoryBuffer.append(deviceId);
        trajectoryBuffer.append(",");
        trajectoryBuffer.append(startTime);
        trajectoryBuffer.append(",");
        trajectoryBuffer.append(index++);
        trajectoryBuffer.append(",");
        LogUtil.d("trajectory", "add activity :" + activity.getClass().getSimpleName());
        trajectoryBuffer.append(activity.getClass().getSimpleName());
        trajectoryBuffer.append(",");
        trajectoryBuffer.append(DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss:SSS"));
        trajectoryBuffer.append(",");
        trajectoryBuffer.append(systemModel);
        trajectoryBuffer.append(",");
        trajectoryBuffer.append("android");
        trajectoryBuffer.append(",");
        trajectoryBuffer.append(versionName);
        trajectoryBuffer.append(",");
        //添加手机唯一号-IMEI
        trajectoryBuffer.append(imei);
        trajectoryBuffer.append(",");
        //添加MAC地址
        trajectoryBuffer.append(mac);
        //添加用户IP
        trajectoryBuffer.append(",");
        trajectoryBuffer.append(ip);
        //添加登录后用户账号
        trajectoryBuffer.append(",");
        // The lifecycle is checked again after the device lookups. If the activity has started
        // finishing since then, the userId column gets "error" instead of a preference read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                trajectoryBuffer.append("error");
                return;
            }
        } else if (activity.isFinishing()) {
            trajectoryBuffer.append("error");
            return;
        }
        // Reads the stored user id, with a default of 0, so a user who has not logged in appears
        // as 0.
        trajectoryBuffer.append(SpHelper.get(activity, "userId", 0));
    }

    /**
     * Free space is blockSize × availableBlocks of external storage; at 5 MiB (5,242,880 bytes) or
     * less nothing happens and the buffer keeps growing. Example: 4096-byte blocks with 1000
     * available gives 4,096,000 bytes, so the write is skipped.
     */
    public synchronized void canWrite(Activity activity) {
        File file = new File(LocationUtile.getInstance(activity.getApplicationContext()).BURIED_POINT_PATH);//读取文件路径
        File path = Environment.getExternalStorageDirectory(); //取得sdcard文件路径
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // 可用空间大于5M时才处理
        if ((blockSize * availableBlocks) > (5 * 1024 * 1024)) {
            try {
                // A missing file has length 0 and falls into this branch. The bands are: under
                // 512,000 bytes, replace the file; 512,000 to 614,399, upload the file's decrypted
                // content and then clear both file and buffer; 614,400 or more, clear both without
                // uploading.
                if (file.length() < 500 * 1024) {//判断文件大小
                    //文件小于500K
                    String writeInfo = AESCoder.encryptWithBase64(trajectoryBuffer.toString(), key);
                    //删除已存在的文件后重新写入
                    FileUtils.deleteFile(LocationUtile.getInstance(activity.getApplicationContext()).BURIED_POINT_PATH);
                    FileUtils.writeFile(writeInfo, LocationUtile.getInstance(activity.getApplicationContext()).BURIED_POINT_PATH);
                    LogUtil.d("trajectory", "小于500k write info :" + writeInfo);
                } else if (file.length() < 600 * 1024) {//判断文件大小
                    //文件大于500K,小于600k
                    String readInfo = FileUtils.readFile(LocationUtile.getInstance(activity.getApplicationContext()).BURIED_POINT_PATH);
                    LogUtil.d("trajectory", "小于600k read info :" + readInfo);
                    readInfo = AESCoder.decryptWithBase64(readInfo, key);
                    upUserTrajectory(readInfo);
                    LogUtil.d("trajectory", "小于600k，上传后删除");
                    file.delete();
                    trajectoryBuffer.delete(0, trajectoryBuffer.length());//缓存内容清空
                } else {
                    //文件大于600K
                    LogUtil.d("trajectory", "大于600k，直接删除");
                    file.delete();
                    trajectoryBuffer.delete(0, trajectoryBuffer.length());//缓存内容清空
                }
            } catch (Exception e) {
                LogUtil.log(e.getMessage());
            } catch (OutOfMemoryError e) {
                LogUtil.log(e.getMessage());
            }
        }
    }

    /**
     * Sends the text under the "info" key as a "user_trajectory" statistics event.
     */
    public void upUserTrajectory(String info) {
        LogUtil.d("trajectory", "up info :" + info);
        StatisticsHelper.report("user_trajectory", new JSONObject()
                .fluentPut("info", info)
        );
    }
}
