/*
 * Defines the contract of a socket driver: subclasses implement the protocol operations, and the
 * concrete public methods forward each caller request to one of them, mostly unchanged. The only
 * state kept here is the closed flag. connectSocket and reconnect clear it before handing on, and
 * close sets it before stopping, so isClosed already reflects the caller's intent while the
 * subclass call runs. The three setters built on writeCommand turn a value into one or two command
 * frames and report 0, because writeCommand returns nothing.
 */
package com.smart.socket.core;

import com.smart.socket.core.driver.DriverListener;

/**
 * A stream socket driver. The write*, connect and restart names are the protocol operations a
 * driver implements; the send*, connectSocket and set* names are the ones the data sources call,
 * each handing on to its protocol operation.
 */
public abstract class BaseDriver {
    /** Commands carried by {@link #writeCommand(int, int)}. */
    public static final int CMD_INPUT_MODE = 1;
    public static final int CMD_ROTATION = 2;
    public static final int CMD_USER_ROTATION = 3;
    public static final int CMD_MUTE = 4;

    /**
     * Starts true, so a driver that has never connected reports closed. It is volatile so that a
     * change made on one thread is seen by another thread calling isClosed.
     */
    private volatile boolean closed = true;

    public abstract int setCommandEnabled(boolean enabled);

    public abstract boolean isCommandEnabled();

    public abstract int startPlay();

    public abstract void stop();

    public abstract int setSessionId(String sid);

    public abstract void setListener(DriverListener driverListener);

    public abstract int restart();

    public abstract int connect(String url, String token, String sessionId, String appId, String clientId,
                                int codecType, int protocolVersion, int audioType);

    public abstract int writeOffer(String iceServers);

    public abstract int writeClipboard(String str);

    public abstract int writeString(String str);

    public abstract int writeAnswer(String sdp);

    public abstract int writeAvPlay(int playType);

    public abstract int writeMicData(byte[] data);

    public abstract int writeMicHead(int type, int sampleRate, int channel);

    public abstract int writeCameraHead(int type, int width, int height, byte[] spsPps);

    public abstract int writeCameraData(byte[] data);

    public abstract int setPlayParams(int vcodec, int width, int height, int fps, int bitrate, int duration,
                                      String token, String url);

    public abstract int writeResolution(int width, int height, int videoQuality, int bitrate, int fps);

    public abstract int writeKey(int keyCode, boolean down);

    public abstract int writeTouch(int type, int count, int[] xArr, int[] yArr);

    public abstract int writeCandidate(String candidate, String mid, int mLineIndex, int completed);

    public abstract int writeMsgTrans(String message, String service);

    public abstract int writeLocation(float longitude, float latitude, float altitude, float floor,
                                      float horizontalAccuracy, float verticalAccuracy, float speed, float direction);

    public abstract int writeSensor(int type, float x, float y, float z);

    public abstract void writeCommand(int command, int value);

    public abstract void writeRequest(int request);

    // ---- names used by the data sources ----

    public int connectSocket(String url, String token, String sessionId, String appId, String clientId,
                             int codecType, int protocolVersion, int audioType) {
        // Cleared before connect runs, so a close issued while connect is still running is not
        // undone afterwards by this method.
        closed = false;
        return connect(url, token, sessionId, appId, clientId, codecType, protocolVersion, audioType);
    }

    public int startConnect() {
        // Only forwards the call and leaves the closed flag as it is.
        return startPlay();
    }

    public int reconnect() {
        // As in connectSocket, the flag is cleared first, and it stays false whatever code restart
        // returns.
        closed = false;
        return restart();
    }

    public void close() {
        // Set before stop, so isClosed already returns true while stop is running.
        closed = true;
        stop();
    }

    public boolean isClosed() {
        // Reads the volatile flag without locking, and its value may change right after the call
        // returns.
        return closed;
    }

    public int setSessionKey(String key) {
        return setSessionId(key);
    }

    public int requestAvTrans(int type) {
        // The type is handed through unchanged, and writeAvPlay decides how it is interpreted.
        return writeAvPlay(type);
    }

    public int sendAudioParams(int type, int sampleRate, int channel) {
        return writeMicHead(type, sampleRate, channel);
    }

    public int sendAudioData(byte[] data) {
        return writeMicData(data);
    }

    public int sendVideoHeader(int type, int width, int height, byte[] spsPps) {
        return writeCameraHead(type, width, height, spsPps);
    }

    public int sendVideoData(byte[] data) {
        return writeCameraData(data);
    }

    public int sendCandidate(String candidate, String mid, int mLineIndex, int completed) {
        return writeCandidate(candidate, mid, mLineIndex, completed);
    }

    public int sendSdp(String sdp) {
        return writeAnswer(sdp);
    }

    public int sendPlayResponse(String iceServers) {
        // A play response carries the ICE servers and goes out through the offer operation.
        return writeOffer(iceServers);
    }

    public int sendClipboard(String text) {
        return writeClipboard(text);
    }

    public int sendText(String text) {
        return writeString(text);
    }

    public int sendKey(int keyCode, boolean down) {
        return writeKey(keyCode, down);
    }

    public int sendTouch(int type, int count, int[] xArr, int[] yArr) {
        return writeTouch(type, count, xArr, yArr);
    }

    public int sendSensor(int type, float x, float y, float z) {
        return writeSensor(type, x, y, z);
    }

    public int sendLocation(float longitude, float latitude, float altitude, float floor,
                            float horizontalAccuracy, float verticalAccuracy, float speed, float direction) {
        return writeLocation(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction);
    }

    public int sendTransparent(String message, String service) {
        return writeMsgTrans(message, service);
    }

    public int setVideoParams(int width, int height, int videoQuality, int bitrate, int fps) {
        return writeResolution(width, height, videoQuality, bitrate, fps);
    }

    public int setInputMode(int mode) {
        // Always returns 0: writeCommand reports no result, so a failed send is not visible to the
        // caller here.
        writeCommand(CMD_INPUT_MODE, mode);
        return 0;
    }

    public int setRotationParam(int rotation, int userRotation) {
        // Sends two separate commands, rotation first and user rotation second. If the first send
        // throws, the second is never made.
        writeCommand(CMD_ROTATION, rotation);
        writeCommand(CMD_USER_ROTATION, userRotation);
        return 0;
    }

    public int setMute(boolean mute) {
        // Mute travels as the int 1 and unmute as 0.
        writeCommand(CMD_MUTE, mute ? 1 : 0);
        return 0;
    }
}
