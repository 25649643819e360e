/*
 * Holds the session's report data in static fields, each with a plain getter and setter, so any
 * part of the SDK can set a value and the report code can read it later without passing objects
 * around. Nothing here resets a field, so values from an earlier session stay until they are
 * overwritten. Numbers read 0, and strings and objects read null, until first set.
 */
package com.nortetec.base.uplog;

import com.nortetec.base.SWPlayInfo;

import org.json.JSONObject;

/** What the SDK knows of the current session, for the log reports. */
public class LogBean {
    /**
     * Kept separately from VideoConfig's quality; setting one does not change the other.
     */
    private static int currentVideoLevel;
    public static int getCurrentVideoLevel() { return currentVideoLevel; }
    public static void setCurrentVideoLevel(int v) { currentVideoLevel = v; }
    /**
     * The picture size as callers set it; nothing here checks it against responseResolution.
     */
    private static int width;
    public static int getWidth() { return width; }
    public static void setWidth(int v) { width = v; }
    private static int height;
    public static int getHeight() { return height; }
    public static void setHeight(int v) { height = v; }
    private static int fps;
    public static int getFps() { return fps; }
    public static void setFps(int v) { fps = v; }
    /**
     * An int here, while SdkConfig keeps a long user id. The two fields are independent, so each
     * must be set on its own.
     */
    private static int userId;
    public static int getUserId() { return userId; }
    public static void setUserId(int v) { userId = v; }
    /**
     * The two version codes and sdkVersion1 are separate fields; nothing here derives one from
     * another.
     */
    private static int sdkVersionCode1;
    public static int getSdkVersionCode1() { return sdkVersionCode1; }
    public static void setSdkVersionCode1(int v) { sdkVersionCode1 = v; }
    private static int sdkVersionCode2;
    public static int getSdkVersionCode2() { return sdkVersionCode2; }
    public static void setSdkVersionCode2(int v) { sdkVersionCode2 = v; }
    /**
     * Also written by setErr, together with errInfo.
     */
    private static int errCode;
    public static int getErrCode() { return errCode; }
    public static void setErrCode(int v) { errCode = v; }
    /**
     * Kept apart from errCode; setErr leaves it unchanged.
     */
    private static int pauseErrCode;
    public static int getPauseErrCode() { return pauseErrCode; }
    public static void setPauseErrCode(int v) { pauseErrCode = v; }
    private static int bitrate;
    public static int getBitrate() { return bitrate; }
    public static void setBitrate(int v) { bitrate = v; }
    private static int port;
    public static int getPort() { return port; }
    public static void setPort(int v) { port = v; }
    /**
     * Independent of SdkConfig's reconnect count; addReconnectCount there does not raise this one.
     */
    private static int reConnectCount;
    public static int getReConnectCount() { return reConnectCount; }
    public static void setReConnectCount(int v) { reConnectCount = v; }
    /**
     * A second reconnect counter, also independent of reConnectCount.
     */
    private static int aPaasBindDevicesReconnectNum;
    public static int getaPaasBindDevicesReconnectNum() { return aPaasBindDevicesReconnectNum; }
    public static void setaPaasBindDevicesReconnectNum(int v) { aPaasBindDevicesReconnectNum = v; }
    /**
     * decodeType and omxMode are plain ints that only callers give meaning to.
     */
    private static int decodeType;
    public static int getDecodeType() { return decodeType; }
    public static void setDecodeType(int v) { decodeType = v; }
    private static int omxMode;
    public static int getOmxMode() { return omxMode; }
    public static void setOmxMode(int v) { omxMode = v; }
    /**
     * Separate from the sdkType in CommonStates.Config.
     */
    private static int sdkType;
    public static int getSdkType() { return sdkType; }
    public static void setSdkType(int v) { sdkType = v; }
    /**
     * Stored as given; no unit or range is enforced here.
     */
    private static int netDelay;
    public static int getNetDelay() { return netDelay; }
    public static void setNetDelay(int v) { netDelay = v; }
    private static int reconnectResult;
    public static int getReconnectResult() { return reconnectResult; }
    public static void setReconnectResult(int v) { reconnectResult = v; }
    private static int protocolType;
    public static int getProtocolType() { return protocolType; }
    public static void setProtocolType(int v) { protocolType = v; }
    /**
     * Times are stored exactly as passed, in whatever unit callers use. A time that was never set
     * reads 0, so only a nonzero value tells set from unset.
     */
    private static long startPlayTime;
    public static long getStartPlayTime() { return startPlayTime; }
    public static void setStartPlayTime(long v) { startPlayTime = v; }
    private static long endPlayTime;
    public static long getEndPlayTime() { return endPlayTime; }
    public static void setEndPlayTime(long v) { endPlayTime = v; }
    private static long reconnectStartTime;
    public static long getReconnectStartTime() { return reconnectStartTime; }
    public static void setReconnectStartTime(long v) { reconnectStartTime = v; }
    private static long reconnectFailTime;
    public static long getReconnectFailTime() { return reconnectFailTime; }
    public static void setReconnectFailTime(long v) { reconnectFailTime = v; }
    private static long reconnectSuccessTime;
    public static long getReconnectSuccessTime() { return reconnectSuccessTime; }
    public static void setReconnectSuccessTime(long v) { reconnectSuccessTime = v; }
    private static String appId;
    public static String getAppId() { return appId; }
    public static void setAppId(String v) { appId = v; }
    /**
     * The key and tokens are held as plain strings in static fields for the life of the process
     * unless they are overwritten.
     */
    private static String appKey;
    public static String getAppKey() { return appKey; }
    public static void setAppKey(String v) { appKey = v; }
    private static String clientToken;
    public static String getClientToken() { return clientToken; }
    public static void setClientToken(String v) { clientToken = v; }
    private static String controlIp;
    public static String getControlIp() { return controlIp; }
    public static void setControlIp(String v) { controlIp = v; }
    private static String errInfo;
    public static String getErrInfo() { return errInfo; }
    public static void setErrInfo(String v) { errInfo = v; }
    private static String imgUrl;
    public static String getImgUrl() { return imgUrl; }
    public static void setImgUrl(String v) { imgUrl = v; }
    private static String merchantId;
    public static String getMerchantId() { return merchantId; }
    public static void setMerchantId(String v) { merchantId = v; }
    private static String padCode;
    public static String getPadCode() { return padCode; }
    public static void setPadCode(String v) { padCode = v; }
    private static String pckName;
    public static String getPckName() { return pckName; }
    public static void setPckName(String v) { pckName = v; }
    private static String serverToken;
    public static String getServerToken() { return serverToken; }
    public static void setServerToken(String v) { serverToken = v; }
    private static String sessionId;
    public static String getSessionId() { return sessionId; }
    public static void setSessionId(String v) { sessionId = v; }
    private static String sdkVersion1;
    public static String getSdkVersion1() { return sdkVersion1; }
    public static void setSdkVersion1(String v) { sdkVersion1 = v; }
    private static String responseResolution;
    public static String getResponseResolution() { return responseResolution; }
    public static void setResponseResolution(String v) { responseResolution = v; }
    private static boolean isWebRtc;
    public static boolean isIsWebRtc() { return isWebRtc; }
    public static void setIsWebRtc(boolean v) { isWebRtc = v; }
    /**
     * The array is kept by reference, not copied, so later changes to its elements by the caller
     * show up in getVideoLevels.
     */
    private static SWPlayInfo.VideoLevel[] videoLevels;
    public static SWPlayInfo.VideoLevel[] getVideoLevels() { return videoLevels; }
    public static void setVideoLevels(SWPlayInfo.VideoLevel[] v) { videoLevels = v; }
    /**
     * Also kept by reference, so edits to the JSONObject after setPhoneInfo are seen by readers.
     */
    private static JSONObject phoneInfo;
    public static JSONObject getPhoneInfo() { return phoneInfo; }
    public static void setPhoneInfo(JSONObject v) { phoneInfo = v; }

    /** The error of the last report. */
    public static void setErr(int code, String info) {
        // Writes code and text in one call so the pair describes the same error; calling
        // setErrCode or setErrInfo alone can leave them mismatched.
        errCode = code;
        errInfo = info;
    }

    /**
     * Returns the same field as getErrInfo.
     */
    public static String getInfo() { return errInfo; }
}
