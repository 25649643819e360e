/*
 * Writes one log line per stream host a source connects to, with the app and user ids and the
 * connect phase of the shared play state.
 */
package com.smart.play;

import android.util.Log;

import com.smart.base.state.CommonStates;

/**
 * Logs the stream hosts a data source connects to, with the session identity.
 */
public class TraceLogger {
    private final CommonStates.PlayState playState;
    private String appId;
    private String userId;
    private String key;
    private String password;
    private boolean closed;

    public TraceLogger(CommonStates.PlayState playState) {
        this.playState = playState;
    }

    public void setAppId(String appId) { this.appId = appId; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setKey(String key) { this.key = key; }
    public void setPassword(String password) { this.password = password; }

    public void trace(String hostPort) {
        if (!closed) {
            // Phase is -1 without a play state; key and password are kept by their setters but not
            // written into this line.
            Log.i("TraceLogger", "connect " + hostPort + " app=" + appId + " user=" + userId
                    + " phase=" + (playState != null ? playState.getConnectState() : -1));
        }
    }

    /**
     * One-way: nothing resets closed, so trace() stays silent for this object from then on.
     */
    public void close() {
        closed = true;
    }
}
