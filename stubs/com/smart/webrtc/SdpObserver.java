package com.smart.webrtc;

/** Stand-in for the SDK's WebRTC fork (native library, not available here):  SDP operation callbacks. */
public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
