package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  capture surface helper. */
public class SurfaceTextureHelper {
    /**
     * Makes no texture or thread.
     */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context context) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
