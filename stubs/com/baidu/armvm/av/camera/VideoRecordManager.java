package com.baidu.armvm.av.camera;

import android.view.TextureView;

import com.baidu.armvm.av.AVCallback;

/** Stand-in for the Camera1 capture + encoder (capture is not rebuilt): takes its settings, captures nothing. */
public class VideoRecordManager {
    private static final VideoRecordManager INSTANCE = new VideoRecordManager();

    public static VideoRecordManager instance() { return INSTANCE; }

    public VideoRecordManager setPreviewSize(int width, int height) { return this; }
    public VideoRecordManager setCameraFacing(int facing) { return this; }
    public VideoRecordManager setFrameRate(int fps) { return this; }
    public VideoRecordManager setCameraCallback(Camera1Callback callback) { return this; }
    public VideoRecordManager setAvCallback(AVCallback callback) { return this; }
    public void startVideo(TextureView preview) {}
    public void setAutoFocus() {}
    public void stopVideo() {}
}
