package com.smart.videorender.webrtc.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.smart.videorender.webrtc.drawer.SurfaceViewRenderer;

/** Stand-in for the SDK's WebRTC play view: a plain renderer view. */
public class WebRtcViewRender extends SurfaceViewRenderer {
    public WebRtcViewRender(Context context) {
        super(context);
    }

    public WebRtcViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
