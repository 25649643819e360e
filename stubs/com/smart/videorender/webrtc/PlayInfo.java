package com.smart.videorender.webrtc;

/** Stand-in for the SDK's renderer info: the stream size and the view size touches are mapped between. */
public class PlayInfo {
    private static final PlayInfo INSTANCE = new PlayInfo();
    private volatile int videoW;
    private volatile int videoH;
    private volatile int viewW;
    private volatile int viewH;

    public static PlayInfo getInstance() {
        return INSTANCE;
    }

    public void setVideoSize(int w, int h) { videoW = w; videoH = h; }
    public void setViewSize(int w, int h) { viewW = w; viewH = h; }
    public int getVideoW() { return videoW; }
    public int getVideoH() { return videoH; }
    public int getViewW() { return viewW; }
    public int getViewH() { return viewH; }
}
