/*
 * Defaults are 640×480 at 30 fps on the front camera, with saving off.
 */
package com.baidu.armvm.av.camera2;

/** How the camera is captured and encoded (H.264). */
public class Camera2ParamsBean {
    public int width = 640;
    public int height = 480;
    /**
     * 1,048,576 bits per second, i.e. 1 Mbit/s.
     */
    public int bitrate = 1024 * 1024;
    public int fps = 30;
    public int iFrameInterval = 1;
    public long repeatPreviousFrameAfter = 100000;
    public boolean isFacingFront = true;
    public boolean isSaveVideoData;
}
