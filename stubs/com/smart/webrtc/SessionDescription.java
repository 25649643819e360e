package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  an SDP. */
public class SessionDescription {
    public enum Type { OFFER, PRANSWER, ANSWER }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
