package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  audio encoder factory. */
public class BuiltinAudioEncoderFactoryFactory {
}
