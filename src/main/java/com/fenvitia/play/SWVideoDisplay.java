/*
 * A SurfaceView registered as its own surface callback: it tracks the current Surface for a
 * decoder and tells the renderer listener when a surface is created. A player claims the view with
 * attach and frees it with detach; the stored id is the only ownership record, and -1 means free.
 * Touches are scaled from view pixels to video pixels before they reach the key-event handler,
 * using the size set through isVideoSizeChanged or resetVideoSize. release clears the handlers and
 * ownership.
 */
package com.fenvitia.play;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plain stand-in for the play core's display: a SurfaceView that one player at a time attaches to.
 * It gives the decoder its surface, keeps the video size and orientation, and hands touches to the
 * player's input handler. (The native renderer's own drawing is not rebuilt.)
 */
public abstract class SWVideoDisplay extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnScreenRotationChangedListener {
        void onScreenRotation(int screenOrientation);
    }

    /**
     * -1 means no player is attached; getRef returns this id widened to a long.
     */
    private int attachedId = -1;
    private int type;
    private int orientation;
    private int videoWidth;
    private int videoHeight;
    private Surface surface;
    private SWKeyEvent keyEventHandler;
    private OnScreenRotationChangedListener rotationListener;
    private SWPlayer.OnVideoRendererListener rendererListener;

    public SWVideoDisplay(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** Attaches the player with this id; fails while another player is attached. */
    public synchronized boolean attach(int type, int id) {
        // Re-attaching with the held id succeeds. With 3 attached, attach(t, 3) returns true and
        // attach(t, 5) returns false.
        if (attachedId != -1 && attachedId != id) {
            return false;
        }
        this.type = type;
        attachedId = id;
        return true;
    }

    public synchronized void detach(int id) {
        // Only the owner can free the view; detach(5) while 3 is attached changes nothing.
        if (attachedId == id) {
            attachedId = -1;
        }
    }

    /**
     * Unlike attach, this does not claim ownership; only the type is kept.
     */
    public void init(int type, int id) {
        this.type = type;
    }

    public long getRef() {
        return attachedId;
    }

    /**
     * Null before the surface is created and after it is destroyed.
     */
    public Surface getSurface() {
        return surface;
    }

    public void setKeyEventHandler(SWKeyEvent handler) {
        keyEventHandler = handler;
    }

    public void setOnScreenRotationChangedListener(OnScreenRotationChangedListener listener) {
        rotationListener = listener;
    }

    public void setOnVideoRendererListener(SWPlayer.OnVideoRendererListener listener) {
        rendererListener = listener;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Records a new video size; true when it differs from the last one. */
    public boolean isVideoSizeChanged(int width, int height) {
        // The new size is always stored, so repeating the same size reports no change. (1280, 720)
        // after (720, 1280) returns true, and calling it again returns false.
        boolean changed = width != videoWidth || height != videoHeight;
        videoWidth = width;
        videoHeight = height;
        return changed;
    }

    /**
     * Stores the size without reporting a change, so a following isVideoSizeChanged with the same
     * values returns false.
     */
    public void resetVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * The surface and video size are kept. Because ownership is reset, a later attach with any id
     * succeeds.
     */
    public void release() {
        keyEventHandler = null;
        rotationListener = null;
        rendererListener = null;
        attachedId = -1;
    }

    /** The cloud phone turned its screen. */
    protected void notifyScreenRotation(int screenOrientation) {
        if (rotationListener != null) {
            rotationListener.onScreenRotation(screenOrientation);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read once into a local, so the check and the call use the same handler even if
        // setKeyEventHandler runs in between.
        SWKeyEvent handler = keyEventHandler;
        // With no handler, or before layout has given the view a size (which would divide by zero
        // below), the event goes to SurfaceView's default handling.
        if (handler == null || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int count = event.getPointerCount();
        int[] xs = new int[count];
        int[] ys = new int[count];
        float[] ps = new float[count];
        // Until a video size is known the scale is 1, so coordinates pass through as view pixels.
        int w = videoWidth > 0 ? videoWidth : getWidth();
        int h = videoHeight > 0 ? videoHeight : getHeight();
        for (int i = 0; i < count; i++) {
            // Scaled to video pixels in float arithmetic: a touch at x 540 on a 1080-wide view
            // showing 720-wide video gives 540 * 720 / 1080 = 360.
            xs[i] = (int) (event.getX(i) * w / getWidth());
            ys[i] = (int) (event.getY(i) * h / getHeight());
            ps[i] = event.getPressure(i);
        }
        // The masked action drops the pointer-index bits, so the original event is passed too for
        // anyone who needs the index.
        handler.OnTouchEvent(event.getActionMasked(), count, xs, ys, ps, event);
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is stored before the listener is told, so getSurface already returns it
        // inside onVideoRenderer.
        surface = holder.getSurface();
        if (rendererListener != null) {
            rendererListener.onVideoRenderer();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surface = holder.getSurface();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so getSurface returns null once the surface is gone.
        surface = null;
    }
}
