package com.smart.videorender.webrtc.drawer;

/** Stand-in for the SDK's GL drawer of WebRTC frames. */
public class WebRtcGlRectDrawer {
}
