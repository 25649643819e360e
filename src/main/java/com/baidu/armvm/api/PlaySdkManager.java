/*
 * Wraps two playback engines behind one API: a TCP engine (TcpPlayManager, held in mPlaySdkManager
 * from construction) and a WebRTC engine (held in mPlayWebRtcManager and created only by setView
 * from a SurfaceViewRenderer). The static flag sUseWebRtc is shared by every instance and decides
 * which engine most calls go to. When the chosen engine is missing, a call does nothing or returns
 * a fallback value. The expected order is: the static init, a constructor given an Activity,
 * setParams, then start, the control and input calls, stop and release. setParams parses the
 * connection info and picks the protocol from it and from the global protocol mode; for WebRTC it
 * builds the view and engine on the UI thread. Settings made before the WebRTC engine exists are
 * cached in mTempParams so setView can replay them, and switchToWebRtc releases a running TCP
 * engine and brings up the WebRTC one on the same display.
 */
package com.baidu.armvm.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;
import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.nortetec.base.PlayConfig;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SwDataSourceListener;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.codec.H265Checker;
import com.nortetec.base.config.LogConfig;
import com.nortetec.base.config.SdkConfig;
import com.nortetec.base.util.CommonStates;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.MCISdkView;
import com.baidu.armvm.log.SWLog;
import com.nortetec.play.TcpPlayManager;

/**
 * Both engines are stored as Object and cast at every use. Each forwarding method therefore checks
 * the static flag first to decide which cast and which engine apply.
 */
public class PlaySdkManager {
    public static final String TAG = "PlayMCISdkManagerApi";
    /**
     * setParams reports this code through commonStates, LogConfig and the listener's
     * onDisconnected when the connection info yields no SWPlayInfo.
     */
    public static final int PARSE_CONNECT_INFO_FAILED = 20003;
    public static final int BACKGROUND_TIMEOUT = 20005;
    public static final int FOREGROUND_TIMEOUT = 20004;

    /**
     * The AAC group and the H264 group reuse the values 0 and 1, so a number alone does not tell
     * which group it belongs to.
     */
    public static final int AUDIO_ENCODEC_AAC_SPECIAL_FRAME = 0x0;
    public static final int AUDIO_ENCODEC_AAC_ORDINARY_FRAME = 0x1;

    public static final int AUDIO_ENCODEC_H264_SPS_FRAME = 0x0;
    public static final int AUDIO_ENCODEC_H264_PPS_FRAME = 0x1;
    public static final int AUDIO_ENCODEC_H264_I_FRAME = 0x2;
    public static final int AUDIO_ENCODEC_H264_P_FRAME = 0x3;

    public static final int TYPE_BACKGROUND = 1;
    public static final int TYPE_FOREGROUND = 2;

    // 镜头
    public static final int SENSOR_TYPE_FRONT_VIDEO = 0xC7;
    //位置信息
    public static final int SENSOR_TYPE_LOCATION = 0xC9;
    //加速度计
    public static final int SENSOR_TYPE_ACCELEROMETER = 0xCA;
    //气压
    public static final int SENSOR_TYPE_ALTIMETER = 0xCB;
    //陀螺仪
    public static final int SENSOR_TYPE_GYRO = 0xCC;
    //磁力计
    public static final int SENSOR_TYPE_MAGNETOMETER = 0xCD;
    //计步器
    public static final int SENSOR_TYPE_PEDOMETER = 0xCE;
    //距离感应器
    public static final int SENSOR_TYPE_PROXIMITY = 0xCF;
    //光线传感器
    public static final int SENSOR_TYPE_AMBIENT_LIGHT = 0xD0;
    //温度
    public static final int SENSOR_TYPE_TEMPERATURE = 0xD1;
    //音频播放
    public static final int SENSOR_TYPE_AUDIO = 0xD3;
    // 后置镜头视频
    public static final int SENSOR_TYPE_BACK_VIDEO = 0xD4;
    //重力加速度
    public static final int SENSOR_TYPE_GRAVITY = 0xD5;
    //图片
    public static final int SENSOR_TYPE_PICTURE = 0xD6;
    //步数传感器
    public static final int SENSOR_TYPE_STEP_DETECTOR = 0xD7;
    //气压传感器
    public static final int SENSOR_TYPE_PRESSURE = 0xD8;
    //指北针
    public static final int SENSOR_TYPE_COMPASS = 0xD9;

    /**
     * Two of these levels have fixed roles here. init always gives the TCP engine LOG_DEBUG (3).
     * setParams skips parse-failure reporting when the configured debug level equals LOG_DEFAULT
     * (1).
     */
    public static final int LOG_DEFAULT = 1;
    public static final int LOG_VERBOSE = 2;
    public static final int LOG_DEBUG = 3;
    public static final int LOG_INFO = 4;
    public static final int LOG_WARN = 5;
    public static final int LOG_ERROR = 6;

    /**
     * setVideoLevel(int) rejects only negative levels and checks no upper bound, so this range is
     * not enforced by this class.
     */
    public static final int VIDEO_LEVEL_AUTO = 0;
    public static final int VIDEO_LEVEL_SD = 1;
    public static final int VIDEO_LEVEL_HD = 2;
    public static final int VIDEO_LEVEL_STANDARD = 3;
    public static final int VIDEO_LEVEL_FLUENCY = 4;
    public static final int VIDEO_LEVEL_MAX = 5;

    /**
     * This flag is static, so it is shared by all instances. Changing it (directly, through
     * setUseWebRtc, or as a side effect of setParams and switchToWebRtc) reroutes the calls of
     * every live instance to the other engine.
     */
    public static boolean sUseWebRtc = false;
    // 先播放TCP然后无缝切换到WebRTC
    public static boolean sTcpSwitchWebRtc = true;
    /**
     * Selects which URL prefix connectWebRtcGateway puts before the gateway address.
     */
    public static boolean useWs = false;

    /**
     * Stays null until setView receives a display whose getView(true) is a SurfaceViewRenderer,
     * and is nulled again by release. Until then, every WebRTC-routed call does nothing.
     */
    public Object mPlayWebRtcManager;
    /**
     * The TCP engine, created in both constructors. switchToWebRtc and release both release it and
     * null it, after which every TCP-routed call on this instance does nothing or returns its
     * fallback.
     */
    public Object mPlaySdkManager;
    public Context mContext;
    /**
     * The cast fails with ClassCastException when the constructor gets a non-Activity context. The
     * activity is needed for every runOnUiThread hop in this class, and several paths skip their
     * work when it is null.
     */
    public Activity activity;

    /**
     * Set by setParams from the parsed string or the given object, and read later by start,
     * switchToWebRtc and setVideoLevels.
     */
    public SWPlayInfo swPlayInfo;
    public SdkView display;
    /**
     * Handed to both engines through setCommonStates so they share one state object. release sets
     * it to null, so methods that touch it guard against null.
     */
    public CommonStates commonStates = new CommonStates();
    /**
     * Caches values set before the WebRTC engine exists (encode type, capture flags, rotation,
     * quality mode, encode params, video level and levels). setView replays them into each new
     * engine, and the six-argument setParams replays the single video level.
     */
    public TempParams mTempParams;
    /**
     * A value of -1 means no TCP-to-WebRTC switch is timing. switchToWebRtc stores the start time
     * in milliseconds, and setWebRtcViewVisible logs the elapsed time once and resets it.
     */
    public long tcpToWebrtcStart = -1L;
    /**
     * Passed to the WebRTC engine constructor in setView. setParams can overwrite it with 2, or
     * with the global protocol mode when that mode is above 1, so setParams must run before
     * setView for its choice to take effect.
     */
    public int mWebrtcProtocolMode = 3;

    /**
     * 初始化SDK
     *
     * @param application    Application
     * @param ak             分配的密钥
     * @param logLevel       日志级别
     * @param isWriteLogFile 是否写日志文件
     * @param listener       结果回调
     * @param url
     * @param ip
     * @param host
     * @param is64Bit        是否是64位lib
     * @param versionInfo    厂商版本信息
     */
    public static void init(final Application application, String ak, final int logLevel,
                            final Boolean isWriteLogFile, PlayInitListener listener, final String url, final String ip,
                            final String host, Boolean is64Bit, String versionInfo) {
        // Version info is stored before either engine initializes. The two inits are chained: the
        // WebRTC engine is initialized only inside the TCP init callback, and only when that
        // callback reports code 0.
        LogConfig.setVersionInfo(versionInfo);
        // The TCP engine's log level is fixed at LOG_DEBUG (3) whatever the caller passes. The
        // caller's logLevel still reaches TcpPlayManager.init and the WebRTC engine.
        TcpPlayManager.setLogLevel(LOG_DEBUG);
        // Captured by the anonymous callback. On success the caller's listener goes to the WebRTC
        // init, so the caller hears the final result from that engine and not from TCP.
        final PlayInitListener listenerFinal = listener;
        com.baidu.armvm.webrtcsdk.PlaySdkManager.setLogLevel(logLevel);
        final int logLevelFinal = logLevel;
        TcpPlayManager.init(application, ak, logLevel, isWriteLogFile, new PlayInitListener() {
            @Override
            public void initCallBack(int code, String msg) {
                // Code 0 is treated as success. Any other code skips the WebRTC init and is passed
                // through unchanged with its message.
                if (code == 0) {
                    com.baidu.armvm.webrtcsdk.PlaySdkManager.init(application, logLevelFinal, isWriteLogFile,
                            true, url, ip, host, is64Bit, listenerFinal);
                } else if (listenerFinal != null) {
                    listenerFinal.initCallBack(code, msg);
                }
            }
        }, url, ip, host, is64Bit, versionInfo);
    }

    /**
     * The constructor prepares an instance for TCP-first playback. It is the only constructor that
     * calls SdkConfig.init and marks the SDK as initialized. It also resets the two static
     * protocol flags, which affects any other instance that is still alive.
     */
    public PlaySdkManager(Context context) {
        SdkConfig.init();
        mContext = context;
        // Throws ClassCastException unless the context is an Activity.
        activity = (Activity) mContext;
        mTempParams = new TempParams();
        // The TCP engine exists from construction. The WebRTC engine waits for setView, because it
        // needs a renderer view.
        mPlaySdkManager = new TcpPlayManager(mContext);
        ((TcpPlayManager) mPlaySdkManager).setCommonStates(commonStates);
        // The flags are reset to the TCP-first defaults here. setParams later overrides them from
        // the connection info and the global protocol mode.
        sTcpSwitchWebRtc = true;
        sUseWebRtc = false;
        if (commonStates != null){
            commonStates.setSdkInitialized(true);
        }

        // Writes fixed sdk and scene type values into the shared config before any engine is
        // configured.
        if (commonStates != null && commonStates.getConfig() != null) {
            commonStates.getConfig().setSdkType(2);
            commonStates.getConfig().setSceneType(1);
        }
    }

    /**
     * Builds the same state as the other constructor but without calling SdkConfig.init, and marks
     * the SDK as not initialized in commonStates.
     */
    public PlaySdkManager(Context context, Boolean showSurfaceView) {
        mContext = context;
        activity = (Activity) mContext;
        mTempParams = new TempParams();
        mPlaySdkManager = new TcpPlayManager(mContext);
        ((TcpPlayManager) mPlaySdkManager).setCommonStates(commonStates);
        sTcpSwitchWebRtc = true;
        sUseWebRtc = false;
        if (commonStates != null){
            commonStates.setSdkInitialized(false);
        }

        if (commonStates != null && commonStates.getConfig() != null) {
            commonStates.getConfig().setSdkType(2);
            commonStates.getConfig().setSceneType(1);
        }
    }

    /**
     * Reflects the static flag, so the answer is the same for every instance.
     */
    public static boolean isUseWebRtc() {
        return sUseWebRtc;
    }

    /**
     * 使用SWPlayInfo对象设置连接参数
     */
    public int setParams(SWPlayInfo connectInfo, boolean isAppParams, String token, int padType,
                         int secure, SdkView disp, SwDataSourceListener listener) {
        // The app-params flag is pushed to the TCP engine before validation, so it takes effect
        // even when this call then returns -1 for a null connectInfo.
        if (mPlaySdkManager!= null){
            ((TcpPlayManager) mPlaySdkManager).setAppParams(isAppParams);
        }
        if (connectInfo == null) {
            Log.e(TAG, "setParams swPlayInfo param value is null.");
            return -1;
        }
        // Delegates to the Object overload, which validates the remaining arguments and parses
        // nothing for an SWPlayInfo.
        return this.setParams(connectInfo, token, padType, secure, disp, listener);
    }

    /**
     * 使用ConnectInfo json string设置连接参数
     */
    public int setParams(String content, boolean isAppParams, String token, int padType,
                         int secure, SdkView disp, SwDataSourceListener listener) {
        // Same ordering as the SWPlayInfo overload: the app-params flag is applied before the
        // content is checked.
        if (mPlaySdkManager!= null){
            ((TcpPlayManager) mPlaySdkManager).setAppParams(isAppParams);
        }
        // TextUtils.isEmpty treats both null and a zero-length string as empty, returning -1
        // without touching the engines.
        if (TextUtils.isEmpty(content)) {
            Log.e(TAG, "setParams content param value is empty.");
            return -1;
        }
        return this.setParams(content, token, padType, secure, disp, listener);
    }

    /**
     * Returns -1 for an unsupported type, padType below 1, or secure other than 0 or 1. Returns
     * 20103 for a null display, -2 when no SWPlayInfo results, and otherwise the TCP engine's
     * result. The WebRTC path returns 0 because its setup is posted to the UI thread.
     */
    public int setParams(Object connectInfo, String token, int padType, int secure, SdkView disp, SwDataSourceListener listener) {
        // Stays null for SWPlayInfo input. Later it decides between parsing and casting, and
        // supplies the error text on failure.
        String jsonStr = null;
        if (connectInfo instanceof String) {
            jsonStr = (String) connectInfo;
        } else if (!(connectInfo instanceof SWPlayInfo)) {
            Log.e(TAG, "setParams first param is not support type");
            return -1;
        }

        // padType must be at least 1. For example, 0 returns -1 and logs the rejected value.
        if (padType <= 0) {
            Log.e(TAG, "setParams apiLevel param value " + padType + " is not greater 0.");
            return -1;
        }
        // Only 0 and 1 are accepted. For example, 2 returns -1.
        if (secure != 1 && secure != 0) {
            Log.e(TAG, "setParams useSSL param value " + secure + " is not equal 1 or 0.");
            return -1;
        }

        // Unlike the other argument checks, a null display also notifies the listener with 20103
        // and returns that same code instead of -1.
        if (disp == null) {
            if (listener != null) {
                listener.onError(20103);
            }
            Log.e(TAG, "setParams disp param value is null.");
            return 20103;
        }

        // 通用参数设置
        if (jsonStr != null) {
            // A string that does not parse leaves swPlayInfo null, which leads to the failure
            // branch and a return of -2.
            swPlayInfo = SWPlayInfo.parse(jsonStr);
        } else {
            swPlayInfo = (SWPlayInfo) connectInfo;
        }

        // Stays 0 on the WebRTC path. Only the TCP path replaces it with the engine's own result.
        int rettmp = 0;
        if (swPlayInfo != null) {
            // The first protocol decision. Global protocol mode 4 always takes the first branch.
            // There, control tactics equal to "webrtc" select WebRTC and anything else selects
            // TCP; the other branch selects WebRTC. Both branches disable the TCP-to-WebRTC
            // switch.
            if ((!"".equals(swPlayInfo.getWebrtcMode()) && !"".equals(swPlayInfo.getWebrtcMode()))
                    || CommonUtils.getProtocolMode() == 4) {
                // 控制策略webrtc表示需要使用webrtc协议，否则tcp协议
                sTcpSwitchWebRtc = false;
                String policyLog;
                if ("webrtc".equals(swPlayInfo.getControlTactics())) {
                    sUseWebRtc = true;
                    policyLog = "";
                } else if ("tcp".equals(swPlayInfo.getControlTactics())) {
                    sUseWebRtc = false;
                    policyLog = "";
                } else {
                    sUseWebRtc = false;
                    policyLog = "";
                }
                Rlog.d("", policyLog);
            } else {
                // 开启WebRTC
                sTcpSwitchWebRtc = false;
                sUseWebRtc = true;
            }
            // The connection info's levels are used only when none were cached, so levels set
            // earlier through setVideoLevels take precedence.
            if (mTempParams != null && mTempParams.videoLevels == null) {
                mTempParams.videoLevels = swPlayInfo.getVideoLevels();
            }
            // The global protocol mode overrides the choice above. Modes 1 and 4 force TCP, 2 and
            // 3 force WebRTC, and other values, such as 0 after release, keep it. For example,
            // tactics "webrtc" with mode 1 still ends on TCP.
            int protocolType = CommonUtils.getProtocolMode();
            if (protocolType == 1 || protocolType == 4) {
                sUseWebRtc = false;
                sTcpSwitchWebRtc = false;
            } else if (protocolType == 2 || protocolType == 3) {
                // 开启WebRTC
                sUseWebRtc = true;
                sTcpSwitchWebRtc = false;
            }

            // Stored before branching because both engine paths, setView and setWebRtcViewVisible
            // read the display.
            display = disp;

            if (sUseWebRtc && activity != null && swPlayInfo != null) {
                // Starts from the default control endpoint. When checkUseP2P allows it, the first
                // remote entry may replace it.
                String ip = swPlayInfo.getWebRtcControlIp();
                int port = swPlayInfo.getWebRtcControlPort();
                // Only the first remote entry is considered. It replaces the endpoint only when it
                // is non-null, enabled, has a non-empty control ip and has a port above 0;
                // otherwise the default endpoint stays.
                if (checkUseP2P()) {
                    SWPlayInfo.WebrtcRemote[] webrtcRemoteLists = swPlayInfo.getWebrtcRemoteLists();
                    if (webrtcRemoteLists != null && webrtcRemoteLists.length > 0) {
                        SWPlayInfo.WebrtcRemote remote = webrtcRemoteLists[0];
                        if (remote != null && remote.enabled && !TextUtils.isEmpty(remote.controlIp)
                                && remote.controlPort > 0) {
                            ip = remote.controlIp;
                            port = remote.controlPort;
                        }
                    }
                }

                // Records the chosen endpoint and session in the global SdkConfig before the
                // WebRTC engine is created.
                SdkConfig.setConnectInfo(swPlayInfo.getPadCode(), swPlayInfo.getSessionId(),
                        ip, port, swPlayInfo.getUserId(), 0);
                // The WebRTC protocol mode may become 2 from the connection info. Any global
                // protocol mode above 1 then replaces it, and setView passes the result to the new
                // engine.
                if (swPlayInfo != null && (TextUtils.isEmpty(swPlayInfo.getWebrtcMode()) || !"".equals(swPlayInfo.getWebrtcMode()))) {
                    mWebrtcProtocolMode = 2;
                }
                if (CommonUtils.getProtocolMode() > 1) {
                    mWebrtcProtocolMode = CommonUtils.getProtocolMode();
                }
                if (mWebrtcProtocolMode == 2) {
                    SdkConfig.setProtocolName("");
                } else if (mWebrtcProtocolMode == 3) {
                    SdkConfig.setProtocolName("");
                }
                // When the caller gives no token, the package name from the connection info takes
                // its place. This value is also what the WebRTC engine receives as its package
                // name.
                if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(swPlayInfo.getPackageName())){
                    token = swPlayInfo.getPackageName();
                }
                SdkConfig.setPackageName(token);
                // Final copies so the UI-thread runnable can capture the endpoint and package name
                // chosen above.
                final String ipFinal = ip;
                final int portFinal = port;
                final String packageNameFinal = token;

                // runOnUiThread runs the block at once when already on the UI thread and otherwise
                // posts it. start posts its connect the same way, so a start that follows this
                // call still finds the engine created here.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 设置连接参数
                        if (swPlayInfo != null) {
                            // Shows the WebRTC view before setView builds the engine on it.
                            setWebRtcViewVisible();
                            setView(display);
                            // The listener is attached before the WebRTC engine's setParams, so
                            // callbacks raised during connection setup can reach it.
                            if (mPlayWebRtcManager != null) {
                                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setSWDataSourceListener(listener);
                            }
                            // Calls the six-argument overload, which also replays any cached
                            // single video level into the engine first.
                            setParams(ipFinal, portFinal,
                                    swPlayInfo.getPadCode(),
                                    String.valueOf(swPlayInfo.getUserId()),
                                    swPlayInfo.getSessionId(),
                                    packageNameFinal);
                        }
                    }
                });
            }
            // The TCP path configures the engine only when the display's getView(false) is an
            // MCISdkView. Otherwise nothing is configured and 0 is returned.
            if (!sUseWebRtc) {
                View view = display.getView(false);
                if (view instanceof MCISdkView && mPlaySdkManager != null) {
                    setWebRtcViewVisible();
                    // The cached forced encode type and video level are applied before the TCP
                    // engine's setParams, so they are in place when it sets up the stream.
                    if (mTempParams != null) {
                        ((TcpPlayManager) mPlaySdkManager).setForceUseEncodeType(mTempParams.forceUseEncodeType);
                        if (mTempParams.videoLevel != null) {
                            ((TcpPlayManager) mPlaySdkManager).setVideoLevel(mTempParams.videoLevel);
                        }
                    }
                    // This is the only place where the result comes from an engine. The TCP
                    // engine's return value is passed back to the caller as is.
                    rettmp = ((TcpPlayManager) mPlaySdkManager).setParams(swPlayInfo, token, padType,
                            secure, (MCISdkView) view, listener);
                }
            }
        } else {
            // Parse failure is reported only when a listener exists and commonStates reports no
            // network, and the report is further skipped at debug level LOG_DEFAULT. The return
            // value is -2 in every case.
            boolean hasNetWork = false;
            if (commonStates != null) {
                hasNetWork = commonStates.hasNetwork();
            }
            if (listener != null && !hasNetWork) {
                String errorInfo = "setParams failed content: ";
                if (commonStates != null) {
                    commonStates.setErrorCode(PARSE_CONNECT_INFO_FAILED);
                }
                // For string input, the raw JSON becomes the reported error detail and is also
                // written to SWLog with a prefix.
                if (jsonStr != null) {
                    errorInfo = jsonStr;
                    jsonStr = "setParams failed content: " + jsonStr;
                    SWLog.log("setParams failed content: " + jsonStr);
                } else if (connectInfo instanceof SWPlayInfo) {
                    errorInfo = "swPlayInfo is null: ";
                }
                // Defaults to 0 when commonStates or its config is missing, so reporting then goes
                // ahead, because 0 differs from LOG_DEFAULT.
                int debugLevel = 0;
                if (commonStates != null && commonStates.getConfig() != null) {
                    debugLevel = commonStates.getConfig().getDebugLevel();
                }
                if (debugLevel != LOG_DEFAULT) {
                    LogConfig.reportError(PARSE_CONNECT_INFO_FAILED, errorInfo);
                    listener.onDisconnected(sUseWebRtc, PARSE_CONNECT_INFO_FAILED);
                }
            }
            rettmp = -2;
        }

        return rettmp;
    }

    /**
     * The global protocol mode wins: mode 3 always answers true and mode 2 always false. Other
     * modes fall back to a comparison on the connection info's WebRTC mode, and the answer is
     * false when swPlayInfo is null.
     */
    private boolean checkUseP2P() {
        boolean useP2P = false;
        if (swPlayInfo != null) {
            useP2P = "".equals(swPlayInfo.getWebrtcMode());
        }
        // 协议模式3强制使用P2P，模式2不使用
        if (3 == CommonUtils.getProtocolMode()) {
            return true;
        } else if (2 == CommonUtils.getProtocolMode()){
            return false;
        }
        return useP2P;
    }
    
    /**
     * Logs the TCP-to-WebRTC switch time only once. It needs WebRTC selected and a recorded start
     * time, and resets the start to -1 so later calls skip the log. The visibility change is then
     * posted to the UI thread.
     */
    public void setWebRtcViewVisible() {
        if (activity != null) {
            if (sUseWebRtc && tcpToWebrtcStart != -1) {
                long switchCloseTime = System.currentTimeMillis();
                Rlog.d("", "切换完成时间：" + switchCloseTime);
                // Elapsed milliseconds since switchToWebRtc began. For example, a start at 1000
                // and a close at 1450 logs 450.
                Rlog.d("", "" + (switchCloseTime - tcpToWebrtcStart) + "");
                tcpToWebrtcStart = -1;
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (display != null) {
                        // display is read when the runnable runs, not when it is posted, so a
                        // display replaced in between is the one updated.
                        display.setWebRtcViewVisible(sUseWebRtc);
                    }
                }
            });
        }
    }

    /**
     * 开始播放
     */
    public int start() {
        // Always returns 0. On WebRTC, the connect happens later on the UI thread, and does
        // nothing when there is no activity, engine or connection info.
        int result = 0;
        if (sUseWebRtc) {
            if (activity != null) {
                activity.runOnUiThread(() ->{
                    connectWebRtcGateway();
                });
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).start();
            }
        }
        return result;
    }

    /**
     * Builds the gateway URL as prefix + ip + ":" + port and hands it to the WebRTC engine's
     * connect. For example, host h with port 8443 gives prefix + "h:8443".
     */
    private void connectWebRtcGateway() {
        if (mPlayWebRtcManager != null && swPlayInfo != null) {
            String prefix;

            if (useWs) {
                prefix = "";
            } else {
                prefix = "";
            }
            String webRtcGatewayIp = swPlayInfo.getWebRtcGatewayIp();

            String url = prefix + webRtcGatewayIp + ":" + swPlayInfo.getWebRtcGatewayPort();
            // The same first-entry rule as for the control endpoint: an enabled remote with a
            // non-empty gateway ip and a port above 0 replaces both parts of the URL.
            if (checkUseP2P()) {
                SWPlayInfo.WebrtcRemote[] webrtcRemoteLists = swPlayInfo.getWebrtcRemoteLists();
                if (webrtcRemoteLists != null && webrtcRemoteLists.length > 0) {
                    SWPlayInfo.WebrtcRemote remote = webrtcRemoteLists[0];
                    if (remote != null && remote.enabled && !TextUtils.isEmpty(remote.gatewayIp)
                            && remote.gatewayPort > 0) {
                        String p2pWebRtcGatewayIp = remote.gatewayIp;
                        int p2pWebRtcGatewayPort = remote.gatewayPort;
                        url = prefix + p2pWebRtcGatewayIp + ":" + p2pWebRtcGatewayPort;
                    }
                }
            }
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).connect(url);
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Like most forwarding methods below, this one checks the static flag to pick one engine,
        // and does nothing when that engine is null.
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).pause();
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).pause();
            }
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        // Mirrors pause: only the engine selected by the static flag is resumed.
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).resume();
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).resume();
            }
        }
    }

    /**
     * 重新连接
     */
    public void reConnect() {
        // Reconnects only the selected engine. It does not recreate an engine that switchToWebRtc
        // or release has already nulled.
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).reConnect();
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).reConnect();
            }
        }
    }

    /**
     * Writes the global protocol mode read by setParams and checkUseP2P. It must be called before
     * setParams to influence engine choice, and release resets it to 0.
     */
    public void setProtrolMode(int mode) {
        CommonUtils.setProtocolMode(mode);
    }

    /**
     * 保存视频
     */
    public void saveVideo(String path) {
        // TCP only; ignored while WebRTC is selected.
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).saveVideo(path);
            }
        }
    }

    /**
     * 设置无操作超时时间
     */
    public void setNoOpsTimeOut(long sendTime, long disconnTime) {
        // Both timeouts must be zero or more. The first negative value is logged and nothing is
        // forwarded.
        if (sendTime < 0) {
            Log.e(TAG, "" + sendTime + " is less than 0.");
            return;
        }
        if (disconnTime < 0) {
            Log.e(TAG, "" + disconnTime + " is less than 0.");
            return;
        }

        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setNoOpsTimeOut(sendTime,
                        disconnTime);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setNoOpsTimeOut(sendTime, disconnTime);
            }
        }
    }

    /**
     * 设置无视频帧数据超时时长
     *
     * @param times 超时时长
     */
    public void setNoVideoDataTimeout(long times) {
        // A negative timeout is rejected. Zero is accepted and forwarded to the selected engine.
        if (times < 0) {
            Log.e(TAG, "setNoVideoDataTimeout times param value " + times + " is less than 0.");
            return;
        }
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setNoVideoDataTimeout(times);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setNoVideoDataTimeout(times);
            }
        }
    }

    /**
     * 设置设备类型
     *
     * @param playtype 设备类型
     */
    public void setOnlineType(int playtype) {
        // TCP only; the device type is not passed to the WebRTC engine.
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setOnlineType(playtype);
            }
        }
    }

    /**
     * 透传消息请求
     */
    public int sendTransparentMsgReq(int transType, String jsonStr, String binderService) {
        // Returns -1 for a negative type, an empty binder service, or a missing engine. On WebRTC,
        // 0 is returned once the call is forwarded, because the engine's own result is not read.
        // jsonStr itself is not checked.
        int result = -1;
        if (transType < 0) {
            Log.e(TAG , "sendTransparentMsgReq type param value " + transType + " is less than 0.");
            return -1;
        }
        if (TextUtils.isEmpty(binderService)){
            Log.e(TAG, "sendTransparentMsgReq binderService param value is empty.");
            return -1;
        }

        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).sendTransparentMsgReq(transType,
                        jsonStr, binderService);
                result = 0;
            }
        } else {
            if (mPlaySdkManager != null) {
                result = ((TcpPlayManager) mPlaySdkManager)
                        .sendTransparentMsgReq(transType, jsonStr, binderService);
            }
        }
        return result;
    }

    /**
     * 透明数据传输接口
     */
    public void sendInputString(byte[] request) {
        // A null or zero-length payload is rejected with a log before any engine is chosen.
        if (request == null || request.length == 0) {
            Log.e(TAG, "sendInputString value param value is empty.");
            return;
        }

        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).sendInputString(request);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).sendInputString(request);
            }
        }
    }

    /**
     * 发送位置信息给手机或PAD等
     *
     * @param latitude     纬度
     * @param longitude    经度
     * @param altitude
     * @param maxDirection
     * @param speed
     * @param direction
     * @param scale
     * @param time
     * @param provider
     */
    public int sendLocationData(float latitude, float longitude,
                                float altitude, float maxDirection, float speed, float direction,
                                float scale, float time, String provider) {
        // No argument checks. The return rule matches sendTransparentMsgReq: 0 after a WebRTC
        // forward, the TCP engine's value otherwise, and -1 without an engine.
        int ret = -1;
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).sendLocationData(latitude,
                        longitude, altitude, maxDirection, speed, direction, scale, time, provider);
                ret = 0;
            }
        } else {
            if (mPlaySdkManager != null) {
                ret = ((TcpPlayManager) mPlaySdkManager).sendLocationData(latitude, longitude,
                        altitude, maxDirection, speed, direction, scale, time, provider);
            }
        }
        return ret;
    }

    /**
     * 发送滚轮事件
     */
    public void sendRoller(MotionEvent event) {
        // Wheel events reach only the TCP engine; they are ignored while WebRTC is selected.
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).sendRoller(event);
            }
        }
    }

    /**
     * 设置滚轮步长
     */
    public void setRollerStep(int enableUpDown, int distance) {
        // TCP only, with no range checks on either argument.
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setRollerStep(enableUpDown, distance);
            }
        }
    }

    /**
     * 设置是否强制竖屏
     */
    public void setForcePortrait(Boolean forcePortrait) {
        // Stored in the static CommonUtils, so the setting applies beyond this instance.
        CommonUtils.setForcePortrait(forcePortrait);
    }

    public void setGameScreenRotate(boolean onOff) {
        // A static PlayConfig setting, applied whatever protocol is selected.
        PlayConfig.setGameScreenRotate(onOff);
    }

    public void setControlEvent(boolean value) {
        // Stored in the shared commonStates, which both engines receive, so it applies whichever
        // engine is active.
        if (commonStates != null) {
            commonStates.setControlEvent(value);
        }
    }

    /**
     * 设置前后台切换时的超时时间
     *
     * @param inteval 超时时长
     */
    public void setPauseTimeout(long inteval) {
        // Zero is accepted. The timeout reaches only the TCP engine.
        if (inteval < 0) {
            Log.e(TAG, "setPauseTimeout pauseTimeout param value " + inteval + " is less than 0.");
            return;
        }
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setPauseTimeout(inteval);
            }
        }
    }

    /**
     * TCP only.
     */
    public void setCheckYuvCut(boolean value) {
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setCheckYuvCut(value);
            }
        }
    }

    /**
     * @param discardNum 废弃帧数
     */
    public void setDiscardVideoFrameNum(int discardNum) {
        // TCP only, and the count is not range checked here.
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setDiscardVideoFrameNum(discardNum);
            }
        }
    }

    /**
     * 打开摄像头
     */
    public void openCamera() {
        // Opens the camera on the selected engine only.
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).openCamera();
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).openCamera();
            }
        }
    }

    /**
     * 打开麦克风
     */
    public void openMic() {
        // Opens the microphone on the selected engine only.
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).openMic();
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).openMic();
            }
        }
    }

    public void copyToRemote(byte[] request) {
        // Same empty-payload rule as sendInputString, then forwarded to the selected engine.
        if (request == null || request.length == 0) {
            Log.e(TAG, "copyToRemote value param value is empty.");
            return;
        }

        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).copyToRemote(request);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).copyToRemote(request);
            }
        }
    }

    /**
     * 设置显示视图，WebRTC视图时创建WebRTC播放管理器
     *
     * @param display SdkView
     */
    public void setView(SdkView display) {
        // A null display is ignored, so the previously stored display and engine stay as they are.
        if (display == null) {
            return;
        }

        // The display is stored even when it cannot host a WebRTC engine, so the TCP path and the
        // visibility updates can still use it.
        this.display = display;
        View view = display.getView(true);
        // getView(true) must return a SurfaceViewRenderer. Otherwise no WebRTC engine is created
        // and WebRTC-routed calls keep doing nothing.
        if (!(view instanceof SurfaceViewRenderer)) {
            return;
        }
        // Each call builds a new engine with the current mWebrtcProtocolMode, so setParams must
        // have set that mode first.
        mPlayWebRtcManager = new com.baidu.armvm.webrtcsdk.PlaySdkManager((SurfaceViewRenderer) view, mContext, mWebrtcProtocolMode);
        ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setCommonStates(commonStates);
        // Replays every cached setting into the new engine, so values set before the engine
        // existed are not lost.
        if (mTempParams != null) {
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setForceUseEncodeType(mTempParams.forceUseEncodeType);
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setUseSdkCollectVideo(mTempParams.useSdkCollVideo);
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setUseSdkCollectAudio(mTempParams.useSdkCollAudio);
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setDefaultRotation(mTempParams.defaultRotation);
            // Goes through the public setter. It drops values other than 0 and 1 with a log, and
            // while TCP is selected it forwards to the TCP engine instead of the new one.
            setAutoControlVideoQuality(mTempParams.autoControlVideoQuality);
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setAVEncodeParams(mTempParams.avEncodeParamsBean);
            // Levels are replayed only when some were cached, either by setVideoLevels or from the
            // connection info in setParams.
            if (mTempParams.videoLevels != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setVideoLevels(mTempParams.videoLevels);
            }
        }
    }

    /**
     * Reroutes the calls of every instance at once, with no engine created or released here.
     */
    public static void setUseWebRtc(boolean useWebRtc) {
        sUseWebRtc = useWebRtc;
    }

    /**
     * Setting this to true after setParams is what lets switchToWebRtc proceed.
     */
    public static void setTcpSwitchWebRtc(boolean tcpSwitchWebRtc) {
        sTcpSwitchWebRtc = tcpSwitchWebRtc;
    }

    /**
     * 发送音视频数据
     */
    public int sendAVData(int msgType, int msgSubType, byte[] data) {
        // Both message types must be zero or more, and the payload must be non-empty; otherwise -1
        // is returned. Like the other send methods, a WebRTC forward returns 0 and TCP returns its
        // engine's value.
        if (msgType < 0) {
            Log.e(TAG, "" + msgType + " is less than 0.");
            return -1;
        }
        if (msgSubType < 0) {
            Log.e(TAG, "" + msgSubType + " is less than 0.");
            return -1;
        }
        if (data == null || data.length == 0) {
            Log.e(TAG, "");
            return -1;
        }
        int ret = -1;
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).sendAVData(msgType, msgSubType, data);
                ret = 0;
            }
        } else {
            if (mPlaySdkManager != null) {
                ret = ((TcpPlayManager) mPlaySdkManager).sendAVData(msgType, msgSubType, data);
            }
        }
        return ret;
    }

    /**
     * 设置附加数据
     *
     * @param type 类型
     * @param json 数据
     */
    public void setExtraData(int type, String json) {
        // A negative type or an empty JSON string is rejected with a log before any engine is
        // chosen.
        if (type < 0) {
            Log.e(TAG, "setExtraData type param value " + type + " is less than 0.");
            return;
        }
        if (TextUtils.isEmpty(json)){
            Log.e(TAG, "setExtraData info param value is empty.");
            return;
        }

        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setExtraData(type, json);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setExtraData(type, json);
            }
        }
    }

    /**
     * 获取当前控制类型
     */
    public int currentControlMode() {
        // Returns -1 whenever WebRTC is selected or the TCP engine is gone.
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                return ((TcpPlayManager) mPlaySdkManager).currentControlMode();
            }
        }
        return -1;
    }

    /**
     * TCP only, with -1 as the fallback.
     */
    public int sendControlGrant(boolean grant) {
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                return ((TcpPlayManager) mPlaySdkManager).sendControlGrant(grant);
            }
        }
        return -1;
    }

    /**
     * Only 0 and 1 are accepted. The value is cached even when no engine exists. The WebRTC engine
     * gets a boolean (1 becomes true, 0 false), while the TCP engine gets the int.
     */
    public void setAutoControlVideoQuality(int value) {
        if (value != 0 && value != 1) {
            Log.e(TAG, "setAutoControlVideoQuality type param value " + value + " is not equal 0 or 1.");
            return;
        }

        if (mTempParams != null) {
            mTempParams.autoControlVideoQuality = value;
        }
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setAutoControlVideoQuality(value > 0);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setAutoControlVideoQuality(value);
            }
        }
    }

    /**
     * Stored in the shared commonStates, like setControlEvent.
     */
    public void setNotScreenRotation(boolean value) {
        if (commonStates != null) {
            commonStates.setNotScreenRotation(value);
        }
    }

    /**
     * Returns -3 for an empty id or a missing engine. The TCP engine receives the id as a session
     * id, and the WebRTC engine receives it through setToken.
     */
    public int setSessionId(String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            if (!sUseWebRtc) {
                if (mPlaySdkManager != null) {
                    return ((TcpPlayManager) mPlaySdkManager).setSessionId(sessionId);
                }
            } else if (mPlayWebRtcManager != null) {
                return ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setToken(sessionId);
            }
        }
        return -3;
    }

    /**
     * 设置结果回调
     *
     * @param listener 结果回调
     */
    public void setSWDataSourceListener(SwDataSourceListener listener) {
        // TCP gets the listener only while it is selected.
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setSWDataSourceListener(listener);
            }
        }
        // The WebRTC engine also gets the listener while a switch is pending, so callbacks keep
        // flowing once switchToWebRtc moves playback over.
        if (sUseWebRtc || sTcpSwitchWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setSWDataSourceListener(listener);
            }
        }
    }

    /**
     * Returns null when the selected engine is missing.
     */
    public String getPadCode() {
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                return ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).getPadCode();
            }
        } else {
            if (mPlaySdkManager != null) {
                return ((TcpPlayManager) mPlaySdkManager).getPadCode();
            }
        }
        return null;
    }

    /**
     * Returns null when WebRTC is selected, because only the TCP engine is asked.
     */
    public String getVersion() {
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                return ((TcpPlayManager) mPlaySdkManager).getVersion();
            }
        }
        return null;
    }

    /**
     * Returns -1 when the selected engine is missing.
     */
    public int getVideoLevel() {
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                return ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).getVideoLevel();
            }
        } else {
            if (mPlaySdkManager != null) {
                return ((TcpPlayManager) mPlaySdkManager).getVideoLevel();
            }
        }
        return -1;
    }

    /**
     * 停止播放
     */
    public void stop() {
        // The default stop passes false.
        stop(false);
    }

    /**
     * 停止播放
     */
    public void stop(boolean isCloud) {
        // isCloud reaches only the TCP engine; the WebRTC engine's stop takes no argument.
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).stop();
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).stop(isCloud);
            }
        }
    }

    /**
     * 结束播放释放资源
     */
    public void release() {
        // Releases and nulls both engines and the cache, resets the global protocol mode to 0, and
        // clears every reference. Engine-routed calls then return their fallbacks, and setParams
        // can no longer set up WebRTC because activity is null.
        if (mPlaySdkManager != null) {
            ((TcpPlayManager) mPlaySdkManager).release();
            mPlaySdkManager = null;
        }
        if (mPlayWebRtcManager != null) {
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).release();
            mPlayWebRtcManager = null;
        }
        if (mTempParams != null) {
            mTempParams.release();
            mTempParams = null;
        }
        // Protocol mode 0 leaves the choice from the connection info in place on the next
        // setParams, because neither override range (1 and 4, or 2 and 3) applies.
        CommonUtils.setProtocolMode(0);
        commonStates = null;
        mContext = null;
        activity = null;
        swPlayInfo = null;
        display = null;
    }

    /*
    *请求时间戳
    @Param isAudio：是否添加音频时间戳
    @Param isVideo：是否添加视频时间戳
    */
    public void requestTimeStamp(boolean isAudio, boolean isVideo) {
        // Timestamps are requested only from the TCP engine.
        if (!sUseWebRtc && mPlaySdkManager != null) {
            ((TcpPlayManager) mPlaySdkManager).requestTimeStamp(isAudio, isVideo);
        }
    }

    /**
     * 设置直接采集Video数据
     * @param value true 使用SDK摄像头采集, false 自行采集上传
     */
    public void setUseSdkCollectVideo(boolean value) {
        // Cached first so that setView gives the same choice to a WebRTC engine created later.
        if (mTempParams != null) {
            mTempParams.useSdkCollVideo = value;
        }
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setUseSdkCollectVideo(value);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setUseSdkCollectVideo(value);
            }
        }
    }

    /**
     * 设置直接采集Audio数据
     * @param value true 使用SDK麦克风采集, false 自行采集上传
     */
    public void setUseSdkCollectAudio(boolean value) {
        // Cached the same way as the video capture flag.
        if (mTempParams != null) {
            mTempParams.useSdkCollAudio = value;
        }
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setUseSdkCollectAudio(value);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setUseSdkCollectAudio(value);
            }
        }
    }

    /**
     * The type must be zero or more and the array non-empty. The values are forwarded as given.
     */
    public int sendSensorData(int type, float[] values) {
        if (type < 0) {
            Log.e(TAG, "" + type + " is less than 0.");
            return -1;
        }
        if (values == null || values.length == 0) {
            Log.e(TAG, "");
            return -1;
        }
        int ret = -1;
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).sendSensorData(type, values);
                ret = 0;
            }
        } else {
            if (mPlaySdkManager != null) {
                ret = ((TcpPlayManager) mPlaySdkManager).sendSensorData(type, values);
            }
        }
        return ret;
    }

    /**
     * Only the type is checked. The single value is forwarded without a range check.
     */
    public int sendSensorData(int type, float value) {
        if (type < 0) {
            Log.e(TAG, "sendSensorData type param value " + type + " is less than 0.");
            return -1;
        }
        int ret = -1;
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).sendSensorData(type, value);
                ret = 0;
            }
        } else {
            if (mPlaySdkManager != null) {
                ret = ((TcpPlayManager) mPlaySdkManager).sendSensorData(type, value);
            }
        }
        return ret;
    }

    /**
     * All seven arguments must be zero or more. The first negative one is logged and -1 is
     * returned; for example, lx = -1 stops before any engine is called.
     */
    public int sendJoystickInput(int index, int pressed, int buttons, int lx, int ly, int rx, int ry) {
        if (index < 0) {
            Log.e(TAG, "sendJoystickInput index param value " + index + " is less than 0 ");
            return -1;
        }
        if (pressed < 0) {
            Log.e(TAG, "sendJoystickInput pressed param value " + pressed + " is less than 0 ");
            return -1;
        }
        if (buttons < 0) {
            Log.e(TAG, "sendJoystickInput buttons param value " + buttons + " is less than 0 ");
            return -1;
        }
        if (lx < 0) {
            Log.e(TAG, "sendJoystickInput lx param value " + lx + " is less than 0 ");
            return -1;
        }
        if (ly < 0) {
            Log.e(TAG, "sendJoystickInput ly param value " + ly + " is less than 0 ");
            return -1;
        }
        if (rx < 0) {
            Log.e(TAG, "sendJoystickInput rx param value " + rx + " is less than 0 ");
            return -1;
        }
        if (ry < 0) {
            Log.e(TAG, "sendJoystickInput ry param value " + ry + " is less than 0 ");
            return -1;
        }
        int ret = -1;
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager)
                        .sendJoystickInput(index, pressed, buttons, lx, ly, rx, ry);
                ret = 0;
            }
        } else {
            if (mPlaySdkManager != null) {
                ret = ((TcpPlayManager) mPlaySdkManager).sendJoystickInput(index, pressed, buttons, lx, ly, rx, ry);
            }
        }
        return ret;
    }

    /**
     * Forwarded to the selected engine only.
     */
    public void setSaveEncodeAV(boolean value) {
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setSaveEncodeAV(value);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setSaveEncodeAV(value);
            }
        }
    }

    /**
     * A null bean is rejected. Otherwise it is cached for setView and then forwarded.
     */
    public void setAVEncodeParams(AVEncodeParamsBean paramsBean) {
        if (paramsBean == null) {
            Log.e(TAG, "setAVEncodeParams paramsBean param value is null.");
            return;
        }
        if (mTempParams != null) {
            mTempParams.avEncodeParamsBean = paramsBean;
        }
        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setAVEncodeParams(paramsBean);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setAVEncodeParams(paramsBean);
            }
        }
    }

    /**
     * 设置视频流参数
     *
     * @param width   分辨率宽
     * @param height  分辨率高
     * @param bitrate 码率
     * @param maxFps  帧率
     */
    public void setStreamConfig(int width, int height, int bitrate, int maxFps) {
        // Width, height and bitrate must be zero or more, and fps must be 0 to 120 inclusive. For
        // example, 1280x720 at 4000 and 60 fps passes, while 121 fps is rejected.
        if (width < 0) {
            Log.e(TAG, "setStreamConfig width param value " + width + " is less than 0.");
            return;
        }
        if (height < 0) {
            Log.e(TAG, "setStreamConfig height param value " + height + " is less than 0.");
            return;
        }
        if (bitrate < 0) {
            Log.e(TAG, "setStreamConfig bitrate param value " + bitrate + " is less than 0.");
            return;
        }
        if (maxFps < 0 || maxFps > 120) {
            Log.e(TAG, "setStreamConfig fps param value " + maxFps + " is less than 0 or greater than 120.");
            return;
        }

        // Packs the values into a VideoLevel and goes through setVideoLevel, which forwards and
        // also caches it.
        SWPlayInfo.VideoLevel videoParams = new SWPlayInfo.VideoLevel();
        videoParams.width = width;
        videoParams.height = height;
        videoParams.bitrate = bitrate;
        videoParams.maxFps = maxFps;
        // Goes through the object overload, so this stream config is cached and replayed into a
        // WebRTC engine created later.
        setVideoLevel(videoParams);
    }

    /**
     * 设置WebRTC连接参数
     *
     * @param ip
     * @param port
     * @param padCode
     * @param userID
     * @param sessionID
     * @param packageName
     */
    public void setParams(String ip, int port, String padCode, String userID, String sessionID, String packageName) {
        // Acts only when WebRTC is selected and its engine exists. The cached single video level
        // is applied before the connection parameters.
        if (sUseWebRtc && mPlayWebRtcManager != null) {
            Rlog.d("", "");
            if (mTempParams != null && mTempParams.videoLevel != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setVideoLevel(mTempParams.videoLevel);
            }
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setParams(ip, port, padCode, userID, sessionID, packageName);
        }
    }

    /**
     * 是否使用sdk本地 so库
     */
    public static void setUseLocalSo(boolean value) {
        // Applies the local-library choice to both engines' static settings at once.
        TcpPlayManager.setUseLocalSo(value);
        com.baidu.armvm.webrtcsdk.PlaySdkManager.setUseLocalSo(value);
    }

    /**
     * sdk全局关闭webrtc日志输出
     * @param isClose true 不输出,false 输出
     */
    public static void closeWebrtcLog(boolean isClose) {
        // A static switch in CommonUtils, so it covers every instance.
        CommonUtils.setsCloseWebRtcLog(isClose);
    }

    /**
     * 设置是否保存流量数据
     */
    public static void closeSaveWebrtcStatics(boolean isSave){
        // The flag is passed to CommonUtils.setsSaveWebrtcStatics without any change.
        CommonUtils.setsSaveWebrtcStatics(isSave);
    }

    public static void setSdkHandleNotSupportVideo(boolean isSdkHandle) {
        // A static TCP engine setting.
        TcpPlayManager.setSdkHandleNotSupportVideo(isSdkHandle);
    }

    /**
     * Starts a check through the static H265Checker, whatever protocol is selected.
     */
    public static void requestCheckH265() {
        H265Checker.requestCheck();
    }

    /**
     * Applies only while the static flag selects TCP at the time of the call. H265Checker is
     * static, so the values then hold for every instance.
     */
    public static void setRequestH265Timeout(long delay, int times) {
        if (!sUseWebRtc) {
            H265Checker.setRequestTimeout(delay);
            H265Checker.setRequestTimes(times);
        }
    }

    /**
     * The same TCP-only condition as the timeout setter.
     */
    public static void setRequestH265Url(String value) {
        if (!sUseWebRtc) {
            H265Checker.setRequestUrl(value);
        }
    }

    /**
     * Applied whatever protocol is selected.
     */
    public static void setAutoCheckH265(boolean value) {
        H265Checker.setAutoCheck(value);
    }

    /**
     * 屏幕方向
     * @param direction 屏幕方向
     */
    public void setOrientation(int direction) {
        // TCP only.
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setOrientation(direction);
            }
        }
    }

    /**
     * This method and the mouse setters below reach only the TCP engine.
     */
    public void setIgnoreTouchResolution(boolean value) {
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setIgnoreTouchResolution(value);
            }
        }
    }

    public void setAdjustMouseHover(int value) {
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setAdjustMouseHover(value);
            }
        }
    }

    public void setAdjustCloudMouse(int value) {
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setAdjustCloudMouse(value);
            }
        }
    }

    public void setUseCloudMouse(boolean value) {
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setUseCloudMouse(value);
            }
        }
    }

    /**
     * Returns null when the selected engine is missing.
     */
    public String getProtocolType() {
        String value = null;
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                value = ((TcpPlayManager) mPlaySdkManager).getProtocolType();
            }
        } else {
            if (mPlayWebRtcManager != null) {
                value = ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).getProtocolType();
            }
        }
        return value;
    }

    /**
     * The source must be 1 to 64 characters long. For example, a 65-character value is rejected
     * with a log.
     */
    public static void setUpLogSource(String logSource) {
        if (TextUtils.isEmpty(logSource) || logSource.length() > 64){
            Log.e(TAG, "setUpLogSource logSource param value is empty or length greater than 64.");
            return;
        }
        LogConfig.setLogSource(logSource);
    }

    /**
     * 自动切换解码模式
     * @param value boolean
     */
    public void autoSwitchDecodeMode(boolean value) {
        // TCP only.
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).autoSwitchDecodeMode(value);
            }
        }
    }

    /**
     * Returns -1 under WebRTC or without a TCP engine.
     */
    public int keepLive() {
        int value = -1;
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                value = ((TcpPlayManager) mPlaySdkManager).keepLive();
            }
        }
        return value;
    }

    /**
     * TCP only.
     */
    public void setFixedResolution(boolean flag) {
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setFixedResolution(flag);
            }
        }
    }

    /**
     * 发送按键事件
     * @param action  按键动作
     * @param keyCode 键值
     */
    public void sendKeyEvent(int action, int keyCode) {
        // Only the key code is checked. A negative key code is rejected, while the action is
        // forwarded unchecked.
        if (keyCode < 0) {
            Log.e(TAG, "sendKeyEvent keyCode param value " + keyCode + " is less than 0.");
            return;
        }

        if (sUseWebRtc) {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).sendKeyEvent(action, keyCode);
            }
        } else {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).sendKeyEvent(action, keyCode);
            }
        }
    }

    /**
     * 切换为软解码
     */
    public void switchToSoftDecode() {
        // TCP only.
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).switchToSoftDecode();
            }
        }
    }

    /**
     * Values of 0 or less are ignored without a log. A valid value is cached, sent to the TCP
     * engine only while TCP is selected, and sent to any existing WebRTC engine whatever the flag
     * says.
     */
    public void setForceUseEncodeType(int value) {
        if (value <= 0) {
            return;
        }
        if (mTempParams != null) {
            mTempParams.forceUseEncodeType = value;
        }
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setForceUseEncodeType(value);
            }
        }
        if (mPlayWebRtcManager != null) {
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setForceUseEncodeType(value);
        }
    }

    /**
     * Only 0 and 1 are accepted. The value is cached for setView and forwarded to the selected
     * engine.
     */
    public void setDefaultRotation(int value) {
        if (value != 0 && value != 1) {
            Log.e(TAG, "setDefaultRotation rotation param value " + value + " is not equal 0 or 1.");
            return;
        }
        if (mTempParams != null) {
            mTempParams.defaultRotation = value;
        }
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setDefaultRotation(value);
            }
        } else {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setDefaultRotation(value);
            }
        }
    }

    /**
     * 设置业务类型
     * @param type 类型
     */
    public void setBusinessType(int type) {
        // A negative type is rejected. Valid types reach only the TCP engine.
        if (type < 0) {
            Log.e(TAG, "setBusinessType type param value " + type + " is less than 0 ");
            return;
        }
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setBusinessType(type);
            }
        }
    }

    /**
     * The TCP engine gets the value only in TCP mode. The shared commonStates is always updated,
     * so the WebRTC engine can see it too.
     */
    public void setReconnectable(boolean value) {
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setReconnectable(value);
            }
        }

        if (commonStates != null) {
            commonStates.setReconnectable(value);
        }
    }

    /**
     * Forwarded to the selected engine.
     */
    public void audioPauseOrResume(boolean resume) {
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).audioPauseOrResume(resume);
            }
        } else {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).audioPauseOrResume(resume);
            }
        }
    }

    /**
     * Goes to the WebRTC engine whenever it exists, without checking the static flag.
     */
    public void avPauseOrResume(boolean paused, boolean resume) {
        if (mPlayWebRtcManager != null) {
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).avPauseOrResume(paused, resume);
        }
    }

    /**
     * In TCP mode the engine's audioResume field is read directly. Both paths answer false when
     * their engine is missing.
     */
    public boolean isAudioResume() {
        boolean flag = false;
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                return ((TcpPlayManager) mPlaySdkManager).audioResume;
            }
        } else {
            if (mPlayWebRtcManager != null) {
                flag= ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).isAudioResume();
            }
        }
        return flag;
    }

    /**
     * A direct connect to the given URL, bypassing the gateway URL that connectWebRtcGateway would
     * build.
     */
    public void connect(String url) {
        if (sUseWebRtc  && mPlayWebRtcManager != null) {
            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).connect(url);
        }
    }

    /**
     * TCP only, with -1 as the fallback.
     */
    public int screenCast(int type) {
        int ret = -1;
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ret = ((TcpPlayManager) mPlaySdkManager).screenCast(type);
            }
        }
        return ret;
    }

    /**
     * The same rule as screenCast.
     */
    public int screenSharing(int type) {
        int ret = -1;
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ret = ((TcpPlayManager) mPlaySdkManager).screenSharing(type);
            }
        }
        return ret;
    }

    /**
     * Unlike the object overload, a level number is not cached, so setView does not replay it into
     * a WebRTC engine created later.
     */
    public void setVideoLevel(int level) {
        if (level < 0) {
            Log.e(TAG, "setVideoLevel level param value " + level + " is less than 0.");
            return;
        }

        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setVideoLevel(level);
            }
        } else {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setVideoLevel(level);
            }
        }
    }

    /**
     * The value is forwarded first and then cached. The cache is written even without an engine,
     * so setParams and setView can apply it later.
     */
    public void setVideoLevel(SWPlayInfo.VideoLevel videoParams) {
        if (videoParams == null){
            Log.e(TAG, "setVideoLevel videoLevel param value is empty.");
            return;
        }

        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setVideoLevel(videoParams);
            }
        } else {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setVideoLevel(videoParams);
            }
        }
        // The cache filled here is what the six-argument setParams and the TCP path of setParams
        // replay.
        if (mTempParams != null) {
            mTempParams.videoLevel = videoParams;
        }
    }

    /**
     * Rejects a null array, an empty array, or a null first entry. Otherwise it updates the
     * connection info, the cache and the selected engine.
     */
    public void setVideoLevels(SWPlayInfo.VideoLevel[] levelArr) {
        if (levelArr == null || levelArr.length <= 0 || levelArr[0] == null) {
            Log.e(TAG, "setVideoLevels levelArr param value is empty.");
            return;
        }
        if (swPlayInfo != null) {
            swPlayInfo.setVideoLevels(levelArr);
        }
        // Once cached, these levels are not overwritten by the connection info's levels on a later
        // setParams.
        if (mTempParams != null) {
            mTempParams.videoLevels = levelArr;
        }
        if (!sUseWebRtc) {
            if (mPlaySdkManager != null) {
                ((TcpPlayManager) mPlaySdkManager).setVideoLevels(levelArr);
            }
        } else {
            if (mPlayWebRtcManager != null) {
                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setVideoLevels(levelArr);
            }
        }
    }

    /**
     * Static, so it changes the URL prefix for every instance's next gateway connect.
     */
    public static void setUseWs(boolean value) {
        useWs = value;
    }

    /**
     * 从TCP切换到WebRTC播放
     */
    public void switchToWebRtc(SwDataSourceListener listener) {
        // Switches only when a switch is pending, an activity exists, and the connection info has
        // a gateway ip and a port above 0. Otherwise it only logs why.
        if (sTcpSwitchWebRtc && activity != null
                && swPlayInfo != null && swPlayInfo.getWebRtcGatewayIp() != null
                && swPlayInfo.getWebRtcGatewayPort() > 0) {
            // The start time that setWebRtcViewVisible later uses to log how long the switch took.
            tcpToWebrtcStart = System.currentTimeMillis();
            Rlog.d("", "切换开始时间：" + tcpToWebrtcStart);
            // The TCP stream is stopped and released before WebRTC starts. Nulling the engine
            // makes TCP-routed calls on this instance do nothing from now on.
            if (mPlaySdkManager != null) {
                ((TcpPlayManager)mPlaySdkManager).stop(false);
                ((TcpPlayManager)mPlaySdkManager).release();
                mPlaySdkManager = null;
            }
            // The flags are flipped before start so that it takes the WebRTC branch. Clearing the
            // switch flag prevents a second switch.
            sUseWebRtc = true;
            sTcpSwitchWebRtc = false;

            // setView must run on the UI thread to build the engine on the display. It uses the
            // default control endpoint with no P2P choice and no package name.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 设置连接参数
                    if (swPlayInfo != null) {
                        setView(display);
                        setParams(swPlayInfo.getWebRtcControlIp(),
                                swPlayInfo.getWebRtcControlPort(),
                                swPlayInfo.getPadCode(),
                                String.valueOf(swPlayInfo.getUserId()),
                                swPlayInfo.getSessionId(),
                                null);

                        // Marks the engine as coming from a TCP switch, replays cached levels, and
                        // attaches the caller's listener.
                        if (mPlayWebRtcManager != null){
                            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setTcp2WebrtcFlag(true);
                            if (mTempParams.videoLevels != null) {
                                ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setVideoLevels(mTempParams.videoLevels);
                            }
                            ((com.baidu.armvm.webrtcsdk.PlaySdkManager) mPlayWebRtcManager).setSWDataSourceListener(listener);
                        }
                    }
                }
            });

            // start posts its connect via runOnUiThread as well. Off the UI thread it is queued
            // after the setup above; on the UI thread both run at once in order. Either way the
            // engine exists when connecting.
            start();
        } else {
            // Logs which precondition failed. The gateway details are logged only when connection
            // info exists.
            Rlog.d("", "sTcpSwitchWebRtc is " + sTcpSwitchWebRtc + " activity == null is "
                           + (activity == null) + " swPlayInfo == null is " + (swPlayInfo == null));
            if (swPlayInfo != null){
                Rlog.d("", "GatewayIp:" + swPlayInfo.getWebRtcGatewayIp()
                        + " GatewayPort:" + swPlayInfo.getWebRtcGatewayPort());
            }
        }
    }
}
