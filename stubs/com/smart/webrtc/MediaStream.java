package com.smart.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  a remote media stream. */
public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
}
