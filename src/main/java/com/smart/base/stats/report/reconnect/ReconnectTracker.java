/*
 * Process-wide singleton of reconnect facts in volatile fields, each read and written on its own.
 * Nothing here counts or times anything, so callers set the count and both timestamps themselves.
 * The error code is held as a string, whereas CommonStates keeps it as an int.
 */
package com.smart.base.stats.report.reconnect;

/**
 * The reconnects of the current session: last error, count and when they started and succeeded.
 */
public final class ReconnectTracker {
    private static final ReconnectTracker INSTANCE = new ReconnectTracker();
    private volatile String errorCode;
    private volatile int reconnectCount;
    private volatile long reconnectStartTime;
    private volatile long reconnectSuccessTime;

    public static ReconnectTracker getInstance() {
        return INSTANCE;
    }

    public void setErrorCode(String code) { errorCode = code; }
    public String getErrorCode() { return errorCode; }
    public void setReconnectCount(int count) { reconnectCount = count; }
    public int getReconnectCount() { return reconnectCount; }
    public void setReconnectStartTime(long t) { reconnectStartTime = t; }
    public long getReconnectStartTime() { return reconnectStartTime; }
    public void setReconnectSuccessTime(long t) { reconnectSuccessTime = t; }
    public long getReconnectSuccessTime() { return reconnectSuccessTime; }
}
