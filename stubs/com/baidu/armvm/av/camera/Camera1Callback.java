package com.baidu.armvm.av.camera;

/** Stand-in for the Camera1 capture's events (capture is not rebuilt). */
public interface Camera1Callback {
    void beforeCameraInit();

    void afterCameraInit(int result);
}
