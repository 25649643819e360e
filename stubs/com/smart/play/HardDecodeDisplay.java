package com.smart.play;

import com.smart.videorender.TcpVideoRender;

/**
 * Stand-in for the hardware-decoder output (a GL surface); only remembers its view.
 */
public class HardDecodeDisplay implements SdkDisplay {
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
