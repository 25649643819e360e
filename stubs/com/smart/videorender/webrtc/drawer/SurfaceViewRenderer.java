package com.smart.videorender.webrtc.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.smart.webrtc.EglBase;
import com.smart.webrtc.RendererCommon;

/** Stand-in for the SDK's GL renderer of WebRTC video: a plain view. */
public class SurfaceViewRenderer extends View {
    private RendererCommon.ScalingType scalingType;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context eglContext, Object events, int[] config, WebRtcGlRectDrawer drawer) {
    }

    public void setScalingType(RendererCommon.ScalingType type) {
        scalingType = type;
    }

    public void release() {
    }
}
