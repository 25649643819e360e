package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  data channel. */
public class DataChannel {
}
