package com.nortetec.play;

/** Stand-in for the GL video renderers of the TCP route (renderers are not rebuilt). */
public interface VideoRenderer {
    void draw();

    void onSizeChanged(int width, int height);

    void setVideoSize(int width, int height);

    void release();
}
