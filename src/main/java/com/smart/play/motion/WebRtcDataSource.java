/*
 * Data source whose media runs through a WebRtcClient: the phone's offer arrives through
 * onWebrtcSdp, the client builds an answer and local candidates, and both come back through the
 * ClientListener methods to be sent over the inherited signalling. The static init() must run
 * first, since every client is created with the application it stores.
 */
package com.smart.play.motion;

import android.app.Application;

import com.smart.base.InitCallback;
import com.smart.base.PlayerCallback;
import com.smart.play.SmartPlayDataSource;
import com.smart.play.webrtc.ClientListener;
import com.smart.play.webrtc.IceCandidateCodec;
import com.smart.play.webrtc.WebRtcClient;
import com.smart.videorender.webrtc.widget.WebRtcViewRender;
import com.smart.webrtc.IceCandidate;

/**
 * Data source of the p2p and gw routes: signalling runs over the same socket as the TCP route,
 * the media over a {@link WebRtcClient} that answers the phone's offer and draws into the view.
 */
public class WebRtcDataSource extends SmartPlayDataSource implements ClientListener {
    private static Application application;
    private final WebRtcViewRender view;
    private WebRtcClient client;

    public WebRtcDataSource(WebRtcViewRender view, int id, PlayerCallback eventListener) {
        super(id, eventListener);
        this.view = view;
    }

    /** One-time WebRTC set-up of the process; reports 0 to the callback. */
    public static void init(Application app, int envType, Boolean debugMode, boolean loadLocal, String userId,
                            String userToken, String region, Boolean reconnect, InitCallback callback) {
        application = app;
        WebRtcClient.init(app);
        if (callback != null) {
            callback.onResult(0, "success");
        }
    }

    @Override
    protected void onCreateWebrtcClient(int id) {
        // The id is not used; a new client replaces any current one.
        onReCreateWebrtcClient();
    }

    @Override
    public void onReCreateWebrtcClient() {
        // The old client is destroyed before the new one is made, so at most one exists per
        // source.
        if (client != null) {
            client.destroy(true);
        }
        client = new WebRtcClient(this);
        client.create(application, null);
        client.setRenderer(view);
    }

    @Override
    public void onWebrtcSdp(String sdp) {
        if (client == null) {
            // An offer arriving with no client makes one first, so createAnswer always has a
            // target.
            onReCreateWebrtcClient();
        }
        client.createAnswer(sdp);
    }

    @Override
    public void onWebrtcCandidate(String candidate) {
        IceCandidate c = IceCandidateCodec.decode(candidate);
        // Candidates that fail to decode, or that arrive while there is no client, are dropped.
        if (client != null && c != null) {
            client.addIceCandidate(c);
        }
    }

    @Override
    public void onGetWebrtcState() {
        if (client != null) {
            client.getStats();
        }
    }

    @Override
    protected void release() {
        super.release();
        if (client != null) {
            client.destroy(true);
            client = null;
        }
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        sendWebrtcCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
    }

    @Override
    public void sendEvent(String event, String data) {
        // Only the answer SDP is forwarded; other named events end here.
        if ("answerSdp".equals(event)) {
            sendWebrtcSdp(data);
        }
    }
}
