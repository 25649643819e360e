/*
 * Records a trail of activity visits: each putActivity call runs on RFThreadPool and appends one
 * comma-separated record to a shared StringBuffer, then calls canWrite to save it. A record holds
 * device id, startId, a sequence index, the activity class name, a timestamp, device model, the
 * literal "android", versionName, IMEI, MAC, IP and user id. canWrite encrypts the whole
 * accumulated buffer into a file while the file is under 500 KB. Between 500 and 600 KB it
 * decrypts the file, sends it through upUserTrajectory, deletes the file and empties the buffer;
 * larger files are deleted unsent. setStringBuffer and canWrite are synchronized on the singleton,
 * so pool threads do not interleave appends and writes.
 */
package com.baidu.bcpoem.basic.helper;

import android.app.Activity;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.utils.LocationUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.aesc.AESCoder;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.PermissionUtil;

import java.io.File;

public class BuriedPointUtils {

    //密钥
    public static String key = "YOUR_AES_KEY";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile BuriedPointUtils instance;

    /**
     * Holds every record since the last upload or discard; only the two deletion branches of
     * canWrite empty it, so each write re-encrypts the full history.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private String versionName = "";
    private BuriedPointUtils() {

    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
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
     * Until this is called the version field of every record is the empty string.
     */
    public void setupVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * This overload appends a "\r\n" separator before each record, even when setStringBuffer then
     * returns without adding fields, and writes only if the activity has SD-card read/write
     * permission.
     */
    public void putActivity(final Activity activity) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                if (stringBuffer == null) {
                    return;
                }
                try {
                    stringBuffer.append("\r\n");
                    setStringBuffer(activity);
                    if (!PermissionUtil.canReadWriteSDCard(activity)) {
                        return;
                    }
                    canWrite(activity);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
            }
        });
    }

    /**
     * Unlike the other overload, no line separator is appended and the caller's permissionPass
     * flag replaces the permission check.
     */
    public void putActivity(final Activity activity,boolean permissionPass) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                if (stringBuffer == null) {
                    return;
                }
                try {
                    setStringBuffer(activity);
                    if (permissionPass) {
                        canWrite(activity);
                    }
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
            }
        });
    }

    /**
     * startId is fixed when the singleton is created and tags every record of this process run;
     * index numbers the records within it.
     */
    private long startId = System.currentTimeMillis();
    private int index = 0;

    /**
     * Returns without touching the buffer for a null, finishing or destroyed activity, or before
     * SingletonHolder.agreePrivacy is set, so no device data is read until then.
     */
    synchronized private void setStringBuffer(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Activity.isDestroyed only exists from API level 17.
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed()) {
                return;
            }
        }

        if (!SingletonHolder.agreePrivacy) {
            return;
        }

        String deviceId = PhoneMessageUtil.getUniqueCUID(activity);
        String systemVersion = PhoneMessageUtil.getDeviceBrand()
                + PhoneMessageUtil.getSystemModel()
                + PhoneMessageUtil.getSystemVersion();
        String imei = PhoneMessageUtil.getPhoneImei(activity.getApplicationContext());
        String ip = PhoneMessageUtil.getIPAddress(activity.getApplicationContext());
        String mac = PhoneMessageUtil.getPhoneMobileMAC(activity.getApplicationContext());

        stringBuffer.append(deviceId);
        stringBuffer.append(",");
        stringBuffer.append(startId);
        stringBuffer.append(",");
        // Post-increment: the first record gets 0, the next 1, and so on.
        stringBuffer.append(index++);
        stringBuffer.append(",");

        Rlog.d("trajectory", "add activity :" + activity.getClass().getSimpleName());
        stringBuffer.append(activity.getClass().getSimpleName());
        stringBuffer.append(",");

        stringBuffer.append(TimeUtil.getStringDate("yyyy-MM-dd HH:mm:ss:SSS"));
        stringBuffer.append(",");

        stringBuffer.append(systemVersion);
        stringBuffer.append(",");

        stringBuffer.append("android");
        stringBuffer.append(",");

        stringBuffer.append(versionName);
        stringBuffer.append(",");

        stringBuffer.append(imei);
        stringBuffer.append(",");

        stringBuffer.append(mac);
        stringBuffer.append(",");

        stringBuffer.append(ip);
        stringBuffer.append(",");

        // The activity may have finished while the identifiers were gathered; then "error" stands
        // in the user id field, otherwise the stored userId with 0L as the default.
        if ((Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing()) {
            stringBuffer.append("error");
        } else {
            stringBuffer.append(SPUtils.get(activity, "userId", 0L));
        }
    }

    /**
     * 将轨迹加密写入文件，文件超过阈值时上传或删除
     *
     * @param activity
     */
    synchronized public void canWrite(Activity activity) {
        String filePath = LocationUtils.getInstance(activity.getApplicationContext()).getBuriedPointPath();
        File file = new File(filePath);
        // Nothing is written unless more than 5 MB (5,242,880 bytes) is free; the buffer keeps
        // growing meanwhile.
        if (SDCardUtil.getAvailableSDCardSize() > 5 * 1024 * 1024) {
            try {
                // Branches on the encrypted file's size: at 300 KB the file is replaced, at 550 KB
                // it is uploaded and reset, at 700 KB it is discarded.
                if (file.length() < 500 * 1024) {
                    String info = AESCoder.encryptWithBase64(stringBuffer.toString(), key);
                    // The file is emptied first and then given the ciphertext of the whole buffer,
                    // which already contains all earlier records.
                    FileUtils.clearInfoForFile(filePath);
                    FileUtils.writeTextToFile(info, filePath);
                    Rlog.d("trajectory", "小于500k write info :" + info);
                } else if (file.length() < 600 * 1024) {
                    String info = FileUtils.readString(filePath);
                    Rlog.d("trajectory", "小于600k read info :" + info);
                    // What is uploaded is the file's contents; the record just appended to the
                    // buffer is cleared with the rest and is not part of it.
                    upUserTrajectory(AESCoder.decryptWithBase64(info, key));
                    Rlog.d("trajectory", "小于600k，上传后删除");
                    file.delete(); //删除文件
                    stringBuffer.delete(0, stringBuffer.length());
                } else {
                    Rlog.d("trajectory", "大于600k，直接删除");
                    file.delete(); //删除文件
                    stringBuffer.delete(0, stringBuffer.length());
                }
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            } catch (OutOfMemoryError e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    /**
     * Wraps the text under the key "info" and sends it as the "user_trajectory" statistics event.
     */
    public void upUserTrajectory(String info) {
        Rlog.d("trajectory", "up info :" + info);
        JSONObject params = new JSONObject().fluentPut("info", info);
        StatisticsHelper.statisticsStatInfo("user_trajectory", params);
    }
}
