/*
 * Builds one JSON network-latency report for a data-center domain. It pings the domain through
 * native NetWork methods and combines the parsed results with device, app and user identifiers.
 * Ping fields default to "-1", so a report is still produced when the native library cannot be
 * linked. The finished string is also kept in lastDelayInfo. setHost only stores connection values
 * in public static fields shared by the whole process.
 */
package com.brivitor.sdk.basic.helper;

import android.os.Build;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.AppBuildConfig;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.IdcDomainInfo;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.gc.NetWork;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;

/**
 * 用来生成网络延迟ping上报数据
 */

public final class NetworkReportedHelper {

    // 最近一次生成的json串
    private static String lastDelayInfo;
    public static String mHost;
    public static int mPort;
    public static String mLoctionDomain;

    /**
     * Logs the values and overwrites the previous ones; getNetworkDelayInfo does not read them.
     */
    public static void setHost(String host, int port, String mIdcDomainName) {
        LogUtil.d("netWork", "tcPing_域名:" + host);
        LogUtil.d("netWork", "tcPing_端口:" + port);
        LogUtil.d("netWork", "tcPing_机房域名:" + mIdcDomainName);
        mHost = host;
        mPort = port;
        mLoctionDomain = mIdcDomainName;
    }

    /**
     * entity must not be null, since its domain name is read right away.
     */
    public static String getNetworkDelayInfo(
            IdcDomainInfo entity) {
        LogUtil.d("netWork", "getNetworkDelayInfo:" + entity.getIdcDomainName());
        String jsonStr = "";
        // 获取 userId
        int userId = (int) SpHelper.get(SingletonHolder.application, "user" + "Id", 0);
        String cuId = DeviceInfo.getDeviceId(SingletonHolder.application);
        String imei = DeviceInfo.getImei(SingletonHolder.application);
        String mac = DeviceInfo.getMacAddress(SingletonHolder.application);

        LogUtil.d("netWork", "开始获取");
        String pingContent;
        // "-1" marks a ping value that could not be obtained.
        String pingResults = "-1";
        String pingDetails = "-1";
        String pingTimeoutCount = "-1";
        String ping_AverageRTT = "-1";
        String ping_MaxRTT = "-1";
        LogUtil.d("netWork", "开始获取ping");
        // NetWork 为 native 实现
        try {
            // Only UnsatisfiedLinkError is caught here. If linking fails partway, fields already
            // assigned keep their parsed values and the rest stay "-1".
            pingContent = NetWork.ping(entity.getIdcDomainName());
            LogUtil.d("netWork", "pingContent：" + pingContent);
            String[] pingResult = NetWork.parsePingResult(pingContent);
            // Positions in the parsed array: [0] summary latency, sent as "ls"; [1] timeout count,
            // "mt"; [2] average RTT, "at"; [3] maximum RTT, "mxt".
            pingResults = pingResult[0];
            pingTimeoutCount = pingResult[1];
            ping_AverageRTT = pingResult[2];
            ping_MaxRTT = pingResult[3];
            // 每次ping的时延
            pingDetails = NetWork.parsePingDetail(pingContent);
            LogUtil.d("netWork", "pingDetails：" + pingDetails);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.d("netWork", e.getMessage());
            LogUtil.log(e.getMessage());
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bty", "APP_NET_DELAY");
            jsonObject.put("md", android.os.Build.MODEL);
            jsonObject.put("sv", "android");
            // 上报渠道域和版本名
            jsonObject.put("src", AppBuildConfig.channelId);
            jsonObject.put("ver", AppBuildConfig.versionName);
            jsonObject.put("nw", UMeng_Util.getCurrentNetworkType());
            jsonObject.put("cop", UMeng_Util.getSimOperatorInfo(SingletonHolder.application));
            jsonObject.put("uid", userId);
            jsonObject.put("cuid", cuId);
            //上报时间的时间戳
            jsonObject.put("ct", System.currentTimeMillis());
            //机房编号
            jsonObject.put("icd", entity.getIdcCode());
            //ping延时
            jsonObject.put("ls", pingResults);
            // 每次ping的时延
            jsonObject.put("tlist", pingDetails);
            jsonObject.put("mt", pingTimeoutCount);
            jsonObject.put("at", ping_AverageRTT);
            jsonObject.put("mxt", ping_MaxRTT);
            // 手机唯一号
            jsonObject.put("imei", imei);
            jsonObject.put("mac", mac);
            jsonStr = jsonObject.toString();
            // Safe to clear because toString has already produced the string.
            jsonObject.clear();
        } catch (JSONException e) {
            LogUtil.log(e.getMessage());
        }

        // If a JSONException occurs, jsonStr is still "", and that empty string is both cached and
        // returned.
        lastDelayInfo = jsonStr;

        LogUtil.d("netWork", "生成的json串为:" + jsonStr);
        return jsonStr;
    }
}
