/*
 * Base of every session callback. Each event has an empty body, so a subclass overrides only the
 * events it handles and the rest are dropped.
 */
package com.nortetec.coresdk;

import java.util.List;

/**
 * Events of a play session, handed in as "sdkCallback" to {@link CoreSdk#init}. Every event is
 * optional.
 */
public abstract class CoreSdkCallback {
    public void onInit(int code, String msg) {}
    public void onConnected() {}
    public void onRenderedFirstFrame(int width, int height) {}
    public void onDisconnected(int code) {}
    /**
     * Falls through to onDisconnected(int). A subclass that overrides only the one-argument form,
     * as BgsSdk's forwarder does, still hears disconnects sent with a message, unless this form is
     * overridden too.
     */
    public void onDisconnected(int code, String msg) { onDisconnected(code); }
    public void onReconnecting(int num) {}
    public void onControlUserCount(int count) {}
    public void onControlTime(int time) {}
    public void onControlQueryAuthReq(int time) {}
    public void onControlAuthChangeNotify(int auth) {}
    public void onGameScreenshots(String path, byte[] image) {}
    public void onGameVideo(String path, String serverPath, int time) {}
    public void onSensorInput(int sensorHandle, int type, String addr) {}
    public void onScreenSharing(boolean sharing, boolean isMainScreen) {}
    public void onScreenRotation(int rotation) {}
    public void onVideoSizeChanged(int width, int height) {}
    public void onCloudAppEvent(int appEventId, int param) {}
    public void onCloudNotify(int type, String msg) {}
    public void onCopyToRemoteRes(int result) {}
    public void onOutputClipper(String content) {}
    public void onRequestPermission(String permission) {}
    /**
     * Takes a raw List, so the element type is left to the sender and the receiver.
     */
    public void onSupportMsgEncryptTypes(List msgEncryptTypes) {}
    public void onTelphoneCall(String phoneNumber) {}
    public void onKeyboardType(int type) {}
    public void onPlayInfo(String playInfo) {}
    public void onNavBarState(int state) {}
    public void onRemoteKeyboardActive(boolean active) {}
    public void onStreamingProtocol(int protocol) {}
    public void onOutputBright(float bright) {}
    public void onControlVideo(int state, int time) {}
    public void onDecodeVideoType(int type) {}
    public void onTransparentMsg(int transType, String msg, String extInfo) {}
    public void onTransparentMsgFail(int transType, String msg, String extInfo) {}
}
