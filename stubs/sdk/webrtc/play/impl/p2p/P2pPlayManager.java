package sdk.webrtc.play.impl.p2p;

import android.content.Context;

import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;

import sdk.webrtc.play.impl.NodeLinkPlayManager;

/** Stand-in for the WebRTC p2p player: see {@link NodeLinkPlayManager}. */
public class P2pPlayManager extends NodeLinkPlayManager {
    public P2pPlayManager(SurfaceViewRenderer renderer, Context context) {
        super(renderer, context);
    }
}
