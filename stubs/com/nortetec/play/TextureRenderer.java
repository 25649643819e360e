package com.nortetec.play;

import android.graphics.SurfaceTexture;

/** Stand-in for the texture GL renderer (renderers are not rebuilt): a texture nothing draws. */
public class TextureRenderer implements VideoRenderer {
    private final SurfaceTexture surfaceTexture = new SurfaceTexture(0);

    public TextureRenderer(SWDisplay display, int sessionId) {}

    public SurfaceTexture getSurfaceTexture() { return surfaceTexture; }

    @Override public void draw() {}
    @Override public void onSizeChanged(int width, int height) {}
    @Override public void setVideoSize(int width, int height) {}
    @Override public void release() { surfaceTexture.release(); }
}
