/*
 * Opens and closes the device camera and microphone when the cloud sensor channel asks for it, and
 * changes screen brightness while the camera is in use. handlerOutput is the entry point. It acts
 * on camera types 199 and 212 and on audio type 211, and only when SDK collection is enabled for
 * that media. On close it clears the stored callback and params and stops capture. On open it
 * builds params from the encode defaults, applies the request's size or sample rate, stores them,
 * and then either opens the device or asks the callback for the missing permission. All state is
 * static and shared, and release resets it.
 */
package com.nortetec.base.av;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.TextureView;
import android.view.Window;

import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.IAVcallback;
import com.baidu.armvm.av.audio.AudioParamsBean;
import com.baidu.armvm.av.camera2.Camera2ParamsBean;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.bean.AVResponseBean;
import com.nortetec.base.util.CommonUtils;

/**
 * AV处理类
 */
public class HandlerAV {

    private static final String TAG = "HandlerAV";
    /**
     * Brightness values at or below this are ignored by setBright. This includes the -1 marker
     * used for "unknown".
     */
    private static final float BRIGHT_MIN = 0.001f;
    /**
     * Divisor that turns the system brightness setting into a fraction. For example, 125 becomes
     * 125/255 ≈ 0.49.
     */
    private static final float BRIGHT_MAX = 255;

    /**
     * Sensor codes that handlerOutput handles; any other code returns false.
     */
    public static final int SENSOR_TYPE_AUDIO = 211;
    public static final int SENSOR_TYPE_FRONT_VIDEO = 199;
    public static final int SENSOR_TYPE_BACK_VIDEO = 212;


    /**
     * Encode defaults copied into each new capture params object. When null, the params keep their
     * own defaults.
     */
    private static AVEncodeParamsBean sAvEncodeParamsBean;

    /**
     * Device brightness saved before the cloud value is applied, and restored when the camera
     * closes. -1 means it was never read.
     */
    private static float sLocalBright = -1;
    private static float sCloudBright = -1;

    /**
     * Set as soon as an open is requested, even while waiting for permission. openCamera and
     * openMic do nothing unless it is true.
     */
    private static boolean sIsOpenCamera = false;
    private static boolean sIsOpenAudio = false;

    /**
     * When true, open requests force the save flags on. When false, the value from the encode
     * params is kept.
     */
    private static boolean sSaveEAV = false;

    /**
     * Stored as Object and checked with instanceof before each cast to IAVcallback, so a callback
     * of another type is never used.
     */
    private static Object sCameraIAVcallback = null;
    private static Object sMicIAVcallback = null;
    private static Object sCamera2ParamsBean = null;
    private static Object sAudioParamsBean = null;

    /**
     * Read for the system brightness, and used as the brightness target when no Window is set.
     */
    private static Context sContext;
    private static Window sWindow;

    /**
     * Passed to AVUtils.openCamera as the preview surface.
     */
    private static TextureView sPreviewTextureView;

    // 音视频是否由sdk采集
    private static boolean isSdkCollectAudio = false;
    /**
     * Gates handlerOutput. With a flag false, requests for that media return false so the caller
     * can handle capture itself.
     */
    private static boolean isSdkCollectVideo = false;

    public static void setPreviewTextureView(TextureView previewTextureView) {
        sPreviewTextureView = previewTextureView;
    }

    public static void setWindow(Window window) {
        sWindow = window;
    }

    /**
     * Also clears AVUtils state, so setting a new context starts capture from a fresh state.
     */
    public static void setContext(Context context) {
        sContext = context;
        AVUtils.clearState();
    }

    public static boolean isSdkCollectAudio() {
        return isSdkCollectAudio;
    }

    public static void setSdkCollectAudio(boolean sdkCollectAudio) {
        isSdkCollectAudio = sdkCollectAudio;
    }

    public static boolean isSdkCollectVideo() {
        return isSdkCollectVideo;
    }

    public static void setSdkCollectVideo(boolean isSdkCollectVideo) {
        HandlerAV.isSdkCollectVideo = isSdkCollectVideo;
    }

    /**
     * Applies the value at once if it is above BRIGHT_MIN, and keeps it so setBright() can apply
     * it again when the camera opens.
     */
    public static void setCloudBright(float cloudBright) {
        sCloudBright = cloudBright;
        setBright(sCloudBright);
    }

    public static void setAVEncodeParams(AVEncodeParamsBean avEncodeParamsBean) {
        sAvEncodeParamsBean = avEncodeParamsBean;
    }

    /**
     * If parsing fails, a close request still works, but an open request returns false.
     */
    public static boolean handlerOutput(int sensorType, int state, String message, Object iavCallback) {
        AVResponseBean bean = AVResponseBean.parse(message);
        return handlerOutput(sensorType, state, bean, iavCallback);
    }

    /**
     * AV数据处理：摄像头/麦克风 开关
     *
     * @param sensorType       类型
     * @param state            0关闭 ，1打开
     * @param iavCallback      iavCallback接口
     * @return
     */
    public static boolean handlerOutput(int sensorType, int state, AVResponseBean bean, Object iavCallback) {
        SWLog.i(12, "handlerOutput isSdkCollectVideo: " + isSdkCollectVideo() + ", isSdkCollectAudio: " + isSdkCollectAudio() + ", type: " + sensorType + ", state: " + state);
        switch (sensorType) {
            case SENSOR_TYPE_FRONT_VIDEO://199
            case SENSOR_TYPE_BACK_VIDEO: //212
                // Returning false leaves the request to the caller.
                if (!isSdkCollectVideo()) {
                    return false;
                }

                // 0 closes; any other state opens.
                if (state == 0) {
                    //关闭摄像头
                    sCamera2ParamsBean = null;
                    sCameraIAVcallback = null;
                    // Resets the restart count before stopping. The saved device brightness is
                    // then restored, unless it is still -1.
                    AVUtils.setReStartNum(0);
                    AVUtils.stopCamera();
                    setBright(sLocalBright);
                    sIsOpenCamera = false;
                } else {
                    if (bean == null) {
                        SWLog.i(12, "AVResponseBean parse fail");
                        return false;
                    }

                    sCameraIAVcallback = iavCallback;
                    //打开摄像头
                    sIsOpenCamera = true;

                    // A fresh params object per request, so changes from one request do not carry
                    // into the next.
                    Camera2ParamsBean camera2ParamsBean = (Camera2ParamsBean) getCamera2ParamsBean();
                    // Overrides only when both sides are positive. For example, 1280x720 replaces
                    // the defaults, but 0x720 keeps them.
                    if (bean.getWidth() > 0 && bean.getHeight() > 0) {
                        camera2ParamsBean.width = bean.getWidth();
                        camera2ParamsBean.height = bean.getHeight();
                    }
                    if (sensorType == SENSOR_TYPE_FRONT_VIDEO) {
                        camera2ParamsBean.isFacingFront = false;
                    }
                    if (sSaveEAV) {
                        camera2ParamsBean.isSaveVideoData = true;
                    }

                    // Stored before the permission check so that a later openCamera call, after
                    // permission is granted, can reuse them.
                    sCamera2ParamsBean = camera2ParamsBean;

                    // On Android 6+ without CAMERA permission, nothing is opened; the callback is
                    // asked to request it. The method still returns true, and openCamera must be
                    // called again once permission is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CommonUtils.sApplication.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (sCameraIAVcallback != null && sCameraIAVcallback instanceof IAVcallback) {
                            ((IAVcallback) sCameraIAVcallback).onRequestPermission(Manifest.permission.CAMERA);
                        }
                    } else {
                        openCamera();
                    }
                }
                // true means the request was handled, whether capture was started, stopped or left
                // waiting for permission.
                return true;
            case SENSOR_TYPE_AUDIO://211
                if (!isSdkCollectAudio()) {
                    return false;
                }

                if (state == 0) {
                    //关闭麦克风
                    sAudioParamsBean = null;
                    sMicIAVcallback = null;
                    AVUtils.stopAudio();
                    sIsOpenAudio = false;
                } else {
                    if (bean == null) {
                        SWLog.i(12, "AVResponseBean parse fail");
                        return false;
                    }
                    //打开麦克风
                    sIsOpenAudio = true;
                    sMicIAVcallback = iavCallback;
                    AudioParamsBean audioParamsBean = (AudioParamsBean) getAudioParamsBean();
                    // A positive sample count from the request replaces the default sample rate; 0
                    // or less keeps it.
                    if (bean.getSamples() > 0) {
                        audioParamsBean.sampleRate = bean.getSamples();
                    }
                    if (sSaveEAV) {
                        audioParamsBean.isSaveAudioData = true;
                    }

                    sAudioParamsBean = audioParamsBean;
                    // Same permission rule as the camera, using RECORD_AUDIO and openMic.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CommonUtils.sApplication.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        if (sMicIAVcallback != null && sMicIAVcallback instanceof IAVcallback) {
                            ((IAVcallback) sMicIAVcallback).onRequestPermission(Manifest.permission.RECORD_AUDIO);
                        }
                    } else {
                        openMic();
                    }
                }
                return true;
            default:
                break;
        }
        // Codes other than 199, 211 and 212 are not handled.
        return false;
    }

    /**
     * 恢复音视频
     */
    public static void resume() {
        AVUtils.resume();
    }

    /**
     * 暂停音视频
     */
    public static void pause() {
        AVUtils.pause();
    }

    /**
     * 关闭摄像头和麦克风
     */
    public static void stop() {
        // Stops capture but keeps the stored params, callbacks and open flags.
        AVUtils.setReStartNum(0);
        AVUtils.stopAudio();
        AVUtils.stopCamera();
        AVUtils.stopAudio();

    }

    /**
     * 销毁av
     */
    public static void release() {
        // Stops capture, releases AVUtils, then clears every static field. The brightness markers
        // go back to -1, so setBright ignores them until they are set again.
        stop();
        AVUtils.releaseAV();

        sCameraIAVcallback = null;
        sMicIAVcallback = null;
        sAvEncodeParamsBean = null;
        sLocalBright = -1;
        sCloudBright = -1;
        sIsOpenCamera = false;
        sIsOpenAudio = false;
        sContext = null;
        sWindow = null;
        sCamera2ParamsBean = null;
        sAudioParamsBean = null;
        sPreviewTextureView = null;
    }

    /**
     * 打开麦克风
     */
    public static void openMic() {
        // Does nothing unless an open request is pending with stored params and an IAVcallback.
        if (sIsOpenAudio) {
            if (sAudioParamsBean != null && sMicIAVcallback != null && sMicIAVcallback instanceof IAVcallback) {
                IAVcallback avCallback = (IAVcallback) sMicIAVcallback;
                AVUtils.startAudio((AudioParamsBean) sAudioParamsBean, avCallback);
            }
        }
    }

    /**
     * 打开摄像头
     */
    public static void openCamera() {
        // Needs all four conditions. This lets it be called again, for example after a permission
        // grant, without extra checks.
        if (sIsOpenCamera && sCamera2ParamsBean != null && sCameraIAVcallback != null && sCameraIAVcallback instanceof IAVcallback) {

            IAVcallback avCallback = (IAVcallback) sCameraIAVcallback;
            // Saves the device brightness and applies the cloud value before capture starts.
            setBright();
            AVUtils.setReStartNum(0);
            AVUtils.openCamera(CommonUtils.sApplication, (Camera2ParamsBean) sCamera2ParamsBean, sPreviewTextureView, avCallback);
        }
    }

    /**
     * Only affects later open requests, because params are built when a request arrives.
     */
    public static void setSaveEncodeAV(boolean isSave) {
        sSaveEAV = isSave;
    }

    /**
     * 返回音频采集编码参数
     */
    private static Object getAudioParamsBean() {
        AudioParamsBean audioParamsBean = new AudioParamsBean();
        if (sAvEncodeParamsBean != null) {
            audioParamsBean.bitRate = sAvEncodeParamsBean.audioBitrate;
            audioParamsBean.sampleRate = sAvEncodeParamsBean.sampleRate;
            audioParamsBean.channelCount = sAvEncodeParamsBean.channelCount;
            audioParamsBean.isSaveAudioData = sAvEncodeParamsBean.isSaveAudioData;
        }
        return audioParamsBean;
    }

    /**
     * 返回相机采集编码参数
     *
     * @return
     */
    private static Object getCamera2ParamsBean() {
        Camera2ParamsBean camera2ParamsBean = new Camera2ParamsBean();
        if (sAvEncodeParamsBean != null) {
            camera2ParamsBean.width = sAvEncodeParamsBean.width;
            camera2ParamsBean.height = sAvEncodeParamsBean.height;
            camera2ParamsBean.bitrate = sAvEncodeParamsBean.videoBitrate;
            camera2ParamsBean.fps = sAvEncodeParamsBean.fps;
            camera2ParamsBean.iFrameInterval = sAvEncodeParamsBean.iFrameInterval;
            camera2ParamsBean.repeatPreviousFrameAfter = sAvEncodeParamsBean.repeatPreviousFrameAfter;
            camera2ParamsBean.isSaveVideoData = sAvEncodeParamsBean.isSaveVideoData;
        }
        return camera2ParamsBean;
    }

    /**
     * 调整屏幕亮度
     */
    private static void setBright(float bright) {
        // Skips values at or below BRIGHT_MIN, so an unread -1 never changes the screen.
        if (bright > BRIGHT_MIN) {
            SWLog.i(12, "setAppScreenBrightness birghtessValue: " + bright);
            // A Window, if set, is preferred over the Context as the brightness target.
            if (sWindow != null) {
                CommonUtils.setAppScreenBrightness(sWindow, bright);
            } else {
                CommonUtils.setAppScreenBrightness(sContext, bright);
            }
        }
    }

    /**
     * 调整屏幕亮度
     */
    private static void setBright() {
        // Acts only when a cloud brightness is set and a camera open is pending.
        if (sCloudBright > BRIGHT_MIN && sIsOpenCamera) {
            if (sContext != null) {
                //获取当前手机亮度
                sLocalBright = getScreenBrightness(sContext);
                sLocalBright = sLocalBright / BRIGHT_MAX;
            }
            SWLog.i(12, "setBright sLocalBright: " + sLocalBright + ", sCloudBright: " + sCloudBright);
            //设置云端亮度
            setBright(sCloudBright);
        }
    }

    //获取当前屏幕的亮度
    public static float getScreenBrightness(Context context){
        // Returns 125 when the system setting cannot be read.
        return Settings.System.getFloat(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
