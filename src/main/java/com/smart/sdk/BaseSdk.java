/*
 * Runs one cloud game or cloud phone session on top of a PlaySdk player. preLoad sets the
 * process-wide statistics and API hosts. initGame or initPhone then validates a key/value map into
 * fields under a lock. startGame or startPhone builds a client ticket and posts a connect request,
 * and a successful response is configured into the player and started with mDataSourceListener,
 * which forwards player events to the SdkCallback from the init map and tracks connection,
 * first-frame, GPS and delay state. stopGame, stopPhone and some disconnect codes run baseStop,
 * which drops the player, view, context and callback, so a stopped object has no player left to
 * start. Several fields are static (connection flag, pending stream profile, pending GPS pair,
 * protocol string, delay values), so every BaseSdk in the process shares them.
 */
package com.smart.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.smart.base.PlayParams;
import com.smart.base.PlayerCallback;
import com.smart.base.RenderSource;
import com.smart.base.h265.H265Checker;
import com.smart.base.config.ConfigHelper;
import com.smart.base.stats.InstanceInfo;
import com.smart.base.stats.StatsReporter;
import com.smart.base.stat.report.info.AppInfoManager;
import com.smart.base.stat.report.info.BusinessManager;
import com.smart.log.SmartLog;
import com.smart.play.PlaySdkManager2;
import com.smart.play.api.SdkView;
import com.smart.sdk.base.IBaseInfo;
import com.smart.sdk.base.MultiChannelPushFlow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the edit-text listener, it receives key and text edits from the SdkView when inputMode is 1.
 * One instance holds one session: baseInit fills the fields, a connect response reads them, and
 * baseStop releases only the player, view, context, input method and callback.
 */
public class BaseSdk implements IBaseInfo, MultiChannelPushFlow, SdkView.EditTextChangeListener {

    // 连接云机最大连接资源次数
    private static final int CONNECT_INSTANCE_MAX_NUM = 2;
    // 连接云机资源的最长时间
    private static final long CONNECT_DEVICES_MAX_TIME = 2000L;

    private static final String TAG = "BaseSdk";
    /**
     * These two strings are the call types the code compares against. baseInit runs the game-only
     * checks for CloudGame, connectInstance picks the phone path for CloudPhone and the game path
     * for anything else, and getClientTicket forces appNo to -1 for CloudPhone.
     */
    public static final String CALL_TYPE_CLOUD_GAME = "CloudGame";
    public static final String CALL_TYPE_CLOUD_PHONE = "CloudPhone";
    private static final String FLAVOR_CUSTOM = "custom";

    // Settings smart.sdk.apiHost / smart.sdk.statHost point the SDK at other hosts (e.g. http://127.0.0.1:port);
    // they are read when used.
    private static String sdkApiHost() {
        // The property is read again on each call. preLoad, applyCtrl and sendApplyCtrlAnswer
        // therefore use its current value, while the openApiHost field keeps the value read when
        // it was last assigned.
        return System.getProperty("smart.sdk.apiHost", "https://sdkapi.service.example");
    }

    /**
     * Only preLoad reads this host; with UP_LOG_URL appended it becomes the statistics URL for
     * InstanceInfo and StatsReporter.
     */
    private static String upLogHost() {
        return System.getProperty("smart.sdk.statHost", "https://stat.service.example");
    }
    private static final String UP_LOG_URL  = "/stat/info/collection";
    /**
     * connectInstance appends one of these two paths to openApiHost and chooses the phone path
     * only for CloudPhone.
     */
    private static final String GAME_CONNECT_URL = "/sdk/instance/app-connect";
    private static final String PHONE_CONNECT_URL =  "/sdk/instance/phone-connect";
    private static final String USER_ASSIGNED_LIST_URL =  "/sdk/instance/user-assigned-list";
    /**
     * The control-request paths are appended to sdkApiHost() at call time, not to openApiHost, so
     * they follow the property directly.
     */
    private static final String APPLY_CTRL_URL =  "/sdk/instance/apply-ctrl";
    private static final String APPLY_CTRL_ANSWER_URL =  "/sdk/instance/apply-ctrl-answer";

    /**
     * Only the Activity constructor sets this; a weak reference does not keep the Activity
     * reachable.
     */
    private WeakReference<Activity> activity;
    /**
     * Holds the application context when built from an Activity, or the given context otherwise.
     * baseStop clears and nulls it, and after that baseInit no longer creates an
     * InputMethodManager.
     */
    private WeakReference<Context>  context;
    /**
     * baseInit creates this only for inputMode 1, and baseStop releases it. hideSoftKeyboard does
     * nothing while it is null, and showView skips the keyboard request.
     */
    private WeakReference<InputMethodManager> imm;
    /**
     * baseInit requires a String of 1 to 64 characters. It is passed to ConfigHelper and sent as
     * userId in every connect request.
     */
    private String uid;
    // 云游戏时间
    private int onlineDuration;
    // 云游戏appNo
    private int appNo;
    // 客户端ip
    private String clientIP;
    /**
     * Taken from the init map key sdkCallback. The listener's forwards test it for null, and
     * baseStop calls onStop and then nulls it.
     */
    private SdkCallback sdkCallback;
    /**
     * Set to true only at the end of a baseInit that passed every fatal check. baseStart,
     * getClientTicket, pause, resume and reconnect test it, and no code in this class sets it back
     * to false.
     */
    private boolean intSuccess = false;
    /**
     * Passed to startPlay. baseInit replaces a value of 0 or less with 2, so apiLevel -1 becomes 2
     * after the problem is logged.
     */
    private int apiLevel = 3;
    /**
     * A negative map value becomes 0. The value reaches the player only after startPlay succeeds.
     */
    private int businessType = 0;
    // -Dsmart.sdk.useSSL=false: plain ws:// to the stream node when the init map does not say (local stand-ins).
    private boolean useSSL = Boolean.parseBoolean(System.getProperty("smart.sdk.useSSL", "true"));
    private boolean useSWDecode;
    /**
     * Passed to the player through setTimeout before startPlay. A negative map value is logged and
     * the previous value is kept.
     */
    private int noVideoDataTimeout = 30;
    private boolean autoSwitchDecodeMode = true;
    private boolean forcePortrait;
    /**
     * Only the constructors create this, and baseStop sets it to null. Most public methods check
     * it for null, so after a stop they do nothing or return their default (-1, true or null), and
     * a later connect response finds no player to start.
     */
    private PlaySdk playSdkManager;
    /**
     * Recorded by baseStart and reused by stop() and onProtocolChange, which reconnect without
     * going through baseStart again.
     */
    private String callType;
    private int instanceGroupNo;
    private String accessKey;
    private String accessSecretKey;
    /**
     * Comes from the init map or from changeInstance. It is sent in phone connect requests only
     * when non-empty, and it is the single entry in control requests and answers.
     */
    private String instanceNo;
    private boolean gameScreenRotate;
    private boolean newSession;
    /**
     * Built by getClientTicket in baseStart and sent in each connect request. The reconnects from
     * changeInstance and from protocol changes reuse it.
     */
    private String clientTicket;
    private String serverToken;
    /**
     * 1 when the map's defaultRotation is true, 0 when false; handed to the player before
     * startPlay.
     */
    private int defaultRotation = 0;
    /**
     * Reset to null at each baseInit so an earlier package name is not reused; passed to
     * startPlay.
     */
    private String mPckName;
    /**
     * Kept only when it is 1 to 64 characters long; a 65-character value is logged and set to
     * null. When set, playCloudPhone stores it statically on PlaySdkManager2.
     */
    private String logSource;
    /**
     * The SdkView required by baseInit. It is the render target for startPlay and supplies the
     * input view and window token for the soft keyboard.
     */
    private SdkView display;
    private boolean useSdkCollectVideo = true;
    private boolean useSdkCollectAudio = true;
    /**
     * When true, baseInit also parses videoLevels from the same map; both go to the player after
     * startPlay succeeds.
     */
    private boolean autoControlQuality = false;
    private PlayParams.StreamLevel[] videoLevels;
    /**
     * Both timeouts default to 0, and negative map values are logged and reset to 0. The pair
     * reaches the player through setTimeouts after a successful start.
     */
    private int foregroundTimeOut = 0;
    private int backgroundTimeOut = 0;
    /**
     * The init map must hold width, height, bitrate and fps as Integers. These defaults return
     * only when baseInit meets a negative value, and init then fails anyway. A negative bitrate is
     * replaced with 4096.
     */
    private int width = 720;
    private int height = 1280;
    private int bitrate = 2048;
    private int fps = 30;
    /**
     * Read once when the object is built. baseInit first publishes the current value to
     * InstanceInfo and then reads the property again. The connect URL therefore uses the host as
     * it was at the last init, while InstanceInfo holds the value from before that init.
     */
    private String openApiHost = sdkApiHost();
    /**
     * When the map gives nothing, forceEncodeType and protocolMode stay at -1 and are passed to
     * the player as they are.
     */
    private int forceEncodeType = -1;
    /**
     * baseInit also copies this into the static protocolType string. baseStop sets the player to
     * protocol mode 3 without changing this field.
     */
    private int protocolMode = -1;
    private boolean checkYuvCut = true;
    /**
     * True from a successful startPlay until baseStop. baseStop uses it to send at most one
     * closing statistic per started session.
     */
    private boolean isStartPlay = false;
    private boolean isAudioPlay = true;
    private boolean sdkHandleNotSupportVideo = true;
    /**
     * Volatile, so a write from the player callback is visible to whichever thread runs baseStop.
     */
    private volatile boolean receiveFirstFrame = false;
    private boolean autoTcp = false;
    private boolean evaData = false;
    private boolean notScreenRotation = false;
    /**
     * Counts connect attempts since the last baseStart or success, and is incremented before each
     * post. Retries continue while it is at most CONNECT_INSTANCE_MAX_NUM (2), which gives three
     * attempts before 60502003 is reported.
     */
    private int connectInstanceNum = 0;
    /**
     * Start time of the latest connect attempt. reconnectInstance waits until 2000 ms have passed
     * since this time.
     */
    private long startConnectInstanceTime = 0L;
    /**
     * A game init sets this to 1, and it reaches the player after the start; a phone init leaves
     * it unchanged.
     */
    private int playMode = 0;
    /**
     * Used by baseInit to register the edit listener, sent to the player again on each connect
     * success, and checked by baseStop to remove that listener.
     */
    private int inputMode = 0;
    /**
     * Raw body of the last successful connect response.
     */
    private String paasInfo = null;
    /**
     * Only NO_APPLY and APPLY_FOR_MANIPULATE are sent unchanged. Any other string, such as VIEW,
     * is sent as NO_APPLY, and null leaves the key out of the request.
     */
    private String sdkStreamLevel = null;
    /**
     * Assigned only from a value that passed an instanceof Boolean check, so it is never null when
     * playCloudPhone unboxes it.
     */
    private Boolean customPermission = false;
    /**
     * The map value must be a Long. An Integer such as 5000 fails the instanceof check and leaves
     * 0, which playCloudPhone treats as not set.
     */
    private long pauseTimeout = 0L;
    /**
     * Guards baseInit (through initGame and initPhone) and baseStop so an init and a stop do not
     * interleave. The connect and listener paths do not take it.
     */
    private final byte[] lock = new byte[]{};

    // 用于PAAS平台能使用软键盘
    private Handler handler;
    // 实际延迟时间
    public static int delayTime;
    // 上次计算延迟时间
    public static long lastDelayTime = System.currentTimeMillis();

    // 连接状态
    private static boolean connected = false;

    /**
     * changeInstance sets this, and the finally block of baseStop clears it.
     */
    private static boolean RESTART_FLAG = false;
    /**
     * Comes from preLoad's map and is static, so it applies to every instance. baseInit passes it
     * to H265Checker when an instanceNo is given.
     */
    private static boolean autoCheckH265 = false;

    /**
     * Pending stream profile: empty when nothing is waiting, otherwise exactly width, height, fps
     * and bitrate. setStreamProfile fills it while not connected, and onRenderFirstFrame sends it
     * again.
     */
    private static int[] videoProfileCache = new int[]{};

    /**
     * Protocol as a string, starting at 2; baseInit sets it from protocolMode and onProtocolChange
     * updates it. The Integer parameter of connectInstance with the same name is a different
     * variable.
     */
    private static String protocolType = "2";


    /**
     * GPS switch state last reported by onSensor with type 12; static, so all instances share it.
     */
    private static boolean gpsFlag = false;
    /**
     * At most one pending longitude/latitude pair. sendGps stores it while gpsFlag is false, and
     * it is sent and emptied once type 12 reports value 1; a newer pair replaces an older one.
     */
    private static float[] coordinate = new float[]{};

    public static long sDebugConnectDeviceSleepTime = -1;
    public static String sDebugConnectDeviceUrl = null;


    /**
     * Handed to the player by setCallback and startPlay. Most handlers forward to sdkCallback when
     * it is set. Some also update the static connection, delay and GPS state, or call back into
     * this class (baseStop, connectInstance, applyCtrl, setStreamProfile, sendGps).
     */
    private PlayerCallback mDataSourceListener = new PlayerCallback() {
        @Override
        public void onPhoneRotation(int rotation) {
            Log.i(TAG, "onPhoneRotation,rotation=" + rotation);
            if (sdkCallback != null) {
                sdkCallback.onPhoneRotation(rotation);
            }
        }

        // The WebRTC path and the other path report separately, and only the report matching
        // PlaySdkManager2.isUseWebRtc() is forwarded, so the app hears one disconnect. Code
        // 60504001 also ends the session through baseStop, even when no callback is set.
        @Override
        public void onDisconnect(boolean useWebRtc, int errCode) {
            Log.i(TAG, "onDisconnect,useWebRtc=" + useWebRtc + ",errCode=" + errCode);
            connected = false;
            if ((sdkCallback != null)) {
                if (PlaySdkManager2.isUseWebRtc() && useWebRtc || !PlaySdkManager2.isUseWebRtc() && !useWebRtc) {
                    sdkCallback.onDisconnect(errCode);
                }
            }
            if(60504001 == errCode){
                baseStop();
            }
        }


        // The input mode is applied on every successful connection, including reconnects, before
        // the app is told.
        @Override
        public void onConnectSuccess() {
            if (null != playSdkManager) {
                playSdkManager.setInputMode(inputMode);
            }
            if (sdkCallback != null) {
                sdkCallback.onConnectSuccess();
            }
        }

        // onError also reaches this overload. Code 502002 is reported as a connect failure with a
        // message instead of a disconnect, and 60504001 stops the session as in the two-argument
        // overload.
        @Override
        public void onDisconnect(int errCode) {
            Log.i(TAG, "onDisconnect,errCode=" + errCode);
            connected = false;
            if (sdkCallback != null) {
                if (errCode == 502002) {
                    sdkCallback.onConnectFail(errCode, "参数解析失败");
                } else {
                    sdkCallback.onDisconnect(errCode);
                }
            }
            if(60504001 == errCode){
                baseStop();
            }
        }

        // Delegates with empty params so the GPS switch handling lives in one place.
        @Override
        public void onSensor(int type, int value) {
            onSensor(type, value, "");
        }

        // Clears connected so setStreamProfile calls made during the reconnect are cached until
        // the next first frame.
        @Override
        public void onReconnect(int status) {
            connected = false;
            if (sdkCallback != null) {
                sdkCallback.onReconnect(status);
            }
        }
        // Records the new protocol, marks the player as reconnecting and asks for fresh connect
        // data. Because the protocol is non-null, the response goes to rePlayCloudPhone instead of
        // starting a new play.
        @Override
        public void onProtocolChange(int protocol) {
            protocolType = String.valueOf(protocol);
            playSdkManager.setReconnecting(true);
            connectInstance(callType, protocol);
        }

        @Override
        public void onRotationRes(int res) {
            if (sdkCallback != null) {
                sdkCallback.setRotationRes(res);
            }
        }

        @Override
        public void onRequestPermission(String type) {
            Log.i(TAG, "onRequestPermission,type=" + type);
            if (sdkCallback != null) {
                sdkCallback.onRequestPermission(type);
            }
        }

        // State 1 shows the input view and the soft keyboard; any other value hides them.
        @Override
        public void onKeyboardState(int state) {
            //show
            if (state == 1) {
                showSoftKeyboard();
            } else {
                //hide
                hideSoftKeyboard();
            }

        }

        // Only the service name is forwarded; code and msg are only logged.
        @Override
        public void onTransMsgRes(int code, String msg, String service) {
            Log.i(TAG, "onTransMsgRes,code=" + code + ",msg=" + msg + ",service=" + service);
            if (sdkCallback != null) {
                sdkCallback.onSendTransMsgRes(service);
            }
        }

        // The player's info must be a JSON object, and the latest network delay and its timestamp
        // are added before forwarding. With delayTime 45, {"fps":30} becomes
        // {"fps":30,"netDelay":45,"lastDelayTime":...}. Text that is not a JSON object is dropped
        // after its stack trace is printed.
        @Override
        public void onInfo(String info) {
            if (sdkCallback != null) {
                try {
                    JSONObject object = new JSONObject(info);
                    object.put("netDelay", delayTime);
                    object.put("lastDelayTime", lastDelayTime);
                    sdkCallback.onInfo(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // Once a callback exists, this overload runs baseStop for every such event, whether or not
        // the event was forwarded. baseStop nulls sdkCallback, so a later event of this kind
        // neither forwards nor stops again.
        @Override
        public void onDisconnect(boolean useWebRtc, int errCode, String errMsg) {
            super.onDisconnect(useWebRtc, errCode, errMsg);
            Log.i(TAG, "onDisconnect,useWebRtc=" + useWebRtc + ",errCode=" + errCode + ",errMsg=" + errMsg);
            if ((sdkCallback != null)) {
                // Reported once: from the path in use, or for the three codes that end the session
                // whichever path reports them.
                if (PlaySdkManager2.isUseWebRtc() && useWebRtc || !PlaySdkManager2.isUseWebRtc() && !useWebRtc
                        || errCode == 60510005 || errCode == 60500111 || errCode == 60510006) {
                    sdkCallback.onDisconnect(errCode);
                }
                baseStop();
            }
        }


        @Override
        public void onOutCopy(String data) {
            Log.i(TAG, "onOutCopy,data=" + data);
            if (sdkCallback != null) {
                sdkCallback.onOutCopy(data);
            }
        }

        // The shared delay values change only while a callback is set, so onInfo reports the delay
        // last seen with a callback.
        @Override
        public void onDelayTime(int delayTime) {
            if (sdkCallback != null) {
                BaseSdk.delayTime = delayTime;
                BaseSdk.lastDelayTime = System.currentTimeMillis();
                sdkCallback.onDelayTime(delayTime);
            }
        }

        // The first rendered frame marks the session as connected; stream profile changes
        // requested earlier are only cached until this point.
        @Override
        public void onRenderFirstFrame(RenderSource source, int width, int height) {
            Log.i(TAG, "onRenderFirstFrame,width=" + width + ",height=" + height);
            // connected must be true before the cached profile is replayed, so that
            // setStreamProfile empties the cache instead of storing the profile again.
            connected = true;
            if (videoProfileCache.length == 4) {
                SmartLog.i(TAG, "setStreamProfile 存在未发送指令,连接已经建立,重新发送,width=" + videoProfileCache[0] + ",height=" + videoProfileCache[1] + " ,fps=" + videoProfileCache[2] + " ,bitrate=" + videoProfileCache[3]);
                // For example, setStreamProfile(1280, 720, 60, 4096) called before the first frame
                // was cached and is sent again here.
                setStreamProfile(videoProfileCache[0], videoProfileCache[1], videoProfileCache[2], videoProfileCache[3]);
            }
            // baseStop reads this to choose between an end-of-play event and a connect error.
            receiveFirstFrame = true;
            // The first-frame time and event are recorded only when a callback is set.
            if (sdkCallback != null) {
                sdkCallback.onFirstFrame(width, height);
                InstanceInfo.setFirstFrameTime(System.currentTimeMillis());
                StatsReporter.reportEvent("FIRST_FRAME");
            }
        }

        // The message type is dropped, and the callback receives service before msg, the reverse
        // of the player's order.
        @Override
        public void onTransMsg(int type, String msg, String service) {
            Log.i(TAG, "onTransMsg,type=" + type + ",msg=" + msg + ",service=" + service);
            if (sdkCallback != null) {
                sdkCallback.onTransMsg(service, msg);
            }
        }

        @Override
        public void onChangeResolution(int width, int height) {
            Log.i(TAG, "onChangeResolution,width=" + width + ",height=" + height);
            if (sdkCallback != null) {
                sdkCallback.onChangeResolution(width, height);
            }
        }

        // This runs only while a callback is set, so without one the GPS switch state is not
        // updated. Type 12 with value 1 turns gpsFlag on, and a pending pair such as {10.5, 20.25}
        // is sent and emptied; any other value turns gpsFlag off.
        public void onSensor(int type, int value, String params) {
            if (sdkCallback != null) {
                if(type == 12){
                    BaseSdk.gpsFlag = value == 1;
                    if(BaseSdk.gpsFlag && BaseSdk.coordinate.length == 2){
                        SmartLog.i(TAG, "onSensor 云机GPS开关打开，发送滞留的坐标:"+ BaseSdk.coordinate[0] +"," + BaseSdk.coordinate[1]);
                        sendGps(BaseSdk.coordinate[0], BaseSdk.coordinate[1]);
                        BaseSdk.coordinate = new float[]{};
                    }
                }
                sdkCallback.onSensor(type, value);
            }
        }

        // Type 1 becomes 504004 and any other type becomes 504003. Both are reported as a
        // disconnect without stopping the session.
        @Override
        public void onTimeout(int type, long timeout) {
            if (sdkCallback != null) {
                int errCode = type == 1 ? 504004 : 504003;
                sdkCallback.onDisconnect(errCode);
            }
        }

        @Override
        public void onChangeResolution(RenderSource source, int width, int height) {
            Log.i(TAG, "onChangeResolution,width=" + width + ",height=" + height);
            if (sdkCallback != null) {
                sdkCallback.onChangeResolution(width, height);
            }
        }


        @Override
        public void onPhoneRotation(RenderSource source, int rotation) {
            Log.i(TAG, "onPhoneRotation,rotation=" + rotation);
            if (sdkCallback != null) {
                sdkCallback.onPhoneRotation(rotation);
            }
        }

        // A control request from the player becomes an apply-ctrl call for the current instance
        // only.
        @Override
        public void onApplyCtrlRequest() {
            List<String> instances = new ArrayList<>();
            instances.add(instanceNo);
            applyCtrl(instances);
        }

        @Override
        public void onApplyCtrl(String applyUserId) {
            if(sdkCallback != null){
                sdkCallback.onApplyCtrl(applyUserId);
            }
        }

        @Override
        public void onApplyCtrlAnswer(String acceptUserId, boolean isAccept) {
            if(sdkCallback != null){
                sdkCallback.onApplyCtrlAnswer(acceptUserId, isAccept);
            }
        }


        // Errors from any render source are handled as plain disconnects, including the 502002 and
        // 60504001 special cases.
        @Override
        public void onError(RenderSource source, int errCode, String errMsg) {
            onDisconnect(errCode);
        }

        @Override
        public void onCloudNotify(int event, String message) {
            SmartLog.i(TAG, "onCloudNotify，type="+event+",msg="+message);
            if(sdkCallback != null){
                sdkCallback.onCloudNotify(event,message);
            }
        }

        // The default PlayerCallback handling runs first. position must hold at least two values;
        // the first two are passed as x and y along with the time of forwarding.
        @Override
        public void onTouch(int action, int touchCount, int[] pointerIds, int[] pointerTypes, float[] pressures, int[] position, MotionEvent event) {
            super.onTouch(action, touchCount, pointerIds, pointerTypes, pressures, position, event);
            if(sdkCallback !=null){
                long sendTime = System.currentTimeMillis();
                sdkCallback.onTouch(action,touchCount,pointerIds,pointerTypes,pressures,position[0],position[1],event,sendTime);
            }
        }
    };

    /**
     * Posts the instance list to the apply-ctrl path with the stored access key pair and a 15000
     * timeout value. A null or empty list sends nothing.
     */
    private void applyCtrl(List<String> instances){
        if(instances != null && !instances.isEmpty()){
            JSONObject request = new JSONObject();
            JSONArray instanceNos;
            try {
                // At most 200 instance numbers are sent; a list of 250 sends its first 200.
                instanceNos = new JSONArray(instances.size() > 200 ? instances.subList(0, 200) : instances);
                request.put("instanceNos", instanceNos);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty request means the array could not be added, so nothing is posted.
            if (request.length() > 0) {
                HttpHelper.post(sdkApiHost() + APPLY_CTRL_URL, accessKey, accessSecretKey, request.toString(), 15000, new HttpHelper.Callback() {
                    @Override
                    public void onResult(int code, String response) {
                        // The first code is HttpHelper's transport result, and the body's own code
                        // decides success. A non-zero body code is reported to the app as a
                        // disconnect with that code, and transport failures are only logged.
                        if (code == 0) {
                            try {
                                // 对返回参数进行解析
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.optInt("code") == 0) {
                                    SmartLog.d(TAG, "applyCtrl 请求成功");
                                }else {
                                    SmartLog.e(TAG, "applyCtrl paas接口返回失败, code=" + jsonObject.getInt("code") + ",msg=" + jsonObject.optString("msg"));
                                    sdkCallback.onDisconnect(jsonObject.getInt("code"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartLog.e(TAG, "applyCtrl 请求失败");
                        }
                    }
                });
            } else {
                SmartLog.e(TAG, "applyCtrl 参数序列化异常");
            }
        }else {
            SmartLog.e(TAG, "applyCtrl 无有效入参，无法发起请求");
        }
    }

    /**
     * Answers a control request for the current instance. Accepting puts the instance in
     * acceptList, refusing puts it in rejectList, and the outcome comes back through callBack.
     */
    @Override
    public void sendApplyCtrlAnswer(String applyUserId, boolean isAccept, MultiChannelPushFlow.CallBack callBack) {
        // A null or empty applyUserId skips the request and goes to callBack.error below.
        if (applyUserId != null && !"".equals(applyUserId)) {
            JSONObject request = new JSONObject();
            try {
                JSONArray instances = new JSONArray();
                instances.put(instanceNo);
                request.put("applyUserId", applyUserId);
                if (isAccept) {
                    request.put("acceptList", instances);
                } else {
                    request.put("rejectList", instances);
                }
            } catch (Exception e) {
                callBack.error("参数序列化异常,参数异常，无法发起请求");
                e.printStackTrace();
                SmartLog.e(TAG, "参数序列化异常,参数异常，无法发起请求");
            }
            if (request.length() > 0) {
                HttpHelper.post(sdkApiHost() + APPLY_CTRL_ANSWER_URL, accessKey, accessSecretKey, request.toString(), 15000, new HttpHelper.Callback() {
                    @Override
                    public void onResult(int code, String response) {
                        // Transport code 0 with body code 0 calls success. A non-zero body code
                        // passes the body's msg to error, and a transport failure reports a fixed
                        // message.
                        if (code == 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.optInt("code") == 0) {
                                    SmartLog.d(TAG, "sendApplyCtrlAnswer 请求成功");
                                    callBack.success();
                                } else {
                                    SmartLog.e(TAG, "sendApplyCtrlAnswer paas接口返回失败, code=" + jsonObject.getInt("code") + ",msg=" + jsonObject.optString("msg"));
                                    callBack.error(jsonObject.optString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SmartLog.e(TAG, "applyCtrlAnswer 请求成功");
                        } else {
                            SmartLog.e(TAG, "applyCtrlAnswer 请求失败");
                            callBack.error("applyCtrlAnswer 请求失败");
                        }
                    }
                });
            } else {
                SmartLog.e(TAG, "参数序列化异常,无有效入参，无法发起请求");
            }
            // Returning here keeps the empty-id error below from firing for a valid id.
            return;
        }
        callBack.error("用户ID不能为空");
        SmartLog.e(TAG, "applyUserId is null or empty");
    }

    //隐藏视图
    private static void hideView(View v){
        v.setVisibility(View.GONE);
    }

    //显示视图
    private void showView(View v){
        // The keyboard is requested only when the view takes focus and an InputMethodManager was
        // created for inputMode 1.
        v.setVisibility(View.VISIBLE);
        if(v.requestFocus()){
            if(imm != null){
                imm.get().showSoftInput(v,InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Keeps the Activity weakly and stores its application context for system services.
     */
    public BaseSdk(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.context = new WeakReference<>(activity.getApplicationContext());
        // Debug mode is switched off on each construction, before the player is created.
        ConfigHelper.setDebugMode(false);
        this.playSdkManager = new PlaySdk(activity);
    }

    /**
     * Without an Activity the activity field stays null, and the given context is held weakly as
     * it is.
     */
    public BaseSdk(Context context) {
        this.context = new WeakReference<>(context);
        ConfigHelper.setDebugMode(false);
        this.playSdkManager = new PlaySdk(context);
    }


    /**
     * The report key and business type are set outside the lock. baseInit then runs under the
     * lock, so it cannot overlap baseStop.
     */
    public void initGame(HashMap<String, Object> map) {
        StatsReporter.setReportKey("CLOUD_APP");
        BusinessManager.getInstance().setBusinessType(BusinessManager.BusinessType.CLOUD_GAME);

        synchronized (lock) {
            baseInit(BaseSdk.CALL_TYPE_CLOUD_GAME, map);
        }
    }

    public void initPhone(HashMap map) {
        StatsReporter.setReportKey("CLOUD_PHONE");
        BusinessManager.getInstance().setBusinessType(BusinessManager.BusinessType.CLOUD_PHONE);

        synchronized (lock) {
            baseInit(BaseSdk.CALL_TYPE_CLOUD_PHONE, map);
        }
    }

    /**
     * Validates the map into fields. Failures up to the sdkView check stop init and report
     * 60501001 when a callback is set; later type or range problems are only logged through
     * onInitFail, and init still succeeds. Fields whose keys are missing keep their previous
     * values, except uid, display, mPckName and clientIP, which are reset first.
     */
    protected void baseInit(String callType, HashMap map) {
        Log.i(TAG, "baseInit");
        // Cleared so that onInitFail records the first problem of this call.
        initErrorMsg = null;
        if (map != null && !map.isEmpty()) {
            // Parsed first so later failures can reach the callback. A wrong type is logged, and
            // any earlier callback stays.
            if (map.containsKey("sdkCallback")) {
                if (map.get("sdkCallback") instanceof SdkCallback) {
                    sdkCallback = (SdkCallback) map.get("sdkCallback");
                } else {
                    onInitFail("参数sdkCallback的类型不是YsSdkCallback.");
                }
            }
            // A non-String value is ignored without a log.
            if (map.containsKey("sdkStreamLevel")) {
                if (map.get("sdkStreamLevel") instanceof String) {
                    sdkStreamLevel = (String) map.get("sdkStreamLevel");
                }
            }

            if (map.containsKey("customPermission")) {
                if (map.get("customPermission") instanceof Boolean) {
                    customPermission = (Boolean) map.get("customPermission");
                }
            }

            if (map.containsKey("pauseTimeout")) {
                if (map.get("pauseTimeout") instanceof Long) {
                    pauseTimeout = (long) map.get("pauseTimeout");
                }
            }

            // Reset so a map without uid fails at the empty check instead of reusing an earlier
            // id.
            uid = null;
            if (map.containsKey("uid")) {
                if (map.get("uid") instanceof String) {
                    uid = (String) map.get("uid");
                } else {
                    onInitFail("参数uid的类型不是String");
                    if (sdkCallback != null) {
                        sdkCallback.onInitFail(60501001, "参数uid的类型不是String");
                    }
                    return;
                }
            }
            // uid must be 1 to 64 characters: an empty string fails here, and a 65-character one
            // fails at the length check below.
            if (TextUtils.isEmpty(uid)) {
                onInitFail("参数uid的值为空");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数uid的值为空");
                }
                return;
            }
            if(!TextUtils.isEmpty(uid)){
                if(uid.length()>64){
                    onInitFail("参数uid的值长度大于64");
                    if (sdkCallback != null) {
                        sdkCallback.onInitFail(60501001, "参数uid的值长度大于64");
                    }
                    return;
                }
            }
            // The id is handed to ConfigHelper before the remaining checks, so it stays set even
            // if a later check fails.
            ConfigHelper.setUserId(uid, true);

            // Game-only checks: onlineDuration must be at least 1 and appNo greater than 0. Both
            // keep earlier values when their keys are missing, so a repeated game init may omit
            // them, but a first init without them fails because both start at 0.
            if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
                playMode = 1;
                if (map.containsKey("onlineDuration")) {
                    if (map.get("onlineDuration") instanceof Integer) {
                        onlineDuration = (Integer) map.get("onlineDuration");
                    } else {
                        onInitFail("参数onlineDuration的类型不是int");
                        if (sdkCallback != null) {
                            sdkCallback.onInitFail(60501001, "参数onlineDuration的类型不是int");
                        }
                        return;
                    }
                }
                if (onlineDuration < 1) {
                    onInitFail("参数onlineDuration的值小于等于0");
                    if (sdkCallback != null) {
                        sdkCallback.onInitFail(60501001, "参数onlineDuration的值小于等于0");
                    }
                    return;
                }

                if (map.containsKey("appNo")) {
                    if (map.get("appNo") instanceof Integer) {
                        appNo = (Integer) map.get("appNo");
                    } else {
                        onInitFail("参数appNo的类型不是int");
                        if (sdkCallback != null) {
                            sdkCallback.onInitFail(60501001, "参数appNo的类型不是int");
                        }
                        return;
                    }
                }
                if (appNo <= 0) {
                    onInitFail("参数appNo的值小于等于0");
                    if (sdkCallback != null) {
                        sdkCallback.onInitFail(60501001, "参数appNo的值小于等于0");
                    }
                    return;
                }
            }

            // Width, height, bitrate and fps share tip: a missing key, a non-Integer or a negative
            // value sets it, and a non-empty tip ends init. For example, width -5 sets the tip,
            // puts 720 back into width and fails with 60501001.
            String tip = null;
            if (map.containsKey("width")) {
                if (map.get("width") instanceof Integer) {
                    width = (Integer) map.get("width");
                    if (width < 0) {
                        tip = "参数width的值" + width + "小于0";
                        width = 720;
                    }

                } else {
                    tip = "参数width的类型不是int";
                }
            } else {
                tip = "参数width的值为null";
            }

            if (!TextUtils.isEmpty(tip)) {
                onInitFail(tip);
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, tip);
                }
                return;
            }

            if (map.containsKey("height")) {
                if (map.get("height") instanceof Integer) {
                    height = (Integer) map.get("height");
                    if (height < 0) {
                        tip = "参数height的值" + height + "小于0";
                        height = 1280;
                    }
                } else {
                    tip = "参数height的类型不是int";
                }
            } else {
                tip = "参数height的值为null";
            }

            if (!TextUtils.isEmpty(tip)) {
                onInitFail(tip);
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, tip);
                }
                return;
            }

            if (map.containsKey("bitrate")) {
                if (map.get("bitrate") instanceof Integer) {
                    bitrate = (Integer) map.get("bitrate");
                    if (bitrate < 0) {
                        tip = "参数bitrate的值" + bitrate + "小于0";
                        bitrate = 4096;
                    }
                } else {
                    tip = "参数bitrate的类型不是int";
                }
            } else {
                tip = "参数bitrate的值为null";
            }

            if (!TextUtils.isEmpty(tip)) {
                onInitFail(tip);
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, tip);
                }
                return;
            }

            if (map.containsKey("fps")) {
                if (map.get("fps") instanceof Integer) {
                    fps = (Integer) map.get("fps");
                    if (fps < 0) {
                        tip = "参数fps的值" + fps + "小于0";
                        fps = 30;
                    }
                    // fps must lie between 0 and 120; 121 sets a tip and resets fps to 30.
                    if (fps > 120) {
                        tip = "参数fps的值" + fps + "大于120";
                        fps = 30;
                    }
                } else {
                    tip = "参数fps的类型不是int";
                }
            } else {
                tip = "参数fps值为null";
            }

            if (!TextUtils.isEmpty(tip)) {
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, tip);
                    return;
                }
            }

            // The view is reset and required, so every init must supply its own SdkView.
            display = null;
            if (map.containsKey("sdkView")) {
                if (map.get("sdkView") instanceof SdkView) {
                    display = (SdkView) map.get("sdkView");
                } else {
                    onInitFail("参数sdkView的类型不是SdkView");
                    if (sdkCallback != null) {
                        sdkCallback.onInitFail(60501001, "参数sdkView的类型不是SdkView");
                    }
                    return;
                }
            }
            if (display == null) {
                onInitFail("参数sdkView的值为null");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数sdkView的值为null");
                }
                return;
            }

            // A non-Integer inputMode is ignored, and the previous mode stays.
            if (map.containsKey("inputMode")) {
                if (map.get("inputMode") instanceof Integer) {
                    inputMode = (int) map.get("inputMode");
                    // Input mode 1 routes text and keys through the SDK view. It needs the input
                    // method service and registers this object as the listener that sends edits to
                    // the player. Other modes leave the view listener untouched. After a stop the
                    // context is gone, so no input method service is taken.
                    if (inputMode == 1) {
                        if (imm==null && context != null){
                            //初始化imm
                            imm = new WeakReference<>((InputMethodManager) context.get().getSystemService(Context.INPUT_METHOD_SERVICE));
                        }
                        //设置监听，设置提供者
                        display.setEditTextChangeListener(this);
                    }
                }
            }


            // From here on, bad values are only logged through onInitFail, and init continues to
            // success.
            if (map.containsKey("instanceNo")) {
                if (map.get("instanceNo") instanceof String) {
                    instanceNo = (String) map.get("instanceNo");
                    if (TextUtils.isEmpty(instanceNo)) {
                        onInitFail("参数instanceNo的值为null");
                    }
                    InstanceInfo.setInstanceNo(instanceNo);

                    // The H265 check starts whenever an instanceNo String is given, even an empty
                    // one. It uses the static autoCheckH265 set by preLoad.
                    H265Checker.startH265Check(autoCheckH265);

                } else {
                    onInitFail("参数instanceNo的类型不是String");
                }
            }
            if (map.containsKey("instanceGroupNo")) {
                if (map.get("instanceGroupNo") instanceof Integer) {
                    instanceGroupNo = (Integer) map.get("instanceGroupNo");
                    if (instanceGroupNo < 0) {
                        onInitFail("参数instanceGroupNo的值" + instanceGroupNo + "小于0");
                    }
                } else {
                    onInitFail("参数instanceGroupNo的类型不是int");
                }
            }
            if (map.containsKey("newSession")) {
                if (map.get("newSession") instanceof Boolean) {
                    newSession = (Boolean) map.get("newSession");
                } else {
                    onInitFail("参数useSWDecode的类型不是boolean");
                }
            }
            // For example, apiLevel 0 is logged and replaced by 2, while a non-Integer leaves the
            // earlier value (3 by default).
            if (map.containsKey("apiLevel")) {
                if (map.get("apiLevel") instanceof Integer) {
                    apiLevel = (Integer) map.get("apiLevel");
                    if (apiLevel <= 0) {
                        onInitFail("参数apiLevel的值" + apiLevel + "小于等于0");
                        apiLevel = 2;
                    }
                } else {
                    onInitFail("参数apiLevel的类型不是int");
                }
            }
            if (map.containsKey("businessType")) {
                if (map.get("businessType") instanceof Integer) {
                    businessType = (Integer) map.get("businessType");
                    if (businessType < 0) {
                        onInitFail("参数businessType的值" + businessType + "小于0");
                        businessType = 0;
                    }
                } else {
                    onInitFail("参数businessType的类型不是int");
                }
            }
            if (map.containsKey("useSSL")) {
                if (map.get("useSSL") instanceof Boolean) {
                    useSSL = (Boolean) map.get("useSSL");
                } else {
                    onInitFail("参数useSSL的类型不是boolean");
                }
            }
            if (map.containsKey("useSWDecode")) {
                if (map.get("useSWDecode") instanceof Boolean) {
                    useSWDecode = (Boolean) map.get("useSWDecode");
                } else {
                    onInitFail("参数useSWDecode的类型不是boolean");
                }
            }
            // A negative value here is logged and not stored; the two timeouts further down are
            // reset to 0 instead.
            if (map.containsKey("noVideoDataTimeout")) {
                if (map.get("noVideoDataTimeout") instanceof Integer) {
                    if ((Integer) map.get("noVideoDataTimeout") < 0) {
                        onInitFail("参数noVideoDataTimeout的值小于0");
                    } else {
                        noVideoDataTimeout = (Integer) map.get("noVideoDataTimeout");
                    }
                } else {
                    onInitFail("参数noVideoDataTimeout的类型不是int");
                }
            }
            if (map.containsKey("gameScreenRotate")) {
                if (map.get("gameScreenRotate") instanceof Boolean) {
                    gameScreenRotate = (Boolean) map.get("gameScreenRotate");
                } else {
                    onInitFail("参数gameScreenRotate的类型不是boolean");
                }
            }

            if (map.containsKey("autoSwitchDecodeMode")) {
                if (map.get("autoSwitchDecodeMode") instanceof Boolean) {
                    autoSwitchDecodeMode = (Boolean) map.get("autoSwitchDecodeMode");
                } else {
                    onInitFail("参数autoSwitchDecodeMode的类型不是boolean");
                }
            }

            if (map.containsKey("forcePortrait")) {
                if (map.get("forcePortrait") instanceof Boolean) {
                    forcePortrait = (boolean) map.get("forcePortrait");
                } else {
                    onInitFail("参数forcePortrait的类型不是boolean.");
                }
            }
            // The Boolean from the map is stored as 1 or 0 for the player.
            if(map.containsKey("defaultRotation")){
                if(map.get("defaultRotation") instanceof Boolean){
                    defaultRotation = ((Boolean) map.get("defaultRotation")) ? 1: 0;
                }else {
                    onInitFail("参数defaultRotation的类型不是boolean");
                }

            }
            if (map.containsKey("useSdkCollectVideo")) {
                if (map.get("useSdkCollectVideo") instanceof Boolean) {
                    useSdkCollectVideo = (boolean) map.get("useSdkCollectVideo");
                } else {
                    onInitFail("参数useSdkCollectVideo的类型不是boolean");

                }
            }
            if (map.containsKey("useSdkCollectAudio")) {
                if (map.get("useSdkCollectAudio") instanceof Boolean) {
                    useSdkCollectAudio = (boolean) map.get("useSdkCollectAudio");
                } else {
                    onInitFail("参数useSdkCollectAudio的类型不是boolean");
                }
            }

            // logSource must be 1 to 64 characters; an empty or longer value is logged and cleared
            // to null.
            if (map.containsKey("logSource")) {
                if (map.get("logSource") instanceof String) {
                    logSource = (String) map.get("logSource");
                    if (TextUtils.isEmpty(logSource)) {
                        onInitFail("参数logSource的类型为空");
                        logSource = null;
                    }
                    if(logSource != null && logSource.length() > 64) {
                        onInitFail("参数logSource的长度大于64");
                        logSource = null;
                    }
                } else {
                    onInitFail("参数logSource的类型不是String");
                }
            }

            //因为可控策略的视频参数，从码率档位获取，所以需要解析开关，和档次参数
            if (map.containsKey("autoControlQuality")) {
                if (map.get("autoControlQuality") instanceof Boolean) {
                    autoControlQuality = (boolean) map.get("autoControlQuality");
                    if (autoControlQuality) {
                        // VideoLevelParser.parseLevels returns either an error string or the level
                        // array. An empty string means no error and leaves videoLevels unchanged,
                        // and any other result type is logged as a parse failure.
                        Object result = VideoLevelParser.parseLevels(map);
                        if (result instanceof String) {
                            if (!TextUtils.isEmpty((String) result)) {
                                onInitFail((String) result);
                            }
                        } else if (result instanceof PlayParams.StreamLevel[]) {
                            videoLevels = (PlayParams.StreamLevel[]) result;
                        } else {
                            onInitFail("解析videoLevels失败");
                        }
                    }
                } else {
                    onInitFail("参数autoControlQuality的类型不是boolean");
                }
            }

            // Negative timeouts are logged and replaced by 0.
            if (map.containsKey("foregroundTimeOut")) {
                if (map.get("foregroundTimeOut") instanceof Integer) {
                    foregroundTimeOut = (int) map.get("foregroundTimeOut");
                    if (foregroundTimeOut < 0) {
                        onInitFail("参数foregroundTimeOut的值" + foregroundTimeOut + "小于0");
                        foregroundTimeOut = 0;
                    }

                } else {
                    onInitFail("参数foregroundTimeOut的类型不是int");
                }
            }
            if (map.containsKey("backgroundTimeOut")) {
                if (map.get("backgroundTimeOut") instanceof Integer) {
                    backgroundTimeOut = (int) map.get("backgroundTimeOut");
                    if (backgroundTimeOut < 0) {
                        onInitFail("参数backgroundTimeOut的值" + backgroundTimeOut + "小于0");
                        backgroundTimeOut = 0;
                    }
                } else {
                    onInitFail("参数backgroundTimeOut的类型不是int");
                }
            }
            if (map.containsKey("forceEncodeType")) {
                if (map.get("forceEncodeType") instanceof Integer) {
                    forceEncodeType = (int) map.get("forceEncodeType");
                } else {
                    onInitFail("参数forceEncodeType的类型不是int");
                }
            }

            // This also sets the static protocolType, which every instance sees.
            if (map.containsKey("protocolMode")) {
                if (map.get("protocolMode") instanceof Integer) {
                    protocolMode = (int) map.get("protocolMode");
                    protocolType = String.valueOf(protocolMode);
                } else {
                    onInitFail("参数protocolMode的类型不是int");
                }
            }

            //绑定openapi的地址
            InstanceInfo.setOpenApiHost(openApiHost);
            //赋值SDK的默认值
            openApiHost = sdkApiHost();


            if (map.containsKey("checkYuvCut")) {
                if (map.get("checkYuvCut") instanceof Boolean) {
                    checkYuvCut = (boolean) map.get("checkYuvCut");
                } else {
                    onInitFail("参数checkYuvCut的类型不是boolean");
                }
            }

            // Reset first so each init chooses its own package name; an empty name is logged but
            // kept.
            mPckName = null;
            if (map.containsKey("packageName")) {
                if (map.get("packageName") instanceof String) {
                    mPckName = (String) map.get("packageName");
                    if (TextUtils.isEmpty(mPckName)) {
                        onInitFail("参数packageName值为空");
                    }
                } else {
                    onInitFail("参数packageName的类型不是String");
                }
            }
            if (map.containsKey("sdkHandleNotSupportVideo")) {
                if (map.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                    sdkHandleNotSupportVideo = (boolean) map.get("sdkHandleNotSupportVideo");
                } else {
                    onInitFail("参数sdkHandleNotSupportVideo的类型不是boolean");
                }

            }

            // Reset first, then kept only when RequestFactory.isValidIp accepts it; an invalid
            // address is logged and cleared.
            clientIP = null;
            if (map.containsKey("clientIP")) {
                if (map.get("clientIP") instanceof String) {
                    clientIP = (String) map.get("clientIP");
                    if (!RequestFactory.isValidIp(clientIP)) {
                        onInitFail("参数clientIP的值" + clientIP + "无效");
                        clientIP = null;
                    }
                } else {
                    onInitFail("参数clientIP的类型不是String");
                }
            }

            if (map.containsKey("isAudioPlay")) {
                if (map.get("isAudioPlay") instanceof Boolean) {
                    isAudioPlay = (boolean) map.get("isAudioPlay");
                } else {
                    onInitFail("参数isAudioPlay的类型不是boolean");
                }
            }

            if (map.containsKey("autoTcp")) {
                if (map.get("autoTcp") instanceof Boolean) {
                    autoTcp = (Boolean) map.get("autoTcp");
                } else {
                    onInitFail("参数autoTcp的类型不是oolean");
                }
            }

            if (map.containsKey("evaData")) {
                if (map.get("evaData") instanceof Boolean) {
                    evaData = (boolean) map.get("evaData");
                } else {
                    onInitFail("参数evaData的类型不是Boolean");
                }
            }

            if (map.containsKey("notScreenRotation")) {
                if (map.get("notScreenRotation") instanceof Boolean) {
                    notScreenRotation = (boolean) map.get("notScreenRotation");
                } else {
                    onInitFail("参数notScreenRotation的类型不是Boolean");
                }
            }


            // Reaching this point marks init as successful and calls onInitSuccess, even when
            // earlier non-fatal problems were logged.
            Log.w(TAG, "init success.");
            intSuccess = true;
            if (sdkCallback != null) {
                sdkCallback.onInitSuccess();
            }
        } else {
            // A null or empty map fails with 60501001.
            onInitFail("The initialization parameters cannot be empty");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "The initialization parameters cannot be empty");
            }
        }
    }

    public void startPhone(String accessKey, String accessSecretKey) {
        baseStart(CALL_TYPE_CLOUD_PHONE, accessKey, accessSecretKey);

    }

    /**
     * Checks the key pair, stores it with the call type, creates the client ticket and starts the
     * first connect attempt. A missing key or an uninitialized SDK is reported with onConnectFail
     * and an error statistic, and no request is sent.
     */
    protected void baseStart(String callType, String accessKey, String accessSecretKey) {
        // Starting resets the shared connection flag, so stream profile changes are cached until
        // the next first frame.
        connected = false;
        if (TextUtils.isEmpty(accessKey)) {
            Log.e(TAG, "accessKey为空");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60501001, "accessKey为空");
            }
            StatsReporter.reportError(60501001, "accessKey为空");
            return;
        }
        if (TextUtils.isEmpty(accessSecretKey)) {
            Log.e(TAG, "accessSecretKey为空");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60501001, "accessSecretKey为空");
            }
            StatsReporter.reportError(60501001, "accessSecretKey为空");
            return;
        }

        // This object uses these keys for every later connect, control request and answer.
        this.accessKey = accessKey;
        this.accessSecretKey = accessSecretKey;
        this.callType = callType;

        // getClientTicket returns null when init has not succeeded, and the intSuccess check below
        // then stops the start.
        this.clientTicket = getClientTicket(callType);
        InstanceInfo.setAccessKey(accessKey);
        InstanceInfo.setAccessSecretKey(accessSecretKey);

        if (this.intSuccess) {
            // A fresh start gets the full retry budget again.
            connectInstanceNum = 0;
            connectInstance(callType, null);
        } else {
            Log.e(TAG, "sdk未初始化");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502001, "sdk未初始化");
            }
            StatsReporter.reportError(60502001, "sdk未初始化");
        }
    }

    public void stopPhone() {
        // Full teardown: afterwards the object has no player, view or callback.
        baseStop();
    }

    public void startGame(String accessKey, String accessSecretKey) {
        baseStart(CALL_TYPE_CLOUD_GAME, accessKey, accessSecretKey);
    }

    public void stopGame() {
        baseStop();
    }

    public String getVersion() {
        String result = null;
        // The field is read once into a local, so a concurrent baseStop that nulls it cannot take
        // effect between the null check and the call.
        PlaySdkManager2 playSdkManager = this.playSdkManager;
        if (null != playSdkManager) {
            result = playSdkManager.getVersion();
        }
        return result;
    }

    public String getInstanceNo() {
        String result = null;
        PlaySdkManager2 playSdkManager = this.playSdkManager;
        if (null != playSdkManager) {
            result = playSdkManager.getInstanceNo();
        }
        return result;
    }

    /**
     * Returns the player's result, or -1 once the player is gone. While the GPS switch is off, the
     * pair is also remembered, replacing any earlier one, so onSensor can send it when the switch
     * turns on; it is still sent now as well.
     */
    public int sendGps(float longitude, float latitude) {
        if (null != playSdkManager) {
            if(!BaseSdk.gpsFlag){
                BaseSdk.coordinate = new float[]{longitude,latitude};
                SmartLog.i(TAG, "sendGps 云机GPS开关未打开，坐标:"+ longitude +"," + latitude+ "等候发送");
            }
            // Only longitude and latitude are given; the six other values are 0.0 and the last
            // argument is empty.
            return playSdkManager.sendGps(longitude, latitude, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, "");
        }
        return -1;
    }

    public int sendSensor(int sensorType, float x, float y, float z) {
        if (null != playSdkManager) {
            return playSdkManager.sendSensor(sensorType, x, y, z);
        }
        return -1;
    }

    public void sendCopy(String s) {
        Log.i(TAG, "sendCopy,data=" + s);
        if (null != playSdkManager) {
            playSdkManager.sendCopy(s);
        }
    }

    public void sendString(String s) {
        if (null != playSdkManager) {
            playSdkManager.sendString(s);
        }
    }

    public int sendTransMsg(String service, String msg) {
        Log.i(TAG, "sendTransMsg,service=" + service + ",msg=" + msg);
        if (null != playSdkManager) {
            // Type 0 is used, and the player takes msg before service, the reverse of this
            // method's order.
            return playSdkManager.sendTransMsg(0, msg, service);
        }
        return -1;
    }


    public void pause() {
        Log.i(TAG, "pause");
        // pause and resume do nothing before a successful init or after a stop.
        if (this.intSuccess) {
            if (null != playSdkManager) {
                playSdkManager.pause();
            }
        }
    }

    public void resume() {
        Log.i(TAG, "resume");
        if (this.intSuccess) {
            if (null != playSdkManager) {
                playSdkManager.resume();
            }
        }
    }

    public void back() {
        if (null != playSdkManager) {
            // back, home and menu each send a single key event with action -1 and their own code
            // (158, 172 and 139).
            playSdkManager.sendKeyEvent(-1, 158);
        }
    }

    public void home() {
        if (null != playSdkManager) {
            playSdkManager.sendKeyEvent(-1, 172);
        }
    }

    public void menu() {
        if (null != playSdkManager) {
            playSdkManager.sendKeyEvent(-1, 139);
        }
    }

    public void volumeUp() {
        if (null != playSdkManager) {
            // The volume keys send the same code twice, with action 0 and then with action 1.
            playSdkManager.sendKeyEvent(0, 115);
            playSdkManager.sendKeyEvent(1, 115);
        }
    }

    public void volumeDown() {
        if (null != playSdkManager) {
            playSdkManager.sendKeyEvent(0, 114);
            playSdkManager.sendKeyEvent(1, 114);
        }
    }

    public void volumeOff(){
        if (null != playSdkManager) {
            // volumeOff and volumeOn switch audio playback in the player instead of sending key
            // events. isVolumeOn reports true when there is no player.
            playSdkManager.setAudioPlay(false);
        }
    }

    public void volumeOn(){
        if (null != playSdkManager) {
            playSdkManager.setAudioPlay(true);
        }
    }

    public boolean isVolumeOn(){
        boolean result = true;
        if (null != playSdkManager) {
            result = playSdkManager.isVolumeOn();
        }
        return result;
    }


    public void reconnect() {
        // Without a completed init, the app gets 60502001 instead of a reconnect.
        if (!this.intSuccess && null != sdkCallback) {
            sdkCallback.onConnectFail(60502001, "初始化未完成，无法重连");
            return;
        }
        if (null != playSdkManager) {
            playSdkManager.reconnect();
        }
    }

    public void setRotation(int autoRotation, int userRotation) {
        Log.i(TAG, "setRotation,autoRotation=" + autoRotation + ",userRotation=" + userRotation);
        if (null != playSdkManager) {
            playSdkManager.setRotation(autoRotation, userRotation);
        }
    }

    /**
     * Returns the player's result, or -1 without a player. Before the first frame the profile is
     * both sent and cached, and onRenderFirstFrame sends it again; once connected, the cache is
     * emptied.
     */
    public int setStreamProfile(int width, int height, int fps, int bitrate) {
        if (!connected) {
            SmartLog.i(TAG, "setStreamProfile 连接未成功，视频设置延迟发送，width=" + width + ",height=" + height + " ,fps=" + fps + " ,bitrate=" + bitrate);
            videoProfileCache = new int[]{width, height, fps, bitrate};
        } else {
            videoProfileCache = new int[]{};
        }
        if (null != playSdkManager) {
            return playSdkManager.setStreamProfile(width, height, fps, bitrate);
        }
        return -1;
    }

    public int enableSendCommand(boolean enable) {
        if (null != playSdkManager) {
            return playSdkManager.setSendCommandEnabled(enable);
        }
        return -1;
    }

    public boolean isEnableSendCommand() {
        if (null != playSdkManager) {
            return playSdkManager.isSendCommandEnabled();
        }
        // Without a player, sending is reported as enabled.
        return true;
    }

    /**
     * Switches to another instance without a new init. The new instance number and keys are
     * stored, and stop() disconnects and connects again with the saved call type and the existing
     * client ticket.
     */
    public void changeInstance(String accessKey, String accessSecretKey, String instanceNo) {
        Log.i(TAG, "changeInstance ,instanceNo=" + instanceNo);
        RESTART_FLAG = true;
        this.instanceNo = instanceNo;
        this.accessKey = accessKey;
        this.accessSecretKey = accessSecretKey;
        stop();
    }

    /**
     * With a null protocol, the new connect response goes to playCloudPhone, which configures and
     * starts the player again.
     */
    private void stop() {
        if (null != playSdkManager) {
            playSdkManager.disconnect();
        }
        //try reconnect
        connectInstance(callType, null);
    }

    /**
     * Shared teardown for stopGame, stopPhone and the listener's disconnect paths. Under the lock
     * it stops and drops the player, cancels pending keyboard posts, releases the input method,
     * context and view, and sends the closing statistic. The finally block calls onStop if a
     * callback is still set and then drops it, even if an earlier step throws.
     */
    protected void baseStop() {
        Log.i(TAG, "baseStop");
        synchronized (lock) {
            try {
                connected = false;

                if (null != playSdkManager) {
                    playSdkManager.stop();
                    // Protocol mode 3 is set on the stopped player just before the reference is
                    // dropped.
                    playSdkManager.setProtocolMode(3);
                }
                if (null != handler) {
                    // Removes all pending show and hide posts so none of them touches the view
                    // after it is released.
                    handler.removeCallbacksAndMessages(null);
                }
                if (null != imm){
                    imm.clear();
                    imm = null;
                }
                videoLevels = null;
                playSdkManager = null;
                if (null != context) {
                    context.clear();
                    context = null;
                }

                // Only inputMode 1 registered the edit listener, so only then is it removed.
                if (inputMode == 1 && null != display) {
                    display.setEditTextChangeListener(null);
                }
                display = null;

                // At most one statistic is sent per started session: END_PLAY when a frame was
                // rendered, or error 60504006 when the connect count is 0 or less. The flag is
                // then cleared, so a second stop reports nothing.
                if (isStartPlay) {
                    InstanceInfo.setStopTime(System.currentTimeMillis());
                    if (receiveFirstFrame) {
                        StatsReporter.reportEvent("END_PLAY");
                    } else if (InstanceInfo.getConnectCount() <= 0) {
                        StatsReporter.reportErrorType(60504006, PlaySdkManager2.isUseWebRtc() ? 1 : 2);
                    }
                    isStartPlay = false;
                }
                receiveFirstFrame = false;
            } catch (Exception e) {
                Log.d(TAG, "stopped call exception: " + e);
            } finally {

                // The callback is dropped right after onStop, so later listener forwards find it
                // null.
                if (null != sdkCallback) {
                    Log.i(TAG, "onStop");
                    sdkCallback.onStop();
                    sdkCallback = null;
                }
                RESTART_FLAG = false;
            }
        }
    }

    //连接实例
    private void connectInstance(String callType, Integer protocolType) {
        // Builds the request from the client ticket and uid, plus the instance number for phones
        // and the stream level when set, then posts it to the phone or game path. The response
        // handler retries negative codes, hands a code 0 body to playCloudPhone or
        // rePlayCloudPhone, and reports other codes as 60502004.
        try {
            JSONObject param = new JSONObject();
            param.put("clientTicket", this.clientTicket);

            if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
                param.put("userId", this.uid);
            } else {
                param.put("userId", this.uid);

                if (!TextUtils.isEmpty(this.instanceNo)) {
                    param.put("instanceNo", this.instanceNo);
                }
            }

            if (sdkStreamLevel != null){
                if(sdkStreamLevel.equals("NO_APPLY") || sdkStreamLevel.equals("APPLY_FOR_MANIPULATE")){
                    param.put("sdkStreamLevel", sdkStreamLevel);
                }else {
                    param.put("sdkStreamLevel", "NO_APPLY");
                }
            }

            StringBuilder url = new StringBuilder(this.openApiHost);
            if (CALL_TYPE_CLOUD_PHONE.equals(callType)) {
                url.append(PHONE_CONNECT_URL);
            } else {
                url.append(GAME_CONNECT_URL);
            }

            // The attempt is counted and timestamped before the post, so reconnectInstance can
            // space retries from the start of this attempt.
            connectInstanceNum++;
            startConnectInstanceTime = System.currentTimeMillis();
            SmartLog.i(TAG, "connectInstance connectInstanceNum: " + connectInstanceNum);
            HttpHelper.post(url.toString(), this.accessKey, this.accessSecretKey, param.toString(), 15000, new HttpHelper.Callback() {
                @Override
                public void onResult(int rc, String result) {
                    // On a retry, rc 0 or an rc above 100 records a reconnect-success statistic
                    // before the normal handling below, while a negative rc is retried or reported
                    // and returns early. For example, if attempt 1 gets -1 and attempt 2 gets 0,
                    // reconnect count 2 is recorded and play starts.
                    if (connectInstanceNum > 1 && (rc == 0 || rc > 100)) {
                        InstanceInfo.setReconnectCount(connectInstanceNum);
                        InstanceInfo.setReconnectSuccessTime(System.currentTimeMillis());
                        StatsReporter.reportEvent("aPaasBindDevicesReconnectSuccess");
                    } else if (rc < 0) {//连接资源重试之前需要等待至少2s
                        // With the limit of 2, failed attempts 1 and 2 are retried, and a failed
                        // attempt 3 reports 60502003 with the response text.
                        if (connectInstanceNum <= CONNECT_INSTANCE_MAX_NUM) {
                            reconnectInstance(callType, protocolType);
                        } else {
                            if (null != sdkCallback) {
                                sdkCallback.onConnectFail(60502003, result);
                            }
                            StatsReporter.reportError(60502003, result);
                        }
                        return;
                    }
                    // Only rc 0 counts as success, and the counter is cleared so a later protocol
                    // change gets a new budget.
                    if (rc == 0) {
                        paasInfo = result;
                        connectInstanceNum = 0;
                        // A null protocol means a first play or an instance change; a protocol
                        // from onProtocolChange restarts the existing play instead.
                        if(protocolType == null){
                            playCloudPhone(result);
                        }else {
                            // 确定重新建立连接
                            rePlayCloudPhone(result, protocolType);
                        }
                    } else {
                        // Any non-negative rc other than 0 ends here as 60502004, with the rc in
                        // the error detail.
                        SmartLog.i(TAG, "paasConnectRequest failed: " + result);
                        if (null != sdkCallback) {
                            sdkCallback.onConnectFail(60502004, result);
                        }
                        StatsReporter.reportErrorDetail(60502004, rc + ":" + result);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();

            // A failure to build the request JSON uses the same budget and retries until the count
            // passes the limit.
            if (connectInstanceNum > CONNECT_INSTANCE_MAX_NUM) {
                if (null != sdkCallback) {
                    sdkCallback.onConnectFail(60502003, "connectFail");
                }
                SmartLog.i(TAG, "bindCloudPhone Exception:" + e.getMessage());
                StatsReporter.reportErrorDetail(60502003, "exception: " + e.getMessage());
            } else {
                reconnectInstance(callType, protocolType);
            }
        }
    }

    private void reconnectInstance(String callType, Integer protocolType) {
        // For example, if the attempt started 300 ms ago, the calling thread sleeps 1700 ms; after
        // more than 2000 ms there is no wait.
        long diffTime = CONNECT_DEVICES_MAX_TIME - (System.currentTimeMillis() - startConnectInstanceTime);
        if (diffTime > 0) {
            try {
                Thread.sleep(diffTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        InstanceInfo.setReconnectTime(System.currentTimeMillis());
        connectInstance(callType, protocolType);
    }

    /**
     * 解析 paas 请求返回结果
     */
    private void playCloudPhone(String result) {
        // An empty body fails with 60502005 before any parsing.
        if (TextUtils.isEmpty(result)) {
            if (null != sdkCallback) {
                sdkCallback.onConnectFail(60502005, "connectFail");
            }
            StatsReporter.reportError(60502005, "connect response is empty");
            return;
        }
        String errorMsg = null;
        try {
            JSONObject obj = new JSONObject(result);
            // A body without code sets the message, but reading code again for the report throws,
            // so the catch below reports 60502005.
            if (!obj.has("code")) {
                errorMsg = "connectFail";
            } else if (obj.getInt("code") != 0) {
                // Code 60309012 goes to onAccessKeyExp and ends here when a callback is set;
                // without one, it falls through to the normal failure report.
                if (obj.getInt("code") == 60309012) {
                    if (null != sdkCallback) {
                        sdkCallback.onAccessKeyExp(60309012, "会话过期");
                        return;
                    }
                }
                // The server's msg is preferred, and the code is used as text when msg is missing.
                errorMsg = obj.has("msg") ? obj.getString("msg") : obj.getString("code");
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                if (null != sdkCallback) {
                    sdkCallback.onConnectFail(obj.getInt("code"), errorMsg);
                }
                StatsReporter.reportError(60502005, result);
                return;
            }
            // data.streamInfo.webSocketDomain must exist: a missing key throws and is reported as
            // 60502005, while an empty value or the text null is reported as 60502004. The parsed
            // JSON is used only for this check; the whole body goes to startPlay.
            JSONObject streamInfo = obj.getJSONObject("data").getJSONObject("streamInfo");
            String connectUrl = streamInfo.getString("webSocketDomain");
            Log.d(TAG, "streamInfo, " + streamInfo);
            if(connectUrl.isEmpty()||connectUrl.equals("null")){
                if (null != sdkCallback) {
                    sdkCallback.onConnectFail(60502004, "connectFail");
                }
                return;
            }

        } catch (JSONException e) {
            if (null != sdkCallback) {
                sdkCallback.onConnectFail(60502005, "connectFail");
            }
            StatsReporter.reportError(60502005, result);
            e.printStackTrace();
            return;
        }
        // These setters run before startPlay; the setters after it run only once startPlay returns
        // 0.
        if (null != playSdkManager) {
            playSdkManager.setTimeout(noVideoDataTimeout);
            playSdkManager.setGameScreenRotate(gameScreenRotate);
            playSdkManager.setAutoSwitchDecodeMode(autoSwitchDecodeMode);
            playSdkManager.setForcePortrait(forcePortrait);
            playSdkManager.setDefaultRotation(defaultRotation);
            playSdkManager.setUseSdkCollectAudio(useSdkCollectAudio);
            playSdkManager.setUseSdkCollectVideo(useSdkCollectVideo);
            if(!TextUtils.isEmpty(logSource)){
                // The log source is set statically on PlaySdkManager2, and only when one was
                // given.
                PlaySdkManager2.setLogSource(logSource);
            }

            // The listener is registered here and is also passed as the last startPlay argument.
            playSdkManager.setCallback(mDataSourceListener);
            playSdkManager.setCustomPermission(customPermission.booleanValue());
            playSdkManager.setStreamProfile(width, height, fps, bitrate);
            playSdkManager.setForceEncodeType(forceEncodeType);
            playSdkManager.setProtocolMode(protocolMode);

            playSdkManager.setEvaData(evaData);
            playSdkManager.setNotScreenRotation(notScreenRotation);

            // 0 means the map gave no Long pauseTimeout, so the player keeps its own setting.
            if(pauseTimeout !=0){
                playSdkManager.setPauseTimeout(pauseTimeout);
            }

            Log.d(TAG, "playCloudPhone, useSSL="+useSSL);
            int playResult = playSdkManager.startPlay(result, useSWDecode, mPckName, apiLevel, useSSL ? 1 : 0, display, mDataSourceListener);
            // -2 is reported as 60504006 with a statistic only. Any other non-zero result is
            // reported as 60502005 and also fed to the listener as onDisconnect(false, 60502005),
            // which forwards it only when PlaySdkManager2 is not using WebRTC.
            if (playResult != 0) {
                if (-2 != playResult) {
                    Log.e(TAG, playResult + " : connectFail.");
                    if (null != sdkCallback) {
                        if (playResult != -2) {
                            sdkCallback.onConnectFail(60502005, "connectFail.");
                        }
                    }
                    String info = "playCloudPhone error:" + playResult + ", content:" + result;
                    SmartLog.i(TAG, info);
                    StatsReporter.reportError(60502005, info);

                    if(mDataSourceListener != null){
                        mDataSourceListener.onDisconnect(false,60502005);
                    }
                } else {
                    Log.e(TAG, playResult + " : connectFail.");
                    if (null != sdkCallback) {
                        sdkCallback.onConnectFail(60504006, "connectFail.");
                    }
                    String info = "playCloudPhone error:" + playResult + ", content:" + result;
                    SmartLog.i(TAG, info);
                    StatsReporter.reportError(60504006, info);
                }
                return;
            }
            playSdkManager.setBusinessType(businessType);
            playSdkManager.setAutoControlQuality(autoControlQuality);
            playSdkManager.setTimeouts(foregroundTimeOut, backgroundTimeOut);
            playSdkManager.setVideoLevels(videoLevels);
            playSdkManager.setCheckYuvCut(checkYuvCut);
            playSdkManager.setAudioPlay(isAudioPlay);
            playSdkManager.setAutoTcp(autoTcp);
            playSdkManager.setPlayMode(playMode);
            // From here on, baseStop treats the session as started and sends its closing
            // statistic.
            InstanceInfo.setPlayStartTime(System.currentTimeMillis());
            isStartPlay = true;
            StatsReporter.reportEvent("START_PLAY");
            StatsReporter.reportStart();


            PlaySdkManager2.setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);
            playSdkManager.getStatus();
        }
    }

    // 传protocol保持旧连接信息，切换协议重新建立连接
    private void rePlayCloudPhone(String result, int protocolType) {
        // Restarts the existing play with a new protocol instead of starting over. Only the input
        // mode from the new response and the protocol are applied; the other settings from
        // playCloudPhone stay on the player.
        if (null != playSdkManager) {
            PlayParams params = PlayParams.parse(result);
            playSdkManager.setInputMode(params.getInputMode());
            playSdkManager.setProtocolMode(protocolType);
            playSdkManager.restartPlay();
        }
    }

    //显示软键盘
    private void showSoftKeyboard() {
        // Input view changes are posted to a main-looper Handler, created on first use, so they
        // run on the UI thread whichever thread reports the keyboard state.
        Log.i(TAG, "showSoftKeyboard");
        if (display != null) {
            final View v = display.getInputView();
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            if (v != null) {
                // Showing does not need the InputMethodManager; without one, showView only skips
                // the keyboard request.
                handler.post(() -> showView(v));
            }
        }
    }

    //隐藏软键盘
    private void hideSoftKeyboard() {
        Log.i(TAG, "hideSoftKeyboard");

        // Hiding needs both the view and the InputMethodManager, so with an inputMode other than 1
        // nothing happens. The view is hidden on the main thread, but the keyboard is closed
        // directly on the calling thread using the view's window token.
        if (display != null && imm != null) {
            //得到inputview
            final View v = display.getInputView();
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            //隐藏inputview
            if (v != null) {
                handler.post(() -> hideView(v));
            }
            imm.get().hideSoftInputFromWindow(display.getWindowToken(), 0);
        }
    }
    /**
     * getClientTicket接口，返回clientTicket
     */
    protected String getClientTicket(String callType) {
        // Requires a completed init and reports 60502001 otherwise. For phones, appNo is
        // overwritten with -1 before the ticket is built, so the ticket and InstanceInfo carry -1;
        // games use the validated appNo.
        if (!this.intSuccess) {
            Log.e(TAG, "必须先调用init初始化");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502001, "必须先调用init初始化");
            }
            StatsReporter.reportError(60502001, "必须先调用init初始化");
            return null;
        }
        if(CALL_TYPE_CLOUD_PHONE.equals(callType)){
            appNo = -1;
        }
        String ticket = RequestFactory.createTicket( appNo);
        InstanceInfo.setClientTicket(ticket);
        InstanceInfo.setAppNo(appNo);
        return ticket;
    }
    /**
     * First init problem of the current baseInit call; reset when that call starts.
     */
    private String initErrorMsg;
    /**
     * Every problem is logged, but only the first one of an init is kept. This method never stops
     * init itself; callers return where a problem is fatal.
     */
    private void onInitFail(String errorMsg) {
        if (TextUtils.isEmpty(this.initErrorMsg)) {
            this.initErrorMsg = errorMsg;
        }
        Log.w(TAG, "init " + errorMsg);
    }

    public void openMic(){
        if(playSdkManager != null){
            playSdkManager.openMic();
        }
    }
    public void openCamera(){
        if(playSdkManager != null){
            playSdkManager.openCamera();
        }
    }
    /**
     * 获取底部栏的可见性
     */
    public int getBottomBarVisibility() {
        // Returns 8 when there is no view, otherwise the view's own value.
        int height = 8;
        if (null != display) {
            height = display.getBottomBarVisibility();
        }
        return height;
    }

    /**
     * 设置底部栏的可见性，并重新设置流参数
     */
    public void setBottomBarVisibility(int enable) {
        // The view returns the new video width and height, and the array must hold at least two
        // values. They are sent as a new stream profile with the current fps and bitrate, and
        // cached if not yet connected.
        if (null != display) {
            int[] wh = display.setBottomBarVisibility(enable);
            Log.d(TAG, "setBottomBarVisibility width=" + wh[0] + ", height=" + wh[1]);
            Log.d(TAG, "setBottomBarVisibility setStreamProfile width=" + wh[0] + ", height=" + wh[1] + ", fps=" + fps + ", bitrate=" + bitrate);
            setStreamProfile(wh[0], wh[1], fps, bitrate);
        }
    }

    @Override
    public void onKeyChange(int keyCode, int keyAction) {
        // This object is registered as the edit listener only for inputMode 1. The player takes
        // the action before the key code.
        if(null != playSdkManager){
            playSdkManager.sendKeyEvent(keyAction, keyCode);
        }
    }

    @Override
    public void onTextChange(String s) {
        // Text edits go through sendString and are dropped once the player is gone.
        sendString(s);
    }

    /**
     * Process-wide setup. It logs the hosts and the map, sets the statistics URL and API host,
     * reads autoCheckH265, records the app name as label(package) and hands the map to
     * PlaySdk.preLoad. It also clears the report key and business type, which initGame and
     * initPhone set again, so calling it after an init undoes those.
     */
    public static void preLoad(Application context, HashMap map) {
        Log.i(TAG, "preLoad");

        Log.d(TAG,"SDK_API_HOST=" + sdkApiHost());
        Log.d(TAG,"UP_LOG_HOST=" + upLogHost());
        Log.d(TAG,"CHK_H265_HOST=" + sdkApiHost());
        Log.d(TAG,"OPEN_API_HOST=https://openapi.service.example");

        if(map != null){
            for (Object o : map.keySet()) {
                Log.i(TAG, o + ":" + map.get(o) + "; ");
            }
        }

        String key = null;
        InstanceInfo.setStatUrl(upLogHost() + UP_LOG_URL);
        PlaySdkManager2.setSdkApiHost(sdkApiHost());
        StatsReporter.setReportUrl(InstanceInfo.getStatUrl());
        // The caller's map is changed in place, so PlaySdk.preLoad sees isReport true unless the
        // caller set it.
        if (map != null && !map.containsKey("isReport")) {
            map.put("isReport", true);
        }

        // Stored statically and used by each later baseInit that receives an instanceNo.
        if (map != null && map.containsKey("autoCheckH265") && map.get("autoCheckH265") instanceof Boolean) {
            autoCheckH265 = (Boolean) map.get("autoCheckH265");
        }

        StatsReporter.setReportKey(key);
        BusinessManager.getInstance().setBusinessType(null);

        // A failure to read the label is printed and does not stop the preload.
        if (null != context) {
            try {
                ApplicationInfo appInfo = context.getApplicationInfo();
                if (null != appInfo) {
                    CharSequence name = context.getPackageManager().getApplicationLabel(appInfo);
                    AppInfoManager.getInstance().setAppName(name + "(" + context.getPackageName() + ")");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        PlaySdk.preLoad(context, map);
    }
}
