/*
 * Receives a crash report string from the crash handler and uploads it as a CRASH_INFO statistics
 * event, together with device model, system version, network type, carrier, memory and device
 * identifiers. A null intent or an empty "crash" extra sends nothing.
 */
package com.brivitor.sdk.basic.global;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.helper.UMeng_Util;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class CrashService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.e("CrashService", "开始上报crash日志");
        if (intent != null) {
            String crash = intent.getStringExtra("crash");
            if (!TextUtils.isEmpty(crash)) {
                String key = StatisticsHelper.getKey("CRASH_INFO");
                Map<String, Object> result = new HashMap<>();
                // Taken when the service handles the intent, which comes after the crash itself.
                result.put("et", System.currentTimeMillis());//事件发生时间
                result.put("md", DeviceInfo.getSystemModel());//手机厂商型号
                result.put("rv", DeviceInfo.getSystemVersion());//Android版本号
                result.put("nw", UMeng_Util.getCurrentNetworkType());//网络类型
                result.put("cop", UMeng_Util.getSimOperatorInfo(SingletonHolder.application));//运营商
                // IMEI and MAC are read only after privacy consent; otherwise "UNKNOWN" is sent,
                // the same rule the crash handler uses for cuid.
                result.put("imei", SingletonHolder.agreePrivacy ? DeviceInfo.getImei(SingletonHolder.application) : "UNKNOWN");//IMEI
                result.put("mac", SingletonHolder.agreePrivacy ? DeviceInfo.getMac(SingletonHolder.application) : "UNKNOWN");//MAC地址
                result.put("ms", UMeng_Util.getMemoryInfo());//手机内存
                result.put("einf", crash);  //异常信息
                StatisticsHelper.upload(key, StatisticsHelper.record("CRASH_INFO", result));
            }
        }
        // The restart behaviour is whatever the base Service returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; returning null refuses binding.
        return null;
    }
}
