package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  audio decoder factory. */
public class BuiltinAudioDecoderFactoryFactory {
}
