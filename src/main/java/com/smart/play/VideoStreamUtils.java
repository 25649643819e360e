/*
 * Static, process-wide store of stream flags, rotations, timeouts and pause and error bookkeeping
 * that the play code reads and writes; there is no instance and no reset method. Each field is
 * volatile, so a write is seen by other threads, but only single reads and writes are offered, so
 * a change such as raising errorCount is a separate get and set.
 */
package com.smart.play;

/**
 * Stream settings and timers shared by the player of the process: rotation, timeouts, pause and
 * reconnect bookkeeping and the mouse/scroll settings of touch input.
 */
public final class VideoStreamUtils {
    /** Error codes after which a resume restarts the stream. */
    private static final String[] RESTART_ERROR_CODES = {"60504001", "60504003", "60504005", "60510005"};

    /**
     * enabled and firstStart start true; the others start at Java defaults except the scroll
     * values and timeouts below.
     */
    private static volatile boolean enabled = true;
    private static volatile boolean firstStart = true;
    private static volatile boolean reconnectFlag;
    private static volatile boolean mouseMode;
    private static volatile boolean h264Required;
    private static volatile int defaultRotation;
    private static volatile int videoRotation;
    private static volatile int errorCount;
    /**
     * No setter exists here, so both stay 1.
     */
    private static volatile int scrollX = 1;
    private static volatile int scrollY = 1;
    /**
     * 0 means not paused, per resetPause; setPauseStartTime and resetPause write this same field.
     */
    private static volatile long pauseStartTime;
    private static volatile long pauseTimeout = 0L;
    private static volatile long noVideoDataTimeout = 30L;
    private static volatile long errorTimeout = 10000L;
    private static volatile long restartTimeout = 5000L;

    private VideoStreamUtils() {
    }

    public static void setEnabled(boolean v) { enabled = v; }
    public static boolean isEnabled() { return enabled; }
    public static void setFirstStart(boolean v) { firstStart = v; }
    public static boolean isFirstStart() { return firstStart; }
    public static void setReconnectFlag(boolean v) { reconnectFlag = v; }
    public static boolean getReconnectFlag() { return reconnectFlag; }
    public static void setMouseMode(boolean v) { mouseMode = v; }
    /** The app accepts only H.264: an unsupported stream asks for H.264 instead of disconnecting. */
    public static void setH264Required(boolean v) { h264Required = v; }
    public static boolean isH264Required() { return h264Required; }
    public static boolean isMouseMode() { return mouseMode; }
    /** 0 portrait, 1 landscape. */
    public static void setDefaultRotation(int v) { defaultRotation = v; }
    /**
     * Returns the value set by setDefaultRotation.
     */
    public static int getPortraitRotation() { return defaultRotation; }
    public static void setVideoRotation(int v) { videoRotation = v; }
    public static int getVideoRotation() { return videoRotation; }
    public static void setErrorCount(int v) { errorCount = v; }
    public static int getErrorCount() { return errorCount; }
    public static int getScrollX() { return scrollX; }
    public static int getScrollY() { return scrollY; }
    public static void setPauseStartTime(long v) { pauseStartTime = v; }
    public static long getPauseStartTime() { return pauseStartTime; }

    /** Ends the pause bookkeeping; a time of 0 means not paused. */
    public static void resetPause(long time) { pauseStartTime = time; }

    public static void setPauseTimeout(long v) { pauseTimeout = v; }
    public static long getPauseTimeout() { return pauseTimeout; }
    public static void setNoVideoDataTimeout(long v) { noVideoDataTimeout = v; }
    public static long getNoVideoDataTimeout() { return noVideoDataTimeout; }
    public static long getErrorTimeout() { return errorTimeout; }
    public static long getRestartTimeout() { return restartTimeout; }

    public static boolean isRestartErrorCode(String code) {
        // Exact string match against the list, e.g. "60504003" gives true; a null code gives false
        // because equals(null) is false.
        for (String c : RESTART_ERROR_CODES) {
            if (c.equals(code)) {
                return true;
            }
        }
        return false;
    }
}
