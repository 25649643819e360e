/*
 * Static helper that holds the play session's device state: window focus, whether the microphone
 * is recording, whether the camera is marked as started, and the audio frame counter. The start
 * and stop methods are synchronized on the class. A second audio start while recording returns at
 * once, and a stop only acts while a recording is on. reset stops both devices and sets focus back
 * to true. getControlBean does not touch that state and only searches the lists of a DeviceBean.
 */
package com.brivitor.sdk.device.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;
import com.jalvinia.libaudiorecord.AudioRecordListener;
import com.jalvinia.libaudiorecord.AudioRecordManager;

/**
 * Devices of the phone lent to the cloud phone during play: the microphone (recorded and sent as
 * audio frames) and the camera (plain stand-in: the camera capture is not rebuilt, only its state
 * is kept), plus the control node of the played pad.
 */
public class DeviceControlHelper {
    /**
     * Starts as true, so focus is assumed until setWindowFocus reports otherwise.
     */
    private static boolean windowFocus = true;
    private static boolean audioRecording;
    private static boolean cameraStarted;
    private static int audioPts;

    public static void reset() {
        stopAudioRecord();
        stopCamera();
        windowFocus = true;
    }

    public static void setWindowFocus(boolean hasFocus) {
        windowFocus = hasFocus;
    }

    public static boolean hasWindowFocus() {
        return windowFocus;
    }

    /** The control node the pad is served by, found by its control code in the pad list. */
    public static ControlBean getControlBean(DeviceBean deviceBean, String padCode) {
        // Any missing list gives null rather than an exception.
        if (deviceBean == null || deviceBean.getPadList() == null || deviceBean.getControlList() == null) {
            return null;
        }
        for (PadBean pad : deviceBean.getPadList()) {
            // TextUtils.equals counts two nulls as equal, so a null padCode matches a pad whose
            // code is null. Example: with pads A→c1 and B→c2 and controls c1 and c2, asking for B
            // skips A and returns c2.
            if (TextUtils.equals(pad.getPadCode(), padCode)) {
                for (ControlBean control : deviceBean.getControlList()) {
                    if (TextUtils.equals(control.getControlCode(), pad.getControlCode())) {
                        return control;
                    }
                }
            }
        }
        return null;
    }

    public static synchronized void startAudioRecord(Activity activity, Object host, final SWPlayer player, String padCode) {
        if (audioRecording || activity == null || player == null) {
            return;
        }
        // The counter restarts at zero for each recording, so the first encoded frame is sent with
        // timestamp 0 and the next with 1.
        audioPts = 0;
        // audioRecording takes the result of start, so a failed start leaves it false and a later
        // call may try again.
        audioRecording = AudioRecordManager.instance().setRecordListener(new AudioRecordListener() {
            @Override
            public void onRecordStart(boolean success) {
                LogUtil.d("DeviceControlHelper", "audio record start " + success);
            }

            @Override
            public void onAudioEncoded(byte[] frame) {
                // Frames that arrive while the player has no data source are dropped, and the
                // counter does not advance for them.
                if (player.getDataSource() != null) {
                    player.getDataSource().sendAudio(audioPts++, frame);
                }
            }
        }).start(activity);
    }

    public static synchronized void stopAudioRecord() {
        if (audioRecording) {
            AudioRecordManager.instance().stop();
            audioRecording = false;
        }
    }

    public static synchronized void startCamera(Activity activity, Object host, SWPlayer player, View preview, String padCode,
                                                int cameraId, int width, int height) {
        // Marks the camera as started only when both activity and player are given; the size,
        // camera id and pad code are only logged.
        cameraStarted = activity != null && player != null;
        LogUtil.d("DeviceControlHelper", "camera " + cameraId + " " + width + "x" + height + " requested for " + padCode);
    }

    public static synchronized void stopCamera() {
        cameraStarted = false;
    }

    public static boolean isCameraStarted() {
        return cameraStarted;
    }
}
