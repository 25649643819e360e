package com.baidu.armvm.videorender;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the TCP route's video view (renderers are not rebuilt): a plain surface view that
 * keeps its callbacks and hands out bitmaps to draw into.
 */
public class TcpVideoRender extends GLSurfaceView {
    private HardRender.Callback hardCallback;
    private SoftRender.Callback softCallback;
    private ARender renderer;
    private int orientation;

    public TcpVideoRender(Context context) {
        super(context);
    }

    public void setCallback(HardRender.Callback callback) { hardCallback = callback; }

    public void setCallback(SoftRender.Callback callback) { softCallback = callback; }

    /** Screen stretch type of the hardware renderer. */
    public void setHardRender(int stretchType) {
        renderer = new HardRender();
    }

    public ARender getRenderer() { return renderer; }

    public Surface getSurface() { return getHolder().getSurface(); }

    public void setOrientation(int value) { orientation = value; }

    public Bitmap prepareBitmap(int width, int height) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    public void releaseBitmap(Bitmap bitmap) {}

    public void requestRender() {
        postInvalidate();
    }

    public void release() {
        hardCallback = null;
        softCallback = null;
        renderer = null;
    }
}
