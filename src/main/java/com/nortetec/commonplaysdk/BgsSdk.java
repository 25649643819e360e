/*
 * Wraps the core SDK in two steps. init checks and stores the session settings and reports through
 * the caller's BgsSdkCallback. startPhone then copies those settings, adds the device JSON,
 * default stream values and its own forwarder as the core callback, and runs the core init and
 * play. The forwarder turns core events into BgsSdkCallback events, using the connected flag to
 * tell a failed connect from a later drop. callback and sessionParams link the two steps, so
 * startPhone returns -1 while either is missing.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.baidu.armvm.api.SdkView;
import com.nortetec.coresdk.CoreSdk;
import com.nortetec.coresdk.CoreSdkCallback;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The player the app's phone screen drives. {@link #init} takes the session settings
 * ("sdkView", "sdkCallback" and optionally "uuid", "width", "height", "bitrate", "fps", ...) and
 * answers onInitSuccess/onInitFail; {@link #startPhone} then connects to the device described by
 * the device JSON and answers onConnectSuccess/onConnectFail.
 */
public class BgsSdk extends CoreSdk {

    /**
     * Copy of the last accepted init map; startPhone copies it again, so the defaults and
     * forwarder it adds never reach this map.
     */
    private HashMap<String, Object> sessionParams;
    private BgsSdkCallback callback;
    /**
     * Reset to false by every startPhone and set by onConnected; decides whether a core disconnect
     * becomes onConnectFail or onDisconnected.
     */
    private boolean connected;

    public BgsSdk(Activity activity) {
        super(activity);
    }

    public static void preLoad(Application application, HashMap<String, Object> initConfig) {
        CoreSdk.preLoad(application, initConfig);
    }

    /**
     * Keeps the settings for {@link #startPhone}. Returns 0, or 20103 without a SdkView, 20108
     * without a BgsSdkCallback.
     */
    @Override
    public int init(HashMap<String, Object> params) {
        // A missing or wrong-typed callback clears any earlier one and returns 20108 with no
        // event, since there is nothing to report to. A non-null callback also means params is
        // non-null for the check below.
        Object cb = params == null ? null : params.get("sdkCallback");
        callback = cb instanceof BgsSdkCallback ? (BgsSdkCallback) cb : null;
        if (callback == null) {
            return 20108;
        }
        if (!(params.get("sdkView") instanceof SdkView)) {
            callback.onInitFail(20103, "sdkView param value is null.");
            return 20103;
        }
        // Shallow copy: later puts into the caller's map don't reach this one, but the values
        // themselves are shared.
        sessionParams = new HashMap<>(params);
        callback.onInitSuccess();
        return 0;
    }

    /**
     * Connects to the device described by deviceInfo (the device JSON).
     */
    public int startPhone(String deviceInfo) {
        if (sessionParams == null || callback == null) {
            return -1;
        }
        HashMap<String, Object> params = new HashMap<>(sessionParams);
        params.put("deviceInfo", deviceInfo);
        // Replaces the caller's callback with the forwarder, so core events pass through the
        // connected bookkeeping before reaching the caller.
        params.put("sdkCallback", forwarder);
        // Each default fills only an absent key, and a key present with a null value stays null.
        // With no "width" given, the stream asks for 720.
        putDefault(params, "uuid", UUID.randomUUID().toString());
        putDefault(params, "width", 720);
        putDefault(params, "height", 1280);
        putDefault(params, "bitrate", 4096);
        putDefault(params, "fps", 30);
        connected = false;
        // Calls the core init with the merged map, not the init overridden above. A non-zero
        // result goes to onConnectFail and is returned, and the message only singles out an empty
        // deviceInfo.
        int res = super.init(params);
        if (res != 0) {
            callback.onConnectFail(res, TextUtils.isEmpty(deviceInfo) ? "deviceInfo param value is empty." : "init fail.");
            return res;
        }
        // A zero here only means play was started; the connect outcome arrives later through the
        // forwarder.
        return play();
    }

    public void stopPhone() {
        // onStopped is sent after stop() returns, and only when an init stored a callback.
        BgsSdkCallback cb = callback;
        stop();
        if (cb != null) {
            cb.onStopped();
        }
    }

    private static void putDefault(HashMap<String, Object> params, String key, Object value) {
        if (!params.containsKey(key)) {
            params.put(key, value);
        }
    }

    /** Hands the core SDK's events to the caller's BgsSdkCallback. */
    private final CoreSdkCallback forwarder = new CoreSdkCallback() {
        @Override
        public void onConnected() {
            connected = true;
            if (callback != null) callback.onConnectSuccess();
        }

        @Override
        public void onDisconnected(int code) {
            // Before onConnected has arrived, any disconnect code is reported as
            // onConnectFail(code, "connect fail.").
            if (callback == null) return;
            if (connected) {
                callback.onDisconnected(code);
            } else {
                callback.onConnectFail(code, "connect fail.");
            }
        }

        @Override
        public void onRenderedFirstFrame(int width, int height) {
            if (callback != null) callback.onRenderedFirstFrame(width, height);
        }

        @Override
        public void onReconnecting(int num) {
            if (callback != null) callback.onReconnecting(num);
        }

        @Override
        public void onScreenRotation(int rotation) {
            if (callback != null) callback.onScreenRotation(rotation);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (callback != null) callback.onVideoSizeChanged(width, height);
        }

        @Override
        public void onSensorInput(int sensorHandle, int type, String addr) {
            if (callback != null) callback.onSensorInput(sensorHandle, type, addr);
        }

        @Override
        public void onOutputClipper(String content) {
            if (callback != null) callback.onOutputClipper(content);
        }

        @Override
        public void onCopyToRemoteRes(int result) {
            if (callback != null) callback.onCopyToRemoteRes(result);
        }

        @Override
        public void onRequestPermission(String permission) {
            if (callback != null) callback.onRequestPermission(permission);
        }

        @Override
        public void onControlVideo(int state, int time) {
            if (callback != null) callback.onControlVideo(state, time);
        }

        @Override
        public void onPlayInfo(String playInfo) {
            if (callback != null) callback.onPlayInfo(playInfo);
        }

        @Override
        public void onTransparentMsg(int transType, String msg, String extInfo) {
            if (callback != null) callback.onTransparentMsg(transType, msg, extInfo);
        }

        @Override
        public void onTransparentMsgFail(int transType, String msg, String extInfo) {
            if (callback != null) callback.onTransparentMsgFail(transType, msg, extInfo);
        }

        @Override
        public void onStreamingProtocol(int protocol) {
            if (callback != null) callback.onStreamingProtocol(protocol);
        }

        @Override
        public void onNavBarState(int state) {
            if (callback != null) callback.onNavBarState(state);
        }

        @Override
        public void onRemoteKeyboardActive(boolean active) {
            if (callback != null) callback.onRemoteKeyboardActive(active);
        }

        @Override
        public void onSupportMsgEncryptTypes(List msgEncryptTypes) {
            if (callback != null) callback.onSupportMsgEncryptTypes(msgEncryptTypes);
        }
    };
}
