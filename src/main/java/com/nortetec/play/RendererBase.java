/*
 * Base renderer whose hooks all do nothing by default (createSurfaceTexture returns null), so
 * subclasses override only the stages they need.
 */
package com.nortetec.play;

import android.graphics.SurfaceTexture;

public abstract class RendererBase {
    protected int mId = 0;

    protected void onSurfaceChanged(int width, int height) {}
    protected void onDrawFrame() {}
    protected SurfaceTexture createSurfaceTexture() {return null;}
    protected void release() {}
    protected void requestRender(int width, int height, byte[] yData,
                                byte[] uData, byte[] vData) {}
}
