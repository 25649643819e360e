package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  video encoder factory. */
public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context context, boolean intelVp8, boolean h264HighProfile) {
    }
}
