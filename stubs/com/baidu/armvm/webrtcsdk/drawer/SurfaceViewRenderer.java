package com.baidu.armvm.webrtcsdk.drawer;

import android.content.Context;
import android.view.SurfaceView;

/** Stand-in for the WebRTC video renderer (the engine is not rebuilt): an empty surface. */
public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }
}
