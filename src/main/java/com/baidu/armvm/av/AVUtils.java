/*
 * Captures camera video and microphone audio, splits the encoded output into tagged packets and
 * passes them to an IAVcallback, optionally also writing raw .h264 and .aac files. Everything is
 * static: one set of fields holds the callback, the camera parameters and context, the preview
 * view and the file streams, and both media paths share them. Video flows from Camera2Handler (API
 * 21+) or VideoRecordManager, and audio from AudioEncodeThread, through mAvCallback into
 * handVideoData or handAudioData. AVState holds two numeric states, internal (getsVideoState) and
 * outer (getOutVideoState). openCamera, stopCamera, pause and the restart thread move these
 * states, and internalOpenCamera only acts from certain internal states.
 */
package com.baidu.armvm.av;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.TextureView;

import com.baidu.armvm.av.audio.AudioEncodeThread;
import com.baidu.armvm.av.audio.AudioParamsBean;
import com.baidu.armvm.av.camera.Camera1Callback;
import com.baidu.armvm.av.camera.VideoRecordManager;
import com.baidu.armvm.av.camera2.Camera2Handler;
import com.baidu.armvm.av.camera2.Camera2ParamsBean;
import com.baidu.armvm.av.camera2.VideoEncode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AVUtils {

    private static final String TAG = "AVUtils";
    /**
     * Sensor tags passed as the first argument of sendAVData; video output is always sent with
     * SENSOR_TYPE_BACK_VIDEO here.
     */
    public static final int SENSOR_TYPE_FRONT_VIDEO = 199;
    public static final int SENSOR_TYPE_BACK_VIDEO = 212;
    public static final int SENSOR_TYPE_AUDIO = 211;

    private static final String DIR_VIDEO = "video/";
    private static final String DIR_AUDIO = "audio/";

    /**
     * camera重新打开最大次数
     */
    public static final int TRY_RESTART_NUM = 3;

    /**
     * 重试间隔
     */
    private static final long YIELD_SLEEP_TIME = 30;
    /**
     * Pause in milliseconds between tearing the camera down and reopening it inside restartCamera.
     */
    private static final long SLEEP_TIME = 50;

    /**
     * 当前重试次数
     */
    private static int sRestartNum = 0;


    /**
     * 重启camera
     *
     * @param logInfo 发生失败时日志信息
     */
    public static synchronized void restartCamera(final String logInfo) {
        // The restart runs on a new thread, so the caller returns at once while this thread
        // sleeps, stops and reopens the camera.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(YIELD_SLEEP_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // sRestartNum is checked before it is incremented, so attempts run with counts 0,
                // 1, 2 and 3, and the fifth call (count 4) gives up, reports the error and stops
                // the camera.
                if (sRestartNum > TRY_RESTART_NUM) {
                    if (iaVcallback != null) {
                        iaVcallback.onErr("restartCamera " + TRY_RESTART_NUM + " times failed");
                    }
                    AVState.setsVideoState(3);
                    internalStopCamera();
                    return;
                }

                handlerLog("restart Camera start sRestartNum: " + sRestartNum);
                // handVideoData resets this counter to 0 once a valid SPS/PPS header arrives, so
                // only failures with no healthy stream in between add up.
                sRestartNum++;

                // A restart needs the saved context, parameters and callback; if any is null the
                // camera is left as it is and only the end is logged.
                if (sCameraContext != null && sCamera2ParamsBean != null && iaVcallback != null) {
                    // internalStopCamera清空预览view，先保存重启所需参数
                    Context context = sCameraContext;
                    Camera2ParamsBean camera2ParamsBean = sCamera2ParamsBean;
                    IAVcallback tempIAVcallback = iaVcallback;
                    TextureView textureView = sPreviewTextureView;
                    // internalStopCamera leaves internal state 5, which is one of the two states
                    // where internalOpenCamera is allowed to open again.
                    internalStopCamera();
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //已经stop状态不需要重启camera
                    if (4 == AVState.getOutVideoState() || 5 == AVState.getOutVideoState()) {
                        //在后面的resume中判断是否再次重启
                        AVState.setsVideoState(3);
                    } else {
                        boolean chagneEncode = false;
                        // Errors reported through handlerLog(Exception, String) pass their text
                        // here; a message containing this marker reopens with isReOpen set to true
                        // for Camera2Handler.
                        if (logInfo != null && logInfo.contains("need change encode type")) {
                            chagneEncode = true;
                        }
                        internalOpenCamera(context, camera2ParamsBean, chagneEncode, textureView, tempIAVcallback);
                    }
                }

                handlerLog("restart Camera end");
            }
        }).start();
    }

    /**
     * Lets callers reset or preset the retry counter that restartCamera checks against
     * TRY_RESTART_NUM.
     */
    public static void setReStartNum(int reStartNum){
        sRestartNum = reStartNum;
    }

    /**
     * Cached from the last SPS-led buffer and resent ahead of each later IDR frame;
     * internalStopCamera clears both.
     */
    private static byte[] mSPSData;//保存I帧的SPS
    private static byte[] mPPSData;//保存I帧的PPS

    /**
     * 输出的h264数据，按SPS、PPS、I帧和P帧拆分后发到客户端
     */
    private static void handVideoData(byte[] data, int index, int len) {
        // The NAL type is read from byte 4 because a 4-byte start code comes first: 7 is SPS, 5 is
        // an IDR slice, and all other types go out as type 3. The second sendAVData argument marks
        // 0 SPS, 1 PPS, 2 key frame, 3 other frame.
        if (iaVcallback != null) {
            if (data != null && data.length > 0) {
                if ((data[4] & 0x1F) == 7) {//0x,0x67 SPS,0x68 PPS,0x65 I帧,0x41 P帧，下标是4（第五个字节）
                    //I帧时会发送连续的SPS,PPS,I帧关键帧
                    int ppsIndex = getPpsStartIndex(data);
                    if (ppsIndex > 0) {
                        int iFrameHeaderLength = 1;
                        // Example: PPS start code at 20 and IDR start code at 30 give ppsIndex 19
                        // and iFrameIndex 29. So the SPS is bytes 0–19 (length 20), the PPS is 29
                        // + 1 - 20 = 10 bytes at 20–29, and the frame is len - 30 bytes copied
                        // from offset 30.
                        int sSPSDatalength = ppsIndex + iFrameHeaderLength;
                        int mPlength = len - sSPSDatalength;
                        int iFrameIndex = getIFrameStartIndex(data, ppsIndex);//I帧起始下标
                        int iFrameLen = -1;
                        if (iFrameIndex > 0) {
                            // Without an IDR start code, iFrameLen stays -1. SPS and PPS are then
                            // cached but nothing is sent for this buffer.
                            mPlength = iFrameIndex + iFrameHeaderLength - sSPSDatalength;
                            iFrameLen = len - mPlength - sSPSDatalength;
                        }
                        if (sSPSDatalength > 0 && mPlength > 0) {
                            // A parsable header means the encoder is producing output again, so
                            // the restart budget starts over.
                            sRestartNum = 0;
                            mSPSData = new byte[sSPSDatalength];
                            System.arraycopy(data, index, mSPSData, 0, sSPSDatalength);
                            mPPSData = new byte[mPlength];
                            System.arraycopy(data, index + sSPSDatalength, mPPSData, 0, mPlength);
                            handlerDebugLog("handVideoData iFrameLen: " + iFrameLen);
                            if (iFrameLen > 0) {
                                byte[] mIFrameData = new byte[iFrameLen];
                                System.arraycopy(data, index + iFrameIndex + iFrameHeaderLength, mIFrameData, 0, iFrameLen);
                                iaVcallback.sendAVData(AVUtils.SENSOR_TYPE_BACK_VIDEO, 0, mSPSData);
                                iaVcallback.sendAVData(AVUtils.SENSOR_TYPE_BACK_VIDEO, 1, mPPSData);
                                iaVcallback.sendAVData(AVUtils.SENSOR_TYPE_BACK_VIDEO, 2, mIFrameData);
                            }
                        }
                    }
                } else if ((data[4] & 0x1F) == 5) {
                    // A bare IDR frame is preceded by the cached headers so a receiver can decode
                    // from this frame; before the first SPS buffer it goes out alone.
                    if (mSPSData != null && mPPSData != null) {
                        iaVcallback.sendAVData(AVUtils.SENSOR_TYPE_BACK_VIDEO, 0, mSPSData);
                        iaVcallback.sendAVData(AVUtils.SENSOR_TYPE_BACK_VIDEO, 1, mPPSData);
                    }
                    iaVcallback.sendAVData(AVUtils.SENSOR_TYPE_BACK_VIDEO, 2, data);
                } else {
                    iaVcallback.sendAVData(AVUtils.SENSOR_TYPE_BACK_VIDEO, 3, data);
                }
            }
        }
        // Every video buffer is written to the .h264 file unchanged, including its start codes,
        // whether or not it was sent.
        saveAVData(1, data);
    }

    /**
     * Scans for a 4-byte start code followed by NAL type 8 (PPS). The scan keeps the last match,
     * not the first, and returns its position minus one, or 0 when nothing matches.
     */
    private static int getPpsStartIndex(byte[] data) {
        if (data == null) {
            return 0;
        }
        int startIndex = 0;
        int end = data.length - 5;
        //0x,0x67 SPS,0x68 PPS,0x65 I帧,0x41 P帧，下标是4（第五个字节）
        for (int i = 0; i < end; ++i) {
            if (data[i] == 0x00 && data[i + 1] == 0x00 && data[i + 2] == 0x00
                    && data[i + 3] == 0x01 && (data[i + 4] & 0x1F) == 8) {
                // Storing i - 1 rather than i is what the +1 in handVideoData makes up for.
                startIndex = i - 1;
            }
        }
        return (startIndex > 5 || startIndex < end) ? startIndex : 0;
    }

    /**
     * Same scan as getPpsStartIndex, but for NAL type 5 (IDR) and starting at ppsIndex so the
     * SPS/PPS bytes are skipped.
     */
    private static int getIFrameStartIndex(byte[] data, int ppsIndex) {
        if (data == null) {
            return 0;
        }
        int startIndex = 0;
        int end = data.length - 5;
        //0x,0x67 SPS,0x68 PPS,0x65 I帧,0x41 P帧，下标是4（第五个字节）
        for (int i = ppsIndex; i < end; ++i) {
            if (data[i] == 0x00 && data[i + 1] == 0x00 && data[i + 2] == 0x00
                    && data[i + 3] == 0x01 && (data[i + 4] & 0x1F) == 5) {
                startIndex = i - 1;
            }
        }
        return (startIndex > 5 || startIndex < end) ? startIndex : 0;
    }

    /**
     * Prepends a 7-byte ADTS header to each encoded AAC payload so it can be sent and saved as a
     * playable AAC stream.
     */
    private static void handAudioData(byte[] data, int index, int len) {
        if (data != null && data.length > 0) {
            // The length passed to addADTStoPacket is header plus payload, as the ADTS
            // frame-length field counts both.
            byte[] adtsPacket = new byte[7 + len];
            addADTStoPacket(adtsPacket, adtsPacket.length);
            System.arraycopy(data, index, adtsPacket, 7, len);
            if (iaVcallback != null) {
                // A 2-byte payload is sent with type 0 and anything longer with type 1.
                if (len == 2) {
                    iaVcallback.sendAVData(AVUtils.SENSOR_TYPE_AUDIO, 0, adtsPacket);
                } else {
                    iaVcallback.sendAVData(AVUtils.SENSOR_TYPE_AUDIO, 1, adtsPacket);
                }
            }

            saveAVData(2, adtsPacket);
        }
    }

    /**
     * 添加ADTS头
     */
    private static synchronized void addADTStoPacket(byte[] packet, int packetLen) {
        // Without audio parameters the header is skipped and the first 7 bytes stay zero.
        if (mAudioParamsBean != null) {
            int aacSampleRate = mappingAacSampleRate(mAudioParamsBean.sampleRate);
            int chanCfg = mAudioParamsBean.channelCount;
            // 0xFFF1 sets the 12-bit syncword, MPEG-4 and no CRC, which is why the header is 7
            // bytes rather than 9.
            packet[0] = (byte) 0xFF;
            packet[1] = (byte) 0xF1;
            // (2 - 1) is AAC profile LC minus one, then the 4-bit sample-rate index and the top
            // bit of the 3-bit channel configuration. Example: 44100 Hz stereo gives index 4, so
            // the byte is 64 + 16 + 0 = 80.
            packet[2] = (byte) (((2 - 1) << 6) + (aacSampleRate << 2) + (chanCfg >> 2));
            packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
            // The 13-bit frame length spans bytes 3–5. Example: 200 payload bytes give 207, so
            // byte 3 adds 0, byte 4 is 207 >> 3 = 25, and byte 5 is (7 << 5) + 0x1F = 255. The
            // 0x1F and 0xFC fill the buffer-fullness bits with all ones.
            packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
            packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
            packet[6] = (byte) 0xFC;
        }
    }

    /**
     * 音视频数据保存文件的输出流
     */
    private static BufferedOutputStream mOutputVideoStream;
    /**
     * Each stream stays null unless saving was on when initFile ran, so saveAVData then writes
     * nothing for that type.
     */
    private static BufferedOutputStream mOutputAudioStream;

    //创建保存文件，type为2时是音频，否则是视频
    private static void initFile(int type) {
        // Nothing is created unless saving is enabled; this flag is shared, so the last startAudio
        // or camera open decides it for both media.
        if (sSaveAv) {
            String internalFilePath = getExternalStorageFilePath();
            String dirPth = internalFilePath + DIR_VIDEO;
            if (2 == type) {
                dirPth = internalFilePath + DIR_AUDIO;
            }
            File folder = new File(dirPth);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // The second-resolution timestamp keeps files from separate sessions apart; two opens
            // of the same type in one second reuse the same name.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String date = format.format(new Date());
            String videoPath = dirPth + "video_" + date + ".h264";
            String audioPath = videoPath;
            if (2 == type) {
                audioPath = dirPth + "audio_" + date + ".aac";
            }
            // audioPath holds whichever path was chosen: the .aac name for type 2, otherwise the
            // .h264 name.
            File mPicturePathDir = new File(audioPath);
            if (!mPicturePathDir.exists()) {
                try {
                    mPicturePathDir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }

            try {
                if (2 == type) {
                    // FileOutputStream truncates any existing file of that name, and the previous
                    // stream of this type is replaced without being closed here.
                    mOutputAudioStream = new BufferedOutputStream(new FileOutputStream(mPicturePathDir));
                } else {
                    mOutputVideoStream = new BufferedOutputStream(new FileOutputStream(mPicturePathDir));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean sSaveAv = false;

    /**
     * type 2 writes to the audio file and any other value to the video file; write errors are only
     * printed, so capture keeps running.
     */
    private static void saveAVData(int type, byte[] adtsPacket) {
        if (sSaveAv) {
            try {
                if (2 == type) {
                    if (null != mOutputAudioStream) {
                        mOutputAudioStream.write(adtsPacket, 0, adtsPacket.length);
                    }
                } else {
                    if (null != mOutputVideoStream) {
                        mOutputVideoStream.write(adtsPacket, 0, adtsPacket.length);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 关闭音频文件写入
     */
    private static synchronized void stopAudioData() {
        if (mOutputAudioStream != null) {
            try {
                mOutputAudioStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mOutputAudioStream = null;
            }
        }
        // Clearing the parameters means addADTStoPacket writes no header until startAudio sets new
        // ones.
        mAudioParamsBean = null;

    }

    /**
     * 关闭视频文件写入
     */
    private static void stopVideoData() {
        // Called from internalStopCamera only on the Camera2 path.
        if (mOutputVideoStream != null) {
            try {
                mOutputVideoStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mOutputVideoStream = null;
            }
        }
    }

    /**
     * Shared by the audio and video paths; startAudio and internalOpenCamera each overwrite it,
     * and releaseAV clears it.
     */
    private static IAVcallback iaVcallback;
    //重新打开camera时使用的数据
    private static Camera2ParamsBean sCamera2ParamsBean;
    private static Context sCameraContext;
    private static Camera2Handler mCamera2Handler;
    /**
     * Zero-length array used only as a monitor, so opening and stopping the camera never overlap.
     */
    private static char[] sVideoLock = new char[0];

    /**
     * 开始获取视频数据
     *
     * @param textureView 相机预览textureView
     */
    public static synchronized void openCamera(Context context, final Camera2ParamsBean camera2ParamsBean, TextureView textureView, final IAVcallback tempIAVcallback) {
        // Calls made while paused are dropped; resume only clears the flag and does not reopen by
        // itself.
        if (!AVState.isPaused()) {
            openCamera(context, camera2ParamsBean, textureView, tempIAVcallback, false);
        }
    }

    /**
     * 开始获取视频数据
     *
     * @param textureView 相机预览textureView
     */
    private static synchronized void openCamera(Context context, final Camera2ParamsBean camera2ParamsBean, TextureView textureView, final IAVcallback tempIAVcallback,
                                                boolean isInternalCall) {
        // Only external requests update the last requested outer state; the stop thread reads it
        // to decide whether to reopen after a stop.
        if (!isInternalCall) {
            AVState.setsLastOutVideoState(2);
        }

        // Outer state 2 also ends the stop thread's wait loop early, which then stops and reopens.
        AVState.setOutVideoState(2);
        VideoEncode.clearEncodeTypeList();
        // Saved so restartCamera and the stop thread can reopen onto the same preview.
        sPreviewTextureView = textureView;
        internalOpenCamera(context, camera2ParamsBean, false, textureView, tempIAVcallback);
    }

    private static TextureView sPreviewTextureView;

    /**
     * Opens only from internal state 1 or 5; in any other state, including 2 while a camera is
     * already running, the call does nothing. It sets state 2 before starting the camera.
     */
    public static void internalOpenCamera(Context context, final Camera2ParamsBean camera2ParamsBean, boolean isReOpen, TextureView textureView, final IAVcallback tempIAVcallback) {
        handlerLog("internalOpenCamera internalState：" + AVState.getsVideoState() + ", outState: " + AVState.getOutVideoState());
        new RuntimeException("print stacktrace").printStackTrace();
        if (5 == AVState.getsVideoState() || 1 == AVState.getsVideoState()) {
            synchronized (sVideoLock) {
                if (camera2ParamsBean != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // An existing handler means a camera is already open, so a second
                        // Camera2Handler is not created.
                        if (mCamera2Handler == null) {
                            AVState.setsVideoState(2);
                            sCameraContext = context;
                            sCamera2ParamsBean = camera2ParamsBean;
                            mCamera2Handler = new Camera2Handler(isReOpen, textureView);
                            mCamera2Handler.setAvCallcack(mAvCallback);
                            iaVcallback = tempIAVcallback;
                            // The video file is opened before the camera starts so the first
                            // buffers are saved too.
                            sSaveAv = sCamera2ParamsBean.isSaveVideoData;
                            initFile(1);
                            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                            mCamera2Handler.setupCamera(cameraManager, sCamera2ParamsBean);
                            mCamera2Handler.openCamera();
                        }
                    } else {
                        AVState.setsVideoState(2);
                        sCameraContext = context;
                        sCamera2ParamsBean = camera2ParamsBean;
                        iaVcallback = tempIAVcallback;
                        sSaveAv = sCamera2ParamsBean.isSaveVideoData;
                        initFile(1);
                        // Maps the front/back flag to the facing value VideoRecordManager takes: 0
                        // for front, 1 for back.
                        int cameraFacing = 0;
                        if (sCamera2ParamsBean.isFacingFront) {
                            cameraFacing = 0;
                        } else {
                            cameraFacing = 1;
                        }

                        VideoRecordManager.instance().setPreviewSize(sCamera2ParamsBean.width, sCamera2ParamsBean.height)
                                .setCameraFacing(cameraFacing)
                                .setFrameRate(sCamera2ParamsBean.fps)
                                .setCameraCallback(new Camera1Callback() {
                                    @Override
                                    public void beforeCameraInit() {

                                    }

                                    @Override
                                    public void afterCameraInit(int result) {
                                        // Autofocus is requested only when camera init reports
                                        // result 0.
                                        if (result == 0) {
                                            VideoRecordManager.instance().setAutoFocus();
                                        }
                                    }
                                })
                                .setAvCallback(mAvCallback)
                                .startVideo(textureView);
                    }
                }
            }
        }
    }

    /**
     * Gates handlerDebugLog only; handlerLog always logs when a callback is set.
     */
    private static boolean debug = false;//输出调试日志信息

    public static void resume() {
        handlerLog("resume");
        AVState.setIsPaused(false);
        if (mAudioEncodeThread != null) {
            mAudioEncodeThread.setPause(false);
        }
    }

    /**
     * The stop is marked internal so the last requested state keeps whatever the app asked for
     * before pausing.
     */
    public static void pause() {
        if (mAudioEncodeThread != null) {
            mAudioEncodeThread.setPause(true);
        }
        handlerLog("pause");
        //页面转后台是主动要求停止,设置状态
        AVState.setIsPaused(true);
        stopCamera(true);
    }


    /**
     * 关闭camera
     */
    private static void internalStopCamera() {
        // Returns at once when already stopped (state 5); state 4 marks the teardown in progress
        // and 5 is set only after all resources are released.
        synchronized (sVideoLock) {
            if (5 == AVState.getsVideoState()) {
                return;
            }
            handlerLog("camera stopCamera start mCamera2Handler = " + mCamera2Handler);
            AVState.setsVideoState(4);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mCamera2Handler != null) {
                    mCamera2Handler.stopCamera();
                    mCamera2Handler = null;
                }
                stopVideoData();
            } else {
                VideoRecordManager.instance().stopVideo();
            }
            // Dropping the cached headers stops IDR frames of a later session from being preceded
            // by stale SPS/PPS.
            mSPSData = null;
            mPPSData = null;
            sPreviewTextureView = null;
            AVState.setsVideoState(5);
            handlerLog("camera stopCamera end");
        }
    }


    /**
     * Marks that a stop thread exists, so a second stop during the wait does not start another.
     */
    private static boolean isStopThread = false;

    /**
     * 主动关闭camera
     */
    public static synchronized void stopCamera() {
        // Public stops count as a real request and record 4 as the last requested outer state.
        stopCamera(false);
    }

    /**
     * 关闭camera
     *
     * @param isInternalCall 是否内部调用
     */
    private static synchronized void stopCamera(boolean isInternalCall) {
        handlerLog("stopCamera internalState：" + AVState.getsVideoState() + ", outState: " + AVState.getOutVideoState() + "，isInternalCall： " + isInternalCall);
        if (!isInternalCall) {
            AVState.setsLastOutVideoState(4);
        }
        // Outer state 4 means a stop is already under way, so repeated calls return.
        if (AVState.getOutVideoState() == 4) {
            return;
        }

        AVState.setOutVideoState(4);
        // While the internal state is 2 the camera is still being opened or running, so the stop
        // is done on a thread that waits for it to leave state 2. Otherwise the camera is stopped
        // at once on the caller's thread.
        if (2 == AVState.getsVideoState()) {
            //使用状态保证逻辑的有序性
            if (!isStopThread) {
                Thread thread = new Thread(new Runnable() {
                    //超时退出
                    private static final int TIME_OUT = 30 * 1000;
                    // Poll interval; with TIME_OUT of 30,000 ms the loop sleeps at most 600 times
                    // before stopping anyway.
                    private static final int SLEEP_TIME_OUT = 50;

                    @Override
                    public void run() {
                        isStopThread = true;
                        int timeOut = 0;
                        // The wait ends when the internal state leaves 2, when 30 s pass, or when
                        // openCamera sets outer state 2 again.
                        while (2 == AVState.getsVideoState()
                                && timeOut < TIME_OUT && isStopThread && 2 != AVState.getOutVideoState()) {
                            try {
                                Thread.sleep(SLEEP_TIME_OUT);
                                timeOut += SLEEP_TIME_OUT;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        // Example: stop during open, then openCamera before it finishes. The loop
                        // exits on outer state 2, the camera is stopped, and since the last
                        // request was 2 and not paused, it is reopened.
                        if (isStopThread) {
                            internalStopCamera();
                            AVState.setOutVideoState(5);
                            isStopThread = false;
                            //如果在关闭过程恢复，需要重新开启
                            if (2 == AVState.getsLastOutVideoState() && !AVState.isPaused()) {
                                handlerLog("need startCamera");
                                // Reopening needs the context, parameters and callback that
                                // internalOpenCamera saved; releaseAV clears them, which stops
                                // this reopen.
                                if (sCameraContext != null && sCamera2ParamsBean != null && iaVcallback != null) {
                                    internalOpenCamera(sCameraContext, sCamera2ParamsBean, false, sPreviewTextureView, iaVcallback);
                                }
                            }
                        }
                    }
                });
                thread.start();
            }
        } else {
            // Outer state 5 is set only after internalStopCamera returns, so it marks a completed
            // stop.
            internalStopCamera();
            AVState.setOutVideoState(5);
        }
    }

    /**
     * Resets the pause flag too, which AVState.clearState alone does not.
     */
    public static void clearState() {
        AVState.setIsPaused(false);
        AVState.clearState();
    }

    private static AudioEncodeThread mAudioEncodeThread;
    private static AudioParamsBean mAudioParamsBean;
    /**
     * Single sink shared by the camera and audio encoders: source 2 is audio and source 1 is
     * video; other sources and empty buffers are ignored.
     */
    private static AVCallback mAvCallback = new AVCallback() {
        @Override
        public void handleAVData(int source, ByteBuffer byteBuffer, int offset, int size) {
            if (byteBuffer != null && size > 0) {
                // A fresh array per buffer keeps each packet apart from the encoder's reused
                // ByteBuffer.
                byte[] data = new byte[size];
                // get() copies size bytes from the buffer's current position, so the copied array
                // starts at index 0.
                byteBuffer.get(data);
                if (source == 2) {
                    handAudioData(data, 0, size);
                } else if (source == 1) {
                    /**
                     * 输出的mp4、h264等数据，在发送到客户端前进行处理
                     */
                    handVideoData(data, 0, size);
                }
            }
        }

        @Override
        public void exceptionHandler(int type) {
            // Type 1 errors from the capture side trigger a restart with no message, so isReOpen
            // stays false.
            if (type == 1) {
                handlerLog("E_RESUME restartCamera");
                restartCamera(null);
            }
        }
    };


    /**
     * 开始采集
     *
     * @param audioParamsBean 采集参数
     */
    public static void startAudio(final AudioParamsBean audioParamsBean, IAVcallback tempIAVcallback) {
        if (audioParamsBean != null) {
            // Any running capture is stopped and its file closed before new parameters replace the
            // old ones.
            stopAudio();
            mAudioParamsBean = audioParamsBean;
            // Also changes whether video is saved, since the flag is shared with the camera path.
            sSaveAv = mAudioParamsBean.isSaveAudioData;
            iaVcallback = tempIAVcallback;
            mAudioEncodeThread = new AudioEncodeThread(audioParamsBean);
            mAudioEncodeThread.setAvCallcack(mAvCallback);
            initFile(2);
            mAudioEncodeThread.start();
            // The thread is started before the codec; both use the parameters given to the
            // constructor.
            mAudioEncodeThread.startMediaCodec();
        }
    }

    /**
     * 结束音频采集
     */
    public static void stopAudio() {
        if (mAudioEncodeThread != null) {
            // quit asks the thread to finish; the join waits at most 2000 ms, so a stuck thread
            // does not block forever.
            mAudioEncodeThread.quit();
            try {
                //防止结束时停止不掉
                mAudioEncodeThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                // Releasing the codec may throw if it never started or is already released; this
                // is caught so the file still gets closed.
                mAudioEncodeThread.releaseMediaCodec();
            } catch (Exception e) {
                e.printStackTrace();
            }

            stopAudioData();
            mAudioEncodeThread = null;
        }
    }

    /**
     * 释放音视频采集
     */
    public synchronized static void releaseAV() {
        // Runs stopCamera as an external request, then clears the saved parameters so no pending
        // restart or stop thread can reopen the camera.
        stopAudio();
        stopCamera();
        VideoEncode.clearEncodeTypeList();
        iaVcallback = null;
        sCameraContext = null;
        sCamera2ParamsBean = null;
    }

    public static void handlerDebugLog(String logInfo) {
        // Only logs with debug on and a callback set.
        if (debug && iaVcallback != null) {
            iaVcallback.log(logInfo);
        }
    }

    public static void handlerLog(String logInfo) {
        if (iaVcallback != null) {
            iaVcallback.log(logInfo);
        }
    }

    public static void handlerLog(Exception exception, String logInfo) {
        if (iaVcallback != null) {
            if (exception == null) {
                iaVcallback.log(logInfo);
            }
            // Errors are logged and then always start a restart attempt, even without a callback;
            // the message is passed on so its text can ask for a different encode type.
            iaVcallback.log(exception, logInfo);
        }
        handlerLog("handlerLog restartCamera");
        restartCamera(logInfo);
    }

    public static String getExternalStorageFilePath() {
        String path = null;
        // Without a saved camera context this returns null, so saving audio before any camera open
        // builds paths from a null base.
        if (null != sCameraContext) {
            try {
                path = sCameraContext.getExternalFilesDir(null).getPath();
            } catch (Exception e) {
            }
            // If getExternalFilesDir fails or returns null, the standard app-specific path under
            // /sdcard is built from the package name.
            if (path == null && null != sCameraContext) {
                path = "/sdcard/Android/data/" + sCameraContext.getPackageName() + "/files/";
            }
            if (path != null) {
                // The trailing slash lets initFile append "video/" or "audio/" directly.
                if (!path.endsWith("/")) {
                    path += "/";
                }
            }
        }

        return path;
    }

    /**
     * 将采样率转换为aac采样率索引
     */
    public static int mappingAacSampleRate(int sampleRateInHz) {
        // Maps a rate in Hz to its 4-bit ADTS sampling-frequency index, e.g. 48000 gives 3 and
        // 16000 gives 8. Rates not listed fall back to 11, the index of 8000 Hz.
        int m = 11;
        switch (sampleRateInHz) {
            case 96000:
                m = 0;
                break;
            case 88200:
                m = 1;
                break;
            case 64000:
                m = 2;
                break;
            case 48000:
                m = 3;
                break;
            case 44100:
                m = 4;
                break;
            case 32000:
                m = 5;
                break;
            case 24000:
                m = 6;
                break;
            case 22050:
                m = 7;
                break;
            case 16000:
                m = 8;
                break;
            case 12000:
                m = 9;
                break;
            case 11025:
                m = 10;
                break;
            case 8000:
                m = 11;
                break;
            case 7350:
                m = 12;
                break;
        }
        return m;
    }
}
