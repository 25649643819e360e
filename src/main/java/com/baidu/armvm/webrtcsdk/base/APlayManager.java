/*
 * Abstract base for a remote-device streaming session. It loads the native WebRTC library once per
 * process, turns local input (keys, joystick, text, clipboard, location, sensors, video-level
 * requests) into byte messages through MsgEncoder, and hands each one to the subclass's sendData.
 * Incoming protocol callbacks reach the ControlCallback methods, which route them by type to the
 * handler methods; these read flatbuffer fields and report them to the SwDataSourceListener, to
 * SdkConfig and LogConfig statistics, and to HandlerAV for capture requests. Connecting, tokens
 * and signaling are left to subclasses. Much of the state touched here is static, so release() on
 * one manager resets it for every manager in the process.
 */
package com.baidu.armvm.webrtcsdk.base;

import sdk.stream.core.message.AvFmtMsg;
import sdk.stream.core.message.ButtonStateMsg;
import sdk.stream.core.message.ClipboardMsg;
import sdk.stream.core.message.CloudEventMsg;
import sdk.stream.core.message.DeviceMsg;
import sdk.stream.core.message.FlagMsg;
import sdk.stream.core.message.InputResultMsg;
import sdk.stream.core.message.PlayErrorMsg;
import sdk.stream.core.message.PlayStateMsg;
import sdk.stream.core.message.RotationMsg;
import sdk.stream.core.message.ScaleMsg;
import sdk.stream.core.message.SensorInputMsg;
import sdk.stream.core.message.TaskFlagMsg;
import sdk.stream.core.message.TaskMsg;
import sdk.stream.core.message.TextMsg;
import sdk.stream.core.message.TransparentMsg;
import sdk.stream.core.message.VideoLevelMsg;
import sdk.stream.core.protocol.Timeouts;
import sdk.stream.core.protocol.ProtocolRegistry;
import sdk.stream.core.protocol.base.BaseProtocol;
import sdk.stream.core.protocol.codec.EncodeType;
import sdk.stream.core.protocol.encoder.MsgEncoder;
import sdk.stream.core.protocol.callback.ControlCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.baidu.armvm.av.IAVcallback;
import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;
import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.baidu.armvm.webrtcsdk.protocol.IControl;
import com.baidu.armvm.webrtcsdk.webrtc.WebRtcClient;
import com.nortetec.base.DisplayUtils;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SwDataSourceListener;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.bean.AVResponseBean;
import com.nortetec.base.av.HandlerAV;
import com.nortetec.base.loader.SoLoader;
import com.nortetec.base.monitor.Monitor;
import com.nortetec.base.stats.ErrorMessages;
import com.nortetec.base.config.LogConfig;
import com.nortetec.base.config.SdkConfig;
import com.nortetec.base.config.VideoConfig;
import com.nortetec.base.util.CommonStates;
import com.nortetec.base.util.CommonUtils;

import java.util.Map;

public abstract class APlayManager implements ControlCallback, IControl {
    public static final String TAG = "APlayManager";

    public static final int MAX_RETRY_COUNT = 8;
    public static final int SCREENSHOT_MODE = 2;
    /**
     * Set outside this class; stop() destroys it and nulls it, so a later stop() does nothing.
     */
    public WebRtcClient mWebRtcClient;
    public String mPadCode;
    public SurfaceViewRenderer mSurfaceViewRenderer;

    /**
     * Only written by setTcp2WebrtcFlag; it is not read in this class.
     */
    public boolean mIstcp2Webrtc = false;

    /**
     * Set to true both in the constructor and in release(), so a released manager keeps the
     * default.
     */
    public boolean mAllowAutoReconnect;
    public HandlerThread mHandlerThread;
    public Context mContext;
    public SwDataSourceListener mSwDataSourceListener;
    public SWPlayInfo.VideoLevel mVideoLevel;
    /**
     * Defaults to 1 and is only changed by setDefaultRotation; incoming rotation messages update
     * mScreenOrientation instead.
     */
    public int mDefaultRotation = 1;
    /**
     * Stays -1 until the first rotation message. After that it holds the incoming rotation reduced
     * modulo 2, for example 3 becomes 1.
     */
    public int mScreenOrientation = -1;

    // Mark audio resume status
    public boolean mIsAudioResume = true;

    /**
     * release() clears this protocol's listener before dropping the reference, so a protocol
     * object still referenced elsewhere stops calling back into this manager.
     */
    public BaseProtocol mBaseProtocol;

    /**
     * A null value counts as "control allowed" in sendKeyEvent and "rotation not locked" when a
     * rotation message arrives.
     */
    public CommonStates commonStates;

    /**
     * Static, so it is shared by every manager in the process. Only a successful library load sets
     * it to true, and once it is true loadSo returns at once.
     */
    public static boolean sIsInitiated = false;
    public static Boolean sUseLocalSo = false;

    /**
     * Each value is written as seconds times 1000; for example 10 * 60 * 1000 evaluates to 600000.
     */
    public static final int HANDLER_WEBRTC_PARAMS_TIME = 1 * 1000;
    public static final int HANDLER_HEARTBEAT_TIME = 2 * 1000;
    public static final int HANDLER_CHECK_VIDEO_LEVEL_TIME = 30 * 1000;
    public static final int HANDLER_PROBE_VIDEO_LEVEL_TIME = 10 * 60 * 1000;
    public static final int HANDLER_NO_VIDEO_FRAME_TIME = 10 * 1000;
    /**
     * Stays -1 until the first key or joystick input, then holds the System.currentTimeMillis() of
     * the latest one.
     */
    public long mLastOpsTime = -1;
    public static final long PAUSE_TIMEOUT = 500;

    /**
     * The monitor, handler thread and HandlerAV are all started here and are undone only by
     * release().
     */
    public APlayManager(SurfaceViewRenderer surfaceRenderer, Context context) {
        Monitor.getInstance().start();
        mContext = context;
        this.mSurfaceViewRenderer = surfaceRenderer;
        mHandlerThread = new HandlerThread(TAG + " thread");
        mHandlerThread.start();

        // Enable automatic reconnect by default
        mAllowAutoReconnect = true;

        HandlerAV.setContext(context);
    }

    /**
     * Read on each call to loadSo. After a successful load, loadSo returns before reading it, so
     * changing it then has no effect.
     */
    public static void setUseLocalSo(boolean useLocalSo) {
        sUseLocalSo = useLocalSo;
    }

    /**
     * Loads the native library in one of two ways. With sUseLocalSo set, it loads it directly with
     * System.loadLibrary. Otherwise it uses a SoLoader, which may re-invoke this method with a
     * higher retry count. The listener receives exactly one final result per top-level call,
     * either right away or from the loader callback.
     */
    public static void loadSo(Application application,
                              String appkey,
                              String appid,
                              String secretkey,
                              Boolean using64Bits,
                              int retry,
                              SoLoader loader,
                              PlayInitListener listener) {
        // Returning 0 here lets a caller treat a repeated init the same as a fresh success.
        if (sIsInitiated) {
            if (listener != null) {
                listener.initCallBack(0, "Already initialized!");
            }
            return;
        }

        CommonUtils.sApplication = application;

        // The local path has no retry: either the load works or the error is reported once.
        if (sUseLocalSo) {
            try {
                System.loadLibrary("jingle_peerconnection_mci_so");
            } catch (Throwable e) {
                e.printStackTrace();

                // On failure sIsInitiated stays false, so a later loadSo call can try again.
                String errString = ErrorMessages.get(8);
                SdkConfig.setErrorMessage(errString);

                LogConfig.reportError(10005, "errCode\uff1a-12, info: can't find so");

                if (listener != null) {
                    listener.initCallBack(10005, "errCode\uff1a-12, info: can't find so");
                }
                return;
            }

            sIsInitiated = true;

            if (listener != null) {
                listener.initCallBack(0, "load webrtc so!");
            }
            return;
        }

        // A caller-supplied loader is reused for every retry. The one created here is also passed
        // to the recursive calls through finalLoader.
        if (loader == null) {
            loader = new SoLoader();
        }
        // The anonymous callback needs an effectively final reference, because loader itself is
        // reassigned above.
        final SoLoader finalLoader = loader;
        loader.load(appkey, appid, secretkey, using64Bits, false, 2, application, new PlayInitListener() {
            @Override
            public void initCallBack(int errcode, String msg) {
                Rlog.e(TAG, "initCallBack resultCode: " + errcode + ", msg: " + msg);

                // if need retry load so
                boolean need_retry = (errcode == 10005) && !TextUtils.isEmpty(msg) && (msg.contains("-11") && retry < 3);

                // Retries only for error 10005 whose message contains "-11", and only while retry
                // is below 3. Starting from retry 0, the calls made with retry 0, 1 and 2 may each
                // trigger another, so there are at most three extra attempts.
                if (need_retry) {
                    boolean using64 = using64Bits;
                    // When the message reports a 64-bit versus 32-bit mismatch, the retry asks for
                    // the 32-bit library; otherwise it keeps the caller's choice.
                    if (msg.contains("64-bit instead of 32-bit"))
                        using64 = false;

                    Rlog.e(TAG, "using64Bitso : " + using64);
                    // The listener is passed on instead of being called here, so it hears only the
                    // outcome of the last attempt.
                    loadSo(application, appkey, appid, secretkey, using64, retry + 1, finalLoader, listener);
                } else {
                    // Only a zero error code marks the process as initialized; any other final
                    // code is reported through LogConfig.
                    if (errcode != 0) {
                        LogConfig.reportError(10005, msg);
                    } else {
                        sIsInitiated = true;
                    }

                    if (listener != null) {
                        listener.initCallBack(errcode, msg);
                    }
                    // The loader is released only on the final outcome, because intermediate
                    // retries still use it.
                    finalLoader.release();
                }
            }
        });
    }


    public abstract int setToken(String token);

    public void setVideoLevel(int videolevel, boolean flag) {
    }

    public void setVideoLevels(SWPlayInfo.VideoLevel[] videolevels) {
    }

    public void avPauseOrResume(boolean pause, boolean cutOff) {
    }


    /**
     * Sends the mode straight to the remote side without storing it; SCREENSHOT_MODE is one
     * possible value.
     */
    public void setScreenShotMode(int screenshotMode) {
        Rlog.d(TAG, "parseHead screenshotMode: " + screenshotMode);
        sendData(MsgEncoder.encodeScreenShot(screenshotMode));
    }

    /**
     * A null level is ignored entirely: nothing is stored, logged or sent.
     */
    public void setVideoLevel(SWPlayInfo.VideoLevel videoLevel) {
        if (videoLevel != null) {
            Rlog.i("setVideoLevel, " + videoLevel.toString());

            mVideoLevel = videoLevel;

            // The resolution string is recorded before the request is sent. For a 1280 by 720
            // level it reads "1280 x 720".
            SdkConfig.setResolution(videoLevel.width + " x " + videoLevel.height);

            int control = 2;
            int videofmt = videoLevel.encodeType;
            int videowidth = videoLevel.width;
            int videoheight = videoLevel.height;
            int videofps = videoLevel.maxFps;
            int videobitrate = videoLevel.bitrate;
            // The group-of-pictures length is used for both the max and the min IDR interval, so
            // the two are always equal on this path.
            int maxIdr = videoLevel.gop;
            int minIdr = videoLevel.gop;
            int mode = videoLevel.videoQuality;
            int level = videoLevel.resolutionLevel;

            // Uses the same encodeControl argument layout as controlAVFmtReq, with control 2 and
            // zeros in the fixed positions; the two paths differ only in where the values come
            // from.
            byte[] buf = MsgEncoder.encodeControl(control, 0, 0, 0, 0, videofmt, 0, videowidth, videoheight, videofps, videobitrate, maxIdr, minIdr, mode, level);
            sendData(buf);

            mVideoLevel = videoLevel;
        }
    }


    /**
     * No level is tracked by this base class, so this always reports -1.
     */
    public int getVideoLevel() {
        return -1;
    }

    public String getPadCode() {
        return mPadCode;
    }

    public void setSWDataSourceListener(
            SwDataSourceListener listener) {
        mSwDataSourceListener = listener;
    }


    public void setDefaultRotation(int rotation) {
        mDefaultRotation = rotation;
    }




    public abstract void connect(String host);

    @Override
    public abstract void onWebRtcCallBack(String msgType,
                                          String msgData);

    @Override
    public abstract void onIceCandidate(IceCandidate iceCandidate);










    public abstract void sendData(byte[] data);

    /**
     * Each ControlCallback entry point forwards unchanged to a public handler method, so
     * subclasses can override the handling without touching the callback wiring.
     */
    @Override
    public void onShakeResponse(int type, Object msg) {
        handlerShakeResponse(type, msg);
    }

    @Override
    public void onInputResponse(int type, Object msg) {
        handlerInputResponse(type, msg);
    }

    @Override
    public void onControlResponse(int type, Object msg) {
        handlerControlResponse(type, msg);
    }

    @Override
    public void onOutputResponse(int type, Object msg) {
        handlerOutputResponse(type, msg);
    }

    /**
     * Sends an explicit format request from raw values. Unlike setVideoLevel(VideoLevel), it does
     * not update mVideoLevel; it only records the resolution string and sends the request.
     */
    public void controlAVFmtReq(int videoFmt, int videoWidth, int videoHeight,
                                int fps, int bitrate, int maxidr, int minidr, int mode, int level) {
        int control = 2;
        byte[] buffer = MsgEncoder.encodeControl(control, 0, 0, 0, 0, videoFmt, 0, videoWidth, videoHeight, fps, bitrate, maxidr, minidr, mode, level);

        String msg = "controlAVFmtReq, vfmt: " + videoFmt + ", vwidth: " + videoWidth + ", vheight: " + videoHeight + ", vfps: " + fps + ", vbitrate: " + bitrate + ", maxidr: " + maxidr + ", minidr: " + minidr + ", mode: " + mode + ", level: " + level;

        Rlog.i(msg);

        SdkConfig.setResolution(videoWidth + " x " + videoHeight);

        sendData(buffer);
    }

    /**
     * Maps the caller's message id to the wire id: 211 stays 211, and both 199 and 212 are encoded
     * with 212.
     */
    public void sendAVData(int msgId, int type, byte[] data) {
        byte[] avMsg = null;
        if (msgId == 199) {
            avMsg = MsgEncoder.encodeAv(type, data, 2, 212);
        } else if (msgId == 211) {
            avMsg = MsgEncoder.encodeAv(type, data, 2, 211);
        } else if (msgId == 212) {
            avMsg = MsgEncoder.encodeAv(type, data, 2, 212);
        }

        sendData(avMsg);
    }

    public void handlerShakeResponse(int type, Object obj) {

    }

    /**
     * Only type 11 carrying an InputResultMsg is handled; every other input response is dropped.
     */
    public void handlerInputResponse(int type, Object obj) {
        if (type == 11) {
            if (obj instanceof InputResultMsg) {
                InputResultMsg msg = (InputResultMsg) obj;
                if (msg != null) {
                    if (mSwDataSourceListener != null) {
                        // A flatbuffer __offset returns 0 when the field is absent from the table,
                        // so the listener gets code 0 in that case instead of a stale read.
                        int offset = msg.__offset(4);
                        mSwDataSourceListener.onCode(offset != 0 ? msg.bb.getInt(offset + msg.bb_pos) : 0);
                    }
                }
            }
        }
    }

    /**
     * Dispatches control responses by type. Each case checks the expected message class, reads its
     * fields through flatbuffer vtable offsets (0 meaning absent, which gives a default), and
     * notifies the listener. A type whose object is not of the expected class is skipped silently.
     */
    public void handlerControlResponse(int type, Object obj) {
        switch (type) {
            case MsgEncoder.CONTROL_AVFMT:
                if (obj instanceof AvFmtMsg) {
                    AvFmtMsg result = (AvFmtMsg) obj;
                    if (result == null)
                        return;
                    if (mSwDataSourceListener != null) {
                        // some fields are read straight from the flatbuffer table by vtable offset
                        int bitmodeOffset = result.__offset(30);
                        int bitmode = bitmodeOffset != 0 ? result.bb.getInt(bitmodeOffset + result.bb_pos) : 0;
                        // The video bitrate is narrowed to int before it is logged, checked and
                        // stored.
                        int bitrate = (int) result.getVbitrate();
                        int codeOffset = result.__offset(4);

                        Rlog.i(String.format("MSG_CONTROL_AVFMT_R, code:%d, afmt:%d, achannel:%d, asmprate:%d, abitrate:%d, vfmt:%d, vwidth:%d, vheight:%d, vfps:%d, vbitrate:%d, vbitmode:%d",
                                codeOffset != 0 ? result.bb.getInt(codeOffset + result.bb_pos) : 0, result.getAfmt(), result.getAchannel(), result.getAsmprate(),
                                result.getAbitrate(), result.getVfmt(), result.getVwidth(), result.getVheight(),
                                result.getVfps(), bitrate, bitmode));

                        // Statistics are updated only when video config is enabled and supports
                        // this bitrate. The listener at the end is notified either way.
                        if (VideoConfig.isEnabled() && VideoConfig.isBitrateSupported(bitrate)) {
                            SdkConfig.setVideoInfo(bitmode, bitrate, result.getVfps());
                            SdkConfig.setWidth(result.getVwidth());
                            SdkConfig.setHeight(result.getVheight());

                            LogConfig.reportEvent("videoInfo");
                        }
                        // On this path the first argument is the bitrate mode read from slot 30,
                        // while the video-level path passes the quality value in the same
                        // position.
                        mSwDataSourceListener.onVideoLevelChanged(bitmode, result.getVfps());
                    }
                }
                break;
            case MsgEncoder.CONTROL_VIDEO_LEVEL:
                if (obj instanceof VideoLevelMsg) {
                    VideoLevelMsg result = (VideoLevelMsg) obj;
                    if (result == null)
                        return;
                    if (mSwDataSourceListener != null) {
                        int videoQuality = result.getQuality();
                        int bitrateOffset = result.__offset(16);
                        // Reads the field as unsigned 32-bit and defaults to 5242880 when it is
                        // absent. The cast back to int wraps values above Integer.MAX_VALUE, so
                        // 0xFFFFFFFF ends up as -1.
                        int bitrate = (int) (bitrateOffset != 0 ? result.bb.getInt(bitrateOffset + result.bb_pos) & 0xffffffffL : 5242880L);
                        int profileOffset = result.__offset(8);
                        // Masking with 0xff reads the byte as unsigned, giving 0 to 255 instead of
                        // -128 to 127.
                        int profile = profileOffset != 0 ? result.bb.get(profileOffset + result.bb_pos) & 0xff : 0;

                        Rlog.i(TAG, String.format("setVideoLevel_VIDEO_R, videoQuality: %d, profile: %d, width: %d, height: %d, fps: %d, bitrate: %d, mode: %d", videoQuality, profile, result.getWidth(), result.getHeight(), result.getFps(), bitrate, result.getQuality()));

                        if (VideoConfig.isEnabled() && VideoConfig.isBitrateSupported(bitrate)) {
                            SdkConfig.setVideoInfo(videoQuality, bitrate, result.getFps());
                            SdkConfig.setWidth(result.getWidth());
                            SdkConfig.setHeight(result.getHeight());

                            LogConfig.reportEvent("videoInfo");
                        }
                        mSwDataSourceListener.onVideoLevelChanged(videoQuality, result.getFps());
                    }
                }
                break;
            // Expects a PlayErrorMsg. Slot 4 holds a sub-type, slot 6 a code and slot 8 a message
            // string. The listener gets both a plain error event and a detailed play event
            // carrying the sub-type.
            case 26: {
                if (obj instanceof PlayErrorMsg) {
                    PlayErrorMsg result = (PlayErrorMsg) obj;
                    if (result == null)
                        return;
                    if (mSwDataSourceListener != null) {
                        int codeOffset = result.__offset(6);
                        int msgOffset = result.__offset(8);
                        mSwDataSourceListener.onErrorEvent(codeOffset != 0 ? result.bb.getInt(codeOffset + result.bb_pos) : 0, "",
                                msgOffset != 0 ? result.__string(msgOffset + result.bb_pos) : null);

                        int subTypeOffset = result.__offset(4);
                        int subType = subTypeOffset != 0 ? result.bb.getInt(subTypeOffset + result.bb_pos) : 0;
                        codeOffset = result.__offset(6);
                        int code = codeOffset != 0 ? result.bb.getInt(codeOffset + result.bb_pos) : 0;
                        msgOffset = result.__offset(8);
                        // The fields are read again from the same table, so both listener calls
                        // see identical code and message values; the extra argument is always an
                        // empty string here.
                        mSwDataSourceListener.onPlayEventDetailed(232, subType, code, "",
                                msgOffset != 0 ? result.__string(msgOffset + result.bb_pos) : null);
                    }
                }

                break;
            }
            // Expects a PlayStateMsg with a code in slot 4, an extra string in slot 6 and a
            // message in slot 8. These are reported once as a play event and once as a detailed
            // event whose sub-type is fixed at 0.
            case 25:
                if (obj instanceof PlayStateMsg) {
                    PlayStateMsg result = (PlayStateMsg) obj;
                    if (result == null)
                        return;
                    if (mSwDataSourceListener != null) {
                        int codeOffset = result.__offset(4);
                        int extraOffset = result.__offset(6);
                        int msgOffset = result.__offset(8);
                        mSwDataSourceListener.onPlayEvent(codeOffset != 0 ? result.bb.getInt(codeOffset + result.bb_pos) : 0,
                                extraOffset != 0 ? result.__string(extraOffset + result.bb_pos) : null,
                                msgOffset != 0 ? result.__string(msgOffset + result.bb_pos) : null);

                        codeOffset = result.__offset(4);
                        int code = codeOffset != 0 ? result.bb.getInt(codeOffset + result.bb_pos) : 0;
                        extraOffset = result.__offset(6);
                        String extra = extraOffset != 0 ? result.__string(extraOffset + result.bb_pos) : null;
                        msgOffset = result.__offset(8);
                        mSwDataSourceListener.onPlayEventDetailed(231, 0, code, extra,
                                msgOffset != 0 ? result.__string(msgOffset + result.bb_pos) : null);
                    }
                }
                break;
            // Expects a FlagMsg and passes its slot-4 integer to onCode, defaulting to 0 when the
            // field is absent.
            case 15:
                if (obj instanceof FlagMsg) {
                    FlagMsg result = (FlagMsg) obj;
                    if (result == null)
                        return;
                    if (mSwDataSourceListener != null) {
                        int offset = result.__offset(4);
                        mSwDataSourceListener.onCode(offset != 0 ? result.bb.getInt(offset + result.bb_pos) : 0);
                    }
                }
                break;
            // The transparent message uses generated getters instead of raw offsets and reaches
            // the listener unchanged.
            case MsgEncoder.CONTROL_TRANSPARENT:
                if (obj instanceof TransparentMsg) {
                    TransparentMsg result = (TransparentMsg) obj;
                    if (mSwDataSourceListener != null) {
                        mSwDataSourceListener.onTransparentMsg(result.getCode(), result.getMsg(), result.getService());
                    }
                }
                break;
            // Expects a SensorInputMsg. The requested width, height and sample count are copied
            // into an AVResponseBean, which HandlerAV may fill or act on.
            case 24:
                if (obj instanceof SensorInputMsg) {
                    SensorInputMsg result = (SensorInputMsg) obj;
                    if (result != null && mSwDataSourceListener != null) {
                        // The sample count sits in slot 12 and defaults to 0 when absent; it is
                        // read once for the log and again for the bean.
                        int samplesOffset = result.__offset(12);
                        Rlog.i("PLAY_ONSENSORINPUT type: " + result.getType() + ", state: " + result.getState() + ", width: " + result.getWidth() + ", height: " + result.getHeight() + ", samples: " + (samplesOffset != 0 ? result.bb.getInt(samplesOffset + result.bb_pos) : 0));
                        AVResponseBean avResponse = new AVResponseBean();
                        avResponse.setWidth(result.getWidth());
                        avResponse.setHeight(result.getHeight());
                        samplesOffset = result.__offset(12);
                        avResponse.setSamples(samplesOffset != 0 ? result.bb.getInt(samplesOffset + result.bb_pos) : 0);

                        // The raw response goes to the listener as JSON only when HandlerAV does
                        // not handle the request itself.
                        if (!HandlerAV.handlerOutput(result.getType(), result.getState(), avResponse, new IAVcallback() {

                            @Override
                            public void sendAVData(int type, int subtype, byte[] data) {
                                if (APlayManager.this != null) {
                                    // AV data produced by HandlerAV is routed back through
                                    // sendAVData on this manager.
                                    APlayManager.this.sendAVData(type, subtype, data);
                                }
                            }

                            @Override
                            public void onErr(String msg) {
                            }

                            @Override
                            public void log(String msg) {
                                Rlog.i(TAG, msg);
                            }

                            @Override
                            public void log(Exception e, String msg) {
                                Rlog.i(TAG + " " + msg);
                            }

                            // Reads mSwDataSourceListener when HandlerAV asks, not when the
                            // callback was created, so after release() the permission request is
                            // dropped.
                            @Override
                            public void onRequestPermission(String permission) {
                                if (mSwDataSourceListener != null) {
                                    mSwDataSourceListener.requestPermission(permission);
                                }
                            }
                        })) {
                            // The bean is serialized only on this branch, so the JSON includes
                            // whatever HandlerAV left in it.
                            mSwDataSourceListener.onAvResponse(result.getType(), result.getState(), avResponse.toJsonString());
                        }
                    }
                }
                break;
            // Expects a ButtonStateMsg. The button id is a signed int from slot 4 and the state an
            // unsigned byte from slot 6; both default to 0 when absent.
            case 102:
                if (obj instanceof ButtonStateMsg) {
                    ButtonStateMsg result = (ButtonStateMsg) obj;
                    if (result == null)
                        return;
                    if (mSwDataSourceListener != null) {
                        int buttonOffset = result.__offset(4);
                        int button = buttonOffset != 0 ? result.bb.getInt(buttonOffset + result.bb_pos) : 0;
                        int stateOffset = result.__offset(6);
                        mSwDataSourceListener.onButtonState(button, stateOffset != 0 ? result.bb.get(stateOffset + result.bb_pos) & 0xff : 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches output responses by type in the same way as handlerControlResponse: check the
     * message class, read fields by vtable offset, and notify the listener where one is set.
     */
    public void handlerOutputResponse(int type, Object obj) {
        switch (type) {
            case 4:
                if (obj instanceof ScaleMsg) {
                    ScaleMsg result = (ScaleMsg) obj;
                    if (result == null)
                        return;

                    int offset = result.__offset(4);
                    // An absent scale field defaults to 0.5.
                    float scale = offset != 0 ? result.bb.getFloat(offset + result.bb_pos) : 0.5f;
                    // Values of 1.0001 or more are treated as fixed-point with six decimal places,
                    // so a raw 500000 becomes 0.5 and a raw 1.0 passes through unchanged.
                    if (scale >= 1.0001f)
                        scale = scale / 1000000;

                    if (mSwDataSourceListener != null)
                        mSwDataSourceListener.onScaleChanged(scale);
                    // HandlerAV receives the scale even when no listener is set.
                    HandlerAV.setCloudBright(scale);
                }
                break;

            // Expects a RotationMsg. With no listener the whole message is ignored: the screen
            // orientation is not applied and mScreenOrientation is not updated.
            case 1:
                if (obj instanceof RotationMsg) {
                    RotationMsg result = (RotationMsg) obj;
                    if (result == null)
                        return;
                    if (mSwDataSourceListener == null)
                        return;

                    int offset = result.__offset(4);
                    // The raw byte is reduced modulo 2, so 0 and 2 give 0 while 1 and 3 give 1.
                    int rotation = (offset != 0 ? (int) result.bb.get(offset + result.bb_pos) : 0) % 2;
                    Rlog.i("onScreenRotation rotation: " + rotation);

                    // The device orientation is changed only when the context is an Activity and
                    // rotation is not locked. mScreenOrientation and the listener are updated even
                    // when the lock blocks the change.
                    if (mContext instanceof Activity) {
                        if (commonStates == null || !commonStates.isRotationLocked()) {
                            DisplayUtils.setOrientation(mContext, rotation);
                        }
                    }
                    mScreenOrientation = rotation;

                    mSwDataSourceListener.onRotationChanged(mScreenOrientation);
                }
                break;

            // The clipboard string, or null when the field is absent, goes through
            // CommonUtils.parseClipper before it reaches the listener.
            case MsgEncoder.OUTPUT_CLIPBOARD:
                if (obj instanceof ClipboardMsg) {
                    ClipboardMsg result = (ClipboardMsg) obj;
                    if (result == null)
                        return;

                    if (mSwDataSourceListener != null) {
                        int offset = result.__offset(4);
                        String content = CommonUtils.parseClipper(offset != 0 ? result.__string(offset + result.bb_pos) : null);
                        mSwDataSourceListener.onClipboard(content);
                    }
                }
                break;
            // Expects a TextMsg and forwards its slot-4 string, or null when the field is absent.
            case 0: {
                if (obj instanceof TextMsg) {
                    TextMsg result = (TextMsg) obj;
                    if (result == null)
                        return;

                    if (mSwDataSourceListener != null) {
                        int offset = result.__offset(4);
                        mSwDataSourceListener.onTextEvent(offset != 0 ? result.__string(offset + result.bb_pos) : null);
                    }
                }
                break;
            }
            // Expects a TaskMsg with a category in slot 4, a description in slot 6 and an integer
            // app id in slot 8, which defaults to 0.
            case 8:
                if (obj instanceof TaskMsg) {
                    TaskMsg result = (TaskMsg) obj;
                    if (result == null)
                        return;
                    if (mSwDataSourceListener != null) {
                        int categoryOffset = result.__offset(4);
                        String category = categoryOffset != 0 ? result.__string(categoryOffset + result.bb_pos) : null;
                        int descOffset = result.__offset(6);
                        String desc = descOffset != 0 ? result.__string(descOffset + result.bb_pos) : null;
                        int appIdOffset = result.__offset(8);
                        mSwDataSourceListener.onTaskEvent(category, desc, appIdOffset != 0 ? result.bb.getInt(appIdOffset + result.bb_pos) : 0);
                    }
                }
                break;

            // Unlike the other cases this does not check for a listener; the possibly null
            // listener is handed to CommonUtils together with the event string.
            case 11:
                if (obj instanceof CloudEventMsg) {
                    CloudEventMsg result = (CloudEventMsg) obj;
                    if (result == null)
                        return;

                    int offset = result.__offset(4);
                    CommonUtils.handleCloudPhoneEvent(mSwDataSourceListener, offset != 0 ? result.__string(offset + result.bb_pos) : null);
                }
                break;

            // Expects a DeviceMsg with an integer code in slot 4 and a message string in slot 6.
            case 9:
                if (obj instanceof DeviceMsg) {
                    DeviceMsg result = (DeviceMsg) obj;
                    if (result == null)
                        return;
                    if (mSwDataSourceListener != null) {
                        int codeOffset = result.__offset(4);
                        int code = codeOffset != 0 ? result.bb.getInt(codeOffset + result.bb_pos) : 0;
                        int msgOffset = result.__offset(6);
                        mSwDataSourceListener.onDeviceEvent(code, msgOffset != 0 ? result.__string(msgOffset + result.bb_pos) : null);
                    }
                }
                break;

            // Uses the same field layout as the TaskMsg case, but reports through
            // onTaskEventWithFlag with a fixed flag of 1.
            case 7:
                if (obj instanceof TaskFlagMsg) {
                    TaskFlagMsg result = (TaskFlagMsg) obj;
                    if (result == null)
                        return;

                    if (mSwDataSourceListener != null) {
                        int categoryOffset = result.__offset(4);
                        String category = categoryOffset != 0 ? result.__string(categoryOffset + result.bb_pos) : null;
                        int descOffset = result.__offset(6);
                        String desc = descOffset != 0 ? result.__string(descOffset + result.bb_pos) : null;
                        int appIdOffset = result.__offset(8);
                        mSwDataSourceListener.onTaskEventWithFlag(category, desc, appIdOffset != 0 ? result.bb.getInt(appIdOffset + result.bb_pos) : 0, 1);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Ends only the WebRTC client. The handler thread, the listener and the global state stay in
     * place, unlike in release().
     */
    public void stop() {
        if (mWebRtcClient != null) {
            mWebRtcClient.onDestroy();
            mWebRtcClient = null;
        }
    }

    /**
     * Tears down in order: the client first, then the listener, so no late callbacks reach the
     * app, then the handler thread, the protocol link and the global registries. Monitor,
     * HandlerAV, the protocol registry and EncodeType are static, so this also resets them for any
     * other live manager.
     */
    public void release() {

        stop();

        mSwDataSourceListener = null;

        mVideoLevel = null;

        mAllowAutoReconnect = true;

        if (mHandlerThread != null) {
            mHandlerThread.quit();
            // Nulling the thread makes a second release() skip the quit call instead of quitting
            // an already stopped thread.
            mHandlerThread = null;
        }

        if (mBaseProtocol != null) {
            mBaseProtocol.listener = null;
            mBaseProtocol = null;
        }

        commonStates = null;

        // Clears the entries map and then drops it by setting it to null, so the registry holds no
        // entries afterwards.
        ProtocolRegistry registry = ProtocolRegistry.Holder.INSTANCE;
        Map<String, ProtocolRegistry.Entry> entries = registry.entries;
        if (entries != null) {
            entries.clear();
            registry.entries = null;
        }

        // Undoes the Monitor start and the HandlerAV context that the constructor set up.
        Monitor.getInstance().stop();
        HandlerAV.release();

        // Both encode-type values return to -1.
        EncodeType.currentType = -1;
        EncodeType.pendingType = -1;
    }

    public void reConnect() {
    }

    public void pause() {

    }

    public void resume() {
    }

    public void setSaveEncodeAV(boolean isSaveData) {
        HandlerAV.setSaveEncodeAV(isSaveData);
    }

    public void setUseSdkCollectAudio(boolean sdkCollectAudio) {
        HandlerAV.setSdkCollectAudio(sdkCollectAudio);
    }

    public void setUseSdkCollectVideo(boolean isUseCamera) {
        HandlerAV.setSdkCollectVideo(isUseCamera);
    }

    public void setAVEncodeParams(AVEncodeParamsBean avEncodeParams) {
        HandlerAV.setAVEncodeParams(avEncodeParams);
    }

    /**
     * Writes a static timeout, so the value applies to every manager in the process, not just this
     * one.
     */
    public void setNoVideoDataTimeout(long timeOut) {
        Timeouts.noVideoData = timeOut;
    }

    /**
     * Does nothing unless at least one reconnect has been counted. Then it records the current
     * time as a success or a failure, stores state 1 or 0, and reports a "reconnectInfo" event.
     */
    public void statisticsReconnectInfo(boolean success) {
        if (SdkConfig.getReconnectCount() > 0) {
            long now = System.currentTimeMillis();
            int state = success ? 1 : 0;
            if (success) {
                SdkConfig.recordReconnectSuccess(now);
            } else {
                SdkConfig.recordReconnectFailure(now);
            }
            SdkConfig.setReconnectState(state);
            LogConfig.reportEvent("reconnectInfo");
        }
    }

    public void setTcp2WebrtcFlag(boolean flag) {
        this.mIstcp2Webrtc = flag;
    }

    public void setCommonStates(CommonStates commonStates) {
        this.commonStates = commonStates;
    }

    public void setParams(String ip, int port, String padCode, String userId, String sessionId, String token) {
    }

    public void setExtraData(int flag, String data) {
    }

    public void setForceUseEncodeType(int encodeType) {
    }

    public void setNoOpsTimeOut(long noOpsTimeOut, long autoDisconnectDelay) {
    }

    public void setAutoControlVideoQuality(boolean autoControlVideoQuality) {
    }

    /**
     * Unlike setVideoLevel(VideoLevel), this encodes a dedicated video-level message, updates the
     * stored width and height before sending, and leaves mVideoLevel untouched.
     */
    public void setVideoLevel(int resolution, int width, int height, int videoQuality, int bitrate, int fps) {
        String msg = "setVideoLevel, resolution: " + resolution + ", width: " + width + ", height: " + height + ", videoQuality: " + videoQuality + ", bitrate: " + bitrate + ", fps: " + fps;
        Rlog.i(msg);

        SdkConfig.setWidth(width);
        SdkConfig.setHeight(height);

        sendData(MsgEncoder.encodeVideoLevel(resolution, width, height, videoQuality, bitrate, fps));
    }

    /**
     * When commonStates forbids control, the key is dropped before mLastOpsTime is touched, so
     * blocked input does not count as activity.
     */
    public void sendKeyEvent(int down, int keyevent) {
        if (commonStates != null && !commonStates.isControlAllowed()) {
            return;
        }

        mLastOpsTime = System.currentTimeMillis();

        byte[] msgDown = null;
        byte[] msgUp = null;

        // 0 and 1 are plain down/up; other values are read as a bit mask (bit 1 down, bit 2 up)
        if (down == 0) {
            msgDown = MsgEncoder.encodeKey(keyevent, true);
        } else if (down == 1) {
            msgUp = MsgEncoder.encodeKey(keyevent, false);
        } else {
            if ((down & 1) != 0) {
                msgDown = MsgEncoder.encodeKey(keyevent, true);
            }
            if ((down & 2) != 0) {
                msgUp = MsgEncoder.encodeKey(keyevent, false);
            }
        }

        // The down message is always sent before the up message. With down set to 3, both are
        // encoded and sent in that order; with 4, neither bit is set and nothing is sent.
        if (msgDown != null && msgDown.length != 0) {
            sendData(msgDown);
        }

        if (msgUp != null && msgUp.length != 0) {
            sendData(msgUp);
        }
    }

    /**
     * Unlike sendKeyEvent, there is no isControlAllowed check here; the activity time is updated
     * and the joystick state is sent every time.
     */
    public void sendJoystickInput(int action, int posX1, int posY1, int posX2, int posY2, int keyMask, int rt, int lt, int rd) {
        mLastOpsTime = System.currentTimeMillis();

        sendData(MsgEncoder.encodeJoystick(action, posX1, posY1, posX2, posY2, keyMask, rt, lt, rd));
    }

    public void sendInputString(byte[] buf) {
        sendData(MsgEncoder.encodeInput(buf));
    }

    public void copyToRemote(byte[] buf) {
        sendData(MsgEncoder.encodeClipboard(buf));
    }

    public void sendLocationData(float latitude, float longitude, float altitude, float bearing, float accuracy, float speed, float timestamp, float dspeed, String provider) {
        sendData(MsgEncoder.encodeLocation(latitude, longitude, altitude, bearing, accuracy, speed, timestamp, dspeed, provider));
    }

    /**
     * The single-value message ids differ from the array ids in the overload below, yet both map
     * onto the same encoder families. Any other id leaves buf null, and that null is still passed
     * to sendData.
     */
    public void sendSensorData(int msgId, float value) {
        byte[] buf = null;
        switch (msgId) {
            case 206:
                buf = MsgEncoder.encodeSensorE(value);
                break;
            case 207:
                buf = MsgEncoder.encodeSensorC(value);
                break;
            case 208:
                buf = MsgEncoder.encodeSensorA(value);
                break;
            case 209:
                buf = MsgEncoder.encodeSensorF(value);
                break;
            case 216:
                buf = MsgEncoder.encodeSensorB(value);
                break;
            case 215:
                buf = MsgEncoder.encodeSensorD(value);
                break;
            default:
                break;
        }

        sendData(buf);
    }

    /**
     * Array form of the sensor send. It maps its own set of ids, for example 202 to the A encoder
     * where the single-value form uses 208.
     */
    public void sendSensorData(int msgId, float[] values) {
        byte[] buf = null;
        switch (msgId) {
            case 204:
                buf = MsgEncoder.encodeSensorE(values);
                break;
            case 217:
                buf = MsgEncoder.encodeSensorC(values);
                break;
            case 202:
                buf = MsgEncoder.encodeSensorA(values);
                break;
            case 205:
                buf = MsgEncoder.encodeSensorF(values);
                break;
            case 203:
                buf = MsgEncoder.encodeSensorB(values);
                break;
            case 213:
                buf = MsgEncoder.encodeSensorD(values);
                break;
            default:
                break;
        }

        sendData(buf);
    }

    /**
     * Encodes the code, message and group name into one transparent message and sends it without
     * checking control permission.
     */
    public void sendTransparentMsgReq(int code, String msg, String groupName) {
        sendData(MsgEncoder.encodeTransparent(code, msg, groupName));
    }

    public void audioPauseOrResume(boolean resume) {
    }

    /**
     * Both openCamera and openMic delegate to static HandlerAV calls, so they do not depend on
     * this manager's connection state.
     */
    public void openCamera() {
        HandlerAV.openCamera();
    }

    public void openMic() {
        HandlerAV.openMic();
    }
}
