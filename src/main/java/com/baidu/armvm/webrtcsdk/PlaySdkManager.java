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
    public static final int GATEWAY_MODE = 2;
    public static final int P2P_MODE = 3;
    public APlayManager mPlayManagerImpl;

    public static void setLogLevel(int level) {
        Rlog.setLogLevel(level);
    }

    public static void setUpLogSource(String logSource) {
        LogConfig.setLogSource(logSource);
    }

    public static void init(Application application, int level, boolean enableLogFile, boolean enableLogConsole,
                            String codeVersion, String productCode, String requestId, Boolean useHardwareDecode,
                            PlayInitListener listener) {
        // CommonUtils.sApplication is set before the loader runs, so code reached from loadSo can
        // see the application.
        CommonUtils.sApplication = application;
        Rlog.setLogLevel(level);
        Rlog.init(enableLogFile, enableLogConsole);
        LogConfig.setLogUrl("https://collector.example/collect.html");
        HandlerBaseLog.setLogSink(new BaseLogSink());
        // Native libraries load through APlayManager.loadSo, and the caller's listener is wrapped.
        // WebRtcClient is initialised only when initCode is 0 and application is non-null, and
        // that happens before the caller's listener is notified. The listener may be null, in
        // which case the result is dropped after that step.
        APlayManager.loadSo(application, codeVersion, productCode, requestId, useHardwareDecode,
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

    public PlaySdkManager(SurfaceViewRenderer surfaceViewRenderer, Context context, int connectType) {
        Rlog.init();
        SdkConfig.setVersion("2.0.1");
        SdkConfig.setSource(2);
        SdkConfig.setClientName("android webrtc sdk");
        // Only GATEWAY_MODE (2) selects the gateway manager. Any other value, including P2P_MODE
        // (3) and unknown values, falls through to the P2P manager.
        if (GATEWAY_MODE == connectType) {
            this.mPlayManagerImpl = new GatewayPlayManager(surfaceViewRenderer, context);
        } else {
            // P2P mode turns off hardware decode in VideoConfig before the manager is built.
            // Gateway mode leaves that setting as it was.
            VideoConfig.setHardwareDecode(false);
            this.mPlayManagerImpl = new P2pPlayManager(surfaceViewRenderer, context);
        }
    }

    /**
     * 开始播放云手机
     */
    public void connect(String padCode) {
        // Every instance method is a no-op when the manager is null. The constructor always
        // assigns one, however, so null only arises if the field is cleared externally.
        if (null != this.mPlayManagerImpl) {
            Rlog.i("connect url: " + padCode);
            // The video level is reset and collection is enabled on every connect, so settings
            // from an earlier session do not carry over.
            VideoConfig.resetVideoLevel();
            VideoConfig.setCollectEnabled(true);
            SdkConfig.setConnectType(1);
            this.mPlayManagerImpl.connect(padCode);
        }
    }

    /**
     * 设置连接参数
     */
    public void setParams(String ip, int port, String url, String userId, String hardwareId, String token) {
        // The result of this parse is discarded and any parse failure is swallowed. userId is
        // passed on unchanged either way.
        try {
            Integer.valueOf(userId);
        } catch (Exception e) {

        }

        if (null != mPlayManagerImpl) {
            // The token value is never written to the log.
            Rlog.i("setParams ip: " + ip + ", port: " + port + ", padCode: " + url + ", userId: " + userId + ", token: " + "hide");
            this.mPlayManagerImpl.setParams(ip, port, url, userId, hardwareId, token);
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


    public  void  audioPauseOrResume(boolean isResume){
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.audioPauseOrResume(isResume);
            // The flag is stored after the manager call, so isAudioResume reflects the last
            // requested state, not one confirmed by the manager.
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
        // The stream is stopped before the manager is released. Logging is shut down only after
        // the final log line, and the log sink is cleared last.
        stop();
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.release();
        }
        Rlog.i("release end");
        Rlog.release();
        HandlerBaseLog.setLogSink(null);
    }

    public void setVideoLevel(int level) {
        if (null != this.mPlayManagerImpl) {
            // VideoConfig is updated before the manager call, and only when a manager exists.
            VideoConfig.setVideoQuality(true, level);
            this.mPlayManagerImpl.setVideoLevel(level, false);
        }
    }

    /**
     * 动态设置视频质量等级
     */
    public void setVideoLevel(int qualityScore, int resolution, int resolutionStaticRate, int fps, int videoQuality, int videoDynamicQuality) {
        if (null != this.mPlayManagerImpl) {
            // Unlike the other overloads, this one passes fps as the VideoConfig quality value.
            VideoConfig.setVideoQuality(true, fps);
            this.mPlayManagerImpl.setVideoLevel(qualityScore, resolution, resolutionStaticRate, fps, videoQuality, videoDynamicQuality);
        }
    }

    public void setVideoLevel(SWPlayInfo.VideoLevel videoLevel) {
        if (null != this.mPlayManagerImpl && null != videoLevel) {
            VideoConfig.setVideoQuality(true, videoLevel.videoQuality);
            // The encode type is overwritten only for the P2P manager. This mutates the caller's
            // VideoLevel object before it is handed on.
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
        // -1 means no manager exists.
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
    public void sendAVData(int type, int len, byte[] data) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.sendAVData(type, len, data);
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
    public void sendSensorData(int type, float[] pathData) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.sendSensorData(type, pathData);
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
    public void sendLocationData(final float accuracy, final float altitude, final float hemisphere, final float bearing, final float direction, final float latitude, final float longitude, final float mph, final String s) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.sendLocationData(accuracy, altitude, hemisphere, bearing, direction, latitude, longitude, mph, s);
        }
    }

    public boolean isAudioResume(){
        if (null != this.mPlayManagerImpl) {
          return  this.mPlayManagerImpl.mIsAudioResume;
        }
        // With no manager, audio reports as resumed.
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

    public void sendTransparentMsgReq(int type, String content, String form) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.sendTransparentMsgReq(type, content, form);
        }
    }

    public void sendTransparentMsgReq(int type, byte[] content, String form) {
        // The bytes are Base64-encoded with DEFAULT flags, which add line breaks, and then sent
        // through the String overload.
        String base64Result = Base64.encodeToString(content, Base64.DEFAULT);
        sendTransparentMsgReq(type, base64Result, form);
    }

    /**
     * This always returns -4, whether or not a play manager exists and whatever setToken does.
     */
    public int setToken(final String mToken) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setToken(mToken);
        }
        return -4;
    }

    public String getProtocolType() {
        if (null != this.mPlayManagerImpl) {
            // The result is "gw" only for the gateway manager and "p2p" for any other; it is null
            // when there is no manager.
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


    public void controlAVFmtReq(final int audioFmt, final int eChannelType, final int gain, final int codec, final int independent_channel, final int denoise, final int stereo, final int silent_mode, final int af_enabled) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.controlAVFmtReq(audioFmt, eChannelType, gain, codec, independent_channel, denoise, stereo, silent_mode, af_enabled);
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

    public void setNoOpsTimeOut(final long no_touch_timeout, final long push_timeout) {
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setNoOpsTimeOut(no_touch_timeout, push_timeout);
        }
    }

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
            // Two zero values are inserted after keycode; the offsets and raw coordinates follow
            // them.
            this.mPlayManagerImpl.sendJoystickInput(devId, action, keycode, 0, 0, offsetx, offsety, rawx, rawy);
        }
    }
    public void setNoVideoDataTimeout(long time){
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setNoVideoDataTimeout(time);
        }
    }
    public  void setDefaultRotation(int rotation){
        if (null != this.mPlayManagerImpl) {
            this.mPlayManagerImpl.setDefaultRotation(rotation);
        }
    }
}
