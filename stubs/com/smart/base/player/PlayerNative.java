package com.smart.base.player;

import android.content.Context;

import com.smart.play.AvStreamCallback;

/**
 * Stand-in for the SDK's native player library (JNI): no native code here. Capture events are
 * refused (false), so the data source falls back to its own event path.
 */
public final class PlayerNative {
    private static volatile boolean silent;
    private static volatile boolean mirror;

    private PlayerNative() {
    }

    public static void init(Context context) { }
    public static void flushNative() { }
    public static void pauseNative() { }
    public static void resumeNative() { }
    public static void suspendNative() { }
    public static void stopNative() { }
    public static void releaseNative() { }
    public static void setSilent(boolean s) { silent = s; }
    public static void setMirror(boolean m) { mirror = m; }

    /** Starts native mic/camera capture for the event; false: not taken. */
    public static boolean sendEvent(int type, int state, String params, AvStreamCallback callback) {
        return false;
    }
}
