/*
 * Messages come as a pair of type and data strings, and each ICE candidate comes in its own call.
 */
package com.baidu.armvm.webrtcsdk.protocol;

import com.baidu.armvm.mciwebrtc.IceCandidate;

/** Signalling events of the WebRTC engine. */
public interface IControl {
    void onWebRtcCallBack(String msgType, String msgData);

    void onIceCandidate(IceCandidate iceCandidate);
}
