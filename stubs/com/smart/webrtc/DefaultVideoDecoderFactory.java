package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  video decoder factory reporting to a client callback. */
public class DefaultVideoDecoderFactory {
    private final VideoDecoder.ClientCallback callback;

    public DefaultVideoDecoderFactory(EglBase.Context context, VideoDecoder.ClientCallback callback) {
        this.callback = callback;
    }
}
