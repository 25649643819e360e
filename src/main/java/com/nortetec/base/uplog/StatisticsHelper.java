/*
 * Builds log and statistics reports for the SDK, posts them over HTTP, and prunes old local log
 * files. The SDK first calls the static setters to store the upload URL, source, file path, app
 * id, scene type and tracking data. Calling setBgsUploadUrl switches every later report to a
 * second format with its own endpoint. upErrLog records the error in LogBean, and upStatInfo
 * passes a keyword; both go through handlerUpLog, which builds a form map of JSON and encrypted
 * fields and uploads it on a new thread through HttpUploadUtil. removeTimeoutFile deletes expired
 * log files and zips log files from earlier days that are not yet zipped.
 */
package com.nortetec.base.uplog;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.check265.CheckH265;
import com.nortetec.base.check265.DecodeH265;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ZipUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so configuration set through the setters applies to all reports made
 * anywhere in the process.
 */
public class StatisticsHelper {


    private final static String TAG = "StatisticsHelper";
    /**
     * Fallback version string, used in the fact, body and big-screen body whenever
     * LogBean.getSdkVersion1() is empty.
     */
    private final static String VER = "2.26.0";
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int before it is widened to long; it is
     * multiplied by logSaveMaxDay in handleTimeoutLogFile.
     */
    private final static long ONE_DAY_TIME = 24 * 3600 * 1000;
    /**
     * Body type for error reports in the standard format; getBodyJson uses it to choose
     * getErrorDataJson for the "data" field.
     */
    private final static String B_TYPE_ERROR = "APP_ERROR";
    /**
     * Body type for statistics in both formats; handlerUpLog treats it as the one type whose
     * payload is built later, on the upload thread.
     */
    public final static String B_TYPE_STAT_INFO = "STAT_INFO";
    /**
     * 错误文件能否上传
     */
    public static boolean allowLogUpload = true;

    /**
     * Written as "ftyp" in every standard-format error body, together with E_TYPE as "etyp".
     */
    private final static String F_TYPE = "ERROR";

    //sdk错误类型
    private final static String E_TYPE = "sdkErrCode";

    /**
     * 错误日志上传地址
     */
    private static String uploadUrl;

    /**
     * 错误文件来源
     */
    private static String src;

    /**
     * 错误文件存储路径
     */
    private static String filePath;

    /**
     * Age limit in days; handleTimeoutLogFile deletes a file once its last-modified age reaches
     * this value or more.
     */
    private static int logSaveMaxDay = 7;

    /**
     * 错误码上传类型 1：WebRTC、其他：TCP
     */
    public static int sErrorType = 2;

    /**
     * 产品线
     */
    private static String appId = "3002";

    /**
     * 1 : WebRTC、2：TCP
     */
    public static final int USE_WEBRTC = 1;
    /**
     * Default errType of the upErrLog overloads; getErrorDataJson compares sErrorType only with
     * USE_WEBRTC, so this and any other value are reported as "tcp".
     */
    public static final int USE_TCP = 2;

    /**
     * endPlayResult的播放流传输类型 0:TCP 1:WebRtc
     */
    public static final int STREAMING_PROTOCOL_TYPE_TCP = 0;
    /**
     * The numbering here differs from USE_WEBRTC/USE_TCP: TCP is 0 and WebRTC is 1.
     */
    public static final int STREAMING_PROTOCOL_TYPE_WEBRTC = 1;


    /**
     * Values for setSceneType; getBgsBodyJson copies the chosen value into "sceneType".
     */
    public static final String SCENE_TYPE_CLOUD_GAME = "CLOUD_APP";
    public static final String SCENE_TYPE_CLOUD_PHONE = "CLOUD_PHONE";

    /**
     * Stays null until setSceneType runs, and while it is empty the big-screen body has no
     * "sceneType" key.
     */
    private static String sSceneType;


    /**
     * 首帧画质定义
     */
    public static final int VIDEO_QUALITY_TYPE_START_CHANGER = 1;
    /**
     * 用户修改画质
     */
    public static final int VIDEO_QUALITY_TYPE_USER_CHANGER = 2;
    /**
     * 自动调节画质
     */
    public static final int VIDEO_QUALITY_TYPE_AUTO_CHANGER = 3;

    /**
     * 重连后自动用最低画质
     */
    public static final int VIDEO_QUALITY_TYPE_RECONNECT_CHANGER = 4;
    /**
     * 支持265上报信息
     */
    private static boolean isFirstUse = false;
    /**
     * The keywords below are passed to upStatInfo, where they choose the payload in
     * getStatInfoDataJson or getBgsStatInfoDataJson and the reportType in the big-screen format.
     */
    public static final String STAT_INFO_KEYWORD_SUPPORT_H265 = "supportH265";
    /**
     * 视频相关信息
     */
    public static final String STAT_INFO_KEYWORD_VIDEO_INDO = "videoInfo";
    /**
     * 重连相关数据
     */
    public static final String STAT_INFO_KEYWORD_RECONNECT_INFO = "reconnectInfo";
    /**
     * 解码器检测上报
     */
    public static final String STAT_INFO_KEYWORD_CHECK_DECODER = "checkDecoder";
    /**
     * 开启播放流
     */
    public static final String STAT_INFO_KEYWORD_START_PLAY = "START_PLAY";
    /**
     * 结束播放流
     */
    public static final String STAT_INFO_KEYWORD_END_PLAY = "END_PLAY";
    /**
     * 画质控制
     */
    public static final String STAT_INFO_KEYWORD_PLAY_QUALITY = "play_control_report";
    /**
     * aPaas SDK 机器绑定自动重连完成
     */
    public static final String STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS = "aPaasBindDevicesReconnectSuccess";

    /**
     * Error body type in big-screen mode; getBgsBodyJson maps it to reportType "SDK_ERROR" and to
     * getBgsErrorDataJson.
     */
    private static final String B_BGS_TYPE_ERROR = "ERROR_INFO";

    /**
     * Set to true only by setBgsUploadUrl, and nothing here sets it back to false, so the choice
     * of format lasts for the rest of the process.
     */
    private static boolean isUpBgs;
    private static String bgsUploadUrl;
    /**
     * Sent only with the play_control_report keyword, and only when it is not empty.
     */
    private static String sdkTrackingData;


    /**
     * 设置侧录数据，sdk调用
     *
     * @param data
     */
    public static void setSdkTrackingData(String data) {
        sdkTrackingData = data;
    }

    /**
     * 设置日志场景类型，sdk调用
     *
     * @param sceneType
     */
    public static void setSceneType(String sceneType) {
        sSceneType = sceneType;
    }

    public static void setAllowLogUpload(boolean allow) {
        allowLogUpload = allow;
    }

    /**
     * 设置日志上传地址，sdk调用
     *
     * @param url
     */
    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }

    /**
     * 设置大屏日志上传地址，sdk调用
     *
     * @param url
     */
    public static void setBgsUploadUrl(String url) {
        // Setting this URL also turns on big-screen mode, so later reports use getBgsUpLogUrl and
        // the encrypted "p" parameter instead of uploadUrl.
        isUpBgs = true;
        bgsUploadUrl = url;
    }


    /**
     * 上报265支持情况
     */
    public static void upLogH265Info() {
        // In big-screen mode the report waits for a server token; isFirstUse stays false here, so
        // a later call tries again.
        if (isUpBgs && TextUtils.isEmpty(LogBean.getServerToken())) {
            return;
        }
        // isFirstUse becomes true after the first call that gets past the token check, so the H265
        // report is sent at most once per process.
        if (!isFirstUse) {
            upStatInfo(STAT_INFO_KEYWORD_SUPPORT_H265);
        }
        isFirstUse = true;
    }

    public static String getSrc() {
        return src;
    }

    public static void setSrc(String s) {
        src = s;
    }


    /**
     * 错误文件存储路径
     *
     * @return
     */
    public static String getFilePath() {
        // Prefers the app's external files directory. A null Application or a null directory
        // throws inside the try, and the code then falls back to a path under /sdcard made from
        // the package name.
        String path = null;
        try {
            path = CommonUtils.sApplication.getExternalFilesDir(null).getPath();
        } catch (Exception e) {
        }
        if (path == null && CommonUtils.sApplication != null) {
            path = "/sdcard/Android/data/" + CommonUtils.sApplication.getPackageName() + "/files/";
        }

        // Appends a separator so the suffix joins cleanly: "/x/files" becomes "/x/files/log/".
        if (path != null && !path.endsWith("/")) {
            path = path + "/";
        }
        path = path + "log/";
        return path;
    }

    /**
     * Stored separately from getFilePath(), which always computes its own path; this value is sent
     * as the form file field and is cleaned too when it differs.
     */
    public static void setFilePath(String path) {
        filePath = path;
    }

    /**
     * 设置错误文件保留天数
     *
     * @param maxDay
     */
    public static void setLogSaveMaxDay(int maxDay) {
        logSaveMaxDay = maxDay;
    }

    public static void setAppId(String appId) {
        StatisticsHelper.appId = appId;
    }


    /**
     * Builds the plain-text "fact" header of the standard format. Any exception returns null,
     * which createUplogMap then stores as the "fact" value.
     */
    private static String getFactJson(String bodyType) {
        String json = null;
        try {
            String md = "";
            try {
                md = Build.MODEL;
            } catch (Exception e) {
            }

            String sv = "";

            try {
                sv = String.valueOf(android.os.Build.VERSION.SDK_INT);
            } catch (Exception e) {
            }

            // The empty branch leaves a non-empty model unchanged; a null model becomes "".
            if (!TextUtils.isEmpty(md)) {

            } else {
                md = "";
            }

            // Network type and SIM operator appear here and again in the error body and osInfo,
            // each read at the moment of building.
            String nt = NetWorkState.getCurrentNetworkType();
            String cp = NetWorkState.getSimOperatorInfo(CommonUtils.sApplication);

            String ver = LogBean.getSdkVersion1();
            if (TextUtils.isEmpty(ver)) {
                ver = VER;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("btyp", bodyType);
            // The platform type is always the string "3" in both the fact and the body.
            jsonObject.put("ptyp", "3");
            jsonObject.put("md", md);
            jsonObject.put("sv", sv);
            jsonObject.put("src", src);
            jsonObject.put("ver", ver);
            jsonObject.put("nw", nt);
            jsonObject.put("cop", cp);

            json = jsonObject.toString();

        } catch (Exception e) {
        }
        return json;

    }

    /**
     * 视频质量
     */
    private static JSONObject getVideoQualityDataJson(JSONObject jsonObject) {
        // The level is 1-based: with level 2 and three configured levels, videoLevels[1] supplies
        // bitrate and fps. Width and height from LogBean win unless they are below 1. A level of 0
        // or beyond the array length falls back to the raw LogBean values.
        JSONObject object = new JSONObject();
        try {
            object.put("uuid", CommonUtils.getUUID());
            object.put("appKey", LogBean.getAppKey());
            object.put("pckName", LogBean.getPckName());
            object.put("padCode", LogBean.getPadCode());
            object.put("sessionId", LogBean.getSessionId());
            SWPlayInfo.VideoLevel[] videoLevels = LogBean.getVideoLevels();
            int level = LogBean.getCurrentVideoLevel();
            if (videoLevels != null && level > 0 && level <= videoLevels.length) {
                SWPlayInfo.VideoLevel videoLevel = videoLevels[level - 1];
                object.put("devLevel", level);
                // If the chosen array slot is null, only devLevel is written and no size or
                // bitrate fields are added.
                if (videoLevel != null) {
                    int width = LogBean.getWidth();
                    int height = LogBean.getHeight();
                    if (width < 1) {
                        width = videoLevel.width;
                    }
                    if (height < 1) {
                        height = videoLevel.height;
                    }
                    object.put("width", width);
                    object.put("height", height);
                    object.put("bitrate", videoLevel.bitrate);
                    object.put("fps", videoLevel.maxFps);
                }
            } else {
                object.put("width", LogBean.getWidth());
                object.put("height", LogBean.getHeight());
                object.put("bitrate", LogBean.getBitrate());
                object.put("fps", LogBean.getFps());
            }
            object.put("netDelay", LogBean.getNetDelay());
            object.put("isWebRtc", LogBean.isIsWebRtc());
            object.put("type", UploadUtils.getVideoQualityChangerType(LogBean.getCurrentVideoLevel()));
            object.put("decodeType", LogBean.getDecodeType());
            // The same object passed in gets "params" added and is returned, so the caller's
            // "keyword" key is kept.
            jsonObject.put("params", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 数据统计消息体
     */
    private static JSONObject getStatInfoDataJson(String keyword) {
        // An empty or null keyword returns an empty object with no "keyword". Keywords without a
        // case, such as END_PLAY here, produce only the "keyword" field.
        JSONObject object = new JSONObject();
        JSONObject params = new JSONObject();
        if (!TextUtils.isEmpty(keyword)) {
            try {
                object.put("keyword", keyword);
                switch (keyword) {
                    case STAT_INFO_KEYWORD_SUPPORT_H265:
                        // Phone info is merged with the H265 module details; the big-screen
                        // version merges into an empty object instead.
                        params = CheckH265.combineJson(LogBean.getPhoneInfo(), CheckH265.getSupportH265module());
                        params.put("supportH265Decoder", CheckH265.isH265Support(true));
                        object.put("params", params);
                        break;
                    case STAT_INFO_KEYWORD_VIDEO_INDO:
                        // These helpers add fields to object and return it, so the reassignment
                        // keeps the "keyword" already set.
                        object = getVideoQualityDataJson(object);
                        break;
                    case STAT_INFO_KEYWORD_RECONNECT_INFO:
                        object = getReconnectDataJson(object);
                        break;
                    case STAT_INFO_KEYWORD_CHECK_DECODER:
                        object = getCheckDecoderDataJson(object);
                        break;
                    case STAT_INFO_KEYWORD_START_PLAY:
                        object = getStartPlayDataJson(object);
                        break;
                    case STAT_INFO_KEYWORD_PLAY_QUALITY:
                        if (!TextUtils.isEmpty(sdkTrackingData)) {
                            object.put("sdkTrackingData", sdkTrackingData);
                        }
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Whatever DecodeH265.checkDecoderResultBean holds at build time is placed under "params".
     */
    private static JSONObject getCheckDecoderDataJson(JSONObject jsonObject) {
        try {
            jsonObject.put("params", DecodeH265.checkDecoderResultBean.getJsonString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Unlike the reconnect and video helpers, these fields go at the top level of the data object,
     * not under "params".
     */
    private static JSONObject getStartPlayDataJson(JSONObject jsonObject) {
        try {
            jsonObject.put("padCode", LogBean.getPadCode());
            jsonObject.put("sessionId", LogBean.getSessionId());
            jsonObject.put("controlIp", LogBean.getControlIp());
            jsonObject.put("port", LogBean.getPort());
            jsonObject.put("startPlayTime", LogBean.getStartPlayTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * * 重连相关数据
     *
     * @param jsonObject
     * @return
     */
    private static JSONObject getReconnectDataJson(JSONObject jsonObject) {
        JSONObject objectChild = new JSONObject();
        try {
            objectChild.put("uid", LogBean.getUserId());
            objectChild.put("appKey", LogBean.getAppKey());
            objectChild.put("pckName", LogBean.getPckName());
            objectChild.put("padCode", LogBean.getPadCode());
            objectChild.put("sessionId", LogBean.getSessionId());
            objectChild.put("controlIp", LogBean.getControlIp());
            objectChild.put("port", LogBean.getPort());
            objectChild.put("reConnectCount", LogBean.getReConnectCount());
            objectChild.put("reconnectSuccessTime", LogBean.getReconnectSuccessTime());
            jsonObject.put("params", objectChild);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * ct is the same timestamp that getBodyJson writes as "ct", so "et" here always matches the
     * body time.
     */
    private static JSONObject getErrorDataJson(long ct) {
        String einf = LogBean.getInfo();
        String md = "";
        try {
            md = Build.MODEL;
        } catch (Exception e) {
        }

        String rv = "";
        try {
            rv = String.valueOf(Build.VERSION.RELEASE);
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(md)) {

        } else {
            md = "";
        }

        String nt = NetWorkState.getCurrentNetworkType();
        String cp = NetWorkState.getSimOperatorInfo(CommonUtils.sApplication);

        // Stays "0" only if reading the error code throws; otherwise it is the decimal string of
        // the code.
        String code = "0";
        try {
            code = String.valueOf(LogBean.getErrCode());
        } catch (Exception e) {
        }

        JSONObject objectChild = new JSONObject();
        try {
            objectChild.put("ftyp", F_TYPE);
            objectChild.put("etyp", E_TYPE);
            objectChild.put("einf", einf);
            objectChild.put("et", ct);
            objectChild.put("md", md);
            objectChild.put("rv", rv);
            objectChild.put("nw", nt);
            objectChild.put("cop", cp);
            objectChild.put("code", code);
            // imei and mac are the literal text "null", not JSON null.
            objectChild.put("imei", "null");
            objectChild.put("mac", "null");
            // Reads sErrorType, which upErrLog set just before this body was built.
            objectChild.put("protocolType", sErrorType == USE_WEBRTC ? "webrtc" : "tcp");
            // Optional fields are added only when they carry a value: a non-empty string or a
            // non-zero pause code.
            if (!TextUtils.isEmpty(LogBean.getPadCode())) {
                objectChild.put("padCode", LogBean.getPadCode());
            }
            if (!TextUtils.isEmpty(LogBean.getSessionId())) {
                objectChild.put("sessionId", LogBean.getSessionId());
            }
            if (LogBean.getPauseErrCode() != 0) {
                objectChild.put("pauseErrCode", LogBean.getPauseErrCode());
            }
            if (!TextUtils.isEmpty(LogBean.getPckName())) {
                objectChild.put("pckName", LogBean.getPckName());
            }
            // Only error code 20011 adds "imgUrl".
            if (LogBean.getErrCode() == 20011) {
                objectChild.put("imgUrl", LogBean.getImgUrl());
            }
        } catch (Exception e) {
        }
        return objectChild;
    }


    /**
     * "uid" takes LogBean.getUserId() even though the local variable is named appKey.
     */
    private static String getBodyJson(String bodyType, String keyword) {
        int appKey = LogBean.getUserId();
        String cuid = NetWorkState.getUniqueCUID(CommonUtils.sApplication);
        if (TextUtils.isEmpty(cuid)) {
            cuid = "";
        }
        String ver = !TextUtils.isEmpty(LogBean.getSdkVersion1()) ? LogBean.getSdkVersion1() : VER;
        // Uses version code 1 unless it is 0; for example code1 = 0 and code2 = 57 gives vcd 57.
        int vcd = LogBean.getSdkVersionCode1() == 0 ? LogBean.getSdkVersionCode2() : LogBean.getSdkVersionCode1();
        long ct = System.currentTimeMillis();

        String json = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("btyp", bodyType);
            jsonObject.put("ptyp", "3");
            jsonObject.put("uid", appKey);
            jsonObject.put("cuid", cuid);
            jsonObject.put("ver", ver);
            jsonObject.put("vcd", vcd);
            jsonObject.put("src", src);
            jsonObject.put("ct", ct);
            // The videoInfo report is the only one sent without "appId" in the body.
            if (!STAT_INFO_KEYWORD_VIDEO_INDO.equals(keyword)) {
                jsonObject.put("appId", appId);
            }

            // A body type other than these two gets no "data" key.
            if (B_TYPE_ERROR.equals(bodyType)) {
                jsonObject.put("data", getErrorDataJson(ct));
            } else if (B_TYPE_STAT_INFO.equals(bodyType)) {
                jsonObject.put("data", getStatInfoDataJson(keyword));
            }
            json = jsonObject.toString();
        } catch (Exception e) {
        }
        return json;
    }


    /**
     * Only "body" is encrypted; "fact" is sent as plain JSON, and the log line shows both before
     * encryption.
     */
    private static Map<String, String> createUplogMap(String bodyType, String keyword) {

        Map<String, String> params = new HashMap<>(4);
        params.put("appId", appId);
        params.put("fact", getFactJson(bodyType));

        String body = getBodyJson(bodyType, keyword);

        params.put("body", AesUtils.nativeEncrypt(body));

        // Local log path that HttpUploadUtil attaches under the "file" field name, the name
        // handlerUpLog passes for this format.
        params.put("file", filePath);
        params.put("type", bodyType);

        SWLog.v(22, "createUplogMap fact: " + params.get("fact") + "; body: " + body);

        return params;
    }

    /**
     * The whole body is encrypted with the server token into one "p" parameter, and the file goes
     * under "errorFile".
     */
    private static Map<String, String> createBgsUpLogMap(String bodyType, String keyword) {
        Map<String, String> params = new HashMap<>(4);
        String body = getBgsBodyJson(bodyType, keyword);
        params.put("p", AesUtils.encodeParamInfo(LogBean.getServerToken(), body));
        params.put("errorFile", filePath);
        params.put("type", bodyType);

        // body 含 clientToken/serverToken，不写入日志
        SWLog.v(22, "createBgsUpLogMap type: " + bodyType);
        return params;
    }

    /**
     * 大屏日志消息
     *
     * @param bodyType
     * @return
     */
    private static String getBgsBodyJson(String bodyType, String keyword) {
        // A JSONException returns null, which is then passed to AesUtils.encodeParamInfo.
        String data = null;
        try {
            String cuid = NetWorkState.getUniqueCUID(CommonUtils.sApplication);
            if (TextUtils.isEmpty(cuid)) {
                cuid = "";
            }
            String ver = !TextUtils.isEmpty(LogBean.getSdkVersion1()) ? LogBean.getSdkVersion1() : VER;
            int vcd = LogBean.getSdkVersionCode1() == 0 ? LogBean.getSdkVersionCode2() : LogBean.getSdkVersionCode1();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("statType", bodyType);
            jsonObject.put("merchantId", LogBean.getMerchantId());
            jsonObject.put("cuid", cuid);
            jsonObject.put("uuid", CommonUtils.getUUID());
            jsonObject.put("versionName", ver);
            jsonObject.put("versionCode", vcd);
            jsonObject.put("reportTime", System.currentTimeMillis());
            jsonObject.put("reportSrc", "ANDROID_SDK");

            // sceneType is added only once setSceneType has been given a non-empty value.
            if (!TextUtils.isEmpty(sSceneType)) {
                jsonObject.put("sceneType", sSceneType);
            }

            if (B_BGS_TYPE_ERROR.equals(bodyType)) {
                jsonObject.put("reportType", "SDK_ERROR");
                jsonObject.put("data", getBgsErrorDataJson());
            } else if (B_TYPE_STAT_INFO.equals(bodyType)) {
                jsonObject.put("data", getBgsStatInfoDataJson(keyword));

                // PLAY_QUALITY and other unlisted keywords get no reportType; videoInfo never gets
                // here because upStatInfo drops it in this mode.
                switch (keyword) {
                    case STAT_INFO_KEYWORD_SUPPORT_H265:
                        jsonObject.put("reportType", "H265_INFO");
                        break;
                    case STAT_INFO_KEYWORD_START_PLAY:
                        jsonObject.put("reportType", "START_PLAY");
                        break;
                    case STAT_INFO_KEYWORD_RECONNECT_INFO:
                        jsonObject.put("reportType", "RECONNECT");
                        break;
                    case STAT_INFO_KEYWORD_END_PLAY:
                        jsonObject.put("reportType", "END_PLAY");
                        break;
                    case STAT_INFO_KEYWORD_CHECK_DECODER:
                        jsonObject.put("reportType", "CHECK_DECODER");
                        break;
                    case STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS:
                        jsonObject.put("reportType", "APAAS_BIND_DEVICES_RECONNECT");
                        break;
                }

            }
            // osInfo and data are stored as JSON text inside this object, not as nested objects.
            jsonObject.put("osInfo", getOsDataJson());

            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Device fields come straight from Build; network and operator are read again on each call.
     */
    private static String getOsDataJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("brand", Build.BRAND);
            object.put("network", NetWorkState.getCurrentNetworkType());
            object.put("operator", NetWorkState.getSimOperatorInfo(CommonUtils.sApplication));
            object.put("systemVersion", Build.VERSION.RELEASE);
            object.put("androidSdk", Build.VERSION.SDK_INT);
            object.put("model", Build.MODEL);
            object.put("cpuAbi", Build.CPU_ABI);
            object.put("board", Build.BOARD);
            object.put("fingerprint", Build.FINGERPRINT);
            object.put("product", Build.PRODUCT);
            object.put("maker", Build.MANUFACTURER);
            object.put("hardware", Build.HARDWARE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 大屏日志公用参数
     *
     * @return
     */
    private static JSONObject getBgsCommonDataJson() {
        // Carries the client and server tokens, which is why createBgsUpLogMap does not log the
        // body.
        JSONObject object = new JSONObject();
        try {
            object.put("sessionId", LogBean.getSessionId());
            object.put("clientToken", LogBean.getClientToken());
            object.put("serverToken", LogBean.getServerToken());
            object.put("instanceCode", LogBean.getPadCode());
            object.put("appId", LogBean.getAppId());
            object.put("appName", LogBean.getPckName());
            object.put("protocolType", LogBean.getProtocolType());
            object.put("controlIp", LogBean.getControlIp());
            object.put("port", LogBean.getPort());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * 大屏统计数据
     *
     * @param keyword
     * @return
     */
    private static String getBgsStatInfoDataJson(String keyword) {
        // Returns JSON text, "{}" for unknown keywords. The APAAS case reports a fixed result of 1
        // and leaves out the common session fields.
        JSONObject object = new JSONObject();
        try {
            switch (keyword) {
                case STAT_INFO_KEYWORD_SUPPORT_H265:
                    object = CheckH265.combineJson(object, CheckH265.getSupportH265module());
                    object.put("supportH265Decoder", CheckH265.isH265Support(true));
                    break;
                case STAT_INFO_KEYWORD_START_PLAY:
                    object = getBgsCommonDataJson();
                    object.put("startPlayTime", LogBean.getStartPlayTime()); //开启推流时间
                    break;
                case STAT_INFO_KEYWORD_RECONNECT_INFO:
                    object = getBgsCommonDataJson();
                    object.put("reconnectionCount", LogBean.getReConnectCount());//重连次数
                    object.put("reconnectionStartTime", LogBean.getReconnectStartTime());//重连开始时间
                    object.put("reconnectionFailTime", LogBean.getReconnectFailTime());//重连失败时间
                    object.put("reconnectionSuccessTime", LogBean.getReconnectSuccessTime()); //重连成功时间
                    object.put("reconnectionResult", LogBean.getReconnectResult());
                    break;
                case STAT_INFO_KEYWORD_END_PLAY:
                    object = getBgsCommonDataJson();
                    object.put("endPlayTime", LogBean.getEndPlayTime()); // 结束播放时间
                    break;
                case STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS:
                    object.put("reconnectionCount", LogBean.getaPaasBindDevicesReconnectNum());//重连次数
                    object.put("reconnectionStartTime", LogBean.getReconnectStartTime());//重连开始时间
                    object.put("reconnectionSuccessTime", LogBean.getReconnectSuccessTime()); //重连成功时间
                    object.put("reconnectionResult", 1);
                    break;
                case STAT_INFO_KEYWORD_CHECK_DECODER:
                    // Replaces the object entirely with the decoder check result.
                    object = DecodeH265.checkDecoderResultBean.getJsonString();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 大屏错误日志
     *
     * @return
     */
    private static String getBgsErrorDataJson() {
        // Error data starts from the common session fields and adds the error details to them.
        JSONObject object = getBgsCommonDataJson();
        try {
            object.put("errorCode", LogBean.getErrCode());
            object.put("errInfo", LogBean.getErrInfo());
            object.put("pauseErrCode", LogBean.getPauseErrCode());
            object.put("omxMode", LogBean.getOmxMode());
            object.put("sdkType", LogBean.getSdkType());
            object.put("sdkVersion1", LogBean.getSdkVersionCode1());
            object.put("sdkVersion2", LogBean.getSdkVersionCode2());
            object.put("imgUrl", LogBean.getImgUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Gives "<base>?serverToken=<token>&auth_ver=3&nonce=<current millis>", so the nonce differs
     * on each call.
     */
    private static String getBgsUpLogUrl() {
        StringBuilder builder = new StringBuilder(bgsUploadUrl);
        builder.append("?" + "serverToken=" + LogBean.getServerToken());
        builder.append("&" + "auth_ver=3");
        builder.append("&" + "nonce=" + System.currentTimeMillis());

        return builder.toString();
    }

    /**
     * Each report starts a new thread. Error payloads are built before the thread starts, so they
     * keep the values of their own call. Stat payloads are built on that thread, reading LogBean
     * and the static fields as they are at that moment.
     */
    private static void handlerUpLog(final String bodyType, final String keyword) {
        // When uploads are off the report is dropped, but upErrLog has already stored the error in
        // LogBean.
        if (!allowLogUpload) {
            return;
        }
        Map<String, String> errorParams = null;
        // If building fails, the method returns before any thread is started.
        if (!B_TYPE_STAT_INFO.equals(bodyType)) {
            try {
                errorParams = isUpBgs ? createBgsUpLogMap(bodyType, keyword) : createUplogMap(bodyType, keyword);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // The effectively final copy lets the Runnable capture the map; null means a statistics
        // report that is built on the thread.
        final Map<String, String> prebuilt = errorParams;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file field name matches the map key: "errorFile" in big-screen mode,
                    // "file" otherwise.
                    if (isUpBgs) {
                        HttpUploadUtil.uploadFormFile(getBgsUpLogUrl(), prebuilt != null ? prebuilt : createBgsUpLogMap(bodyType, keyword), "errorFile");
                    } else {
                        HttpUploadUtil.uploadFormFile(uploadUrl, prebuilt != null ? prebuilt : createUplogMap(bodyType, keyword), "file");
                    }
                } catch (Exception e) {
                    // Upload errors are only printed; the report is not retried.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Overloads fill in the defaults: errInfo null and errType USE_TCP.
     */
    public static void upErrLog(int err) {
        upErrLog(err, null);
    }

    /**
     * 1：WebRTC、2：TCP
     *
     * @param err
     */
    public static void upErrLog(int err, int errType) {
        upErrLog(err, null, errType);
    }


    public static void upErrLog(int err, String errInfo) {
        upErrLog(err, errInfo, USE_TCP);
    }

    public static synchronized void upErrLog(int err, String errInfo, int errType) {
        // sErrorType and the error in LogBean are shared static state, so the error body is built
        // here, before another error can overwrite them.
        sErrorType = errType;
        LogBean.setErr(err, errInfo);
        // Big-screen mode uses ERROR_INFO as the body type, so getBgsBodyJson picks the SDK_ERROR
        // branch.
        if (isUpBgs) {
            handlerUpLog(B_BGS_TYPE_ERROR, null);
        } else {
            handlerUpLog(B_TYPE_ERROR, null);
        }

    }

    public static void upStatInfo(String keyword) {
        // getBgsStatInfoDataJson has no videoInfo case, so that keyword is skipped in big-screen
        // mode.
        if (isUpBgs && TextUtils.equals(keyword, STAT_INFO_KEYWORD_VIDEO_INDO)) {
            return;
        }
        handlerUpLog(B_TYPE_STAT_INFO, keyword);
    }

    /**
     * 清楚过时错误文件
     */
    public static void removeTimeoutFile() {
        // Cleans the computed default directory and then the configured filePath if it differs.
        // When filePath was never set, new File(null) throws and the catch ends the cleanup.
        try {
            handleTimeoutLogFile(getFilePath());
            if (!TextUtils.equals(filePath, getFilePath())) {
                handleTimeoutLogFile(filePath);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 处理过时错误文件
     *
     * @param filePath
     */
    private static void handleTimeoutLogFile(String filePath) {
        // Each entry in the directory is either deleted when expired, left alone when it is
        // today's log or a zip, or zipped and then deleted.
        SWLog.d(TAG, "handleTimeoutLogFile maxDay:" + logSaveMaxDay);
        File file = new File(filePath);
        if (!file.isDirectory())
            return;
        File[] fileArr = file.listFiles();
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in the device's default time zone, matched against the end of file names.
        String today = sdf.format(new Date(currentTime));
        for (int i = 0; i < fileArr.length; i++) {
            File fileChild = fileArr[i];
            if (fileChild.exists()) {
                // The multiplication is done in long; with maxDay 7 the limit is 604,800,000 ms,
                // so a file modified 8 days ago (691,200,000 ms) is deleted.
                boolean timeout = (currentTime - fileChild.lastModified()) >= logSaveMaxDay * ONE_DAY_TIME;
                if (timeout) {
                    fileChild.delete();
                } else {
                    // A file from an earlier day is zipped to name + ".zip" and removed; if
                    // zipping fails the original stays. The new zip gets a fresh modified time, so
                    // its age limit starts from the zipping.
                    if (!fileChild.getName().endsWith(today + ".log") && !fileChild.getName().endsWith(".zip")) {
                        try {
                            ZipUtil.zipFolder(fileChild.getAbsolutePath(), fileChild.getAbsolutePath() + ".zip");
                            fileChild.delete();
                        } catch (Exception e) {
                            SWLog.ex("handleTimeoutLogFile", e);
                        }
                    }
                }
            }
        }
    }
}
