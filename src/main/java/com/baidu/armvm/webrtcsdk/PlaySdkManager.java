/*
 * Wraps one cloud-phone streaming session behind a single facade. Static methods set up logging
 * and load the native library, and each instance owns one APlayManager picked at construction. The
 * static init loads the native code and, when the result code is 0, initializes WebRtcClient
 * before passing the result to the caller's listener. The constructor picks GatewayPlayManager for
 * GATEWAY_MODE and P2pPlayManager for every other value. Nearly every instance method then
 * forwards to that delegate only when it is non-null, and release ends by shutting down Rlog and
 * clearing the shared log sink.
 */
package com.baidu.armvm.webrtcsdk;

import sdk.webrtc.play.impl.log.BaseLogSink;
import sdk.webrtc.play.impl.p2p.EncodeType;
import sdk.webrtc.play.impl.p2p.P2pPlayManager;
import sdk.webrtc.play.impl.gateway.GatewayPlayManager;

import android.app.Application;
import android.content.Context;
import android.util.Base64;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.baidu.armvm.webrtcsdk.base.APlayManager;
import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;
import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.baidu.armvm.webrtcsdk.webrtc.WebRtcClient;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SwDataSourceListener;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.config.LogConfig;
import com.nortetec.base.config.SdkConfig;
import com.nortetec.base.config.VideoConfig;
import com.nortetec.base.log.HandlerBaseLog;
import com.nortetec.base.util.CommonStates;
import com.nortetec.base.util.CommonUtils;

public class PlaySdkManager {

    public static final String TAG = "PlaySdkManager";
    /**
     * Only this value selects the gateway delegate; P2P_MODE and every other connectType fall
     * through to the peer-to-peer branch in the constructor.
     */
    public static final int GATEWAY_MODE = 2;
    public static final int P2P_MODE = 3;
    /**
     * Delegate chosen in the constructor. It is public and non-final, so if it is set to null
     * every forwarding method does nothing and the getters return their fallback values.
     */
    public APlayManager mPlayManagerImpl;

    /**
     * Changes only the Rlog level. Init sets the level as well, so calling this after init
     * overrides the level passed there.
     */
    public static void setLogLevel(int level) {
        Rlog.setLogLevel(level);
    }

    public static void setUpLogSource(String logSource) {
        LogConfig.setLogSource(logSource);
    }

    /**
     * The application reference, log level, log outputs and log sink are all set before loadSo is
     * called. The listener given to loadSo wraps the caller's listener. WebRtcClient.init runs
     * only when initCode is 0 and the application is non-null. The caller's listener, if any, then
     * receives the same code and error text whether or not loading succeeded.
     */
    public static void init(Application application, int level, boolean enableLogFile, boolean enableLogConsole,
                            String url, String ip, String host, Boolean is64Bit,
                            PlayInitListener listener) {
        CommonUtils.sApplication = application;
        Rlog.setLogLevel(level);
        Rlog.init(enableLogFile, enableLogConsole);
        LogConfig.setLogUrl("https://collector.example/collect.html");
        // Sends base-library log output through BaseLogSink; release sets the sink back to null.
        HandlerBaseLog.setLogSink(new BaseLogSink());
        APlayManager.loadSo(application, url, ip, host, is64Bit,
                1, null, new PlayInitListener() {
            @Override
            public void initCallBack(int initCode, String errorInfo) {
                if (initCode == 0 && application != null) {
                    WebRtcClient.init(application);
                }
                if (listener != null) {
                    listener.initCallBack(initCode, errorInfo);
                }
            }
        });
        Rlog.i("sdkVersion: 2.0.1");
    }

    /**
     * 设置是否加载本地的so
     */
    public static void setUseLocalSo(boolean mLoad) {
        APlayManager.setUseLocalSo(mLoad);
    }

    /**
     * Writes the SDK identity into SdkConfig on every construction. Any connectType other than
     * GATEWAY_MODE takes the P2P branch, which also turns hardware decoding off globally in
     * VideoConfig before creating the delegate.
     */
    public PlaySdkManager(SurfaceViewRenderer surfaceViewRenderer, Context context, int connectType) {
        Rlog.init();
        SdkConfig.setVersion("2.0.1");
        SdkConfig.setSource(2);
        SdkConfig.setClientName("android webrtc sdk");
        if (GATEWAY_MODE == connectType) {
            this.mPlayManagerImpl = new GatewayPlayManager(surfaceViewRenderer, context);
        } else {
            VideoConfig.setHardwareDecode(false);
            this.mPlayManagerImpl = new P2pPlayManager(surfaceViewRenderer, context);
        }
    }

    /**
     * 开始播放云手机
     */
    public void connect(String url) {
        // The video level is reset, collection is enabled and the connect type is set before the
        // delegate connects. With no delegate, nothing is logged, reset or changed.
        if (null != this.mPlayManagerImpl) {
            Rlog.i("connect url: " + url);
            VideoConfig.resetVideoLevel();
            VideoConfig.setCollectEnabled(true);
            SdkConfig.setConnectType(1);
            this.mPlayManagerImpl.connect(url);
        }
    }

    /**
     * 设置连接参数
     */
    public void setParams(String ip, int port, String padCode, String userId, String sessionId, String token) {
        try {
            Integer.valueOf(userId);
        } catch (Exception e) {

        }

        if (null != mPlayManagerImpl) {
            // The token itself is never written to the log; the fixed text "hide" is logged in its
            // place.
            Rlog.i("setParams ip: " + ip + ", port: " + port + ", padCode: " + padCode + ", userId: " + userId + ", token: " + "hide");
            this.mPlayManagerImpl.setParams(ip, port, padCode, userId, sessionId, token);
        }
    }

    /**
     * 设置音视频编码参数
     *
     * @param avEncodeParamsBean 音视频参数
     */
    public void setAVEncodeParams(AVEncodeParamsBean avEncodeParamsBean) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setAVEncodeParams(avEncodeParamsBean);
        }
    }

    /**
     * 设置是否保存音视频编码数据
     */
    public void setSaveEncodeAV(boolean enable) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setSaveEncodeAV(enable);
        }
    }


    public void resume() {
        // The start and end log lines around the delegate call are written even when there is no
        // delegate.
        Rlog.i("resume start");
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.resume();
        }
        Rlog.i("resume end");
    }

    public void pause() {
        Rlog.i("pause start");
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.pause();
        }
        Rlog.i("pause end");

    }

    public void reConnect() {
        Rlog.i("reConnect start");
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.reConnect();
        }
        Rlog.i("reConnect end");
    }


    /**
     * The flag is stored on the delegate after the call so that isAudioResume can report it later;
     * without a delegate nothing is stored.
     */
    public  void  audioPauseOrResume(boolean isResume){
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.audioPauseOrResume(isResume);
            this.mPlayManagerImpl.mIsAudioResume = isResume;
        }
    }

    /**
     * 打开/关闭音视频
     */
    public void avPauseOrResume(boolean pauseAudio, boolean pauseVideo) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.avPauseOrResume(pauseAudio, pauseVideo);
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Unlike pause, resume and reConnect, nothing is logged when there is no delegate.
        if (null != this.mPlayManagerImpl) {
            Rlog.i("stop start");
            this.mPlayManagerImpl.stop();
            Rlog.i("stop end");
        }
    }

    /**
     * 释放
     */
    public void release() {
        Rlog.i("release start");
        // stop runs first, so the delegate is stopped before it is released. Rlog is shut down
        // only after the final log line, and the shared log sink is cleared last.
        stop();
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.release();
        }
        Rlog.i("release end");
        Rlog.release();
        HandlerBaseLog.setLogSink(null);
    }

    /**
     * The global VideoConfig quality is set to the same level before the delegate is asked to
     * apply it.
     */
    public void setVideoLevel(int level) {
        if (null != this.mPlayManagerImpl) {
            VideoConfig.setVideoQuality(true, level);
            this.mPlayManagerImpl.setVideoLevel(level, false);
        }
    }

    /**
     * 动态设置视频质量等级
     */
    public void setVideoLevel(int resolution, int width, int height, int videoQuality, int bitrate, int fps) {
        if (null != this.mPlayManagerImpl) {
            VideoConfig.setVideoQuality(true, videoQuality);
            this.mPlayManagerImpl.setVideoLevel(resolution, width, height, videoQuality, bitrate, fps);
        }
    }

    /**
     * A null videoLevel is ignored. For the P2P delegate, the caller's object is changed in place:
     * its encodeType is overwritten with EncodeType.getEncodeType() before it is passed on, so a
     * caller that reuses the object will see the new value.
     */
    public void setVideoLevel(SWPlayInfo.VideoLevel videoLevel) {
        if (null != this.mPlayManagerImpl && null != videoLevel) {
            VideoConfig.setVideoQuality(true, videoLevel.videoQuality);
            if (this.mPlayManagerImpl instanceof P2pPlayManager) {
                videoLevel.encodeType = EncodeType.getEncodeType();
            }
            this.mPlayManagerImpl.setVideoLevel(videoLevel);
        }
    }

    /**
     * 获取当前的画质
     */
    public int getVideoLevel() {
        if (null != this.mPlayManagerImpl) {
            return this.mPlayManagerImpl.getVideoLevel();
        }
        // -1 signals that there is no delegate to ask.
        return -1;
    }

    public void setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setVideoLevels(videoLevels);
        }
    }

    public void setAutoControlVideoQuality(boolean bAuto) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setAutoControlVideoQuality(bAuto);
        }
    }

    /**
     * 发送音视频数据
     */
    public void sendAVData(int msgId, int type, byte[] data) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.sendAVData(msgId, type, data);
        }
    }

    /**
     * 发送摇感数据
     */
    public void sendSensorData(int type, float value) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.sendSensorData(type, value);
        }
    }

    /**
     * 发送摇感数据
     */
    public void sendSensorData(int type, float[] values) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.sendSensorData(type, values);
        }
    }

    /**
     * 同步剪切板
     */
    public void copyToRemote(byte[] mBytes) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.copyToRemote(mBytes);
        }
    }

    /**
     * 发送输入法
     */
    public void sendInputString(byte[] mDesBytes) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.sendInputString(mDesBytes);
        }
    }

    /**
     * 发送定位坐标
     */
    public void sendLocationData(final float latitude, final float longitude, final float altitude, final float bearing, final float accuracy, final float speed, final float timestamp, final float dspeed, final String provider) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.sendLocationData(latitude, longitude, altitude, bearing, accuracy, speed, timestamp, dspeed, provider);
        }
    }

    /**
     * Reports the flag last stored by audioPauseOrResume. With no delegate it returns true.
     */
    public boolean isAudioResume(){
        if (null != this.mPlayManagerImpl) {
          return  this.mPlayManagerImpl.mIsAudioResume;
        }
        return  true;
    }
    public void openMic() {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.openMic();
        }
    }

    public void openCamera() {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.openCamera();
        }
    }

    public String getPadCode() {
        if (null != this.mPlayManagerImpl) {
            return this.mPlayManagerImpl.getPadCode();
        }
        return null;
    }

    public void sendTransparentMsgReq(int type, String content, String binderService) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.sendTransparentMsgReq(type, content, binderService);
        }
    }

    /**
     * The bytes are Base64-encoded with the DEFAULT flag, which adds line breaks to the output,
     * and then sent through the String overload. That overload still drops the message when there
     * is no delegate.
     */
    public void sendTransparentMsgReq(int type, byte[] content, String binderService) {
        String base64Result = Base64.encodeToString(content, Base64.DEFAULT);
        sendTransparentMsgReq(type, base64Result, binderService);
    }

    public int setToken(final String mToken) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setToken(mToken);
        }
        return -4;
    }

    /**
     * The result comes from the delegate's class: "gw" for GatewayPlayManager, "p2p" for any other
     * delegate, and null when there is none.
     */
    public String getProtocolType() {
        if (null != this.mPlayManagerImpl) {
            return this.mPlayManagerImpl instanceof GatewayPlayManager ? "gw" : "p2p";
        }
        return null;
    }

    public void setTcp2WebrtcFlag(final boolean flag) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setTcp2WebrtcFlag(flag);
        }
    }

    public void setForceUseEncodeType(final int type) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setForceUseEncodeType(type);
        }
    }

    public void setSWDataSourceListener(final SwDataSourceListener listener) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setSWDataSourceListener(listener);
        }
    }

    public void setCommonStates(final CommonStates commonStates) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setCommonStates(commonStates);
        }
    }


    public void controlAVFmtReq(final int videoFmt, final int videoWidth, final int videoHeight, final int fps, final int bitrate, final int maxidr, final int minidr, final int mode, final int level) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.controlAVFmtReq(videoFmt, videoWidth, videoHeight, fps, bitrate, maxidr, minidr, mode, level);
        }
    }

    public void setExtraData(final int key, final String value) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setExtraData(key, value);
        }
    }

    public void setUseSdkCollectVideo(final boolean flag) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setUseSdkCollectVideo(flag);
        }
    }

    public void setUseSdkCollectAudio(final boolean flag) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setUseSdkCollectAudio(flag);
        }
    }

    /**
     * Both durations are passed on as given, with no unit conversion or range check here.
     */
    public void setNoOpsTimeOut(final long noOpsTimeOut, final long autoDisconnectDelay) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setNoOpsTimeOut(noOpsTimeOut, autoDisconnectDelay);
        }
    }

    /**
     * A devId of KeyCharacterMap.VIRTUAL_KEYBOARD becomes 3. The Home, Back and Menu key codes
     * become 172, 158 and 139, and all other ids and codes pass through unchanged. For example,
     * VIRTUAL_KEYBOARD with KEYCODE_BACK is sent as (3, 158).
     */
    public void sendKeyEvent(final int devId, final int keyCode) {
        if (null != this.mPlayManagerImpl) {
                // 本地键值映射为远端键值
                this.mPlayManagerImpl.sendKeyEvent((devId == KeyCharacterMap.VIRTUAL_KEYBOARD) ? 3 : devId, (keyCode == KeyEvent.KEYCODE_HOME ? 172 : keyCode == KeyEvent.KEYCODE_BACK ? 158 : keyCode == KeyEvent.KEYCODE_MENU ? 139 : keyCode));
        }
    }
    /**
     * 移动摇杆
     */
    public void sendJoystickInput(final int devId, final int action, final int keycode, final int offsetx, final int offsety, final int rawx, final int rawy) {
        if (null != this.mPlayManagerImpl) {
            // The two arguments after keycode are always sent as 0; the caller's offsets and raw
            // coordinates follow them in the delegate's parameter order.
            this.mPlayManagerImpl.sendJoystickInput(devId, action, keycode, 0, 0, offsetx, offsety, rawx, rawy);
        }
    }
    public void setNoVideoDataTimeout(long time){
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setNoVideoDataTimeout(time);
        }
    }
    /**
     * As with the other setters, a rotation set while there is no delegate is dropped rather than
     * kept for later.
     */
    public  void setDefaultRotation(int rotation){
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setDefaultRotation(rotation);
        }
    }
}
