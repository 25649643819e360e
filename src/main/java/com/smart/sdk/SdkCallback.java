/*
 * Abstract receiver of one session's events, with no return values, so a callback cannot report
 * anything back to its caller. A subclass that leaves any of the five abstract methods
 * unimplemented does not compile. Any other event it does not override runs an empty body and is
 * dropped.
 */
package com.smart.sdk;

import android.view.MotionEvent;

/**
 * Events of one cloud phone session, handed to the app by {@link BaseSdk}. Init, connect and stop
 * must be handled; the rest are optional.
 */
public abstract class SdkCallback {

    public abstract void onInitSuccess();

    /**
     * Failures carry an int code and a text message, the same pair that onConnectFail and
     * onAccessKeyExp receive.
     */
    public abstract void onInitFail(int code, String msg);

    public abstract void onConnectSuccess();

    public abstract void onConnectFail(int code, String msg);

    public abstract void onStop();

    public void onDisconnect(int code) {
    }

    public void onReconnect(int eventCode) {
    }

    public void onFirstFrame(int width, int height) {
    }

    public void onInfo(String info) {
    }

    public void onPhoneRotation(int orientation) {
    }

    public void onChangeResolution(int width, int height) {
    }

    public void onRequestPermission(String permission) {
    }

    public void onTransMsg(String packageName, String transMsg) {
    }

    public void onSendTransMsgRes(String service) {
    }

    public void onOutCopy(String data) {
    }

    public void onDelayTime(int delayTime) {
    }

    public void onSensor(int type, int value) {
    }

    public void setRotationRes(int res) {
    }

    public void onApplyCtrl(String applyUserId) {
    }

    public void onApplyCtrlAnswer(String acceptUserId, boolean isAccept) {
    }

    public void onCloudNotify(int event, String message) {
    }

    public void onAccessKeyExp(int code, String msg) {
    }

    public void onTouch(int action, int touchCount, int[] pointerIds, int[] pointerTypes, float[] pressures,
                        int x, int y, MotionEvent event, long sendTime) {
    }
}
