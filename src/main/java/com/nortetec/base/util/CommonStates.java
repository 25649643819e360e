/*
 * Holds the mutable state of one play session in a single instance: a Config of report settings, a
 * PlayState, and flags for control, rotation, reconnects and decoding errors. By default control
 * events, reconnects and error code reports are allowed, and the other flags start off. Unlike the
 * static config classes, each instance is separate, so parts of the SDK share state only by
 * sharing the instance.
 */
package com.nortetec.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.armvm.state.PlayState;

/** The state of one play session that the SDK's parts share. */
public class CommonStates {

    /** Report settings of the session. */
    public static class Config {
        private int sdkType;
        private int sceneType;
        private int debugLevel;

        public void setSdkType(int type) { sdkType = type; }
        public int getSdkType() { return sdkType; }
        public void setSceneType(int type) { sceneType = type; }
        public int getSceneType() { return sceneType; }
        public void setDebugLevel(int level) { debugLevel = level; }
        public int getDebugLevel() { return debugLevel; }
    }

    private final Config config = new Config();
    /**
     * Created with the instance and never replaced, so getPlayState always returns the same
     * object.
     */
    private final PlayState playState = new PlayState();
    private boolean sdkInitialized;
    private boolean controlEvent = true;
    private boolean notScreenRotation;
    private boolean reconnectable = true;
    private boolean rotationLocked;
    private boolean checkCutYuv;
    private boolean hardDecodeError;
    private boolean reportErrCode = true;
    private int errorCode;

    public Config getConfig() { return config; }
    public PlayState getPlayState() { return playState; }
    public void setSdkInitialized(boolean value) { sdkInitialized = value; }
    public boolean isSdkInitialized() { return sdkInitialized; }

    /** Touch and keys reach the phone only while control events are on. */
    public void setControlEvent(boolean value) { controlEvent = value; }
    public boolean isEnableControlEvent() { return controlEvent; }
    /**
     * The same flag as isEnableControlEvent; both read controlEvent.
     */
    public boolean isControlAllowed() { return controlEvent; }

    public void setNotScreenRotation(boolean value) { notScreenRotation = value; }
    public boolean isNotScreenRotation() { return notScreenRotation; }
    /**
     * True if either flag is set. rotationLocked has no setter here, so only setNotScreenRotation
     * changes this result.
     */
    public boolean isRotationLocked() { return rotationLocked || notScreenRotation; }
    public void setReconnectable(boolean value) { reconnectable = value; }
    public boolean isReconnectable() { return reconnectable; }
    public void setCheckCutYuv(boolean value) { checkCutYuv = value; }
    public boolean isCheckCutYuv() { return checkCutYuv; }
    public void setHardDecodeError(boolean value) { hardDecodeError = value; }
    public boolean isHardDecodeError() { return hardDecodeError; }
    /**
     * Always true: reportErrCode starts true and nothing here changes it.
     */
    public boolean isReportErrCode() { return reportErrCode; }
    public void setErrorCode(int code) { errorCode = code; }
    /**
     * The same as setErrorCode; both write errorCode.
     */
    public void setErrCode(int code) { errorCode = code; }
    public int getErrorCode() { return errorCode; }

    public boolean hasNetwork() {
        // Without an application context no check is possible, so it reports false.
        if (CommonUtils.sApplication == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) CommonUtils.sApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected network counts; a network that is still connecting gives false.
        return info != null && info.isConnected();
    }
}
