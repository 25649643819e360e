/*
 * Wraps the inherited play manager with map-driven setup and a callback bridge. The static preLoad
 * sets up logging, statistics upload and native library loading in static, process-wide state,
 * finishing with PlaySdkManager.init. Each instance's init checks a parameter map key by key,
 * pushes the values into the parent's setters and calls setParams. A wrong-typed value usually
 * only logs a warning and keeps a default, while missing or bad uuid, sdkView, deviceInfo, width,
 * height, bitrate or fps ends init with a numeric code. The first warning of each phase is kept
 * and reported in place of the success text. During playback the parent reports events to
 * dataSourceListener, which passes them on to the host's CoreSdkCallback, and play and stop are
 * paired through the playing flag.
 */
package com.nortetec.coresdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.BLog;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.http.SSRFCheckUtil;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.PreLoadListener;
import com.nortetec.commonplaysdk.VideoLevelParser;
import com.nortetec.play.PlaySdkManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSdk extends PlaySdkManager {

    private static String TAG = "CoreSdk";
    /**
     * Version name and code are written into LogBean by both the constructor and preLoad, and the
     * name is printed to SWLog at the end of preLoad.
     */
    private static String version = "2.26.0";
    private static int versionCode = 84;
    /**
     * Message handed to onInit. It holds the first init warning (see logInitWarning), is replaced
     * by a failure text when setParams fails, and falls back to "init success." when nothing was
     * recorded. Reset at the start of each init.
     */
    private String initResultMessage;
    /**
     * Static, so one listener is shared by all instances. Set by preLoad from the config map and
     * cleared by any instance's stop.
     */
    private static PreLoadListener preLoadListener;
    /**
     * First warning raised during the current preLoad, cleared at the start of each preLoad call.
     */
    private static String preLoadMessage;

    /**
     * Passed to PlaySdkManager.init so the native init result reaches the host's preLoadListener.
     * Nothing is relayed when no listener was supplied.
     */
    private static PlayInitListener playInitListener = new PlayInitListener() {
        @Override
        public void initCallBack(int code, String msg) {
            Log.d(TAG, "preLoad result code : " + code + ", msg : " + msg);
            if (preLoadListener != null) {
                String msgTemp = msg;
                // On success with a recorded warning, the listener sees the warning instead of the
                // library's message. For example, a String passed as isReport yields onLoad(0,
                // "isReport param type is not boolean."). Non-zero codes always keep the original
                // message.
                if (code == 0 && !TextUtils.isEmpty(preLoadMessage)) {
                    msgTemp = preLoadMessage;
                }
                preLoadListener.onLoad(code, msgTemp);
            }
        }
    };

    //播放过程中回调
    private CoreSdkCallback sdkCallback = null;

    //判断是否开始播放
    private final AtomicBoolean playing = new AtomicBoolean(false);

    /**
     * Clears the default-video-levels flag in CommonUtils before any init, and stamps the version
     * into LogBean as preLoad does, so statistics carry it whichever runs first.
     */
    public CoreSdk(Activity activity) {
        super(activity);
        CommonUtils.setAllowDefaultVideoLevels(false);
        LogBean.setSdkVersion1(version);
        Integer value = Integer.valueOf(versionCode);
        if (value != null) {
            LogBean.setSdkVersionCode1(value);
        }
    }

    /**
     * Static setup driven by initConfig, which may be null; then every option keeps its default.
     * Logging and statistics settings, and the preLoadListener, are applied before the application
     * null check, so they take effect and the listener is told even when preLoad then fails with
     * 10005. The native init result reaches the listener through playInitListener.
     */
    public static void preLoad(Application application, HashMap<String, Object> initConfig) {
        if (initConfig != null) {
            // debug is only applied when the key is present. A present but non-Boolean or false
            // value turns BLog off; an absent key leaves BLog as it was.
            if (initConfig.containsKey("debug")) {
                if (initConfig.get("debug") instanceof Boolean && (boolean) initConfig.get("debug")) {
                    BLog.setLogOn(true);
                } else {
                    BLog.setLogOn(false);
                }
            }
        }
        LogBean.setSdkVersion1(version);
        Integer value = Integer.valueOf(versionCode);
        if (value != null) {
            LogBean.setSdkVersionCode1(value);
        }
        // Stored statically, and PlaySdkManager.init at the end reads it from here. Set before the
        // null check, so a null application also clears it.
        CommonUtils.sApplication = application;
        // Default upload endpoint, replaced below only when a parseable upLogUrl is supplied.
        StatisticsHelper.setUploadUrl("https://log-collector.example/collector/collect.html");
        // Cleared so a warning from an earlier preLoad does not leak into this call's result
        // message.
        preLoadMessage = null;
        // Every entry is logged through its toString, including listener objects.
        BLog.d(TAG, "----------- preload, params start ------------");
        if (initConfig != null) {
            Set<Map.Entry<String, Object>> entrySet = initConfig.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                BLog.d(TAG, entry.getKey() + ":" + entry.getValue() + "; ");
            }
        }
        BLog.d(TAG, "----------- preload, params end ------------");
        // The host is parsed before setUploadUrl, so a malformed upLogUrl leaves the default
        // endpoint in place. The MalformedURLException is then rethrown unchecked and ends
        // preLoad, skipping all later steps including PlaySdkManager.init.
        if (initConfig != null && initConfig.containsKey("upLogUrl")) {
            if (initConfig.get("upLogUrl") instanceof String) {
                String upLogUrl = null;
                try {
                    upLogUrl = (String) initConfig.get("upLogUrl");
                    String host = new URL(upLogUrl).getHost();
                    StatisticsHelper.setUploadUrl(upLogUrl);
                    //把host添加到SSRF白名单列表
                    SSRFCheckUtil.addCustomHost(host);
                    //把端口添加到SSRF白名单列表
                    int port = new URL(upLogUrl).getPort();
                    if (port != -1) {
                        SSRFCheckUtil.addCustomPort(port);
                    }
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
            } else {
                logPreLoadWarning("upLogUrl param type is not String.");
            }
        }
        // Without a logSource key, the package name becomes the log source. A wrong-typed
        // logSource only warns and sets nothing. With a null application and no key, the source is
        // left as it was.
        if (initConfig != null && initConfig.containsKey("logSource")) {
            if (initConfig.get("logSource") instanceof String) {
                StatisticsHelper.setSrc((String) initConfig.get("logSource"));
            } else {
                logPreLoadWarning("logSource param type is not String.");
            }
        } else if (application != null) {
            StatisticsHelper.setSrc(application.getPackageName());
        }
        // Starts from the helper's current path, so a missing or non-String logFilePath keeps it.
        String logFilepath = StatisticsHelper.getFilePath();
        if (initConfig != null && initConfig.containsKey("logFilePath")) {
            if (initConfig.get("logFilePath") instanceof String) {
                logFilepath = (String) initConfig.get("logFilePath");
            } else {
                logPreLoadWarning("logFilepath param type is not String.");
            }
        }
        // Upload defaults to on; only an explicit Boolean false disables it.
        boolean isReport = true;
        if (initConfig != null && initConfig.containsKey("isReport")) {
            if (initConfig.get("isReport") instanceof Boolean) {
                isReport = (boolean) initConfig.get("isReport");
            } else {
                logPreLoadWarning("isReport param type is not boolean.");
            }
        }
        StatisticsHelper.setAllowLogUpload(isReport);
        // A wrong-typed value keeps any listener left from an earlier preLoad, because the static
        // field is not reset here.
        if (initConfig != null && initConfig.containsKey("preLoadListener")) {
            if (initConfig.get("preLoadListener") instanceof PreLoadListener) {
                preLoadListener = (PreLoadListener) initConfig.get("preLoadListener");
            } else {
                logPreLoadWarning("preLoadListener param type is not PreLoadListener.");
            }
        }
        // 10005 is sent to the listener directly, not through playInitListener, so no warning text
        // is substituted for it.
        if (application == null) {
            if (preLoadListener != null) {
                preLoadListener.onLoad(10005, "application param value is null");
            }
            Log.e(TAG, "preLoad failed application param value is null");
            return;
        }
        // cloudLoadSo is inverted into setUseLocalSo, so an absent key or false means local
        // libraries are used.
        boolean cloudLoadSo = false;
        if (initConfig != null && initConfig.containsKey("cloudLoadSo")) {
            if (initConfig.get("cloudLoadSo") instanceof Boolean) {
                cloudLoadSo = (boolean) initConfig.get("cloudLoadSo");
            } else {
                logPreLoadWarning("cloudLoadSo param type is not Boolean.");
            }
        }
        setUseLocalSo(!cloudLoadSo);
        // Stays null unless a non-empty String is given; an empty string only warns.
        String soFile = null;
        if (initConfig != null && initConfig.containsKey("soFile")) {
            if (initConfig.get("soFile") instanceof String) {
                String temp = (String) initConfig.get("soFile");
                if (!TextUtils.isEmpty(temp)) {
                    soFile = (String) initConfig.get("soFile");
                } else {
                    logPreLoadWarning("soFile param value is empty.");
                }
            } else {
                logPreLoadWarning("soFile param type is not String.");
            }
        }
        // Allowed range is 1 to 6 inclusive, so 0 or 7 warns and falls back to 1. A non-Integer,
        // including a Long, fails the instanceof check and also keeps 1.
        int logLevel = 1;
        if (initConfig != null && initConfig.containsKey("logLevel")) {
            if (initConfig.get("logLevel") instanceof Integer) {
                logLevel = (int) initConfig.get("logLevel");
                if (logLevel < 1 || logLevel > 6) {
                    logPreLoadWarning("logLevel param value " + logLevel + " is out of range.");
                    logLevel = 1;
                }
            } else {
                logPreLoadWarning("logLevel param type is not int.");
            }
        }
        // File logging defaults to on; only an explicit Boolean false turns it off.
        boolean writeLogToFile = true;
        if (initConfig != null && initConfig.containsKey("writeLogToFile")) {
            if (initConfig.get("writeLogToFile") instanceof Boolean) {
                writeLogToFile = (boolean) initConfig.get("writeLogToFile");
            } else {
                logPreLoadWarning("writeLogToFile param type is not Boolean.");
            }
        }
        // Forwarded to StatisticsHelper only when given, with no range check here.
        if (initConfig != null && initConfig.containsKey("logSaveMaxDay")) {
            if (initConfig.get("logSaveMaxDay") instanceof Integer) {
                StatisticsHelper.setLogSaveMaxDay((int) initConfig.get("logSaveMaxDay"));
            } else {
                logPreLoadWarning("logSaveMaxDay param type is not int.");
            }
        }
        // setAutoCheckH265 is called on every preLoad, so omitting the key resets the check to
        // false.
        boolean autoCheckH265 = false;
        if (initConfig != null && initConfig.containsKey("autoCheckH265")) {
            if (initConfig.get("autoCheckH265") instanceof Boolean) {
                autoCheckH265 = (boolean) initConfig.get("autoCheckH265");
            } else {
                logPreLoadWarning("autoCheckH265 param type is not Boolean.");
            }
        }
        setAutoCheckH265(autoCheckH265);
        // Last step; soFile may be null here. playInitListener is passed so the native init result
        // reaches preLoadListener.
        PlaySdkManager.init(CommonUtils.sApplication, soFile, logLevel, writeLogToFile, playInitListener,
                "https://socheck.example", "123", "789", true, logFilepath);
        SWLog.i(TAG + " version:" + version);
    }

    /**
     * 设置内置键盘是否能切换
     */
    public void enableKeyBoardSwitch(boolean enableKeyBoardSwitch) {
        // Writes a static flag in CommonUtils, so the setting applies to every CoreSdk instance,
        // not only this one.
        CommonUtils.enableKeyBoardSwitch = enableKeyBoardSwitch;
    }

    /**
     * 初始化sdk
     *
     * @return 结果返回值
     */
    public int init(HashMap<String, Object> params) {
        // Returns 0 on success, a 201xx code for rejected parameters, or the non-zero setParams
        // result. Resetting the message first keeps warnings from a previous init out of this
        // call's report.
        initResultMessage = null;
        BLog.d(TAG, "----------- init, params start ------------");
        if (params != null) {
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                BLog.d(TAG, entry.getKey() + ":" + entry.getValue() + "; ");
            }
        }
        BLog.d(TAG, "----------- init, params end ------------");
        // Read first so that later validation failures can be reported through it. A wrong type
        // keeps whatever callback this instance already held.
        if (params != null && params.containsKey("sdkCallback")) {
            if (params.get("sdkCallback") instanceof CoreSdkCallback) {
                sdkCallback = (CoreSdkCallback) params.get("sdkCallback");
            } else {
                logInitWarning("sdkCallback param type is not PlaySdkCallbackInterfaceV2.");
            }
        }
        if (params != null && params.containsKey("cloudEncodeType")) {
            if (params.get("cloudEncodeType") instanceof Integer) {
                int cloudEncodeType = (int) params.get("cloudEncodeType");
                // Zero or negative values are ignored without a warning; positive ones are
                // persisted under keyEncodeType.
                if (cloudEncodeType > 0) {
                    CommonUtils.saveEncodeType("keyEncodeType", cloudEncodeType);
                }
            } else {
                logInitWarning("cloudEncodeType param type is not Integer.");
            }
        }
        // Only the type is checked here. Emptiness is checked later, and only when no playInfo is
        // given, because only that path hands deviceInfo to setParams.
        String deviceInfo = null;
        if (params != null && params.containsKey("deviceInfo")) {
            if (params.get("deviceInfo") instanceof String) {
                deviceInfo = (String) params.get("deviceInfo");
            } else {
                logInitWarning("deviceInfo param type is not String.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20101, "deviceInfo param type is not String.");
                }
                return 20101;
            }
        }
        String uuid = null;
        if (params != null && params.containsKey("uuid")) {
            if (params.get("uuid") instanceof String) {
                uuid = (String) params.get("uuid");
            } else {
                logInitWarning("uuid param type is not String.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20102, "uuid param type is not String.");
                }
                return 20102;
            }
        }
        // uuid is required: null, empty or longer than 64 characters returns 20102. A 65-character
        // id fails while exactly 64 passes. A null params map also ends here, since uuid stays
        // null.
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            logInitWarning("uuid param value is empty or length greater than 64.");
            if (sdkCallback != null) {
                sdkCallback.onInit(20102, "uuid param value is empty or length greater than 64.");
            }
            return 20102;
        }
        // Stored before sdkView is checked, so the uuid stays set even if init fails afterwards.
        CommonUtils.setUUID(uuid, true);

        SdkView sdkView = null;
        if (params != null && params.containsKey("sdkView")) {
            if (params.get("sdkView") instanceof SdkView) {
                sdkView = (SdkView) params.get("sdkView");
            } else {
                logInitWarning("sdkView param type is not SdkView.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20103, "sdkView param type is not SdkView.");
                }
                return 20103;
            }
        }
        // A missing key and a null value both fail with 20103.
        if (sdkView == null) {
            logInitWarning("sdkView param value is null.");
            if (sdkCallback != null) {
                sdkCallback.onInit(20103, "sdkView param value is null.");
            }
            return 20103;
        }

        // packageName may stay null; a wrong type only warns.
        String packageName = null;
        if (params != null && params.containsKey("packageName")) {
            if (params.get("packageName") instanceof String) {
                packageName = (String) params.get("packageName");
            } else {
                logInitWarning("packageName param type is not String.");
            }
        }

        // Defaults to 2. Zero or negative values warn and revert to 2, and a wrong type keeps 2.
        int apiLevel = 2;
        if (params != null && params.containsKey("apiLevel")) {
            if (params.get("apiLevel") instanceof Integer) {
                apiLevel = (int) params.get("apiLevel");
                if (apiLevel <= 0) {
                    logInitWarning("setParams apiLevel param value " + apiLevel + " is not greater 0.");
                    apiLevel = 2;
                }
            } else {
                logInitWarning("apiLevel param type is not int.");
            }
        }

        // Turned into 1 or 0 when passed to setParams.
        boolean useSSL = false;
        if (params != null && params.containsKey("useSSL")) {
            if (params.get("useSSL") instanceof Boolean) {
                useSSL = (boolean) params.get("useSSL");
            } else {
                logInitWarning("useSSL param type is not Boolean.");
            }
        }

        boolean useSWDecode = false;
        if (params != null && params.containsKey("useSWDecode")) {
            if (params.get("useSWDecode") instanceof Boolean) {
                useSWDecode = (boolean) params.get("useSWDecode");
            } else {
                logInitWarning("useSWDecode param type is not Boolean.");
            }
        }

        // A negative timeout only warns and leaves the parent's value unchanged. The int widens to
        // long for setNoVideoDataTimeout.
        if (params != null && params.containsKey("noVideoDataTimeout")) {
            if (params.get("noVideoDataTimeout") instanceof Integer) {
                if ((int) params.get("noVideoDataTimeout") < 0) {
                    logInitWarning("noVideoDataTimeout param value is less than 0.");
                } else {
                    setNoVideoDataTimeout((int) params.get("noVideoDataTimeout"));
                }
            } else {
                logInitWarning("noVideoDataTimeout param type is not int.");
            }
        }

        if (params != null && params.containsKey("gameScreenRotate")) {
            if (params.get("gameScreenRotate") instanceof Boolean) {
                setGameScreenRotate((boolean) params.get("gameScreenRotate"));
            } else {
                logInitWarning("gameScreenRotate param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("autoSwitchDecodeMode")) {
            if (params.get("autoSwitchDecodeMode") instanceof Boolean) {
                autoSwitchDecodeMode((boolean) params.get("autoSwitchDecodeMode"));
            } else {
                logInitWarning("autoSwitchDecodeMode param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("forcePortrait")) {
            if (params.get("forcePortrait") instanceof Boolean) {
                setForcePortrait((Boolean) params.get("forcePortrait"));
            } else {
                logInitWarning("forcePortrait param type is not Boolean.");
            }
        }

        // The Boolean becomes the int rotation flag: true gives 1, false gives 0.
        if (params != null && params.containsKey("defaultRotation")) {
            if (params.get("defaultRotation") instanceof Boolean) {
                setDefaultRotation((boolean) params.get("defaultRotation") ? 1 : 0);
            } else {
                logInitWarning("defaultRotation param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("useSdkCollectVideo")) {
            if (params.get("useSdkCollectVideo") instanceof Boolean) {
                setUseSdkCollectVideo((boolean) params.get("useSdkCollectVideo"));
            } else {
                logInitWarning("useSdkCollectVideo param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("useSdkCollectAudio")) {
            if (params.get("useSdkCollectAudio") instanceof Boolean) {
                setUseSdkCollectAudio((boolean) params.get("useSdkCollectAudio"));
            } else {
                logInitWarning("useSdkCollectAudio param type is not Boolean.");
            }
        }

        // setEvaData is called even when the key is absent, so each init resets it to false unless
        // it is given.
        boolean evaData = false;
        if (params != null && params.containsKey("evaData")) {
            if (params.get("evaData") instanceof Boolean) {
                evaData = (boolean) params.get("evaData");
            } else {
                logInitWarning("evaData param type is not Boolean.");
            }
        }
        setEvaData(evaData);

        // ip, port, padCode, userId and token are cast without the instanceof checks used
        // elsewhere. A value of another type throws ClassCastException out of init, and a null
        // port value throws NullPointerException on unboxing.
        String IP = null;
        if (params != null && params.containsKey("ip")) {
            IP = (String) params.get("ip");
        }

        int port = 0;
        if (params != null && params.containsKey("port")) {
            port = (int) params.get("port");
        }

        String padCode = null;
        if (params != null && params.containsKey("padCode")) {
            padCode = (String) params.get("padCode");
        }

        String userId = null;
        if (params != null && params.containsKey("userId")) {
            userId = (String) params.get("userId");
        }

        String token = null;
        if (params != null && params.containsKey("token")) {
            token = (String) params.get("token");
        }

        // width, height, bitrate and fps are required. A missing key, a non-Integer or a negative
        // value returns 20104, 20105, 20106 or 20107 respectively. These returns only log and
        // record the warning; onInit is not called for them.
        int width = 0;
        String errMsg = null;
        if (params != null && params.containsKey("width")) {
            if (params.get("width") instanceof Integer) {
                width = (int) params.get("width");
                if (width < 0) {
                    errMsg = "width param value " + width + " is less than 0.";
                    width = 720;
                }
            } else {
                errMsg = "width param type is not int.";
                width = 720;
            }
        } else {
            errMsg = "width param is null.";
            width = 720;
        }
        // errMsg is still null here unless width failed, so each later check starts clean.
        if (!TextUtils.isEmpty(errMsg)) {
            logInitWarning(errMsg);
            return 20104;
        }
        int height = 1280;
        if (params != null && params.containsKey("height")) {
            if (params.get("height") instanceof Integer) {
                height = (int) params.get("height");
                if (height < 0) {
                    errMsg = "height param value " + height + " is less than 0.";
                    height = 1280;
                }
            } else {
                errMsg = "height param type is not int.";
            }
        } else {
            errMsg = "height param is null.";
        }
        if (!TextUtils.isEmpty(errMsg)) {
            logInitWarning(errMsg);
            return 20105;
        }

        int bitrate = 4096;
        if (params != null && params.containsKey("bitrate")) {
            if (params.get("bitrate") instanceof Integer) {
                bitrate = (int) params.get("bitrate");
                if (bitrate < 0) {
                    errMsg = "bitrate param value " + bitrate + " is less than 0.";
                    bitrate = 4096;
                }
            } else {
                errMsg = "bitrate param type is not int.";
            }
        } else {
            errMsg = "bitrate param is null.";
        }
        if (!TextUtils.isEmpty(errMsg)) {
            logInitWarning(errMsg);
            return 20106;
        }

        // fps must lie in 0 to 120 inclusive, so 121 or -1 returns 20107.
        int fps = 30;
        if (params != null && params.containsKey("fps")) {
            if (params.get("fps") instanceof Integer) {
                fps = (int) params.get("fps");
                if (fps < 0 || fps > 120) {
                    errMsg = "fps param value " + fps + " is less than 0 or greater than 120.";
                    fps = 30;
                }
            } else {
                errMsg = "fps param type is not int.";
            }
        } else {
            errMsg = "fps param is null.";
        }
        if (!TextUtils.isEmpty(errMsg)) {
            logInitWarning(errMsg);
            return 20107;
        }
        // Reached only when all four values passed, for example 720, 1280, 4096 and 30.
        setStreamConfig(width, height, bitrate, fps);

        // A wrong-typed playInfo only warns, and init then takes the deviceInfo path below.
        SWPlayInfo playInfo = null;
        if (params != null && params.containsKey("playInfo")) {
            if (params.get("playInfo") instanceof SWPlayInfo) {
                playInfo = (SWPlayInfo) params.get("playInfo");
            } else {
                logInitWarning("playInfo param type is not SWPlayInfo.");
            }
        }
        // setAutoControlVideoQuality is called on every init, so an absent key turns it off.
        boolean autoControlQuality = false;
        if (params != null && params.containsKey("autoControlQuality")) {
            if (params.get("autoControlQuality") instanceof Boolean) {
                autoControlQuality = (boolean) params.get("autoControlQuality");
            } else {
                logInitWarning("autoControlQuality param type is not Boolean.");
            }
        }
        setAutoControlVideoQuality(autoControlQuality);
        // Levels are parsed from the whole params map only when quality control is on or a
        // playInfo is given. The parser returns an error String, a VideoLevel array or something
        // else. An error is logged but does not stop init, and no levels are set in that case.
        if (autoControlQuality || playInfo != null) {
            Object videoLevelParse = VideoLevelParser.parseVideoLevels(params);
            if (videoLevelParse instanceof String) {
                errMsg = (String) videoLevelParse;
            } else if (videoLevelParse instanceof SWPlayInfo.VideoLevel[]) {
                errMsg = null;
                setVideoLevels((SWPlayInfo.VideoLevel[]) videoLevelParse);
            } else {
                errMsg = "parse videoLevels failed!";
            }
            if (!TextUtils.isEmpty(errMsg)) {
                logInitWarning(errMsg);
            }
        }
        // No range check on onlineType; any Integer is passed through, and an absent key gives 0.
        int onlineType = 0;
        if (params != null && params.containsKey("onlineType")) {
            if (params.get("onlineType") instanceof Integer) {
                onlineType = (int) params.get("onlineType");
            } else {
                logInitWarning("onlineType param type is not int.");
            }
        }
        setOnlineType(onlineType);
        // A negative businessType warns and becomes 0, so -2 reaches setBusinessType as 0.
        int businessType = 0;
        if (params != null && params.containsKey("businessType")) {
            if (params.get("businessType") instanceof Integer) {
                businessType = (int) params.get("businessType");
                if (businessType < 0) {
                    logInitWarning("businessType param value " + businessType + " is less than 0.");
                    businessType = 0;
                }
            } else {
                logInitWarning("businessType param type is not int.");
            }
        }
        setBusinessType(businessType);

        // Only a starting value; one of the two setParams calls below always replaces it.
        int res = Integer.MAX_VALUE;
        // A playInfo takes precedence over deviceInfo. Both calls pass the current
        // dataSourceListener, so setSWDataSourceListener must be called before init to affect this
        // session.
        if (playInfo != null) {
            res = super.setParams(playInfo, useSWDecode, packageName, apiLevel, useSSL ? 1 : 0, sdkView, dataSourceListener);
        } else {
            if (TextUtils.isEmpty(deviceInfo)) {
                logInitWarning("deviceInfo param value is empty.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20101, "deviceInfo param value is empty.");
                }
                return 20101;
            }
            res = super.setParams(deviceInfo, useSWDecode, packageName, apiLevel, useSSL ? 1 : 0, sdkView, dataSourceListener);
        }
        // Any non-zero result ends init before the settings below are applied. The failure text
        // replaces any recorded warning: -4 reports "sdk stopped." and other codes "init fail.".
        // The message is only set when a callback exists.
        if (res != 0) {
            if (sdkCallback != null) {
                initResultMessage = "init fail.";
                if (res == -4) {
                    initResultMessage = "sdk stopped.";
                }
                sdkCallback.onInit(res, initResultMessage);
            }
            return res;
        }

        // An absent key leaves -1, while a supplied negative value becomes 0, so the two cases
        // reach setInstanceType differently; for example, -3 gives 0.
        int instanceType = -1;
        if (params != null && params.containsKey("instanceType")) {
            if (params.get("instanceType") instanceof Integer) {
                instanceType = (int) params.get("instanceType");
                if (instanceType < 0) {
                    logInitWarning("instanceType param value " + instanceType + " is less than 0.");
                    instanceType = 0;
                }
            } else {
                logInitWarning("instanceType param type is not int.");
            }
        }
        setInstanceType(instanceType);
        // setFixedResolution is called on every successful init, so it is reset to false unless
        // given.
        boolean fixedResolution = false;
        if (params != null && params.containsKey("fixedResolution")) {
            if (params.get("fixedResolution") instanceof Boolean) {
                fixedResolution = (boolean) params.get("fixedResolution");
            } else {
                logInitWarning("fixedResolution param type is not Boolean.");
            }
        }
        setFixedResolution(fixedResolution);
        // Orientation is passed through without a range check; an absent key gives 0.
        int orientation = 0;
        if (params != null && params.containsKey("orientation")) {
            if (params.get("orientation") instanceof Integer) {
                orientation = (int) params.get("orientation");
            } else {
                logInitWarning("orientation param type is not int.");
            }
        }
        setOrientation(orientation);
        // Both timeouts default to 0, and a negative value is clamped to 0. They are applied
        // together by one setNoOpsTimeOut call even if only one key is given.
        int foregroundTimeOut = 0;
        int backgroundTimeOut = 0;
        if (params != null && params.containsKey("foregroundTimeOut")) {
            if (params.get("foregroundTimeOut") instanceof Integer) {
                foregroundTimeOut = (int) params.get("foregroundTimeOut");
                if (foregroundTimeOut < 0) {
                    logInitWarning("foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
                    foregroundTimeOut = 0;
                }
            } else {
                logInitWarning("foregroundTimeOut param type is not int.");
            }
        }
        if (params != null && params.containsKey("backgroundTimeOut")) {
            if (params.get("backgroundTimeOut") instanceof Integer) {
                backgroundTimeOut = (int) params.get("backgroundTimeOut");
                if (backgroundTimeOut < 0) {
                    logInitWarning("backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
                    backgroundTimeOut = 0;
                }
            } else {
                logInitWarning("backgroundTimeOut param type is not int.");
            }
        }
        setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
        if (params != null && params.containsKey("checkYuvCut")) {
            if (params.get("checkYuvCut") instanceof Boolean) {
                setCheckYuvCut((boolean) params.get("checkYuvCut"));
            } else {
                logInitWarning("checkYuvCut param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("allowControlEvent")) {
            if (params.get("allowControlEvent") instanceof Boolean) {
                setControlEvent((boolean) params.get("allowControlEvent"));
            } else {
                logInitWarning("allowControlEvent param type is not Boolean.");
            }
        }
        // Reconnection defaults to on; only an explicit false disables it.
        boolean reconnectable = true;
        if (params != null && params.containsKey("reconnectable")) {
            if (params.get("reconnectable") instanceof Boolean) {
                reconnectable = (boolean) params.get("reconnectable");
            } else {
                logInitWarning("reconnectable param type is not Boolean.");
            }
        }
        setReconnectable(reconnectable);
        // Defaults to true; setSdkHandleNotSupportVideo is called on every successful init.
        boolean isSdkHandleNotSupportVideo = true;
        if (params != null && params.containsKey("sdkHandleNotSupportVideo")) {
            if (params.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                isSdkHandleNotSupportVideo = (boolean) params.get("sdkHandleNotSupportVideo");
            } else {
                logInitWarning("sdkHandleNotSupportVideo param type is not Boolean.");
            }
        }
        setSdkHandleNotSupportVideo(isSdkHandleNotSupportVideo);

        // Recording starts only for a non-empty path; an empty string is ignored without a
        // warning.
        if (params != null && params.containsKey("saveVideo")) {
            if (params.get("saveVideo") instanceof String) {
                String filePath = (String) params.get("saveVideo");
                if (!TextUtils.isEmpty(filePath)) {
                    saveVideo(filePath);
                }
            } else {
                logInitWarning("saveVideo param type is not String.");
            }
        }
        // audioPauseOrResume is always called, with true unless isAudioPlay is explicitly false.
        boolean isAudioPlay = true;
        if (params != null && params.containsKey("isAudioPlay")) {
            if (params.get("isAudioPlay") instanceof Boolean) {
                isAudioPlay = (boolean) params.get("isAudioPlay");
            } else {
                logInitWarning("isAudioPlay param type is not Boolean.");
            }
        }
        audioPauseOrResume(isAudioPlay);
        // Defaults to true and is applied on every successful init.
        boolean autoTcp = true;
        if (params != null && params.containsKey("autoTcp")) {
            if (params.get("autoTcp") instanceof Boolean) {
                autoTcp = (boolean) params.get("autoTcp");
            } else {
                logInitWarning("autoTcp param type is not Boolean.");
            }
        }
        setAutoTcp(autoTcp);

        // On success the first recorded warning is reported as the message with code 0, and only a
        // warning-free init reports "init success.". For example, useSSL given as a String yields
        // onInit(0, "useSSL param type is not Boolean.").
        if (sdkCallback != null) {
            if (TextUtils.isEmpty(initResultMessage)) {
                initResultMessage = "init success.";
            }
            sdkCallback.onInit(res, initResultMessage);
        }

        return res;
    }

    /**
     * The atomic flag guards this call, so a second call before stop returns -1 without starting.
     * The flag is set before start(), so it stays true even if start returns an error, and
     * START_PLAY is reported whatever the result.
     */
    public int play() {
        Log.d(TAG, "play");
        if (playing.get()) {
            SWLog.e(TAG, "play is already started.");
            return -1;
        }
        playing.set(true);
        int res = start();
        StatisticsHelper.upStatInfo("START_PLAY");
        return res;
    }

    @Override
    public void setNoVideoDataTimeout(long timeout) {
        // init calls this with an int, which widens to long.
        super.setNoVideoDataTimeout(timeout);
    }

    /**
     * Default listener passed to setParams, turning the parent's player events into
     * CoreSdkCallback calls. Each forwarding method checks sdkCallback for null, because stop
     * clears it. Each catches exceptions, so a throwing host callback is logged instead of
     * reaching the caller. Some events come in two overloads, with and without a SWPlayer
     * argument, that reach the same host method.
     */
    private SWDataSourceListener dataSourceListener = new SWDataSourceListener() {

        @Override
        public void onPlayError(SWPlayer player, int errCode, String message) {
            // Routed through onDisconnected(int), so the net test is removed and the host sees the
            // error code as a disconnect.
            onDisconnected(errCode);
        }

        @Override
        public void onRenderedFirstFrame(SWPlayer player, int originWidth, int originHeight) {
            // Runs before the try and regardless of sdkCallback, so the net test is removed even
            // when no host callback is set.
            removeNetTest();
            try {
                if (sdkCallback != null) {
                    sdkCallback.onRenderedFirstFrame(originWidth, originHeight);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onDisconnected(int code) {
            removeNetTest();
            try {
                if (sdkCallback != null) {
                    sdkCallback.onDisconnected(code);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onDisconnected(boolean isWebrtc, int code) {
            removeNetTest();
            try {
                if (sdkCallback != null) {
                    // Forwards only when the reporting transport matches the active one, i.e.
                    // isUseWebRtc() equals isWebrtc. An event from the other transport is dropped
                    // after removeNetTest.
                    if ((isUseWebRtc() && isWebrtc) || (!isUseWebRtc() && !isWebrtc)) {
                        sdkCallback.onDisconnected(code);
                    }
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onDisconnected(boolean isWebrtc, int code, String msg) {
            // This overload passes the code and message on without the transport check and without
            // calling removeNetTest.
            try {
                if (sdkCallback != null) {

                    sdkCallback.onDisconnected(code, msg);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onReconnecting(int num) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onReconnecting(num);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onControlUserCount(int count) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlUserCount(count);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onControlTime(int time) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlTime(time);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onControlQueryAuthReq(int time) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlQueryAuthReq(time);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onControlAuthChangeNotify(int auth) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlAuthChangeNotify(auth);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onTimeOut(int nType, long lRemainTime) {
            // The remaining time is not forwarded; the timeout becomes a disconnect. Type 1 gives
            // 20005 and any other type 20004, so nType 0 and 2 both give 20004.
            try {
                if (sdkCallback != null) {
                    int code;
                    // type 1 is the background timeout, anything else the foreground one
                    if (nType == 1) {
                        code = 20005;
                    } else {
                        code = 20004;
                    }
                    sdkCallback.onDisconnected(code);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onGameScreenshots(String gameScreenImagePath, byte[] gameScreenImage) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onGameScreenshots(gameScreenImagePath, gameScreenImage);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onGameVideo(String gameScreenVideoPath, String cloudVideoServerPath, int time) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onGameVideo(gameScreenVideoPath, cloudVideoServerPath, time);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onSensorInput(int sensorHandle, int nType, String addr) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onSensorInput(sensorHandle, nType, addr);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onScreenSharing(boolean sharing, boolean isMainScreen) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onScreenSharing(sharing, isMainScreen);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onScreenRotation(SWPlayer player, int rotation) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onScreenRotation(rotation);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onVideoSizeChanged(SWPlayer player, int width, int height) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onVideoSizeChanged(width, height);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onConnected() {
            if (!isRemoteKeyboardActive()) {
                setRemoteKeyboardActive(false);
            }
            try {
                if (sdkCallback != null) {
                    sdkCallback.onConnected();
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onCloudAppEvent(int appEventId, int param) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onCloudAppEvent(appEventId, param);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onCloudNotify(int type, String msg) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onCloudNotify(type, msg);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onCopyToRemoteRes(int result) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onCopyToRemoteRes(result);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onCopyFromRemote(String strClipData) {
            try {
                if (sdkCallback != null) {
                    // Clipboard text from the remote side reaches the host as onOutputClipper.
                    sdkCallback.onOutputClipper(strClipData);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onRequestPermission(String permission) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onRequestPermission(permission);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onSupportMsgEncryptTypes(List msgEncryptTypes) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onSupportMsgEncryptTypes(msgEncryptTypes);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onTelphoneCall(String phoneNumber) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onTelphoneCall(phoneNumber);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onKeyboardType(int type) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onKeyboardType(type);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onPlayInfo(String jsonStr) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onPlayInfo(jsonStr);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onNavBarState(int state) {
            try {
                // The inherited navBarState is updated before the host is told, and even when no
                // callback is set.
                navBarState = state;
                if (sdkCallback != null) {
                    sdkCallback.onNavBarState(state);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onRemoteKeyboardActive(int active) {
            BLog.d("local_keyboard", "onRemoteKeyboardActive active:" + active);
            // Only 0 and 1 change the flag; any other value keeps the previous state. The host is
            // still called with the current flag.
            if (active == 0) {
                remoteKeyboardActive = false;
            } else if (active == 1) {
                remoteKeyboardActive = true;
            }
            try {
                if (sdkCallback != null) {
                    sdkCallback.onRemoteKeyboardActive(remoteKeyboardActive);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onRemoteEditModeActive(int state) {
            BLog.d("local_keyboard", "onRemoteEditModeActive state:" + state);
            // The local keyboard is hidden unless the remote keyboard is inactive and state is
            // exactly 32767; only that case turns local input on. Nothing is forwarded to the host
            // from this event.
            if (remoteKeyboardActive || state != 32767) {
                hideLocalKeyboard();
            } else {
                try {
                    if (getMCISdkView() != null) {
                        // A zero delay queues the change on the view's message queue instead of
                        // running it inline. The view is fetched again inside the task because it
                        // may be gone by the time it runs.
                        getMCISdkView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (getMCISdkView() != null) {
                                        getMCISdkView().setLocalInputActive(true);
                                    }
                                } catch (Exception e) {
                                    SWLog.ex("onRemoteEditModeActive inner", e);
                                }
                            }
                        }, 0);
                    }
                } catch (Exception e) {
                    SWLog.ex("onRemoteEditModeActive", e);
                }
            }
        }

        @Override
        public void onStreamingProtocol(int protocol) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onStreamingProtocol(protocol);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onOutputBright(float bright) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onOutputBright(bright);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onControlVideo(int state, int time) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlVideo(state, time);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onScreenRotation(int rotation) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onScreenRotation(rotation);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onDecodeVideoType(int type) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onDecodeVideoType(type);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onVideoSizeChanged(width, height);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onTransparentMsg(int transType, String msg, String extInfo) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onTransparentMsg(transType, msg, extInfo);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        @Override
        public void onTransparentMsgFail(int transType, String msg, String extInfo) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onTransparentMsgFail(transType, msg, extInfo);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }
    };

    @Override
    public void setSWDataSourceListener(SWDataSourceListener dataSourceListener) {
        // Replaces the default forwarder, so sdkCallback no longer receives events through it.
        // init passes whichever listener is set when setParams runs.
        this.dataSourceListener = dataSourceListener;
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        if (!playing.get()) {
            SWLog.e(TAG, "play is already stopped.");
            return;
        }
        super.stop();
        release();
        sdkCallback = null;
        preLoadListener = null;
        if (playing.get()) {
            try {
                StatisticsHelper.setSdkTrackingData(getSdkTrackingData().toString());
                StatisticsHelper.upStatInfo("play_control_report");
            } catch (Exception e) {
                SWLog.ex("statistics upLog error:", e);
            }
            playing.set(false);
        }
    }

    /**
     * Keeps only the first warning of a preLoad call, which playInitListener later reports on
     * success. Every warning is still written to Logcat.
     */
    private static void logPreLoadWarning(String msg) {
        if (TextUtils.isEmpty(preLoadMessage)) {
            preLoadMessage = msg;
        }
        Log.w(TAG, "preLoad " + msg);
    }

    /**
     * Keeps only the first init warning in initResultMessage, where it becomes the message
     * reported through onInit; later warnings are only logged.
     */
    private void logInitWarning(String msg) {
        if (TextUtils.isEmpty(initResultMessage)) {
            initResultMessage = msg;
        }
        Log.w(TAG, "init " + msg);
    }
}
