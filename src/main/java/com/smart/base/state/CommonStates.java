/*
 * Per-session state whose fields are all volatile, so a flag set on one thread is seen by others
 * without locking. Compound updates are not atomic, though. Setting running to true also clears
 * the stopped and disconnected flags, and starting a reconnect stamps the reconnect time.
 * Reconnect and control are allowed by default, while the error code and all times start at -1.
 * PlayState groups the numeric phases of the session.
 */
package com.smart.base.state;

/**
 * State one play session shares between the manager and its data source: running, errors,
 * reconnect/restart flags, mute and the phases of the session.
 */
public class CommonStates {

    /** Phases of init, pause/resume and stop; pauseState 1 paused, 2 resumed. */
    public static class PlayState {
        private volatile int initPhase;
        private volatile int pauseState;
        private volatile int resumePhase;
        private volatile int stopPhase;
        private volatile int connectState;

        /**
         * connectState is left untouched, so after a reset it still reports the last init phase
         * until setInitPhase runs again.
         */
        public void resetPhase() {
            initPhase = 0;
            pauseState = 0;
            resumePhase = 0;
            stopPhase = 0;
        }

        /**
         * Each init phase is copied into connectState, which has no setter of its own and so
         * always equals the latest init phase set.
         */
        public void setInitPhase(int phase) { initPhase = phase; connectState = phase; }
        public int getInitPhase() { return initPhase; }
        public void setPauseState(int state) { pauseState = state; }
        public int getPauseState() { return pauseState; }
        public void setResumePhase(int phase) { resumePhase = phase; }
        public int getResumePhase() { return resumePhase; }
        public void setStopPhase(int phase) { stopPhase = phase; }
        public int getStopPhase() { return stopPhase; }
        public int getConnectState() { return connectState; }
    }

    /**
     * One PlayState per CommonStates, created with it and never replaced, so callers may keep the
     * reference.
     */
    private final PlayState playState = new PlayState();
    private volatile boolean running;
    private volatile boolean stopped;
    private volatile boolean disconnected;
    private volatile boolean handled;
    private volatile boolean needRestart;
    /**
     * Starts true, so a session is reconnectable until something turns it off.
     */
    private volatile boolean needReconnect = true;
    private volatile boolean reconnecting;
    private volatile boolean audioMuted;
    private volatile boolean muteState;
    /**
     * Starts true, so control is allowed until switched off.
     */
    private volatile boolean controlAllowed = true;
    /**
     * The code and the three times start at -1 before anything is recorded, and each keeps its
     * last value until set again.
     */
    private volatile int errorCode = -1;
    private volatile long errorTime = -1L;
    private volatile long reconnectTime = -1L;
    private volatile long lastTime = -1L;
    private volatile int userType;

    public PlayState getPlayState() { return playState; }

    /**
     * Only true clears stopped and disconnected. Setting false leaves them unchanged, so a stopped
     * session stays marked stopped.
     */
    public void setRunning(boolean running) {
        this.running = running;
        if (running) {
            stopped = false;
            disconnected = false;
        }
    }

    public boolean isRunning() { return running; }

    public void setStopped(boolean stopped) { this.stopped = stopped; }
    public boolean isStopped() { return stopped; }
    public void setDisconnected(boolean disconnected) { this.disconnected = disconnected; }
    public boolean isDisconnected() { return disconnected; }
    public void setHandled(boolean handled) { this.handled = handled; }
    public boolean isHandled() { return handled; }
    public void setNeedRestart(boolean needRestart) { this.needRestart = needRestart; }
    public boolean isNeedRestart() { return needRestart; }
    /** A restart is running while a restart is needed and not yet handled. */
    public boolean isRestarting() { return needRestart && !handled; }
    public void setNeedReconnect(boolean needReconnect) { this.needReconnect = needReconnect; }
    public boolean isReconnectable() { return needReconnect; }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
        // Only the start of a reconnect stamps the time. Ending it keeps the stamp, so the start
        // can still be read afterwards. setReconnectTime can overwrite the stamp directly.
        if (reconnecting) {
            reconnectTime = System.currentTimeMillis();
        }
    }

    public boolean isReconnecting() { return reconnecting; }
    public void setReconnectTime(long time) { reconnectTime = time; }
    public long getReconnectingTime() { return reconnectTime; }
    public void setAudioMuted(boolean muted) { audioMuted = muted; }
    public boolean isAudioMuted() { return audioMuted; }
    public void setMuteState(boolean mute) { muteState = mute; }
    public boolean getMuteState() { return muteState; }
    public void setControlAllowed(boolean allowed) { controlAllowed = allowed; }
    public boolean isControlAllowed() { return controlAllowed; }
    public void setErrorCode(int code) { errorCode = code; }
    public int getErrorCode() { return errorCode; }
    public void setErrorTime(long time) { errorTime = time; }
    public long getErrorTime() { return errorTime; }
    public void setLastTime(long time) { lastTime = time; }
    public long getLastTime() { return lastTime; }
    public void setUserType(int type) { userType = type; }
    public int getUserType() { return userType; }
}
