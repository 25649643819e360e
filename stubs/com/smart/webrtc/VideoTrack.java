package com.smart.webrtc;

import com.smart.videorender.webrtc.drawer.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  a remote video track and its sinks. */
public class VideoTrack {
    private final List<SurfaceViewRenderer> sinks = new ArrayList<>();
    private boolean enabled = true;

    /**
     * Sinks are only listed; no frames ever reach them.
     */
    public void addSink(SurfaceViewRenderer sink) {
        sinks.add(sink);
    }

    public void removeSink(SurfaceViewRenderer sink) {
        sinks.remove(sink);
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
        sinks.clear();
    }
}
