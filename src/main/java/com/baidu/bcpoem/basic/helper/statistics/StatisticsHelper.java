/*
 * Builds statistics and error reports, encrypts them and sends them through DataManager, with a
 * file upload path for ANR logs. Most entry points build a data map in a private helper and wrap
 * it with getBodyJson into a LogBody. That body carries app, version, client and user identifiers
 * and a timestamp, and its JSON is AES-encrypted under the key from getEncryptCode before
 * statisticsInfo sends it. Network delay reports take their header fields from the ping JSON
 * instead, and a failed send saves the encrypted ping to a local file. ANR reports upload the log
 * file, then delete it on success or add its path to a stored set of unreported files on failure.
 */
package com.baidu.bcpoem.basic.helper.statistics;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.utils.AesUtils;
import com.baidu.bcpoem.base.utils.LocationUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.basic.helper.SettingUtil;
import com.baidu.bcpoem.basic.listener.StatisticsCallBack;
import com.baidu.bcpoem.basic.report.LogBody;
import com.baidu.bcpoem.basic.report.LogNetDelayBean;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.aesc.Md5Util;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.util.Permission;
import com.google.gson.Gson;
import com.jalvinia.libblockmonitor.ANRFileUtil;
import com.jalvinia.libblockmonitor.ANRInfoUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 统计数据帮助类
 */
public class StatisticsHelper {

    /**
     * 调试TAG
     */
    private static final String TAG = "StatisticsHelper";

    //region 开始信息统计

    /**
     * 开始信息统计
     *
     * @param keyword       事件
     * @param statStartInfo 开始信息统计 key1:value1; key2:value2; ...;
     */
    public static void statisticsStatInfo(String keyword, JSONObject statStartInfo) {
        // A null info becomes an empty JSONObject so getStartInfoLogData can iterate it; the data
        // then holds only keyword.
        statStartInfo = statStartInfo == null ? new JSONObject() : statStartInfo;
        final String bodyJson = getBodyJson("STAT_INFO",
                getStartInfoLogData(keyword, statStartInfo));
        statisticsInfo(bodyJson);
    }

    /**
     * 开始信息统计
     *
     * @param keyword       事件
     * @param statStartInfo 开始信息统计 key1:value1; key2:value2; ...;
     * @param callBack      开始信息统计接口监听
     */
    public static void statisticsStatInfo(String keyword, JSONObject statStartInfo,
                                          StatisticsCallBack callBack) {
        // Builds the same body as the overload above; only delivery differs, so the callback
        // learns whether the server accepted it.
        statStartInfo = statStartInfo == null ? new JSONObject() : statStartInfo;
        final String bodyJson = getBodyJson("STAT_INFO",
                getStartInfoLogData(keyword, statStartInfo));
        statisticsInfo(bodyJson, callBack);
    }

    //endregion

    //region 数据解析错误

    /**
     * 数据解析错误
     *
     * @param code     错误码
     * @param einf     错误信息
     * @param response 返回结果
     */
    public static void statisticsDataParseError(String code, String einf, String response) {
        // Sent as APP_ERROR; the ftyp value DAT_PARSE in the data tells it apart from the other
        // APP_ERROR reports.
        final String bodyJson = getBodyJson("APP_ERROR",
                getDataParseErrorData(code, einf, response));
        statisticsInfo(bodyJson);
    }

    //endregion

    //region 网络请求错误

    /**
     * 网络请求错误
     *
     * @param etyp 错误类型
     * @param einf 错误信息
     * @param url  请求地址
     */
    public static void statisticsNetReqError(String etyp, String einf, String url) {
        // Also APP_ERROR, marked by ftyp NET_REQ and carrying the caller's etyp.
        final String bodyJson = getBodyJson("APP_ERROR",
                getNetReqErrorData(etyp, einf, url));
        statisticsInfo(bodyJson);
    }

    //endregion

    //region 常规网络响应异常-CTL

    /**
     * 常规网络响应异常
     *
     * @param code  错误码
     * @param einf  错误信息
     * @param pcode 设备code
     */
    public static void statisticsCTLNetworkError(String code, String einf, String pcode) {
        // Also APP_ERROR, marked by ftyp CTL_NETWORK.
        final String bodyJson = getBodyJson("APP_ERROR",
                getCTLNetworkErrorData(code, einf, pcode));
        statisticsInfo(bodyJson);
    }

    //endregion

    //region 网络延迟信息

    /**
     * 网络延迟信息
     *
     * @param pingJsonInfo ping结果
     */
    public static void statisticsAppNetDelayInfo(String pingJsonInfo) {
        // The ping JSON is used twice: parsed to build the body, and kept raw so a failed send can
        // save it locally.
        statisticsDelayInfo(getNetDelayBodyJson("APP_NET_DELAY", pingJsonInfo), pingJsonInfo);
    }

    /**
     * 网络延迟信息Body
     *
     * @param btyp         业务类型
     * @param pingJsonInfo ping结果
     * @return Body
     */
    private static String getNetDelayBodyJson(String btyp, String pingJsonInfo) {
        // Gson returns null for null or empty input, so the getters below would throw
        // NullPointerException; malformed JSON throws JsonSyntaxException. Either way the
        // exception reaches the caller synchronously.
        LogNetDelayBean ping = new Gson().fromJson(pingJsonInfo, LogNetDelayBean.class);
        LogBody body = new LogBody();
        body.setBtyp(btyp);
        // Same fixed ctyp and styp values as in getANRBodyJson.
        body.setCtyp("2");
        body.setStyp("7");
        body.setAppId(GlobalDataHolder.statAppId);
        // Client, version, source, time and user come from the ping record, not from current
        // globals, so the body describes the state recorded in the ping.
        body.setCuid(ping.getCuid());
        body.setVer(ping.getVer());
        body.setSrc(ping.getSrc());
        body.setCt(ping.getCt());
        body.setUid(ping.getUid());

        // Delay measurements and device identifiers are copied from the ping as they are, with no
        // privacy check here.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("icd", ping.getIcd());
        dataMap.put("ls", ping.getLs());
        dataMap.put("mt", ping.getMt());
        dataMap.put("at", ping.getAt());
        dataMap.put("mxt", ping.getMxt());
        dataMap.put("imei", ping.getImei());
        dataMap.put("mac", ping.getMac());
        body.setData(dataMap);
        // Unlike getBodyJson, this body has no merchantId or vcd and its plaintext is not logged.
        return AesUtils.encrypt(JSON.toJSONString(body), getEncryptCode());
    }

    //endregion

    //region Crash信息

    /**
     * Crash信息
     *
     * @param einf 错误信息
     */
    public static void statisticsCrashInfo(String einf) {
        final String bodyJson = getBodyJson("CRASH_INFO",
                getCrashInfoData(einf));
        statisticsInfo(bodyJson);
    }

    //endregion

    //region anr错误信息

    /**
     * anr错误信息
     *
     * @param filePath 文件路径
     * @param einf     错误信息
     */
    public static void statisticsAnrError(String filePath, String einf) {
        // filePath serves both parts: the body takes its time from the ANR file, and the
        // UploadInfo attaches the file itself.
        String body = getANRBodyJson("ANR_ERROR", filePath, getAnrErrorData(einf));
        UploadInfo uploadInfo = getUploadInfo(filePath);
        statisticsFileInfo(body, uploadInfo);
    }

    /**
     * Anr Body数据
     *
     * @param btyp     业务类型
     * @param dataPath 文件路径
     * @param data     server data
     * @return body数据
     */
    private static String getANRBodyJson(String btyp, String dataPath, Map<String, Object> data) {
        LogBody body = new LogBody();
        body.setBtyp(btyp);
        body.setCtyp("2");
        body.setStyp("7");
        body.setAppId(GlobalDataHolder.statAppId);
        // Without privacy consent the cuid is the literal UNKNOWN, whereas getBodyJson sends an
        // empty string.
        body.setCuid(SingletonHolder.agreePrivacy ? HttpConfig.cuid : "UNKNOWN");
        body.setVer(AppBuildConfig.versionName);
        body.setSrc(AppBuildConfig.merchantId);

        // uid is set only for a logged-in user; a missing stored userId reads as 0.
        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            body.setUid(String.valueOf(((Long) CCSPUtil.get(SingletonHolder.application, "userId", 0L)).longValue()));
        }

        // info[1] is parsed as the ANR time in yyyy-MM-dd HH:mm:ss; a null result or empty time
        // falls back to the current time.
        String[] info = ANRFileUtil.getAnrCheckInfo(dataPath);
        if (info != null && !TextUtils.isEmpty(info[1])) {
            body.setCt(ANRInfoUtil.string2Timestamp(info[1], "yyyy-MM-dd HH:mm:ss"));
        } else {
            body.setCt(System.currentTimeMillis());
        }

        body.setData(data);
        return AesUtils.encrypt(JSON.toJSONString(body), getEncryptCode());
    }

    /**
     * 获取ServerData
     *
     * @param einf 错误信息
     * @return Server data
     */
    private static Map<String, Object> getAnrErrorData(String einf) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("einf", einf);
        // The screenshot sample size setting goes along with the ANR text.
        dataMap.put("scrhotProSampSiz", SettingUtil.getReadScreenshotSampleSize());
        return dataMap;
    }

    //endregion

    //region 方法

    //region 1.公共方法-统计信息

    /**
     * 统计信息
     *
     * @param bodyJson body数据
     */
    private static void statisticsInfo(final String bodyJson) {
        // The result is ignored. No error consumer is passed, so an onError from gatherCollect is
        // routed to RxJavaPlugins.onError.
        DataManager.instance().gatherCollect(bodyJson).subscribe(result -> {
        });
    }

    /**
     * 统计信息
     *
     * @param bodyJson     body数据
     * @param pbCallBack callback
     */
    private static void statisticsInfo(final String bodyJson,
                                       final StatisticsCallBack pbCallBack) {
        DataManager.instance().gatherCollect(bodyJson).subscribe(result -> {
            // A null callback still subscribes, so the report is sent either way; only the
            // response handling is skipped.
            if (pbCallBack == null) return;

            try {
                String response = result.getResponse();
                Rlog.d(TAG, "response is: " + response);
                // Success means the response JSON has code 0. A missing code fails when unboxed,
                // and null or unparsable text fails too; both land in the catches below as
                // failure.
                int code = JSONObject.parseObject(response).getInteger("code");
                if (code == 0) {
                    pbCallBack.onUpSuccess();
                } else {
                    pbCallBack.onUpFail();
                }
            } catch (JSONException e) {
                pbCallBack.onUpFail();
            } catch (Exception e) {
                pbCallBack.onUpFail();
            }
        });
    }

    //endregion

    //region 2.公共方法-统计信息

    /**
     * 统计信息
     *
     * @param bodyJson     body数据
     * @param pingJsonInfo ping结果
     */
    private static void statisticsDelayInfo(final String bodyJson,
                                            final String pingJsonInfo) {
        DataManager.instance().gatherCollect(bodyJson)
                .subscribe(result -> {
                    // Only failures act here: a non-zero code, a parse error or a stream error
                    // each save the raw ping through onReportNetDelayFailed.
                    try {
                        String response = result.getResponse();
                        Rlog.d(TAG, "response is: " + response);
                        int code = JSONObject.parseObject(response).getInteger("code");
                        if (code != 0) onReportNetDelayFailed(pingJsonInfo);
                    } catch (JSONException e) {
                        onReportNetDelayFailed(pingJsonInfo);
                    } catch (Exception e) {
                        onReportNetDelayFailed(pingJsonInfo);
                    }
                }, throwable -> {
                    Rlog.e(TAG, "throwable is: " + throwable.getMessage());
                    onReportNetDelayFailed(pingJsonInfo);
                }, () -> Rlog.e(TAG, "onCompleted"));
    }

    //endregion

    //region 3.公共方法-上报文件

    /**
     * 上报文件
     *
     * @param bodyJson       文件对应的Body
     * @param uploadInfo     文件信息
     */
    public static void statisticsFileInfo(final String bodyJson,
                                          final UploadInfo uploadInfo) {
        // Unlike the other reports, this goes through generalDomesticDataCollect with the
        // UploadInfo, so the file travels with the encrypted body.
        DataManager.instance().generalDomesticDataCollect(bodyJson, uploadInfo)
                .subscribe(result -> {
                    try {
                        String response = result.getResponse();
                        Rlog.d(TAG, "response is: " + response);
                        int code = JSONObject.parseObject(response).getInteger("code");
                        // On code 0 the local file is deleted and removed from the unreported set;
                        // any other outcome records it there.
                        if (code == 0) {
                            onReportFileSuccess(uploadInfo);
                        } else {
                            onReportFileFailed(uploadInfo);
                        }
                    } catch (JSONException e) {
                        onReportFileFailed(uploadInfo);
                    } catch (Exception e) {
                        onReportFileFailed(uploadInfo);
                    }
                }, throwable -> {
                    Rlog.e(TAG, "throwable is: " + throwable.getMessage());
                    onReportFileFailed(uploadInfo);
                }, () -> Rlog.e(TAG, "onCompleted"));

    }

    //endregion

    //region 4.公共方法-文件失败/成功回调

    /**
     * 网络延迟上报失败
     *
     * @param pingJsonInfo ping数据
     */
    private static void onReportNetDelayFailed(final String pingJsonInfo) {
        // The file write runs on the thread pool, off the subscriber's thread.
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                // Storage access is checked before the record is written, and again before the
                // line break.
                if (!Permission.canReadWriteSDCard(SingletonHolder.application)) return;
                Rlog.d("statisticsNetworkDelayInfo", "加密  netInfo:" + pingJsonInfo);
                // The raw ping is encrypted with the same key as the report bodies; the CRLF
                // written after it separates successive records in the file.
                String strNetInfo = AesUtils.encrypt(pingJsonInfo, getEncryptCode());
                Rlog.d("statisticsNetworkDelayInfo", "写  netInfo:" + strNetInfo);
                String strFilePath = LocationUtils.getInstance(SingletonHolder.application).getNetworkDelayReportPath();
                FileUtils.writeTextToFile(strNetInfo, strFilePath);
                if (!Permission.canReadWriteSDCard(SingletonHolder.application)) return;
                FileUtils.writeTextToFile("\r\n", strFilePath);
            }
        });
    }

    /**
     * 文件上报成功
     *
     * @param uploadInfo 上报文件信息
     */
    private static void onReportFileSuccess(final UploadInfo uploadInfo) {
        Rlog.d(TAG, "onReportSuccess");
        // Only the first file in the list is deleted and unmarked; getUploadInfo builds lists with
        // one file.
        if (uploadInfo == null) return;
        List<UploadFile> fileList = uploadInfo.getFileList();
        if (fileList != null && fileList.size() > 0) {
            String filePath = fileList.get(0).getFilePath();
            File file = new File(filePath);
            if (file.exists()) file.delete();

            Set<String> cacheLastUnreportFilesPaths = CCSPUtil.get(SingletonHolder.application,
                    "anr_recent_unreported_log_files");
            // The path is removed from the stored set only when that set exists and is non-empty;
            // the set is then written back under the same key.
            if (cacheLastUnreportFilesPaths != null && cacheLastUnreportFilesPaths.size() > 0) {
                cacheLastUnreportFilesPaths.remove(filePath);
                CCSPUtil.put(SingletonHolder.application,
                        "anr_recent_unreported_log_files",
                        cacheLastUnreportFilesPaths);
            }
        }
    }

    /**
     * 文件上报失败
     *
     * @param uploadInfo 上报文件信息
     */
    private static void onReportFileFailed(final UploadInfo uploadInfo) {
        Rlog.d(TAG, "onReportFailed");
        if (uploadInfo == null) return;
        List<UploadFile> failedFileList = uploadInfo.getFileList();
        if (failedFileList != null && failedFileList.size() > 0) {
            String failedFilePath = failedFileList.get(0).getFilePath();

            Set<String> cacheLastUnreportFilesPaths = CCSPUtil.get(SingletonHolder.application,
                    "anr_recent_unreported_log_files");

            // A missing set starts empty. Since it is a Set, repeated failures for the same path
            // leave one entry.
            if (cacheLastUnreportFilesPaths == null) cacheLastUnreportFilesPaths = new HashSet<>();

            cacheLastUnreportFilesPaths.add(failedFilePath);

            CCSPUtil.put(SingletonHolder.application,
                    "anr_recent_unreported_log_files",
                    cacheLastUnreportFilesPaths);
        }
    }

    //endregion

    //region 公用-业务帮助类

    /**
     * 获取加密后的Body数据
     *
     * @param btyp       业务类型
     * @param serverData serverData
     * @return json 字符串
     */
    private static String getBodyJson(String btyp, Map<String, Object> serverData) {
        LogBody body = new LogBody();
        body.setBtyp(btyp);
        body.setAppId(GlobalDataHolder.statAppId);
        body.setMerchantId(AppBuildConfig.merchantId);
        // cuid is sent only after privacy consent, otherwise empty. ct is the time of sending, not
        // of the event.
        body.setCuid(SingletonHolder.agreePrivacy ? HttpConfig.cuid : "");
        body.setVer(AppBuildConfig.versionName);
        body.setVcd(AppBuildConfig.versionCode);
        body.setCt(System.currentTimeMillis());

        // As in getANRBodyJson, uid is added only for a logged-in user.
        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            body.setUid(String.valueOf(((Long) CCSPUtil.get(SingletonHolder.application, "userId",
                    0L)).longValue()));
        }

        body.setData(serverData);

        String bodyJsonPlain = JSON.toJSONString(body);
        Rlog.d("getBodyJson","bodyJsonPlain:" + bodyJsonPlain);
        // Every body, and every saved ping record, is encrypted with the key from getEncryptCode.
        return AesUtils.encrypt(bodyJsonPlain, getEncryptCode());
    }

    /**
     * 取得AES加密密码
     *
     * @return AES加密密码
     */
    private static String getEncryptCode() {
        // The key is the MD5 string of merchantId followed by statAppKey, so changing either value
        // changes the key for all reports.
        String codeValue = AppBuildConfig.merchantId + GlobalDataHolder.statAppKey;
        return Md5Util.encode(codeValue);
    }

    /**
     * UploadInfo
     *
     * @param dataPath 文件路径
     * @return UploadInfo
     */
    private static UploadInfo getUploadInfo(String dataPath) {
        // A single-file upload under form field file; the encrypted body is supplied separately by
        // statisticsFileInfo.
        return new UploadInfo.Builder().file(dataPath)
                .inputName("file")
                .uploadUrl("/bd-collector/core/app/collect.html")
                .build();
    }

    //endregion

   /**
     * 获取开始信息统计的统计数据
     *
     * @param keyword       事件
     * @param statStartInfo 开始信息统计 key1:value1; key2:value2; ...;
     * @return 开始信息统计的统计数据
     */
    private static Map<String, Object> getStartInfoLogData(String keyword, JSONObject statStartInfo) {
        Map<String, Object> dataMap = new HashMap<>();
        // keyword is put first, so an entry named keyword in statStartInfo overwrites it. For
        // example, {keyword: "x"} makes the sent keyword "x".
        dataMap.put("keyword", keyword);

        for (Map.Entry<String, Object> item : statStartInfo.entrySet()) {
            dataMap.put(item.getKey(), item.getValue());
        }

        return dataMap;
    }

    /**
     * 获取数据解析错误数据
     *
     * @param code     错误码
     * @param einf     错误信息
     * @param response 返回结果
     * @return 数据解析错误数据
     */
    private static Map<String, Object> getDataParseErrorData(String code, String einf, String response) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("ftyp", "DAT_PARSE");
        dataMap.put("code", code);
        dataMap.put("einf", einf);
        // The IP address is read only after privacy consent; otherwise it is sent as UNKNOWN.
        dataMap.put("pip", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getIPAddress(SingletonHolder.application) : "UNKNOWN");
        dataMap.put("jsr", response);
        return dataMap;
    }

    /**
     * 获取常规网络响应异常数据
     *
     * @param code        错误码
     * @param einf        错误信息
     * @param pcode 设备code
     * @return 常规网络响应异常数据
     */
    private static Map<String, Object> getCTLNetworkErrorData(String code, String einf, String pcode) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("ftyp", "CTL_NETWORK");
        dataMap.put("code", code);
        dataMap.put("einf", einf);
        // etyp is fixed here, while statisticsNetReqError takes it from the caller.
        dataMap.put("etyp", "1");
        dataMap.put("pcode", pcode);
        // imei and mac are read only after privacy consent; otherwise they are sent as UNKNOWN.
        dataMap.put("imei", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getPhoneImei(SingletonHolder.application) : "UNKNOWN");
        dataMap.put("mac", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getPhoneMobileMAC(SingletonHolder.application) : "UNKNOWN");
        return dataMap;
    }

    /**
     * 网络请求错误数据
     *
     * @param etyp 错误类型
     * @param einf 错误信息
     * @param url  请求地址
     * @return 网络请求错误数据
     */
    private static Map<String, Object> getNetReqErrorData(String etyp, String einf, String url) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("ftyp", "NET_REQ");
        dataMap.put("etyp", etyp);
        dataMap.put("einf", einf);
        dataMap.put("pip", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getIPAddress(SingletonHolder.application) : "UNKNOWN");
        dataMap.put("url", url);
        return dataMap;
    }

    /**
     * 获取Crash信息数据
     *
     * @param einf 错误信息
     * @return Crash信息数据
     */
    private static Map<String, Object> getCrashInfoData(String einf) {
        Map<String, Object> dataMap = new HashMap<>();
        // et is the time this map is built. Model, OS version, network type, operator and memory
        // are always read; only imei and mac depend on consent.
        dataMap.put("et", System.currentTimeMillis());
        dataMap.put("md", PhoneMessageUtil.getSystemModel());
        dataMap.put("rv", PhoneMessageUtil.getSystemVersion());
        dataMap.put("nw", PhoneMessageUtil.getCurrentNetworkType(SingletonHolder.application));
        dataMap.put("cop", PhoneMessageUtil.getPhoneSimOperator(SingletonHolder.application));
        dataMap.put("imei", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getPhoneImei(SingletonHolder.application) : "UNKNOWN");
        dataMap.put("mac", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getPhoneMobileMAC(SingletonHolder.application) : "UNKNOWN");
        dataMap.put("ms", PhoneMessageUtil.getMemoryInfo());
        dataMap.put("einf", einf);
        return dataMap;
    }

    //endregion
}
