package com.smart.webrtc.audio;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  audio device module. */
public interface AudioDeviceModule {
    void release();
}
