package com.nortetec.play;

/** Stand-in for the YUV GL renderer (renderers are not rebuilt): draws nothing. */
public class YuvRenderer implements VideoRenderer {
    public YuvRenderer(SWDisplay display, int sessionId) {}

    @Override public void draw() {}
    @Override public void onSizeChanged(int width, int height) {}
    @Override public void setVideoSize(int width, int height) {}
    @Override public void release() {}
}
