/*
 * CoreSdk subclass that BaseSdk drives: it keeps the callback and session flags BaseSdk sets and
 * maps BaseSdk's names onto core and socket calls. startPlay() parses the connect reply through
 * setParams() and starts only when that returns 0; restartPlay() marks the session as reconnecting
 * before reconnect(), and a successful setParams() in startPlay() clears the mark. Audio and
 * command switches go to process-wide singletons, so they affect every player in the process.
 */
package com.smart.sdk;

import android.app.Activity;
import android.content.Context;

import com.smart.base.AudioControl;
import com.smart.base.PlayerCallback;
import com.smart.base.config.ConfigHelper;
import com.smart.play.api.SdkView;
import com.smart.socket.SocketManager;

import app.sdk.core.CoreSdk;

/**
 * The player {@link BaseSdk} drives: the core player with the session settings BaseSdk hands over
 * and the calls it makes under its own names.
 */
public class PlaySdk extends CoreSdk {
    /**
     * Stored by setCallback and used by startPlay when the call gives no callback of its own.
     */
    private PlayerCallback callback;
    private boolean autoControlQuality;
    /**
     * True from restartPlay until the next startPlay gets past setParams; read through
     * isReconnecting.
     */
    private boolean reconnecting;
    /**
     * checkYuvCut and the two collect flags default to true; the other flags start false and
     * playMode at 0.
     */
    private boolean checkYuvCut = true;
    private boolean evaData;
    private boolean forcePortrait;
    private boolean gameScreenRotate;
    private boolean notScreenRotation;
    private boolean useSdkCollectAudio = true;
    private boolean useSdkCollectVideo = true;
    private int playMode;

    public PlaySdk(Activity context) {
        super(context);
    }

    public PlaySdk(Context context) {
        super(context);
    }

    @Override
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /** Parses the phone-connect reply, sets the stream up and starts it. 0 when it started. */
    public int startPlay(String content, boolean softDecode, String server, int apiLevel, int useSsl,
                         SdkView view, PlayerCallback playerCallback) {
        // The call's own callback wins; e.g. null here falls back to the stored one, which may
        // itself be null.
        PlayerCallback cb = playerCallback != null ? playerCallback : callback;
        int ret = setParams(content, softDecode, server, apiLevel, useSsl, view, cb);
        // A non-zero setParams result is returned as is and nothing starts; reconnecting keeps its
        // value.
        if (ret != 0) {
            return ret;
        }
        reconnecting = false;
        return start();
    }

    /** Drops the stream but keeps the player for a new connection. */
    public void disconnect() {
        stop(true);
    }

    /** Restarts the stream, e.g. on another protocol. */
    public void restartPlay() {
        // Set before reconnect() runs, so isReconnecting() is true throughout it.
        reconnecting = true;
        reconnect();
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    public boolean isReconnecting() {
        return reconnecting;
    }

    /** Route the app asks for: 1 tcp, 2 gw, 3 p2p, 4 tcpP2P; a negative mode keeps the reply's. */
    public void setProtocolMode(int mode) {
        // E.g. -1 leaves the stored config untouched; 0 and above are written through
        // ConfigHelper.
        if (mode >= 0) {
            ConfigHelper.setConfigValue(mode);
        }
    }

    public void setInputMode(int mode) {
        setInputChange(mode);
    }

    public int sendSensor(int sensorType, float x, float y, float z) {
        return writeSensor(sensorType, x, y, z);
    }

    public int sendGps(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy,
                       float verticalAccuracy, float speed, float direction, String timestamp) {
        // Arguments pass through in the same order, longitude first.
        return sendLocationData(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy,
                speed, direction, timestamp);
    }

    public int sendTransMsg(int type, String msg, String service) {
        return sendTransparentMsgReq(type, msg, service);
    }

    public int setSendCommandEnabled(boolean enabled) {
        // SocketManager is a process-wide singleton, so this switch is not per player.
        return SocketManager.getInstance().setCommandEnabled(enabled);
    }

    public boolean isSendCommandEnabled() {
        return SocketManager.getInstance().isCommandEnabled();
    }

    public void setAudioPlay(boolean play) {
        // Sets both the global AudioControl flag, which isVolumeOn() reads, and the core's audio
        // state.
        AudioControl.setPlayAudio(play);
        setAudioEnabled(play);
    }

    public boolean isVolumeOn() {
        return AudioControl.isPlayAudio();
    }

    /** Tells the phone we send our microphone (record bit), keeping its audio on when playing. */
    public void openMic() {
        // 3 while isVolumeOn() is true, else 2; openCamera sends the same values.
        SocketManager.getInstance().requestAvTrans(isVolumeOn() ? 3 : 2);
    }

    /** Tells the phone we send our camera (record bit), keeping its audio on when playing. */
    public void openCamera() {
        SocketManager.getInstance().requestAvTrans(isVolumeOn() ? 3 : 2);
    }

    public void setTimeouts(int foregroundTimeOut, int backgroundTimeOut) {
        setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
    }

    public void setAutoSwitchDecodeMode(boolean auto) {
        setAutoFallback(auto);
    }

    public void setAutoControlQuality(boolean auto) { autoControlQuality = auto; }
    public boolean isAutoControlQuality() { return autoControlQuality; }
    public void setCheckYuvCut(boolean check) { checkYuvCut = check; }
    public void setEvaData(boolean eva) { evaData = eva; }
    public void setForcePortrait(boolean portrait) { forcePortrait = portrait; }
    public void setGameScreenRotate(boolean rotate) { gameScreenRotate = rotate; }
    public void setNotScreenRotation(boolean not) { notScreenRotation = not; }
    public void setUseSdkCollectAudio(boolean use) { useSdkCollectAudio = use; }
    public void setUseSdkCollectVideo(boolean use) { useSdkCollectVideo = use; }
    public void setPlayMode(int mode) { playMode = mode; }
}
