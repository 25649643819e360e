package sdk.webrtc.play.impl.gateway;

import android.content.Context;

import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;

import sdk.webrtc.play.impl.NodeLinkPlayManager;

/** Stand-in for the WebRTC gateway player: see {@link NodeLinkPlayManager}. */
public class GatewayPlayManager extends NodeLinkPlayManager {
    public GatewayPlayManager(SurfaceViewRenderer renderer, Context context) {
        super(renderer, context);
    }
}
