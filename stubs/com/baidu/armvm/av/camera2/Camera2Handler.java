package com.baidu.armvm.av.camera2;

import android.hardware.camera2.CameraManager;
import android.view.TextureView;

import com.baidu.armvm.av.AVCallback;

/** Stand-in for the Camera2 capture + H.264 encoder (capture is not rebuilt): it captures nothing. */
public class Camera2Handler {
    private AVCallback callback;
    private Camera2ParamsBean params;

    public Camera2Handler(boolean isReOpen, TextureView preview) {}

    public void setAvCallcack(AVCallback callback) { this.callback = callback; }

    public void setupCamera(CameraManager manager, Camera2ParamsBean params) { this.params = params; }

    public void openCamera() {}

    public void stopCamera() { callback = null; }
}
