/*
 * The video format it reports is fixed at 30 frames per second with no extra data, built from the
 * inherited width and height.
 */
package com.nortetec.play;

import android.view.MotionEvent;

import com.baidu.armvm.videodecoder.TcpVideoDecoder;
import com.nortetec.base.SWDataSourceListener;

/**
 * Stand-in for the native TCP player's data source (the native player is not rebuilt): nothing
 * receives a stream, so start() reports -1, and input from the displays goes nowhere.
 */
public class SWDataSource extends DataSource implements SWKeyEvent, KeyEventHandler {
    public static String sDecodeMimeType = "video/avc";

    /** Whether touches reach the phone. */
    public static class TouchState {
        private boolean enabled = true;

        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean value) { enabled = value; }
    }

    public SWDataSourceListener mListener;
    public TouchState touchState = new TouchState();

    @Override
    public int start() { return -1; }

    @Override
    public void stop() {}

    @Override
    public SWKeyEvent getKeyEventHandler() { return this; }

    @Override
    public TcpVideoDecoder.VideoFormat getTcpVideoFormat() {
        return TcpVideoDecoder.VideoFormat.createVideoSampleFormat(sDecodeMimeType, videoWidth, videoHeight, 30, null);
    }

    @Override
    public void onTouchEvent(int action, int count, int[] x, int[] y, float[] force, MotionEvent event) {}

    public void sendInputGameController(int index, int action, int buttons, int lx, int ly, int x, int y, int rx, int ry) {}

    public void collectVideoRenderer() {}

    public void onFrameDrawn() {}
}
