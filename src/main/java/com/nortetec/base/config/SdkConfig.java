/*
 * Holds one process-wide set of session values in static fields, written by setters as the player
 * connects and read back for reports. init resets only the reconnect counter, the reconnect state
 * and the error message; every other field keeps its last value across sessions. setConnectInfo
 * stores the connection target and also overwrites the reconnect count, which addReconnectCount
 * then raises by one per attempt.
 */
package com.nortetec.base.config;

/** What the WebRTC player knows of its session, for the reports. */
public class SdkConfig {
    private static String version, clientName, packageName, protocolName, errorMessage, resolution;
    private static String padCode, sessionId, ip;
    private static long userId;
    private static int port, source, connectType, width, height, videoQuality, bitrate, fps;
    private static int reconnectCount, reconnectState;
    private static long reconnectSuccessTime, reconnectFailTime;

    /**
     * Call at session start. Connect and video fields are not cleared here, so a new session must
     * set them again before they are read.
     */
    public static void init() {
        reconnectCount = 0;
        reconnectState = 0;
        errorMessage = null;
    }

    public static void setVersion(String v) { version = v; }
    public static String getVersion() { return version; }
    public static void setSource(int s) { source = s; }
    public static void setClientName(String n) { clientName = n; }
    public static void setConnectType(int t) { connectType = t; }
    public static void setPackageName(String n) { packageName = n; }
    public static void setProtocolName(String n) { protocolName = n; }
    public static void setErrorMessage(String m) { errorMessage = m; }
    public static String getErrorMessage() { return errorMessage; }
    public static void setResolution(String r) { resolution = r; }
    public static String getResolution() { return resolution; }
    public static void setWidth(int w) { width = w; }
    public static int getWidth() { return width; }
    public static void setHeight(int h) { height = h; }
    public static int getHeight() { return height; }

    public static void setConnectInfo(String pad, String session, String host, int hostPort, long user, int count) {
        padCode = pad;
        sessionId = session;
        ip = host;
        port = hostPort;
        userId = user;
        // The passed count replaces any count built up by addReconnectCount; for example, count 0
        // after three reconnects sets it back to 0.
        reconnectCount = count;
    }

    public static String getPadCode() { return padCode; }
    public static String getIp() { return ip; }
    public static int getPort() { return port; }

    public static void setVideoInfo(int quality, int rate, int framesPerSecond) {
        videoQuality = quality;
        bitrate = rate;
        fps = framesPerSecond;
    }

    public static int getReconnectCount() { return reconnectCount; }
    public static void addReconnectCount() { reconnectCount++; }
    /**
     * Only the latest success and failure times are kept; each call replaces the previous one.
     */
    public static void recordReconnectSuccess(long time) { reconnectSuccessTime = time; }
    public static void recordReconnectFailure(long time) { reconnectFailTime = time; }
    public static void setReconnectState(int state) { reconnectState = state; }
    public static int getReconnectState() { return reconnectState; }
}
