/*
 * Each route's child view is made on the first getView for it, added at full size and kept. Both
 * may then exist at once, and setWebRtcViewVisible shows one and hides the other. Call it after
 * getView, since a newly added view starts visible.
 */
package com.baidu.armvm.api;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;
import com.nortetec.play.MCISdkView;

/**
 * The view a play screen puts in its layout: it holds the TCP player's view and the WebRTC
 * renderer, and shows the one the chosen route uses.
 */
public class SdkView extends FrameLayout {
    private MCISdkView tcpView;
    private SurfaceViewRenderer webRtcView;

    public SdkView(Context context) {
        super(context);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view of the WebRTC route (true) or of the TCP route (false), made on first use. */
    public View getView(boolean webRtc) {
        if (webRtc) {
            if (webRtcView == null) {
                webRtcView = new SurfaceViewRenderer(getContext());
                // Added once only, guarded by the null check, so repeated calls return the same
                // child.
                addView(webRtcView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            return webRtcView;
        }
        if (tcpView == null) {
            try {
                tcpView = new MCISdkView(getContext());
            } catch (LinkageError e) {
                // the TCP view's display is native; without the TCP player's library there is none
                Log.e("SdkView", "no TCP view: " + e);
                // Callers must handle null. tcpView stays null, so each later call tries again and
                // logs again.
                return null;
            }
            addView(tcpView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return tcpView;
    }

    public void setWebRtcViewVisible(boolean webRtc) {
        if (webRtcView != null) {
            // Views not yet made are skipped, so this has no effect on them.
            webRtcView.setVisibility(webRtc ? VISIBLE : GONE);
        }
        if (tcpView != null) {
            tcpView.setVisibility(webRtc ? GONE : VISIBLE);
        }
    }
}
