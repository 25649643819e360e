package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  a remote audio track. */
public class AudioTrack {
    private boolean enabled = true;

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
    }
}
