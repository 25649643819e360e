package com.smart.webrtc;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  one stats entry. */
public class RTCStats {
    private final Map<String, Object> members = new HashMap<>();

    public Map<String, Object> getMembers() {
        return members;
    }
}
