/*
 * Snapshot of device and session values taken once, when the class is first loaded; later changes
 * to preferences or device ids are not reflected unless the fields are reassigned.
 */
package com.brivitor.sdk.basic.global;

import android.os.Build;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;

public class HttpConfig {
    public static String SYS_VERSION = DeviceInfo.getSystemVersion();
    public static String DEVICE = DeviceInfo.getImei(SingletonHolder.application);
    public static String MAC = DeviceInfo.getMac(SingletonHolder.application);
    /**
     * Holds the class-load time in milliseconds, not the time of any request.
     */
    public static String TIMERS = String.valueOf(System.currentTimeMillis());
    public static String CUID = DeviceInfo.getCuid(SingletonHolder.application);
    public static String UUID = (String) SpHelper.get(SingletonHolder.application, "uuid_code", "");
    public static String SESSION_ID = SpHelper.get(SingletonHolder.application, "session_id", "").toString();
    public static String USERID = SpHelper.get(SingletonHolder.application, "userId", 0).toString();
    public static String MOEILE_MODEL = android.os.Build.MODEL;
    public static String CPU_MESSAGE = Build.CPU_ABI;
}
