/*
 * Runs one playback session of a remote video stream. The static init path sets up the shared SDK
 * environment once per process. Each instance builds its own tracking record, a background
 * HandlerThread with a PlayHandler, and a player; setParams then picks a route and a codec and
 * wires a WebRTC or TCP/WebSocket data source to that player and a display, and start launches it.
 * Stops, releases and rebuilds are posted to the PlayHandler so they run one after another on that
 * thread. Hard-decode errors rewrite decodeType, fallbackEncodeType or decodeMode and trigger a
 * stop followed by a rebuild. A CommonStates object is handed to each data source and carries
 * running, error, restart and pause/resume flags between the manager, the data source and the
 * internal listener.
 */
package com.smart.play;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.smart.base.state.CommonStates;
import com.smart.base.tracking.SdkTrackingData;
import com.smart.base.tracking.TrackingInfo;
import com.smart.base.tracking.TrackingUtil;
import app.util.LogFileUtils;
import app.util.MessageHelper;
import com.smart.base.AudioControl;
import com.smart.base.InitCallback;
import com.smart.base.InternalListener;
import com.smart.base.PlayParams;
import com.smart.base.PlayerCallback;
import com.smart.base.config.ConfigHelper;
import com.smart.base.env.SdkEnvManager;
import com.smart.base.h265.H265Checker;
import com.smart.base.player.PlayerNative;
import com.smart.base.stats.InstanceInfo;
import com.smart.base.stats.StatsReporter;
import com.smart.base.stats.StatsSession;
import com.smart.log.ILogTypes;
import com.smart.log.SmartLog;
import com.smart.play.api.SdkView;
import com.smart.play.motion.WebRtcDataSource;
import com.smart.videorender.TcpVideoRender;
import com.smart.videorender.webrtc.widget.WebRtcViewRender;
import com.smart.webrtc.SdkHandlerException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance owns its own HandlerThread, player and data source. ready, initialized and the
 * s-prefixed flags are static, so every instance in the process shares them.
 */
public class PlaySdkManager2 implements ILogTypes {

    private static final String TAG = "PlaySdkManager";

    private static boolean ready;
    private Activity activity;
    private String serverHost;
    private String playUrl;
    /**
     * The apiLevel the caller passed to setParams. apiLevel below may be replaced with 3 or 4 for
     * p2p or gw, and onReconnect copies this value back into it before rebuilding.
     */
    private int requestedApiLevel;
    private int apiLevel;
    /**
     * Passed through to startPlay. A value of 0 also turns useWebSocket on in setParams, and a
     * later nonzero value does not turn it off.
     */
    private int useSsl;
    private SdkPlayer player;
    private HandlerThread handlerThread;
    private PlayHandler playHandler;
    private SmartPlayDataSource dataSource;
    /**
     * -1 means no codec has been chosen yet. The first setParams, setVideoLevel or setVideoLevels
     * call fills it from the keyEncodeType config, then from the first stream level's decodeType,
     * and otherwise uses 264. onVideoMimeChanged and the hard-decode fallback overwrite it later.
     */
    private int decodeType = -1;
    //硬解失败后使用的编码类型
    private int fallbackEncodeType = -1;
    /**
     * Set by a hard-decode fallback, handed to the next data source in setParams and cleared right
     * away, so only the rebuild that follows the error sees true.
     */
    private boolean changeVideoDecodeType = false;
    private PlayParams playParams;
    /**
     * Kept across rebuilds. setParams copies these onto freshly parsed PlayParams when there are
     * more than two entries, and startInternal reports them to InstanceInfo.
     */
    private PlayParams.StreamLevel[] videoLevels = null;
    private PlayParams.StreamLevel videoLevel = null;
    /**
     * 1 selects soft decoding and 2 hard decoding. It is set by the constructor and setSoftDecode,
     * and the H.264 branch of the hard-decode fallback changes it to 1.
     */
    private int decodeMode = 2;
    /**
     * Static guard: initSdk sets up the environment only once per process, and each later call
     * just reports result 0.
     */
    private static boolean initialized;
    private SdkView view;
    private PlayerCallback playerCallback;
    private int businessType = 0;
    public boolean audioEnabled = true;
    public boolean restartAfterPause = false;
    /**
     * Volatile because stop() sets it on the caller's thread while the handler thread reads it.
     * Once it is true, setParams returns -4 and startInternal returns -3. No method here sets it
     * back to false.
     */
    protected volatile boolean stopped = false;
    private boolean autoFallback = false;
    private boolean silent = false;
    private boolean mirror = false;
    /**
     * Limits autoFallback to one decode switch per start. handleHardDecodeError sets it, and only
     * startInternal clears it.
     */
    private AtomicBoolean fallbackPending = new AtomicBoolean(false);
    /**
     * A codec the app forces through setForceEncodeType. It takes priority over the config and
     * stream levels in setParams, but fallbackEncodeType still overrides it.
     */
    private int forceEncodeType = -1;
    /**
     * Counts onUnsupportedVideo calls since the last first frame. At the third call the manager
     * stops reconnecting and reports 60520008.
     */
    private int fallbackRetryCount = 0;
    private CommonStates commonStates = new CommonStates();
    private boolean useWebSocket = false;

    /**
     * chooseRoute applies this check after every other route rule, so a value of 1 or 4 overrides
     * them whenever the matching route exists. It also makes reconnect skip the signalling-only
     * reconnect path whenever it is 1 or above.
     */
    private int restartState = 0;//0是正常状态，1：重启连接使用tcp，4：重启流使用tcpP2P
    private boolean autoTcp = false;

    /**
     * 用于异常上报，防止频繁上报。
     */
    boolean exceptionReported = false;
    /**
     * Read only when setParams passes it to startPlay, so a change takes effect on the next
     * setParams.
     */
    int lineType = 0;
    private boolean customPermission = false;

    ////////统计用到的变量////////
    private SdkTrackingData trackingData = new SdkTrackingData();
    /**
     * Taken once from trackingData at construction. Start, stop, first-frame, decode-switch and
     * reconnect data are written into it.
     */
    private TrackingInfo trackingInfo = trackingData.getTrackingInfo();

    public static boolean isReady() {
        return ready;
    }

    /**
     * Set by setParams from the class of the view's display. Because it is static, the instance
     * that ran setParams last decides the value every instance reads.
     */
    private static volatile boolean sUseWebRtc;
    private static volatile boolean sUseLocalSo = true;
    private static volatile boolean sSdkHandleNotSupportVideo = true;

    /** Whether the stream in use goes over WebRTC (else the TCP/WebSocket route). */
    public static boolean isUseWebRtc() {
        return sUseWebRtc;
    }

    public static boolean isActive() {
        return sUseWebRtc;
    }

    /** The PaaS API host; the H.265 check asks the same host. */
    public static void setSdkApiHost(String host) {
        H265Checker.setBaseUrl(host);
    }

    public static void setLogSource(String source) {
        StatsReporter.setTag(source);
    }

    public static void setSdkHandleNotSupportVideo(boolean handle) {
        sSdkHandleNotSupportVideo = handle;
    }

    /** Native libraries from the app (true) or downloaded (false). */
    public static void setUseLocalSo(boolean useLocalSo) {
        sUseLocalSo = useLocalSo;
    }

    public String getInstanceNo() {
        return InstanceInfo.getInstanceNo();
    }

    /** Seconds without video after which the player reports a timeout. */
    public void setTimeout(long timeout) {
        // Delegates to setNoVideoDataTimeout, which logs and ignores negative values.
        setNoVideoDataTimeout(timeout);
    }

    /** 0 idle, 1 connecting, 2 connected, 3 stopped. */
    public int currentStatus() {
        // Checked first, so a stopped manager reports 3 even while its data source still reports a
        // connection.
        if (stopped) {
            return 3;
        }
        // No data source exists before the first successful setParams, or after
        // stopForDecodeSwitch or internalRelease drops it.
        if (dataSource == null) {
            return 0;
        }
        return dataSource.isConnected() ? 2 : 1;
    }

    public static void setStreamEnabled(boolean enabled) {
        VideoStreamUtils.setEnabled(enabled);
    }

    public void setCustomPermission(boolean flag) {
        this.customPermission = flag;
    }


    public static void setBusinessTypeStatic(int type) {
    }

    public void setAudioMute(boolean enabled) {
        AudioControl.setAudioMute(enabled);
    }

    public void setMuted(boolean audioMuted) {
        if (commonStates != null) {
            commonStates.setAudioMuted(audioMuted);
        }
    }

    /**
     * webrtc 音频传输控制
     *
     * @param bMute true静音，false取消静音
     */
    public int setWebsocketMute(boolean bMute) {
        // Returns the data source's own result, or -1 when setParams has not built a data source.
        if (dataSource != null) {
            return dataSource.setWebsocketMute(bMute);
        } else {
            return -1;
        }
    }

    public PlaySdkManager2(Context context) {
        // Chains to the main constructor with FALSE, which selects hard decoding (decodeMode 2).
        this(context, Boolean.FALSE);
    }

    /**
     * Stops native decoding, the player and the data source in place, but leaves stopped
     * unchanged. Unlike stop(), it therefore does not make later setParams or start calls fail.
     */
    public void stopByChange() {
        SmartLog.i(TAG, "stopByChange");
        if (trackingInfo != null) {
            long now = System.currentTimeMillis();
            trackingInfo.setStopTime(now);
            // Duration is measured in milliseconds from the tracking start time. For example, a
            // start time of 1000 and a stop at 6000 give 5000.
            trackingInfo.setDuration(now - trackingInfo.getStartTime());
        }
        PlayerNative.stopNative();
        if (player != null) {
            player.stopByChange();
        }
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setStopPhase(2);
        }
        //清理状态，数据连接
        if (dataSource != null) {
            dataSource.stopByChange();
        }
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setStopPhase(2);
        }
    }

    public void sendCopy(String data) {
        // Null or empty text is logged and dropped before it reaches the data source.
        if (data == null || data.length() == 0) {
            Log.e(TAG, "sendCopy data param value is empty.");
            return;
        }
        if (dataSource != null) {
            dataSource.sendCopy(data);
        }
    }

    /**
     * Builds the tracking record, initialises the shared environment and native player layer,
     * starts the handler thread, creates the player for the chosen decode mode, and marks the
     * session as running and not paused.
     */
    public PlaySdkManager2(Context context, Boolean isSoftDecode) {
        trackingInfo.setStartTime(InstanceInfo.getNowMillis());
        trackingInfo.setEnvironment(SdkEnv.getInstance().getEnvironment());
        // Links the newest log file in SdkEnv.logDir to the tracking record, but only when both
        // the directory and a file name are present.
        if (!TextUtils.isEmpty(SdkEnv.logDir)) {
            String logFile = LogFileUtils.findLatestLogFile(SdkEnv.logDir);
            if (!TextUtils.isEmpty(logFile)) {
                trackingInfo.setLogPath(SdkEnv.logDir + "/" + logFile);
            }
        }
        SdkEnvManager.getInstance().onInit();
        InstanceInfo.init();
        PlayerNative.init(context);
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setInitPhase(0);
        }
        InstanceInfo.init();
        InstanceInfo.setVersion("2.1.6.001");
        InstanceInfo.setPlatform(230);
        InstanceInfo.setAppType("android-sdk");
        restartState = 0;

        // Unboxed here, so isSoftDecode must not be null. true selects soft decoding (1) and false
        // selects hard decoding (2).
        if (isSoftDecode) {
            decodeMode = 1;
        } else {
            decodeMode = 2;
        }

        // Only an Activity context is kept. With any other context, activity stays null, and the
        // later SdkPlayer.create calls in setSoftDecode, setParams and switchToSoftDecode receive
        // null.
        if (null != context && context instanceof Activity) {
            this.activity = (Activity) context;
        }
        // The thread must be started before its looper is handed to PlayHandler.
        // StatsReporter.init is then posted as message 22 so that it runs on this thread.
        handlerThread = new HandlerThread("PlaySdkManager");
        handlerThread.start();
        playHandler = new PlayHandler(handlerThread.getLooper());
        MessageHelper.sendEmptyMessage(playHandler, 22);
        player = SdkPlayer.create(context, decodeMode);
        AudioControl.setPlayAudio(false);
        forceEncodeType = -1;
        if (commonStates != null) {
            commonStates.setRunning(true);
        }
        if (commonStates != null && commonStates.getPlayState() != null) {
            // Pause state 1 means paused: pause() sets it and resume() checks it. Starting at 2
            // puts the session in the same state as after a completed resume.
            commonStates.getPlayState().setPauseState(2);
            commonStates.getPlayState().setResumePhase(1);
        }
    }

    public static void setH265BaseUrl(String baseUrl) {
        H265Checker.setBaseUrl(baseUrl);
    }

    /**
     * 初始化SDK
     *
     * @param application 当前Application
     * @param appKey      Application Key
     * @param envType     业务环境类型
     * @param debugMode   是否启用Debug模式
     * @param callback    初始化回调，参见 {@link InitCallback}
     * @param userId      用户ID
     * @param userToken   用户Token
     * @param region      节点区域名称
     */
    public static void init(Application application, String appKey, int envType, Boolean debugMode,
                            InitCallback callback, String userId, String userToken, String region, Boolean bReconnect, String cloudExtId) {
        StatsReporter.setAppId(cloudExtId);
        setBusinessTypeStatic(3);
        // initSdk calls the lambda synchronously with result 0 in both of its branches.
        // onInitResult then always passes the app's callback on to WebRtcDataSource.init, even for
        // a repeat init call.
        initSdk(application, appKey, envType, debugMode,
                (result, errMsg) -> onInitResult(application, envType, debugMode, userId, userToken, region, bReconnect, callback, result, errMsg),
                userId, userToken, region, bReconnect, cloudExtId, 1, false);
    }

    /**
     * 设置输入旋转变化
     *
     * @param inputrotation 旋转参数
     */
    public void setInputChange(int inputrotation) {
        Log.e(TAG, "setInputChange data is[" + inputrotation + "]");
        if (dataSource != null) {
            dataSource.setInputChange(inputrotation);
        }
    }

    /**
     * Rotation is forwarded only to an existing data source and is not stored. A call made before
     * setParams is therefore lost.
     */
    public void setRotation(int autoRotation, int userRotation) {
        if (dataSource != null) {
            Log.e(TAG, "setRotation autoRotation:" + autoRotation + " ,userRotation:" + userRotation);
            dataSource.setRotation(autoRotation, userRotation);
        }
    }

    public void sendString(String text) {
        // The text is logged before the empty check. Without a data source, the call does nothing.
        Log.e(TAG, "sendString data is[" + text + "]");
        if (dataSource != null) {
            if (text == null || text.length() == 0) {
                Log.e(TAG, "sendString data param value is empty.");
                return;
            }
            dataSource.sendString(text);
        }
    }

    /**
     * 设置默认的旋转角度，值为0或者1
     *
     * @param type
     */
    public void setDefaultRotation(int type) {
        // Only 0 and 1 are accepted; any other value is logged and ignored.
        if (0 != type && 1 != type) {
            Log.e(TAG, "setDefaultRotation rotation param value " + type + " is not equal 0 or 1.");
            return;
        }
        VideoStreamUtils.setDefaultRotation(type);
    }

    private static void initSdk(Application application, String appKey, int envType, Boolean debugMode,
                                InitCallback callback, String userId, String userToken, String region, Boolean bReconnect, String cloudExtId, int inlandForeign, boolean inlandDuplication) {
        // A repeat call returns at once with result 0 and does not touch the environment again.
        if (initialized) {
            if (callback != null) {
                callback.onResult(0, "Already initialized!");
            }
            return;
        }
        ConfigHelper.context = application;
        StatsReporter.setAppId(cloudExtId);
        SmartLog.e(15, "initCallBack num: " + inlandForeign);
        SdkEnv.getInstance().init(application, envType, debugMode, cloudExtId);
        // Set only after SdkEnv init has returned. If that init throws, the flag stays false and a
        // later call tries again.
        initialized = true;
        if (callback != null) {
            callback.onResult(0, "Already initialized!");
        }
    }

    private static void onInitResult(Application application, int envType, Boolean debugMode, String userId, String userToken,
                                     String region, Boolean bReconnect, InitCallback initCallback, int result, String errMsg) {
        // On success this method does not call the app's callback; it hands it to
        // WebRtcDataSource.init instead. Only a nonzero result is reported here, together with its
        // message.
        boolean needCallback = true;
        if (result == 0) {
            needCallback = false;
            SmartLog.setSoLoadSuccess(true);
            WebRtcDataSource.init(application, envType, debugMode, true, userId, userToken, region, bReconnect, initCallback);
        }

        if (needCallback && initCallback != null) {
            initCallback.onResult(result, errMsg);
        }

    }

    public static void setStreamsStarted(boolean started) {
    }

    public static void setStatsTag(String tag) {
        StatsReporter.setTag(tag);
    }

    /**
     * 设置是否开启软解
     *
     * @param enabled 是否开启
     */
    public void setSoftDecode(Boolean enabled) {
        // Unboxed, so enabled must not be null. Each call creates a new player for the chosen
        // mode, using the stored activity.
        SmartLog.i(TAG, "raw isSoftDecode: " + enabled);
        if (enabled) {
            decodeMode = 1;
        } else {
            decodeMode = 2;
        }
        player = SdkPlayer.create(activity, decodeMode);
    }

    public void setConfigValue(int configValue) {
        ConfigHelper.setConfigValue(configValue);
    }

    /**
     * 设置SDK启播参数
     *
     * @param uri            播放参数
     * @param softDecode     设置是否开启软解，true表示开启，false表示不开启
     * @param server         服务端地址
     * @param apiLevel       底层接口级别
     * @param useSsl         是否开启加密通道
     * @param view           播放窗口，参见 {@link SdkView}
     * @param playerCallback 播放回调，参见 {@link PlayerCallback}
     * @return SDK是否启播入参正确。
     */
    public int setParams(String uri, boolean softDecode
            , String server, int apiLevel, int useSsl, SdkView view, PlayerCallback playerCallback) {
        // Soft decoding is applied and the player recreated before the URI is checked, so an empty
        // URI returns -1 after the decode mode has already changed.
        setSoftDecode(softDecode);
        if (TextUtils.isEmpty(uri)) {
            Log.e(TAG, "setParams content param value is empty.");
            return -1;
        }
        return setParams(uri, server, apiLevel, useSsl, view, playerCallback);
    }

    public int setParams(String uri, String server, int apiLevel, int useSsl, SdkView view, PlayerCallback playerCallback) {
        // A result of -2 means PlayParams had a nonzero sslMode or data-source setup threw. That
        // case is reported as 502002, unless a restart is in progress or the session is paused;
        // while paused, only the error code is recorded.
        PlayParams playParams = PlayParams.parse(uri);
        int ret = setParams(playParams, server, apiLevel, useSsl, view, playerCallback);
        if (ret == -2 && this.playerCallback != null) {
            if (commonStates != null && !commonStates.isRestarting()) {
                commonStates.setErrorCode(502002);

                SmartLog.i("setParams failed content: " + uri);
                int pauseState = 0;
                if (commonStates != null && commonStates.getPlayState() != null) {
                    pauseState = commonStates.getPlayState().getPauseState();
                }
                boolean needListener = (1 != pauseState);
                if (needListener) {
                    StatsReporter.reportErrorMsg(502002, uri);
                    if (internalListener != null) {
                        internalListener.onError(502002);
                    }
                    this.playerCallback.onError(false, 502002);
                }
            }
        }
        return ret;
    }

    /**
     * 设置SDK启播参数
     *
     * @param playParams 播放参数 {@link PlayParams}
     * @param server     服务端地址
     * @param apiLevel   底层接口级别
     * @param useSsl     是否开启加密通道
     * @param view       播放窗口，参见 {@link SdkView}
     * @param playerCallback 播放回调，参见 {@link PlayerCallback}
     * @return SDK是否启播入参正确。
     */
    public int setParams(PlayParams playParams, String server, int apiLevel, int useSsl,
                         SdkView view, PlayerCallback playerCallback) {
        // Returns -4 after stop(). This is checked before any field changes, so a stopped manager
        // keeps its last configuration.
        if (stopped) {
            return -4;
        }

        this.playParams = playParams;
        SmartLog.i("setParams start apiLevel: " + apiLevel);
        SmartLog.i("setParams start useSSL: " + useSsl);

        int result = 0;
        serverHost = server;
        requestedApiLevel = apiLevel;
        this.apiLevel = apiLevel;
        this.useSsl = useSsl;
        if (useSsl == 0) {
            this.useWebSocket = true;
        }
        // chooseRoute returns null for null playParams or when no route matches. The method then
        // returns -5 with only the fields above updated.
        String route = chooseRoute(playParams);
        if (TextUtils.isEmpty(route)) {
            return -5;
        }

        exceptionReported = false;
        // Installs a process-wide JNI exception hook that holds this call's callback. release()
        // clears it.
        SdkHandlerException.sWebrtcException = (throwable, msg) -> reportJniException(playerCallback, throwable, msg);
        // The p2p and gw connect types replace the caller's apiLevel with 3 or 4. They switch the
        // view to mode 2, and a player of type SdkPlayerSoftImpl is replaced with one created in
        // mode 2; decodeMode itself is left unchanged. view must not be null, because it is used
        // here before any check.
        if ("gw".equals(playParams.getConnectType()) || "p2p".equals(playParams.getConnectType())) {
            //p2p=3,gw=4
            if ("p2p".equals(playParams.getConnectType())) {
                apiLevel = 3;
            } else {
                apiLevel = 4;
            }
            this.apiLevel = apiLevel;
            view.setUsingSoftDecode(2);
            if (player instanceof SdkPlayerSoftImpl) {
                player = SdkPlayer.create(activity, 2);
            }
        } else {
            view.setUsingSoftDecode(1);
        }

        this.view = view;
        View ysDisplay = view.getYsDisplay();
        // Records, process-wide, whether this session renders through WebRTC. The same test on
        // ysDisplay later picks the data-source class.
        sUseWebRtc = ysDisplay instanceof WebRtcViewRender;
        this.playerCallback = playerCallback;
        if (commonStates != null) {
            commonStates.setRunning(false);
            commonStates.setErrorCode(-1);
            commonStates.setReconnectTime(-1L);
        }

        // A host carried in playParams takes precedence over the server argument and is also
        // reported to InstanceInfo.
        if (!TextUtils.isEmpty(playParams.getServerHost())) {
            serverHost = playParams.getServerHost();
            InstanceInfo.setHost(serverHost);
        }
        // A data source is built only when sslMode is 0. Any other value leaves result at -2,
        // which the String overload reports as 502002.
        if (playParams.getSslMode() == 0) {
            this.playUrl = playParams.getPlayUrl();
            //拉流地址更新
            if (videoLevels != null && videoLevels.length > 2) {
                //增加兼容设置多档消息场景
                playParams.setVideoLevels(videoLevels);
            }
            // Codec precedence, from lowest to highest: an earlier choice or the keyEncodeType
            // config, then the first level's type, then 264; a positive config value;
            // forceEncodeType; fallbackEncodeType; and finally soft mode, which always means 264.
            // For example, a config of 265 followed by an HEVC hard-decode fallback
            // (fallbackEncodeType 264) gives 264.
            if (decodeType < 0) {
                int encType = ConfigHelper.getIntConfig("com.matrix.play.SharedSdkParams", "keyEncodeType");
                if (encType < 0) {
                    if (playParams.getVideoLevels() != null && playParams.getVideoLevels().length > 0 && playParams.getVideoLevels()[0] != null) {
                        int levelType = playParams.getVideoLevels()[0].decodeType;
                        if (levelType > 0) {
                            encType = levelType;
                        } else {
                            encType = 264;
                        }
                    } else {
                        encType = 264;
                    }
                }
                decodeType = encType;
            }
            int keyType = ConfigHelper.getIntConfig("com.matrix.play.SharedSdkParams", "keyEncodeType");
            if (keyType > 0) {
                //如果app配置，以app配置为准控制是否用h265
                decodeType = keyType;
            }
            if (forceEncodeType > 0) {
                decodeType = forceEncodeType;
            }
            if (fallbackEncodeType > 0) {
                //硬解异常时使用h264
                decodeType = fallbackEncodeType;
            }
            if (decodeMode == 1) {
                decodeType = 264;
                if (trackingInfo != null) {
                    trackingInfo.setDecodeTag("H264SoftDecode");
                }
            }
            SmartLog.i("setParams decodeType: " + decodeType + ", mForceUseEncodeType: " + forceEncodeType + ", mDecodeType: " + decodeMode);
            // Every level gets the same decodeType, so switching quality levels never changes the
            // codec.
            if (playParams.getVideoLevels() != null) {
                //所有档位使用统一的解码类型
                playParams.setDecodeType(decodeType);
                for (PlayParams.StreamLevel level : playParams.getVideoLevels()) {
                    if (level != null) {
                        level.setDecodeType(decodeType);
                    }
                }
            }
            if (null != videoLevel) {
                videoLevel.decodeType = decodeType;
            }
            playParams.setDecodeType(decodeType);

            // The display class decides the transport: a WebRtcViewRender gets a WebRtcDataSource,
            // and anything else gets a SmartPlayDataSource. Both are bound to this player's id.
            if (ysDisplay instanceof WebRtcViewRender) {
                Log.d(TAG, "setParams, new SdkDataSourceWebrtc");
                dataSource = new WebRtcDataSource((WebRtcViewRender) ysDisplay, player.getId(), this.playerCallback);
            } else {
                Log.d(TAG, "setParams, new SmartDataSource");
                dataSource = new SmartPlayDataSource(player.getId(), this.playerCallback);
            }
        } else {
            result = -2;
        }
        if (result == 0) {
            // Settings are pushed before startPlay so the connection starts with them. If any step
            // throws, the new data source is stopped and the method returns -2.
            try {
                dataSource.setChangeVideoDecodeType(changeVideoDecodeType);
                changeVideoDecodeType = false;
                dataSource.setSdkTrackingData(trackingData);
                dataSource.setAutoTcp(autoTcp);
                dataSource.setInternalListener(internalListener);
                dataSource.setYSPlayInfo(playParams);
                dataSource.setCommonStates(commonStates);
                dataSource.setTouchState(businessType);
                dataSource.setUseWs(useWebSocket);
                dataSource.startPlay(playParams, serverHost, this.apiLevel, this.useSsl, videoLevel, lineType);
                dataSource.setCustomPermission(this.customPermission);
                player.setDataSource(dataSource);
            } catch (Exception e) {
                Log.e(TAG, "setParams error, dataSource or mYSPlayer is null");
                if (dataSource != null) {
                    dataSource.stop();
                }
                return -2;
            }
            // A TcpVideoRender display gets a soft or hard render matching decodeMode. Otherwise
            // the view's TCP view, if it has one, is used with hard rendering, and with neither no
            // display is attached.
            SdkDisplay display = null;
            TcpVideoRender videoRenderer;
            if (ysDisplay instanceof TcpVideoRender) {
                videoRenderer = (TcpVideoRender) ysDisplay;
                if (decodeMode == 1) {
                    SmartLog.i("useSoftDecode");
                    videoRenderer.setSoftRender(true);
                    display = new SdkViewDisplay();
                } else {
                    SmartLog.i("useHardDecode");
                    videoRenderer.setSoftRender(false);
                    display = new HardDecodeDisplay();
                }
            } else {
                videoRenderer = (TcpVideoRender) view.getTcpView();
                if (videoRenderer != null) {
                    videoRenderer.setSoftRender(false);
                    display = new HardDecodeDisplay();
                }
            }
            if (display != null) {
                display.setSurfaceView(videoRenderer);
                player.setDisplay(display);
            }
            player.setOnVideoSizeChangedListener(this.playerCallback);

            // The player's error listener is registered only in soft mode; in hard mode, errors
            // arrive through the hard-decode listener that startInternal sets.
            if (decodeMode == 1) {
                player.setOnPlayerErrorListener(this.playerCallback);
            }
            // Remembered so that a later rebuild, which parses nothing new, still reapplies these
            // levels.
            this.videoLevels = playParams.getVideoLevels();
        }

        SmartLog.i("setParams end ret: " + result);
        return result;
    }

    /**
     * Reports only the first JNI exception after each setParams call, to stats, the internal
     * listener and the callback, so repeated native failures do not flood them.
     */
    private void reportJniException(PlayerCallback playerCallback, Exception e, String msg) {
        if (!exceptionReported) {
            exceptionReported = true;
            StatsReporter.reportError(60504008, msg, 1);
            SmartLog.ex("JNICallJavaException", e);
            if (internalListener != null) {
                internalListener.onError(60504008);
            }
            if (playerCallback != null) {
                playerCallback.onException(60504008);
            }
        }
    }

    /**
     * Picks one route name and marks it on playParams. The first route-list entry whose route
     * exists wins ("1" p2p, "2" tcpP2P, "3" gw, "4" tcp). Then the apiLevel, mode-config and
     * restartState rules run in order, and each one overwrites the earlier pick. Example: routes
     * {"3"} with gw available, mode config 3 and p2p available, restartState 0 gives p2p.
     */
    private String chooseRoute(PlayParams playParams) {
        String route = null;
        if (playParams != null) {
            String[] routeArray = playParams.getRoutes();
            if (routeArray != null && routeArray.length > 0) {
                for (int i = 0; i < routeArray.length; i++) {
                    String item = routeArray[i];
                    if (!TextUtils.isEmpty(item)) {
                        switch (item) {
                            case "1":
                                if (playParams.hasRoute("p2p")) {
                                    playParams.markRoute("p2p");
                                    route = "p2p";
                                }
                                break;
                            case "2":
                                if (playParams.hasRoute("tcpP2P")) {
                                    playParams.markRoute("tcpP2P");
                                    route = "tcpP2P";
                                }
                                break;
                            case "3":
                                if (playParams.hasRoute("gw")) {
                                    playParams.markRoute("gw");
                                    route = "gw";
                                }
                                break;
                            case "4":
                                if (playParams.hasRoute("tcp")) {
                                    playParams.markRoute("tcp");
                                    route = "tcp";
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    if (!TextUtils.isEmpty(route)) {
                        break;
                    }
                }
            }
            // Reads the field, which setParams has just set to the caller's apiLevel, so a caller
            // asking for 3 or 4 overrides the route list.
            if (3 == apiLevel) {
                if (playParams.hasRoute("p2p")) {
                    playParams.markRoute("p2p");
                    route = "p2p";
                }
            } else if (4 == apiLevel) {
                if (playParams.hasRoute("gw")) {
                    playParams.markRoute("gw");
                    route = "gw";
                }
            }
            // The mode config is read once for each of the two checks. A value of 1 or 2 and a
            // value of 3 or 4 belong to separate chains, and the later chain wins whenever its
            // route exists.
            if (1 == ConfigHelper.getModeConfig()) {
                if (playParams.hasRoute("tcp")) {
                    playParams.markRoute("tcp");
                    route = "tcp";
                }
            } else if (2 == ConfigHelper.getModeConfig()) {
                if (playParams.hasRoute("gw")) {
                    playParams.markRoute("gw");
                    route = "gw";
                }
            }
            if (3 == ConfigHelper.getModeConfig()) {
                if (playParams.hasRoute("p2p")) {
                    playParams.markRoute("p2p");
                    route = "p2p";
                }
            } else if (4 == ConfigHelper.getModeConfig()) {
                if (playParams.hasRoute("tcpP2P")) {
                    playParams.markRoute("tcpP2P");
                    route = "tcpP2P";
                }
            }
            if (1 == restartState) {
                //需要重启连接，降级使用tcp线路
                if (playParams.hasRoute("tcp")) {
                    playParams.markRoute("tcp");
                    route = "tcp";
                } else {
                    SmartLog.i(TAG, "restart don't support Tcp");
                }
            } else if (4 == restartState) {
                //使用tcpP2P重连
                if (playParams.hasRoute("tcpP2P")) {
                    playParams.markRoute("tcpP2P");
                    route = "tcpP2P";
                } else {
                    SmartLog.i(TAG, "restart don't support TcpP2P");
                }
            }
            //如果以上都不满足需求，以默认线路为准
            if (TextUtils.isEmpty(route)) {
                if (!TextUtils.isEmpty(playParams.getConnectType())) {
                    switch (playParams.getConnectType()) {
                        case "p2p":
                            if (playParams.hasRoute("p2p")) {
                                playParams.markRoute("p2p");
                                route = "p2p";
                            }
                            break;
                        case "gw":
                            if (playParams.hasRoute("gw")) {
                                playParams.markRoute("gw");
                                route = "gw";
                            }
                            break;
                        case "tcpP2P":
                            if (playParams.hasRoute("tcpP2P")) {
                                playParams.markRoute("tcpP2P");
                                route = "tcpP2P";
                            }
                            break;
                        default:
                            if (playParams.hasRoute("tcp")) {
                                playParams.markRoute("tcp");
                                route = "tcp";
                            }
                            break;
                    }
                }
                if (TextUtils.isEmpty(route)) {
                    if (playParams.hasRoute("p2p")) {
                        playParams.markRoute("p2p");
                        route = "p2p";
                    } else if (playParams.hasRoute("tcpP2P")) {
                        playParams.markRoute("tcpP2P");
                        route = "tcpP2P";
                    } else if (playParams.hasRoute("tcp")) {
                        playParams.markRoute("tcp");
                        route = "tcp";
                    }
                }
            }
        }
        return route;
    }

    /**
     * Runs on the player's callback when hard decoding fails. It does nothing once stopped. If
     * autoFallback is on, an HEVC stream switches to H.264 hard decoding and an H.264 stream
     * switches to soft decoding; both post message 20 for a stop and rebuild, or, when paused,
     * leave needRestart set for resume(). If autoFallback is off, HEVC still switches quietly,
     * while other streams report errorCode to the listener and callback. handled is set every
     * time, so later errors are ignored until startInternal clears it.
     */
    private void handleHardDecodeError(int errorCode, String mime) {
        int pauseState = 0;
        if (commonStates != null && commonStates.getPlayState() != null) {
            pauseState = commonStates.getPlayState().getPauseState();
        }
        if (!stopped) {
            int errCode = 60520006;
            if (autoFallback) {
                if (!fallbackPending.get() && commonStates != null && !commonStates.isRestarting() && !commonStates.isHandled()) {
                    fallbackPending.set(true);
                    if (pauseState == 1) {
                        if (commonStates != null) {
                            commonStates.setNeedRestart(true);
                        }
                    } else {
                        // The codec is decided from the static SmartPlayDataSource.videoMimeType,
                        // not from the mime argument.
                        if ("video/hevc".equals(SmartPlayDataSource.videoMimeType)) {
                            this.decodeType = 264;
                            this.forceEncodeType = -1;
                            this.fallbackEncodeType = 264;
                            // Persisting 264 means later setParams calls read 264 from the
                            // keyEncodeType config, even after fallbackEncodeType has been reset.
                            ConfigHelper.setIntConfig("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
                            TrackingUtil.recordDecodeSwitch("H265HardDecode", "H264HardDecode", trackingInfo);
                            errorCode = 60520006;
                        } else {
                            decodeMode = 1;
                            this.fallbackEncodeType = 264;
                            TrackingUtil.recordDecodeSwitch("H264HardDecode", "H264SoftDecode", trackingInfo);
                        }
                        StatsReporter.reportError(errorCode);
                        changeVideoDecodeType = true;
                        // Message 20 with no Boolean argument stops and releases the player, then
                        // schedules message 21, which rebuilds it 500 ms later with the updated
                        // codec and mode.
                        MessageHelper.sendEmptyMessage(playHandler, 20);
                    }
                }
            } else if (playerCallback != null && commonStates != null && !commonStates.isRestarting() && !commonStates.isHandled()) {
                if (commonStates != null) {
                    commonStates.setErrorCode(errorCode);
                }

                if (pauseState != 1) {
                    if ("video/hevc".equals(SmartPlayDataSource.videoMimeType)) {
                        this.decodeType = 264;
                        this.forceEncodeType = -1;
                        this.fallbackEncodeType = 264;
                        ConfigHelper.setIntConfig("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
                        changeVideoDecodeType = true;
                        TrackingUtil.recordDecodeSwitch("H265HardDecode", "H264HardDecode", trackingInfo);
                        MessageHelper.sendEmptyMessage(playHandler, 20);
                    } else {
                        // For a non-HEVC stream the app is told the original errorCode. For HEVC,
                        // 60520006 is reported to stats only, unless errorCode itself equals
                        // 60520006.
                        errCode = errorCode;
                    }
                    StatsReporter.reportError(errCode);
                    if (errCode == errorCode) {
                        if (internalListener != null) {
                            internalListener.onError(errorCode);
                        }
                        playerCallback.onError(false, errorCode);
                    }
                }

            }
        }

        if (commonStates != null) {
            commonStates.setHandled(true);
        }

    }

    /**
     * 设置音频启播控制
     *
     * @param enabled 是否开启音频播放
     */
    public void setAudioEnabled(boolean enabled) {
        // The value is stored as well as applied, so resume() can apply it again to the player.
        this.audioEnabled = enabled;
        if (player != null) {
            player.audioPauseResume(enabled);
        }
        if (dataSource != null) {
            dataSource.audioPauseOrResume(enabled);
        }
    }

    public boolean isAudioEnabled() {
        return this.audioEnabled;
    }

    public void suspendPlayer() {
        PlayerNative.suspendNative();
    }

    public void setSilent(boolean enabled) {
        // Stored so that startInternal can apply it to the native layer again on every start;
        // internalRelease resets it to false.
        this.silent = enabled;
        PlayerNative.setSilent(enabled);
    }

    public void setMirror(boolean enabled) {
        this.mirror = enabled;
        PlayerNative.setMirror(enabled);
    }

    /**
     * 设置清晰度
     *
     * @param width   清晰度宽度
     * @param height  清晰度高度
     * @param fps     帧率，0到120
     * @param bitrate 码率
     */
    public int setStreamProfile(int width, int height, int fps, int bitrate) {
        // Each value is checked in turn. Negative sizes or bitrates, or an fps outside 0 to 120
        // inclusive, return -1 without changing anything.
        if (width < 0) {
            Log.e(TAG, "setStreamProfile width param value " + width + " is less than 0.");
            return -1;
        }
        if (height < 0) {
            Log.e(TAG, "setStreamProfile height param value " + height + " is less than 0.");
            return -1;
        }
        if (bitrate < 0) {
            Log.e(TAG, "setStreamProfile bitrate param value " + bitrate + " is less than 0.");
            return -1;
        }
        if (fps < 0 || fps > 120) {
            Log.e(TAG, "setStreamProfile fps param value " + fps + " is less than 0 or greater than 120.");
            return -1;
        }
        // Only width, height, bitrate and fps are set; levelId and gop keep their defaults.
        PlayParams.StreamLevel level = new PlayParams.StreamLevel();
        level.width = width;
        level.height = height;
        level.bitrate = bitrate;
        level.fps = fps;
        return setVideoLevel(level);
    }

    /**
     * Resolves decodeType if it is still unset and stamps it on the level. The level is stored
     * even when there is no data source yet, so startInternal can apply it again when config
     * override is on. Returns -1 for a null level or no data source; otherwise it returns the data
     * source's result.
     */
    public int setVideoLevel(PlayParams.StreamLevel level) {
        if (level != null) {
            if (decodeType < 0) {
                int encType = ConfigHelper.getIntConfig("com.matrix.play.SharedSdkParams", "keyEncodeType");
                if (encType < 0) {
                    if (level != null) {
                        encType = level.decodeType;
                        if (encType <= 0) {
                            encType = 264;
                        }
                    } else {
                        encType = 264;
                    }
                }
                decodeType = encType;
            }
            level.setDecodeType(decodeType);
            videoLevel = level;
            if (dataSource != null) {
                StatsSession.setLevelSwitch(true, level.levelId);
                if (trackingData != null) {
                    trackingData.setLevelSwitched(true);
                }
                return dataSource.setVideoProfile(level.getWidth(), level.getHeight(), level.getLevelId(), level.getFps(),
                        level.getGop(), level.getDecodeType(), level.getBitrate());
            }
        }
        return -1;
    }

    /**
     * Always stores the levels. They are sent to a data source only when one exists and the array
     * is non-empty; otherwise setParams applies them later.
     */
    public void setVideoLevels(PlayParams.StreamLevel[] levels) {
        this.videoLevels = levels;
        if (dataSource != null && levels != null && levels.length > 0) {
            if (decodeType < 0) {
                int encType = ConfigHelper.getIntConfig("com.matrix.play.SharedSdkParams", "keyEncodeType");
                if (encType < 0) {
                    if (levels[0] != null && levels[0].decodeType > 0) {
                        encType = levels[0].decodeType;
                    } else {
                        encType = 264;
                    }
                }
                decodeType = encType;
            }
            SmartLog.i(TAG, "setVideoLevels decodeType: " + decodeType);
            for (PlayParams.StreamLevel level : levels) {
                if (level != null) {
                    level.setDecodeType(decodeType);
                }
            }
            dataSource.setVideoLevels(levels);
        }
    }

    /**
     * Stored for future data sources and also applied to the current one.
     */
    public void setAutoTcp(boolean autoTcp) {
        this.autoTcp = autoTcp;
        if (dataSource != null) {
            dataSource.setAutoTcp(autoTcp);
        }
    }

    public void setAutoFallback(boolean autoFallback) {
        this.autoFallback = autoFallback;
    }

    /**
     * 强制编码设置
     *
     * @param encodeType 编码类型，如264、265
     */
    public void setForceEncodeType(int encodeType) {
        // Non-positive values are ignored, so this method cannot clear a forced codec; only the
        // HEVC fallback resets it to -1.
        if (encodeType <= 0) {
            return;
        }
        forceEncodeType = encodeType;
    }

    /**
     * For a p2p or gw session (apiLevel 3 or 4) with no restart state and a data source, only the
     * signalling session is reconnected. Otherwise, unless stopped, message 20 fully tears down
     * and rebuilds the player.
     */
    public void reconnect() {
        SmartLog.i(TAG, "reconnect isStoped：" + stopped + ", mApiLevel: " + apiLevel);
        if (restartState < 1 && dataSource != null && !stopped) {
            if (apiLevel == 3 || apiLevel == 4) {
                //使用webrtc连接的重连，要使用信令会话重连
                TrackingUtil.recordReconnect(trackingData, trackingInfo);
                dataSource.requestReconnect();
                return;
            }
        }
        if (!stopped) {
            TrackingUtil.recordReconnect(trackingData, trackingInfo);
            MessageHelper.sendEmptyMessage(playHandler, 20);
            SmartLog.i("reconnect end");
        }
    }

    /**
     * Read only by setParams, so it takes effect on the next setParams call.
     */
    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    /**
     * 释放SDK内部的播放资源
     */
    public void release() {
        // Clears the global JNI hook right away, but queues the release as message 26 behind any
        // messages already queued. A stop posted earlier therefore runs first.
        SmartLog.i(TAG, "psm release");
        SdkHandlerException.sWebrtcException = null;
        MessageHelper.sendEmptyMessage(playHandler, 26);
        ConfigHelper.setConfigValue(0);
    }

    public void stop() {
        stop(false);
    }

    /**
     * With onlineStop false, stopped is set at once so setParams and start fail, and internalStop
     * is queued. With true, stopped is left alone; pending rebuild messages are dropped and
     * message 20 is sent with FALSE.
     */
    public void stop(boolean onlineStop) {
        SmartLog.i(TAG, "stop");
        if (!onlineStop) stopped = true;
        if (trackingInfo != null) {
            long now = System.currentTimeMillis();
            trackingInfo.setStopTime(now);
            trackingInfo.setDuration(now - trackingInfo.getStartTime());
        }
        if (!onlineStop) {
            MessageHelper.sendEmptyMessage(playHandler, 25);
        } else {
            Message msg = new Message();
            msg.what = 20;
            // FALSE makes stopForDecodeSwitch keep the player object (release(false)) and skip
            // scheduling message 21, so nothing restarts.
            msg.obj = Boolean.FALSE;
            MessageHelper.removeMessages(playHandler, 20);
            MessageHelper.removeMessages(playHandler, 21);
            MessageHelper.sendMessage(playHandler, msg);
        }
    }

    /**
     * Runs on the handler thread. Native state is released first, then the player's display and
     * the player, then the handler and its thread, and then the data source. Because quit() is
     * called on its own looper, any messages still queued are discarded without running.
     */
    private void internalRelease() {
        SmartLog.i(TAG, "psm internalRelease");
        PlayerNative.releaseNative();
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setInitPhase(1);
        }
        if (this.player != null) {
            this.player.detachDisplay();
            player.release();
        }
        if (playHandler != null) {
            playHandler.removeCallbacks(null);
            playHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }

        if (commonStates != null) {
            commonStates = null;
        }

        this.playParams = null;
        this.fallbackEncodeType = -1;
        this.fallbackRetryCount = 0;
        this.videoLevel = null;
        this.videoLevels = null;
        this.view = null;
        this.player = null;
        if (dataSource != null) {
            dataSource.release();
            dataSource = null;
        }
        this.activity = null;
        this.silent = false;
        this.mirror = false;
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setInitPhase(2);
        }
        SdkEnvManager.getInstance().onRelease();
        SmartLog.i(TAG, "internalRelease end");
    }

    /**
     * Shares its lock with stopForDecodeSwitch so a stop and a decode switch cannot interleave.
     * The hard-decode listener is removed before the player stops so that stopping cannot start a
     * fallback, and the callback is cleared so later events do not reach the app.
     */
    private synchronized void internalStop() {
        SmartLog.i(TAG, "psm internalStop");
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setStopPhase(1);
        }
        stopped = true;
        if (commonStates != null) {
            commonStates.setRunning(false);
            commonStates.setErrorCode(-1);
        }
        if (player != null) {
            player.setOnHardDecodeErrorListener(null);
            player.stop();
        }
        playerCallback = null;
        PlayerNative.stopNative();
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setStopPhase(2);
        }
        SmartLog.i(TAG, "psm internalStop end");
    }

    /**
     * Set only by setParams with sslMode 0; otherwise it stays null or keeps the previous URL.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * 获取SDK版本号
     *
     * @return SDK版本
     */
    public String getVersion() {
        return "2.1.6.001";
    }

    /**
     * 设置业务模式，这个是后台业务类型
     *
     * @param type 业务模式类型
     */
    public void setBusinessType(int type) {
        // Negative types are rejected. The value is kept for future data sources and also applied
        // to the current one.
        if (type < 0) {
            Log.e(TAG, "setBusinessType type param value " + type + " is less than 0 ");
            return;
        }
        this.businessType = type;
        if (dataSource != null) {
            dataSource.setTouchState(businessType);
        }
    }

    /**
     * 发送特殊数据或者控制指令
     *
     * @param msgType       发送特殊数据类型
     * @param msg           发送特殊数据格式信息
     * @param callappInfo   发送特殊数据应用相关信息，不能为空
     * @return SDK是否正常发送。
     */
    public int sendTransparentMsgReq(int msgType, String msg, String callappInfo) {
        // Returns -2 when there is no data source, the type is negative or callappInfo is empty;
        // otherwise it returns the data source's result.
        if (dataSource != null) {
            if (msgType < 0) {
                Log.e(TAG, "sendTransparentMsgReq type param value " + msgType + " is less than 0.");
                return -2;
            } else {
                if (TextUtils.isEmpty(callappInfo)) {
                    Log.e(TAG, "sendTransparentMsgReq binderService param value is empty.");
                    return -2;
                } else {
                    return dataSource.sendTransparentMsgReq(msgType, msg, callappInfo);
                }
            }
        }
        return -2;
    }

    public void setConfigFlag(Boolean enabled) {
        ConfigHelper.setBoolConfig(enabled);
        ConfigHelper.setBoolConfig(enabled);
    }

    /**
     * 是否已连接服务器
     *
     * @return true 表示连接，false表示没有连接
     */
    public boolean isConnected() {
        if (dataSource != null) {
            return dataSource.isConnected();
        }
        return true;
    }

    /**
     * 设置是否需要重连
     *
     * @param needReconnect true 表示重连，false表示不连
     */
    public void setNeedReconnect(boolean needReconnect) {
        if (commonStates != null) {
            commonStates.setNeedReconnect(needReconnect);
        }
    }

    public void setAudioMuted(boolean mute) {
        if (commonStates != null) {
            commonStates.setMuteState(mute);
        }
    }

    /**
     * Runs on handlerThread, so every stop, rebuild and release runs in the order it was posted.
     * Message codes: 20 stops for a rebuild, 21 recreates the player and starts it, 22 initialises
     * stats, 25 stops, 26 releases.
     */
    private class PlayHandler extends Handler {
        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20:
                    // 停止当前播放，准备重新启播
                    boolean closeStatus = true;
                    if (msg.obj instanceof Boolean) {
                        closeStatus = (Boolean) msg.obj;
                    }
                    stopForDecodeSwitch(closeStatus);
                    break;
                case 21:
                    // 重新创建播放器并启播
                    switchToSoftDecode();
                    break;
                case 22:
                    StatsReporter.init();
                    break;
                case 25:
                    internalStop();
                    break;
                case 26:
                    internalRelease();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * The hard-decode listener is removed first so that the stopping player cannot re-enter
     * handleHardDecodeError. Unless stopped, the data source reference is dropped so setParams
     * builds a new one. Message 21 is still scheduled when stopped, but setParams then returns -4
     * and startInternal returns -3.
     */
    private void stopForDecodeSwitch(boolean closeStatus) {
        synchronized (PlaySdkManager2.this) {
            if (player != null) {
                player.setOnHardDecodeErrorListener(null);
            }

            PlayerNative.stopNative();
            if (player != null && !stopped) {
                SmartLog.i("hard decode change to soft stop restartNow: " + closeStatus);
                dataSource = null;
                player.stop();
                player.detachDisplay();
                if (closeStatus) {
                    // With closeStatus true the player is released and cleared, and
                    // switchToSoftDecode creates a fresh one 500 ms later.
                    player.release();
                    player = null;
                } else {
                    player.release(false);
                }
            }

            if (closeStatus) {
                MessageHelper.sendEmptyMessageDelayed(playHandler, 21, 500L);
            }

        }
    }

    /**
     * Recreates the player using the current decodeMode, which the HEVC fallback leaves at hard
     * decoding, and replays setParams with the stored arguments. Its result is not checked.
     * startInternal(false) then runs the restart form of startInternal.
     */
    private void switchToSoftDecode() {
        SmartLog.i("hard decode change to soft start mDecodeType: " + decodeMode);
        player = SdkPlayer.create(activity, decodeMode);
        setParams(playParams, serverHost, apiLevel, useSsl, view, playerCallback);
        int ret = startInternal(false);
        SmartLog.i("hard decode change to soft start ret: " + ret);
    }

    /**
     * Resets the stats session and the tracking start time, then returns -1 if there is no player,
     * for example after a decode switch has released it.
     */
    public int start() {
        InstanceInfo.setStartType(0);
        StatsSession.resetSession();
        StatsSession.setFirstSession(true);
        if (trackingInfo != null) {
            trackingInfo.setStartTime(System.currentTimeMillis());
        }
        if (player == null) {
            SmartLog.i(TAG, "start mYSPlayer is null");
            return -1;
        }
        return startInternal(true);
    }

    /**
     * Shared by start() and the rebuild path. Returns -3 once stopped. It resets the CommonStates
     * flags and fallbackPending, applies silent and mirror again, installs the hard-decode
     * listener again (stops clear it), and reattaches the data source before player.start.
     * onStart(1) is sent even when there is no player and the result is -2.
     */
    private int startInternal(boolean firstStart) {
        if (stopped) {
            return -3;
        }
        SmartLog.i(TAG, "start");
        boolean sessionStarted;
        if (firstStart) {
            VideoStreamUtils.setFirstStart(false);
            sessionStarted = false;
        } else {
            // On a rebuild, the previous stats session is closed and the new one is flagged as
            // started, not first.
            StatsSession.stopSession();
            sessionStarted = true;
        }

        StatsSession.setStarted(sessionStarted);
        if (commonStates != null) {
            commonStates.setRunning(false);
            commonStates.setHandled(false);
            commonStates.setNeedRestart(false);
            commonStates.setErrorCode(-1);
            commonStates.setReconnectTime(-1L);
            commonStates.setReconnecting(false);
            commonStates.setErrorTime(-1L);
        }

        fallbackPending.set(false);
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().resetPhase();
        }

        PlayerNative.setSilent(silent);
        PlayerNative.setMirror(mirror);
        int result;
        if (player != null) {
            player.setOnHardDecodeErrorListener((errorCode, mime) -> handleHardDecodeError(errorCode, mime));
            if (dataSource != null) {
                if (commonStates != null) {
                    dataSource.setReconnectable(commonStates.isReconnectable());
                }
                player.setDataSource(dataSource);
            }
            // With config override on, a stored level is applied again, or preset 1 is requested
            // when no level was set.
            if (ConfigHelper.isOverride()) {
                if (null == videoLevel) {
                    if (dataSource != null) {
                        dataSource.setVideoQualityPreset(1);
                    }
                } else {
                    setVideoLevel(videoLevel);
                }
            }
            VideoStreamUtils.resetPause(0);
            VideoStreamUtils.setErrorCount(0);
            VideoStreamUtils.setReconnectFlag(false);
            InstanceInfo.setVideoLevels(this.videoLevels);

            result = player.start();
        } else {
            result = -2;
        }
        if (playerCallback != null) {
            playerCallback.onStart(1);
        }

        SmartLog.i("end res: " + result);
        return result;
    }

    /**
     * Removes pending 20 and 21 messages before posting a new 20, so repeated calls collapse into
     * a single stop-and-rebuild.
     */
    public void reStart() {
        SmartLog.i("reStart isStoped：" + stopped);
        TrackingUtil.recordReconnect(trackingData, trackingInfo);
        MessageHelper.removeMessages(playHandler, 20);
        MessageHelper.removeMessages(playHandler, 21);
        MessageHelper.sendEmptyMessage(playHandler, 20);
        SmartLog.i("reStart end");
    }

    /**
     * Acts only after pause(). If the session has been reconnecting for more than E+R, where E is
     * the error timeout and R the restart timeout, it reports 60504002. The same happens if an
     * error is at least E old, the pause at least E+R old and older than that error. With E=10000
     * and R=5000: paused at 0, error at 2000, resumed at 20000 gives gaps 20000 and 18000, so
     * 60504002 is sent and the pause state stays 1.
     */
    public void resume() {
        // 只处理调用过pause之后的恢复
        int pauseState = 0;
        if (commonStates != null && commonStates.getPlayState() != null) {
            pauseState = commonStates.getPlayState().getPauseState();
        }

        SmartLog.i(TAG, "resume pauseState: " + pauseState);
        if (1 != pauseState) {
            SmartLog.i("resume don't call pause");
            return;
        }

        if (dataSource != null) {
            dataSource.resume();
        }
        boolean needReconnect = false;
        long currentTime = System.currentTimeMillis();
        long reconnectTime = -1;
        long errTime = -1;
        if (commonStates != null) {
            errTime = commonStates.getErrorTime();
            reconnectTime = commonStates.getReconnectingTime();
        }

        long timeoutPauseGap = currentTime - VideoStreamUtils.getPauseStartTime();
        long timeoutErrGap = currentTime - errTime;

        long reconnectGap = 0;
        if (reconnectTime > 0) {
            reconnectGap = currentTime - reconnectTime;
            SmartLog.i(TAG, "resume currentTime： " + currentTime + ", reconnecttingTime: " + reconnectTime + ", reconnectGap: " + reconnectGap);
        }
        int errCode = -1;
        if (commonStates != null) {
            errCode = commonStates.getErrorCode();
        }

        if ((reconnectGap > VideoStreamUtils.getErrorTimeout() + VideoStreamUtils.getRestartTimeout()
                || (timeoutErrGap >= VideoStreamUtils.getErrorTimeout()
                && timeoutPauseGap >= VideoStreamUtils.getErrorTimeout() + VideoStreamUtils.getRestartTimeout()
                && errTime > 0 && timeoutPauseGap > timeoutErrGap))
                && playerCallback != null && !restartAfterPause) {
            InstanceInfo.setErrorCode(errCode);
            StatsReporter.reportError(60504002);

            if (internalListener != null) {
                internalListener.onError(60504002);
            }

            playerCallback.onError(false, 60504002);
        } else {
            // A restart already in progress with a restart-class error code, or a hard-decode
            // error that came in while paused (needRestart), makes resume reconnect instead of
            // simply continuing.
            if (commonStates != null && commonStates.isRestarting() && VideoStreamUtils.isRestartErrorCode(
                    String.valueOf(commonStates.getErrorCode()))) {
                needReconnect = true;
                SmartLog.i(TAG, "resume restart, timeoutErrGap： " + timeoutErrGap + ", timeoutPauseGap: " + timeoutPauseGap + ", errorCode: " + commonStates.getErrorCode());
            }

            boolean restarting = commonStates != null && commonStates.isRestarting();
            if (!restarting && commonStates != null && commonStates.isNeedRestart()) {
                SmartLog.i("resume restart, isReportErrCode: " + restarting + ", isNeedRestartHardDecode() true");
                needReconnect = true;
            }
            // Native buffers are flushed and the session is marked resumed before choosing between
            // reconnecting and continuing, so both paths start from the same state.
            PlayerNative.flushNative();
            if (commonStates != null) {
                commonStates.setReconnectTime(-1L);
            }

            if (commonStates != null && commonStates.getPlayState() != null) {
                commonStates.getPlayState().setPauseState(2);
                commonStates.getPlayState().setResumePhase(1);
            }

            if (needReconnect) {
                SmartLog.i(TAG, "resume reconnect");
                PlayerNative.stopNative();
                reconnect();
                commonStates.setRunning(false);
            } else {
                // On the plain path, reconnects are allowed again, timing restarts, and
                // transmission mode 3 is requested to undo the 0 sent by pause().
                if (dataSource != null) {
                    dataSource.setReconnectable(true);
                    dataSource.resetTime(true);
                    //设置是否接收视频及接收质量
                    dataSource.aAVTransReq(3);
                }

                if (player != null) {
                    player.resume();
                    player.audioPauseResume(audioEnabled);
                }
                if (commonStates != null && commonStates.getPlayState() != null) {
                    commonStates.getPlayState().setResumePhase(2);
                }

                SmartLog.i(TAG, "resume end");
            }
        }
    }

    /**
     * restartAfterPause snapshots whether a restart was in progress, which suppresses the timeout
     * error in resume(). The pause start time is recorded for resume()'s gap checks.
     */
    public void pause() {
        SmartLog.i("pause");
        if (commonStates != null) {
            restartAfterPause = commonStates.isRestarting();
        }
        if (commonStates != null && commonStates.getPlayState() != null) {
            commonStates.getPlayState().setPauseState(1);
        }
        if (dataSource != null) {
            dataSource.resetTime(false);
            // When the activity is finishing, native pause, transmission mode 0 and the reconnect
            // block are skipped, but timing is still reset and the player still pauses.
            if (activity == null || !activity.isFinishing()) {
                PlayerNative.pauseNative();
                dataSource.aAVTransReq(0);
                dataSource.setReconnectable(false);
            }

        }
        VideoStreamUtils.setPauseStartTime(System.currentTimeMillis());
        if (player != null) {
            player.pause();
        }

        SmartLog.i("pause end");
    }

    public void resumePlayer() {
        PlayerNative.resumeNative();
    }

    public void setPauseTimeout(long pauseTimeout) {
        if (pauseTimeout < 0L) {
            Log.e(TAG, "setPauseTimeout pauseTimeout param value " + pauseTimeout + " is less than 0.");
            return;
        }
        VideoStreamUtils.setPauseTimeout(pauseTimeout);
    }

    public void setNoVideoDataTimeout(long times) {
        if (times < 0L) {
            Log.e(TAG, "setNoVideoDataTimeout times param value " + times + " is less than 0.");
            return;
        }
        VideoStreamUtils.setNoVideoDataTimeout(times);
    }

    /**
     * 设置前后台无操作的超时时间
     *
     * @param foregroundTimeOut 前台超时时间
     * @param backgroundTimeOut 后台超时时间
     */
    public void setNoOpsTimeOut(long foregroundTimeOut, long backgroundTimeOut) {
        // Both timeouts are checked before either one is forwarded; without a data source, the
        // call is dropped.
        if (foregroundTimeOut < 0) {
            Log.e(TAG, "setNoOpsTimeOut foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
            return;
        }
        if (backgroundTimeOut < 0) {
            Log.e(TAG, "setNoOpsTimeOut backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
            return;
        }
        if (dataSource != null) {
            dataSource.setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
        }
    }

    /**
     * actionType -1 means a full key press: HOME, BACK and MENU become dedicated requests, and any
     * other key sends action 1 followed by action 2. Otherwise 0 becomes action 1, 1 becomes
     * action 2, and any other value is passed through unchanged. The ENTER and DEL key codes are
     * remapped only on this path.
     */
    public void sendKeyEvent(int actionType, int keyCode) {
        SmartLog.d(TAG, "sendKeyEvent action : " + actionType + ", keyCode: " + keyCode);
        if (dataSource != null) {
            if (actionType == -1) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                        dataSource.requestHome();
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        dataSource.requestBack();
                        break;
                    case KeyEvent.KEYCODE_MENU:
                        dataSource.requestMenu();
                        break;
                    default:
                        dataSource.sendKeyEvent(1, keyCode);
                        dataSource.sendKeyEvent(2, keyCode);
                        break;
                }
            } else {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        keyCode = 28;
                        break;
                    case KeyEvent.KEYCODE_DEL:
                        keyCode = 14;
                        break;
                    default:
                        break;
                }
                if (actionType == 0) {
                    dataSource.sendKeyEvent(1, keyCode);
                } else if (actionType == 1) {
                    dataSource.sendKeyEvent(2, keyCode);
                } else {
                    dataSource.sendKeyEvent(actionType, keyCode);
                }
            }
        }
    }

    /**
     * Returns -2 without a data source; otherwise it returns the data source's result.
     */
    public int writeSensor(int sensorType, float x, float y, float z) {
        if (dataSource == null) {
            return -2;
        }
        return dataSource.writeSensor(sensorType, x, y, z);
    }

    public int sendLocationData(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy,
                                float verticalAccuracy, float speed, float direction, String timestamp) {
        SmartLog.d(11, "sendLocationData longitude: " + longitude + ", latitude: " + latitude + ", altitude: " + altitude +
                ", floor: " + floor + ", horizontalAccuracy: " + horizontalAccuracy +
                ", verticalAccuracy: " + verticalAccuracy + ", speed: " + speed + ", direction: " + direction + ", timestamp: " + timestamp);
        if (dataSource != null) {
            return dataSource.sendInputLocation(longitude, latitude, altitude, floor, horizontalAccuracy,
                    verticalAccuracy, speed, direction, timestamp);
        } else {
            return -2;
        }
    }

    public void setPlaceholder(boolean enabled) {
        if (dataSource != null) {
            dataSource.setQualityPlaceholder(enabled ? 1 : 0);
        }
    }

    /**
     * Stored on playParams so a rebuild carries the session id forward. Returns -4 when there is
     * no data source to apply it to.
     */
    public int setSessionId(String sessionId) {
        if (playParams != null) {
            playParams.setSessionId(sessionId);
        }
        if (dataSource != null) {
            return dataSource.setSessionId(sessionId);
        }
        return -4;
    }

    // inner callback
    private InternalListener internalListener = new InternalListener() {
        @Override
        public void onFirstFrame(String host, String deviceId) {
            if (trackingInfo != null) {
                long now = System.currentTimeMillis();
                trackingInfo.setFirstFrameTime(now);
                trackingInfo.setFirstFrameDuration(now - trackingInfo.getStartTime());
                if (view != null) {
                    trackingInfo.setResolution(view.getWidth() + "x" + view.getHeight());
                }
            }
            fallbackRetryCount = 0;
            if (player != null) {
                player.removeFirstFrameTimeout();
            }
        }

        @Override
        public void onReconnect(String host, String deviceId) {
            restartState = 4;//重连时使用tcpP2P线路
            apiLevel = requestedApiLevel;
            reconnect();
        }

        @Override
        public void onVideoMimeChanged(String mime) {
            if (playerCallback != null) {
                int type = 264;
                if ("video/hevc".equals(mime)) {
                    type = 265;
                }
                decodeType = type;
                playerCallback.onVideoTypeChanged(type);
            }
        }

        @Override
        public void onUnsupportedVideo(String host) {
            fallbackRetryCount++;
            SmartLog.i("need reconnect for not support video Stream， num： " + fallbackRetryCount);
            fallbackEncodeType = 264;
            if (fallbackRetryCount < 3) {
                reconnect();
            } else {
                if (internalListener != null) {
                    internalListener.onError(60520008);
                }
                if (playerCallback != null) {
                    playerCallback.onError(false, 60520008);
                }
            }
        }

        @Override
        public void onError(int err) {
            TrackingUtil.recordError(trackingData, err);
            if (player != null) {
                player.removeFirstFrameTimeout();
            }
        }
    };

}
