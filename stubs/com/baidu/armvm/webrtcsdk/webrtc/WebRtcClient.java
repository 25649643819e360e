package com.baidu.armvm.webrtcsdk.webrtc;

import android.app.Application;

/** Stand-in for the WebRTC engine's client (the engine is not rebuilt). */
public class WebRtcClient {
    public static void init(Application application) {}

    public void onDestroy() {}
}
