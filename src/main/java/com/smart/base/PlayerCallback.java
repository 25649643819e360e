/*
 * Abstract adapter for ScrollHost's callback and listener and for player, control-session and
 * core-listener events. Nearly every method is an empty hook. Some methods take the name an event
 * source reports under and forward to another name, sometimes dropping, reordering or parsing
 * arguments. Subclasses usually override the forwarded-to name. Overriding the reporting name
 * instead replaces the forwarding. The class keeps no state; jsonString is its only helper.
 */
package com.smart.base;

import android.view.MotionEvent;

/**
 * Adapter for {@link ScrollHost.ScrollCallback} and {@link ScrollHost.ScrollListener}.
 *
 * <p>Subclasses only override what they need. Methods do nothing by
 * default, except {@link #onScroll} and {@link #onRangeChanged}, which
 * forward to {@link #onPositionChanged} and {@link #onProgress}.
 */
public abstract class PlayerCallback
    implements ScrollHost.ScrollCallback, ScrollHost.ScrollListener {

    @Override
    public void onScroll(ScrollHost c, int x, int y) {
        // The host argument is dropped and only the coordinates go on.
        onPositionChanged(x, y);
    }

    public void reset() {
    }

    public void onPairReceived(int myFile, String s, String s1) {
    }

    public void onRangeChanged(int range, int value) {
        // The range is discarded; only the current value reaches onProgress.
        onProgress(value);
    }

    public void onIndex(int flag) {
    }

    public void onFlag(int flag) {
    }

    public void onText(String text) {
    }

    public void onCode(int length) {
    }

    public void onMessageFlag(String firstname, boolean status) {
    }

    public void onMessage(String flag) {
    }

    public void onIdChanged(int id, long start) {
    }

    public void onNamed(int id, String name) {
    }

    public void onDelay(int delay) {
    }

    public void onLevel(int depth) {
    }

    public void onStateDetail(boolean ready, int err, String msg) {
    }

    public void onStateChanged(boolean ready, int err) {
    }

    public void onProgress(int progress) {
    }

    public void onExtent(int index, int total) {
    }

    public void onRangeSet(int mtu, int id) {
    }

    public void onStop() {
    }

    public void onEntryAdded(int section, String user, String room) {
    }

    public void onGroup(int group) {
    }

    public void onItem(int id) {
    }

    public void onTitle(String title) {
    }

    public void onBufferSet(int buffer) {
    }

    public void onLabel(String name) {
    }

    public void onPositionChanged(int x, int y) {
    }

    public void onTouch(int result, int counts, int[] x, int[] y, float[] z, int[] index, MotionEvent event) {
    }

    @Override
    public void onScrolled(ScrollHost c, int dx, int dy) {}

    @Override
    public void onScrollStateChanged(ScrollHost c, int state) {}

    // ---- Player events. The data sources and the manager report under the names on the left of
    // each pair; the SDK overrides the names they hand on to. ----

    public void onConnected() {
        // A subclass that overrides onConnected itself bypasses onConnectSuccess.
        onConnectSuccess();
    }

    public void onConnectSuccess() {
    }

    public void onDisconnect(int errCode) {
    }

    public void onDisconnect(boolean useWebRtc, int errCode) {
    }

    public void onDisconnect(boolean useWebRtc, int errCode, String errMsg) {
    }

    /** A player error: reported as a disconnect with its code. */
    public void onError(boolean useWebRtc, int errCode) {
        // useWebRtc is dropped. The error reaches the one-argument onDisconnect, not the two- or
        // three-argument overloads.
        onDisconnect(errCode);
    }

    public void onException(int errCode) {
        // Routed to the same one-argument onDisconnect as onError(boolean, int).
        onDisconnect(errCode);
    }

    public void onError(RenderSource source, int errCode, String errMsg) {
    }

    /** The measured network delay (2009 echo). */
    public void onNetDelay(int delay) {
        onDelayTime(delay);
    }

    public void onDelayTime(int delayTime) {
    }

    public void onReconnect(int count, int errorCode) {
        // The attempt count is dropped and the error code arrives as onReconnect's status
        // argument.
        onReconnect(errorCode);
    }

    public void onReconnect(int status) {
    }

    public void onClipboard(String text) {
        onOutCopy(text);
    }

    public void onOutCopy(String data) {
    }

    public void onVideoRotation(int rotation) {
        onPhoneRotation(rotation);
    }

    public void onPhoneRotation(int rotation) {
    }

    public void onPhoneRotation(RenderSource source, int rotation) {
    }

    public void onResourceWidthHeight(int width, int height) {
        // Source dimensions are reported as a resolution change, with width and height in the same
        // order.
        onChangeResolution(width, height);
    }

    public void onChangeResolution(int width, int height) {
    }

    public void onChangeResolution(RenderSource source, int width, int height) {
    }

    public void onRenderFirstFrame(RenderSource source, int width, int height) {
    }

    /** Stream statistics JSON (size, fps, bitrate). */
    public void onStatusInfo(String info) {
        // Goes to the one-argument onInfo, not the three-argument onInfo overload below.
        onInfo(info);
    }

    public void onInfo(String info) {
    }

    /** A pass-through message from a service inside the phone. */
    public void onMessage(int type, String service, String msg) {
        // The last two arguments swap places: service comes second here but third in onTransMsg.
        onTransMsg(type, msg, service);
    }

    public void onTransMsg(int type, String msg, String service) {
    }

    /** The answer to a pass-through message sent to the phone. */
    public void onMessageDetail(int code, String msg, String service) {
        onTransMsgRes(code, msg, service);
    }

    public void onTransMsgRes(int code, String msg, String service) {
    }

    /** The phone asks for a sensor (type) to be switched; state "1" means on. */
    public void onSensorInfluenceRequest(int type, String state) {
        // The state is trimmed and parsed, and null or non-numeric text becomes 0. For example " 1
        // " gives 1, and "on" gives 0.
        int value = 0;
        try {
            value = state == null ? 0 : Integer.parseInt(state.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        onSensor(type, value);
    }

    public void onSensor(int type, int value) {
    }

    public void onControlApply(String data) {
        // Only the applyUserId field of the JSON payload is passed on. It is null when the key is
        // missing or the text is not valid JSON.
        onApplyCtrl(jsonString(data, "applyUserId"));
    }

    public void onApplyCtrl(String applyUserId) {
    }

    public void onControlAnswer(String data, boolean accept) {
        // The accept flag passes through unchanged next to the extracted acceptUserId.
        onApplyCtrlAnswer(jsonString(data, "acceptUserId"), accept);
    }

    public void onApplyCtrlAnswer(String acceptUserId, boolean isAccept) {
    }

    public void onApplyCtrlRequest() {
    }

    private static String jsonString(String json, String key) {
        try {
            // optString with a null fallback returns null for an absent key. Malformed JSON throws
            // JSONException, which is turned into null.
            return new org.json.JSONObject(json).optString(key, null);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The phone's input cursor: 1 shows the soft keyboard, 0 hides it. */
    public void onInputCursor(int state) {
        onKeyboardState(state);
    }

    public void onKeyboardState(int state) {
    }

    public void onInputPosition(int position) {
    }

    public void onTimeOut(int type, long timeout) {
        // Only the capitalisation differs: onTimeOut forwards to onTimeout with the same
        // arguments.
        onTimeout(type, timeout);
    }

    public void onTimeout(int type, long timeout) {
    }

    public void onStreamState(int type, int state) {
    }

    public void onPlayStateChanged(int state, int value) {
    }

    public void onNotice(String message) {
    }

    public void onStart(int state) {
    }

    public void onVideoTypeChanged(int type) {
    }

    public void onOfferError(int code) {
    }

    public void sendVideoRequest() {
    }

    public void onProtocolChange(int protocol) {
    }

    public void onRotationRes(int res) {
    }

    public void onRequestPermission(String type) {
    }

    public void onCloudNotify(int event, String message) {
    }

    // ---- The same events as the core listener names them ----

    public void onPrepared() {
    }

    public void onFailure(int errorCode) {
    }

    public void onPlayStatus(boolean playing, int errorCode) {
    }

    public void onBuffer(int percent) {
    }

    public void onTick(int time) {
    }

    public void onInfo(int category, String level, String description) {
    }

    public void onReport(int type, String first, String second) {
    }

    public void onRange(int rangeBegin, int rangeEnd) {
    }

    public void onSegment(RequestConfigurer f, int segment, int endSegment) {
    }

    public void onSize(int type, long size) {
    }

    public void onCode(int code, int operate) {
    }

    public void onUpdate(RequestConfigurer f, int size, int pos) {
    }

    public void onChange(RequestConfigurer f, int pos) {
    }

    public void onStatus(int state) {
    }

    public void onFailed(RequestConfigurer f, int code, String error) {
    }

    public void onErrorMsg(int code, String reason) {
    }

    public void onFlag(String tag, boolean status) {
    }

    public void onResult(boolean fromBinder, int code, String message) {
    }

    public void onConfig(String settings) {
    }

    public void onData(String props) {
    }
}
