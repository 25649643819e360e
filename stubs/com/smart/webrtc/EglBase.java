package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  EGL context holder. */
public interface EglBase {
    int[] CONFIG_PLAIN = new int[0];

    interface Context {
    }

    Context getEglBaseContext();

    default void release() {
    }

    static EglBase create() {
        final Context context = new Context() {
        };
        return () -> context;
    }
}
