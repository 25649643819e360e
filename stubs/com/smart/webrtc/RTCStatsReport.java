package com.smart.webrtc;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  a stats report. */
public class RTCStatsReport {
    private final Map<String, RTCStats> stats = new HashMap<>();

    public Map<String, RTCStats> getStatsMap() {
        return stats;
    }
}
