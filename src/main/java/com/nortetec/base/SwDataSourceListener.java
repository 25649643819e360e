/*
 * Base class with empty defaults, so a subclass overrides only the events it needs. Several
 * methods forward to another. Overriding the target catches both events, while overriding the
 * forwarding method replaces the forward.
 */
package com.nortetec.base;

/**
 * The events the players hand to the SDK. The WebRTC player's events are passed on to the matching
 * events of {@link SWDataSourceListener}, which extends this.
 */
public abstract class SwDataSourceListener {
    public void onConnected() {}
    /**
     * The three onDisconnected overloads never call each other. onError reaches only the
     * one-argument form, and onErrorEvent only the three-argument form.
     */
    public void onDisconnected(int code) {}
    public void onDisconnected(boolean isWebrtc, int code) {}
    public void onDisconnected(boolean isWebrtc, int code, String msg) {}
    public void onScreenRotation(int rotation) {}
    public void onCopyFromRemote(String content) {}
    public void onRequestPermission(String permission) {}
    public void onSensorInput(int type, int state, String json) {}
    public void onTransparentMsg(int code, String data, String info) {}
    public void onCloudNotify(int type, String msg) {}

    /** An error before the session starts, e.g. 20103 (no view). */
    public void onError(int code) {
        onDisconnected(code);
    }

    public void onErrorEvent(int code, String extra, String msg) {
        // extra is dropped, and isWebrtc is always true on this path.
        onDisconnected(true, code, msg);
    }

    public void onRotationChanged(int rotation) {
        // Both rotation events end in onScreenRotation, so handling it there covers both.
        onScreenRotation(rotation);
    }

    public void onClipboard(String content) {
        onCopyFromRemote(content);
    }

    public void requestPermission(String permission) {
        onRequestPermission(permission);
    }

    /** The phone's camera/mic request the SDK did not handle itself. */
    public void onAvResponse(int type, int state, String json) {
        onSensorInput(type, state, json);
    }

    /**
     * From here on nothing forwards; each default ignores its event.
     */
    public void onCode(int code) {}
    public void onVideoLevelChanged(int level, int fps) {}
    public void onPlayEvent(int code, String extra, String msg) {}
    public void onPlayEventDetailed(int event, int subType, int code, String extra, String msg) {}
    public void onButtonState(int button, int state) {}
    public void onScaleChanged(float scale) {}
    public void onTextEvent(String text) {}
    public void onTaskEvent(String category, String desc, int appId) {}
    public void onTaskEventWithFlag(String category, String desc, int appId, int flag) {}
    public void onDeviceEvent(int code, String msg) {}
}
