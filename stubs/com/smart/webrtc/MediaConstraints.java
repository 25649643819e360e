package com.smart.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  media constraints. */
public class MediaConstraints {
    public static class KeyValuePair {
        public final String key;
        public final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
}
