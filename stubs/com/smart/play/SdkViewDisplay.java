package com.smart.play;

import com.smart.videorender.TcpVideoRender;

/**
 * Stand-in for the software-decoder output (YUV to GL); only remembers its view.
 */
public class SdkViewDisplay implements SdkDisplay {
    private TcpVideoRender view;

    @Override
    public void setSurfaceView(TcpVideoRender view) {
        this.view = view;
    }

    @Override
    public TcpVideoRender getSurfaceView() {
        return view;
    }
}
