/*
 * Mutable record of one play session that callers fill through setters and read back for a report:
 * connection identity, stream settings, decoder choice, timings, reconnect counts and the last
 * error. Fields that are never set keep Java defaults (null, 0), except startTime. No method
 * derives one value from another, so values such as firstFrameDuration must be computed and set by
 * the caller.
 */
package com.smart.base.tracking;

/**
 * What one play session did, for the tracking report: times, stream settings and decoder.
 */
public class TrackingInfo {
    private String sessionId;
    private String appId;
    private String host;
    private String protocol;
    private String resolution;
    private String decodeType;
    private String decodeTag;
    private String environment;
    private String logPath;
    private int fps;
    private int bitrate;
    private int state;
    private int tcpState;
    private long duration;
    /**
     * Taken when the object is built, so an info made by SdkTrackingData.create() or its lazy
     * getter times the session from that moment unless setStartTime overrides it.
     */
    private long startTime = System.currentTimeMillis();
    private long stopTime;
    private long firstFrameTime;
    private long firstFrameDuration;
    private long connectTime;
    private long tcpConnectTime;
    /**
     * Count and duration are written together by setReconnect; TrackingUtil derives the next count
     * from getReconnectCount().
     */
    private int reconnectCount;
    private long reconnectDuration;
    /**
     * Stays 0 until an error is recorded through setLastError.
     */
    private int lastError;
    private String statusInfo;

    public void setSessionId(String v) { sessionId = v; }
    public String getSessionId() { return sessionId; }
    public void setAppId(String v) { appId = v; }
    public void setHost(String v) { host = v; }
    public String getHost() { return host; }
    public void setProtocol(String v) { protocol = v; }
    public String getProtocol() { return protocol; }
    public void setResolution(String v) { resolution = v; }
    public String getResolution() { return resolution; }
    public void setDecodeType(String v) { decodeType = v; }
    public String getDecodeType() { return decodeType; }
    public void setDecodeTag(String v) { decodeTag = v; }
    public String getDecodeTag() { return decodeTag; }
    public void setEnvironment(String v) { environment = v; }
    public void setLogPath(String v) { logPath = v; }
    public void setFps(int v) { fps = v; }
    public void setBitrate(int v) { bitrate = v; }
    public void setState(int v) { state = v; }
    public int getState() { return state; }
    public void setTcpState(int v) { tcpState = v; }
    public void setDuration(long v) { duration = v; }
    public void setStartTime(long v) { startTime = v; }
    public long getStartTime() { return startTime; }
    public void setStopTime(long v) { stopTime = v; }
    public void setFirstFrameTime(long v) { firstFrameTime = v; }
    public long getFirstFrameTime() { return firstFrameTime; }
    public void setFirstFrameDuration(long v) { firstFrameDuration = v; }
    public void setConnectTime(long v) { connectTime = v; }
    public long getConnectTime() { return connectTime; }
    public void setTcpConnectTime(long v) { tcpConnectTime = v; }
    /**
     * Replaces both values at once and never adds to the stored ones, so callers pass running
     * totals.
     */
    public void setReconnect(int count, long duration) { reconnectCount = count; reconnectDuration = duration; }
    public int getReconnectCount() { return reconnectCount; }
    public void setLastError(int v) { lastError = v; }
    public int getLastError() { return lastError; }
    public void setStatusInfo(String v) { statusInfo = v; }
    public String getStatusInfo() { return statusInfo; }
}
