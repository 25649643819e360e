package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  renderer settings. */
public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }
}
