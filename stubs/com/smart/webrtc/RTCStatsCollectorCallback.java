package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  stats callback. */
public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
