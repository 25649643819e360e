package com.baidu.armvm.av.camera2;

/** Stand-in for the camera's H.264 encoder selection (capture is not rebuilt). */
public class VideoEncode {
    public static void clearEncodeTypeList() {}
}
