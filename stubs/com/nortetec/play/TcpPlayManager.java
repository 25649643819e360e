/*
 * init always reports success with code 0 and loads nothing, so the failure shows only when start
 * calls onDisconnected with 10005, and reConnect repeats that. setParams always returns 0 and
 * keeps only the play info and listener, which getPadCode reads. getVideoLevel returns only what
 * the int setVideoLevel stored, -1 before that; the VideoLevel overload and every other setter
 * keep nothing the stub reads.
 */
package com.nortetec.play;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SwDataSourceListener;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.util.CommonStates;

/**
 * Stand-in for the native TCP player (its native library is not rebuilt). It keeps the session
 * settings; start() reports that the player is not available (10005), and the send calls report
 * -1 (not sent). The SDK's WebRTC route carries the session instead.
 */
public class TcpPlayManager {
    public static final int PLAYER_NOT_AVAILABLE = 10005;

    public boolean audioResume = true;
    private final Context context;
    private CommonStates commonStates;
    private SwDataSourceListener listener;
    private SWPlayInfo playInfo;
    private SWPlayInfo.VideoLevel videoLevel;
    private int videoLevelIndex = -1;

    public static void init(Application application, String ak, int logLevel, Boolean isWriteLogFile,
                            PlayInitListener listener, String url, String ip, String host, Boolean is64Bit,
                            String versionInfo) {
        if (listener != null) {
            listener.initCallBack(0, "tcp player ready");
        }
    }

    public static void setLogLevel(int level) {}
    public static void setUseLocalSo(boolean value) {}
    public static void setSdkHandleNotSupportVideo(boolean value) {}

    public TcpPlayManager(Context context) {
        this.context = context;
    }

    public void setCommonStates(CommonStates states) { commonStates = states; }
    public void setAppParams(boolean isAppParams) {}

    public int setParams(SWPlayInfo info, String token, int padType, int secure, MCISdkView view,
                         SwDataSourceListener l) {
        playInfo = info;
        listener = l;
        return 0;
    }

    public void setSWDataSourceListener(SwDataSourceListener l) { listener = l; }

    public void start() {
        if (listener != null) {
            listener.onDisconnected(false, PLAYER_NOT_AVAILABLE);
        }
    }

    public void pause() {}
    public void resume() {}
    public void reConnect() { start(); }
    public void stop(boolean isCloud) {}

    public void release() {
        listener = null;
        playInfo = null;
    }

    public String getPadCode() { return playInfo == null ? null : playInfo.getPadCode(); }
    public String getVersion() { return "tcp stand-in"; }
    public String getProtocolType() { return "tcp"; }
    public int getVideoLevel() { return videoLevelIndex; }
    public void setVideoLevel(int level) { videoLevelIndex = level; }
    public void setVideoLevel(SWPlayInfo.VideoLevel level) { videoLevel = level; }
    public void setVideoLevels(SWPlayInfo.VideoLevel[] levels) {}

    public int sendTransparentMsgReq(int type, String json, String service) { return -1; }
    public void sendInputString(byte[] request) {}
    public int sendLocationData(float latitude, float longitude, float altitude, float maxDirection, float speed,
                                float direction, float scale, float time, String provider) { return -1; }
    public void sendRoller(MotionEvent event) {}
    public void copyToRemote(byte[] request) {}
    public int sendAVData(int type, int subType, byte[] data) { return -1; }
    public int sendSensorData(int type, float[] values) { return -1; }
    public int sendSensorData(int type, float value) { return -1; }
    public int sendJoystickInput(int index, int pressed, int buttons, int lx, int ly, int rx, int ry) { return -1; }
    public void sendKeyEvent(int action, int keyCode) {}
    public int sendControlGrant(boolean grant) { return -1; }
    public int currentControlMode() { return -1; }
    public int keepLive() { return -1; }
    public int screenCast(int type) { return -1; }
    public int screenSharing(int type) { return -1; }
    public int setSessionId(String sessionId) { return -1; }
    public void requestTimeStamp(boolean isAudio, boolean isVideo) {}
    public void openCamera() {}
    public void openMic() {}
    public void audioPauseOrResume(boolean resume) { audioResume = resume; }

    public void saveVideo(String path) {}
    public void setNoOpsTimeOut(long sendTime, long disconnTime) {}
    public void setNoVideoDataTimeout(long times) {}
    public void setOnlineType(int type) {}
    public void setRollerStep(int enableUpDown, int distance) {}
    public void setPauseTimeout(long interval) {}
    public void setCheckYuvCut(boolean value) {}
    public void setDiscardVideoFrameNum(int num) {}
    public void setExtraData(int type, String json) {}
    public void setAutoControlVideoQuality(int value) {}
    public void setUseSdkCollectVideo(boolean value) {}
    public void setUseSdkCollectAudio(boolean value) {}
    public void setSaveEncodeAV(boolean value) {}
    public void setAVEncodeParams(AVEncodeParamsBean bean) {}
    public void setOrientation(int direction) {}
    public void setIgnoreTouchResolution(boolean value) {}
    public void setAdjustMouseHover(int value) {}
    public void setAdjustCloudMouse(int value) {}
    public void setUseCloudMouse(boolean value) {}
    public void autoSwitchDecodeMode(boolean value) {}
    public void setFixedResolution(boolean flag) {}
    public void switchToSoftDecode() {}
    public void setForceUseEncodeType(int value) {}
    public void setDefaultRotation(int value) {}
    public void setBusinessType(int type) {}
    public void setReconnectable(boolean value) {}
}
