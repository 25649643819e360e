/*
 * Callbacks a WebRtcClient raises to its owner; WebRtcDataSource implements them to relay
 * candidates and the answer over signalling.
 */
package com.smart.play.webrtc;

import com.smart.webrtc.IceCandidate;

/**
 * What a {@link WebRtcClient} hands back: local candidates and named events (answerSdp,
 * answerCandidate, iceConnectState, RTCStats).
 */
public interface ClientListener {
    void onIceCandidate(IceCandidate candidate);

    void sendEvent(String event, String data);
}
