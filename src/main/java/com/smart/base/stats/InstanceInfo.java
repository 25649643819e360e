/*
 * Process-wide static record of the current session, filled by setters during setup and play and
 * read when a statistics report is built. init clears only the per-session measurements, timings,
 * counts and status. Versions, credentials, the instance, the host and the stream session
 * therefore carry over into the next session. setSessionInfo records one stream-host connection
 * and counts it. toJson copies the fields into one JSON object, which StatsReporter extends with
 * event data before sending.
 */
package com.smart.base.stats;

import com.smart.base.PlayParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facts about the current session that statistics reports carry: versions, the instance and its
 * stream host, video settings, timings and counts.
 */
public final class InstanceInfo {
    /**
     * The version and app-type strings start empty rather than null, so their keys are always
     * present in toJson. Other strings stay null until set.
     */
    private static String versionName = "";
    private static int versionCode;
    private static String version = "";
    private static int platform;
    private static String appType = "";
    private static String statUrl;
    private static String openApiHost;
    private static String accessKey;
    private static String accessSecretKey;
    private static String clientTicket;
    private static int appNo;
    private static String instanceNo;
    private static String host;
    private static String protocolType;
    private static String sessionVersion;
    private static String appId;
    private static String streamHost;
    private static int streamPort;
    private static String sessionId;
    private static int accessToken;
    private static int videoWidth;
    private static int videoHeight;
    private static int fps;
    private static int bitrate;
    private static int videoQuality;
    private static int frameRateStat;
    private static int bitrateStat;
    /**
     * Kept as passed in. init does not clear them, and toJson does not include them.
     */
    private static PlayParams.StreamLevel[] videoLevels;
    private static int answerCode;
    private static int errorCode;
    private static String status;
    private static int startType;
    /**
     * connectCount grows by one per setSessionInfo call and returns to zero only in init.
     * reconnectCount is not counted here but set from outside.
     */
    private static int connectCount;
    private static int reconnectCount;
    private static long reconnectTime;
    private static long reconnectSuccessTime;
    private static long startTime;
    private static long playStartTime;
    private static long firstFrameTime;
    private static long lastTime;
    private static long stopTime;

    /**
     * Only static members, so no instance is ever made.
     */
    private InstanceInfo() {
    }

    /** Clears the per-session values. */
    public static synchronized void init() {
        // startType, videoLevels and the fields from setSessionInfo are not cleared here. A second
        // session therefore reports the first session's sessionId until setSessionInfo is called
        // again.
        videoWidth = videoHeight = fps = bitrate = videoQuality = 0;
        frameRateStat = bitrateStat = 0;
        answerCode = errorCode = 0;
        connectCount = reconnectCount = 0;
        reconnectTime = reconnectSuccessTime = 0L;
        startTime = playStartTime = firstFrameTime = lastTime = stopTime = 0L;
        status = null;
    }

    /**
     * Wall-clock milliseconds, so spans computed from stored times can jump if the device clock
     * changes.
     */
    public static long getNowMillis() { return System.currentTimeMillis(); }

    public static void setVersionName(String v) { versionName = v; }
    public static String getVersionName() { return versionName; }
    public static void setVersionCode(int v) { versionCode = v; }
    public static int getVersionCode() { return versionCode; }
    public static void setVersion(String v) { version = v; }
    public static void setPlatform(int v) { platform = v; }
    public static void setAppType(String v) { appType = v; }
    /**
     * Read back by getStatUrl. StatsReporter posts to its own reportUrl, not to this value.
     */
    public static void setStatUrl(String v) { statUrl = v; }
    public static String getStatUrl() { return statUrl; }
    public static void setOpenApiHost(String v) { openApiHost = v; }
    public static void setAccessKey(String v) { accessKey = v; }
    public static void setAccessSecretKey(String v) { accessSecretKey = v; }
    public static void setClientTicket(String v) { clientTicket = v; }
    public static void setAppNo(int v) { appNo = v; }
    public static void setInstanceNo(String v) { instanceNo = v; }
    public static String getInstanceNo() { return instanceNo; }
    public static void setHost(String v) { host = v; }
    public static void setProtocolType(String v) { protocolType = v; }

    /** A new connection to a stream host counts as one connect. */
    public static synchronized void setSessionInfo(String version, String appId, String host, int port,
                                                   String sessionId, int accessToken) {
        // All six fields change under the class lock that toJson also takes, so a report never
        // mixes old and new session values. One initial connect plus two reconnects in a session
        // leaves connectCount at 3.
        InstanceInfo.sessionVersion = version;
        InstanceInfo.appId = appId;
        InstanceInfo.streamHost = host;
        InstanceInfo.streamPort = port;
        InstanceInfo.sessionId = sessionId;
        InstanceInfo.accessToken = accessToken;
        connectCount++;
    }

    public static int getConnectCount() { return connectCount; }
    public static void setVideoWidth(int v) { videoWidth = v; }
    public static void setVideoHeight(int v) { videoHeight = v; }
    public static void setFps(int v) { fps = v; }
    public static void setBitrate(int v) { bitrate = v; }
    public static void setVideoQuality(int v) { videoQuality = v; }
    public static void setFrameRateStat(int v) { frameRateStat = v; }
    public static void setBitrateStat(int v) { bitrateStat = v; }
    public static void setVideoLevels(PlayParams.StreamLevel[] v) { videoLevels = v; }
    public static void setAnswerCode(int v) { answerCode = v; }
    public static void setErrorCode(int v) { errorCode = v; }
    public static void setStatus(String v) { status = v; }
    public static void setStartType(int v) { startType = v; }
    public static void setReconnectCount(int v) { reconnectCount = v; }
    public static int getReconnectCount() { return reconnectCount; }
    /**
     * Stored as reconnectTime, and read back through getReconnectStartTime.
     */
    public static void setReconnectTime(long v) { reconnectTime = v; }
    public static long getReconnectStartTime() { return reconnectTime; }
    public static void setReconnectSuccessTime(long v) { reconnectSuccessTime = v; }
    public static void setStartTime(long v) { startTime = v; }
    public static void setPlayStartTime(long v) { playStartTime = v; }
    public static void setFirstFrameTime(long v) { firstFrameTime = v; }
    public static void setLastTime(long v) { lastTime = v; }
    public static void setStopTime(long v) { stopTime = v; }

    /** The values a statistics report carries. */
    public static synchronized JSONObject toJson() {
        // Built under the class lock, so values written by init or setSessionInfo appear together.
        // Some keys differ from the field names: protocolType is written under protocol, and
        // videoWidth and videoHeight under width and height. A null string, such as instanceNo
        // before it is set, removes its key instead of writing null.
        JSONObject o = new JSONObject();
        try {
            o.put("versionName", versionName).put("versionCode", versionCode).put("version", version)
                    .put("platform", platform).put("appType", appType).put("appNo", appNo)
                    .put("instanceNo", instanceNo).put("clientTicket", clientTicket).put("accessKey", accessKey)
                    .put("host", host).put("protocol", protocolType).put("streamHost", streamHost)
                    .put("streamPort", streamPort).put("sessionId", sessionId).put("appId", appId)
                    .put("width", videoWidth).put("height", videoHeight).put("fps", fps).put("bitrate", bitrate)
                    .put("videoQuality", videoQuality).put("frameRateStat", frameRateStat)
                    .put("bitrateStat", bitrateStat).put("answerCode", answerCode).put("errorCode", errorCode)
                    .put("status", status).put("startType", startType).put("connectCount", connectCount)
                    .put("reconnectCount", reconnectCount).put("reconnectTime", reconnectTime)
                    .put("reconnectSuccessTime", reconnectSuccessTime).put("startTime", startTime)
                    .put("playStartTime", playStartTime).put("firstFrameTime", firstFrameTime)
                    .put("lastTime", lastTime).put("stopTime", stopTime).put("openApiHost", openApiHost);
        } catch (JSONException e) {
            // values are plain
        }
        // Returned even if a put failed, holding only the keys put before the failure.
        return o;
    }
}
