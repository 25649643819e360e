package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  video decoder. */
public interface VideoDecoder {
    /** Told when a decoded frame changes size. */
    interface ClientCallback {
        void onFrameSizeChanged(int width, int height);
    }
}
