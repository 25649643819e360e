package com.smart.play;

import com.smart.videorender.TcpVideoRender;

/**
 * Stand-in for the SDK's video output of the TCP route: where decoded frames would be drawn.
 */
public interface SdkDisplay {
    void setSurfaceView(TcpVideoRender view);

    TcpVideoRender getSurfaceView();
}
