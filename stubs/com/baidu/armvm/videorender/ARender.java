package com.baidu.armvm.videorender;

import android.media.MediaFormat;

/** Stand-in for the TCP route's video renderer (renderers are not rebuilt): keeps the sizes it is told. */
public class ARender {
    protected int videoWidth;
    protected int videoHeight;
    protected String mimeType;

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void handlerFormat(MediaFormat format, String mime) {
        mimeType = mime;
        if (format != null && format.containsKey(MediaFormat.KEY_WIDTH) && format.containsKey(MediaFormat.KEY_HEIGHT)) {
            setVideoSize(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
        }
    }
}
