/*
 * Renders decoded video with OpenGL ES 2.0 into a GLSurfaceView that draws only on request, and
 * forwards touch and mouse input to a handler built from the attached data source. init picks a
 * YUV renderer for decode type 1. For any other type it picks a texture renderer, whose
 * SurfaceTexture gives the decoder a Surface and requests a draw for each arriving frame. attach
 * and detach let one session at a time own the display, guarded by the same lock handed to the
 * mouse handler. GL thread callbacks keep the surface size for the renderer, and onDrawFrame
 * notifies the data source after each frame.
 */
package com.nortetec.play;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.armvm.log.SWLog;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SWDisplay extends GLSurfaceView implements GLSurfaceView.Renderer, SWVideoDisplay {
    /**
     * A zero-length array used only as a monitor; it is also passed to MouseEventHandler, so both
     * sides synchronize on the same object.
     */
    private byte[] lock = new byte[0];
    /**
     * Video size passed to the input handlers, 720x1280 until isVideoSizeChanged or resetVideoSize
     * replaces it.
     */
    private final Point displaySize = new Point(720, 1280);
    private VideoRenderer renderer;
    private int orientation = 0;
    private int displayWidth = 0;
    private int displayHeight = 0;
    private MouseEventHandler mouseHandler;
    private SWDataSource dataSource;
    private int decodeType = 0, sessionId = 0;
    private Surface surface;
    private int attachedId = 0;

    public SWDisplay(Context context) {
        this(context, null);
    }

    public SWDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setKeepScreenOn(true);
        setEGLContextClientVersion(2);
        setRenderer(this);
        // With RENDERMODE_WHEN_DIRTY, onDrawFrame runs only after requestRender, which the texture
        // renderer's frame listener issues.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    boolean isPortrait() {
        // Orientation 1 forces portrait, 0 derives it from the surface size (720x1280 counts as
        // portrait), and any other value counts as landscape.
        if (orientation == 1) {
            return true;
        }
        if (orientation == 0) {
            return getDisplayWidth() < getDisplayHeight();
        }
        return false;
    }

    @Override
    public boolean attach(int id, int sessionId) {
        // Only decode type 2 may attach; any other type is logged and refused.
        if (id != 2) {
            SWLog.error("", sessionId + ", attach, not support this decode type:" + id);
            return false;
        }
        synchronized (lock) {
            // An attachedId of 0 means free, so the first session wins and later ones are refused
            // until it detaches.
            if (attachedId == 0) {
                attachedId = sessionId;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean detach(int sessionId) {
        synchronized (lock) {
            // Only the owning session can free the display; a detach with any other id returns
            // false and changes nothing.
            if (attachedId != sessionId) {
                return false;
            }
            attachedId = 0;
            return true;
        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(final MotionEvent ev) {
        // When mouse mode is on, generic motion events go to the mouse handler first; whatever it
        // does not consume goes through the normal touch path.
        if (Util.isUseMouse() && mouseHandler != null && mouseHandler.handleGenericMotion(ev, displaySize, isPortrait())) {
            return true;
        }
        return onTouchEvent(ev);
    }

    int getDisplayHeight() {
        return this.displayHeight;
    }

    int getDisplayWidth() {
        return this.displayWidth;
    }

    @Override
    public long getRef() {
        // Always 0; this display exposes no native reference.
        return 0;
    }

    public VideoRenderer getRenderer() {
        return this.renderer;
    }

    @Override
    public Surface getSurface() {
        return this.surface;
    }

    @Override
    public void init(int id, int sessionId) {
        this.decodeType = id;
        this.sessionId = sessionId;
        // The renderer is made once; later init calls only update decodeType and sessionId.
        if (this.renderer == null) {
            if (id == 1) {
                this.renderer = new YuvRenderer(this, sessionId);
            } else {
                TextureRenderer swTextureRenderer = new TextureRenderer(this, sessionId);
                this.renderer = swTextureRenderer;
                SurfaceTexture surfaceTexture = swTextureRenderer.getSurfaceTexture();
                surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        SWDisplay.this.requestRender();
                    }
                });
                // The Surface wraps the renderer's SurfaceTexture, so whatever the decoder writes
                // to it becomes a texture frame and triggers requestRender.
                this.surface = new Surface(surfaceTexture);
            }
            // If the GL surface already has a size, onSurfaceChanged fired before this renderer
            // existed, so the size is replayed on the GL thread through queueEvent.
            if (!(this.displayWidth == 0 || this.displayHeight == 0)) {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        SWDisplay.this.renderer.onSizeChanged(SWDisplay.this.displayWidth, SWDisplay.this.displayHeight);
                    }
                });
            }
            SWLog.info("", sessionId + ", init, vw:" + this.displayWidth + "" + this.displayHeight);
        }
    }

    @Override
    public boolean isVideoSizeChanged(int vw, int vh) {
        // Returns false and keeps the size when it is unchanged; otherwise it stores the new size,
        // so a second call with the same values returns false.
        if (this.displaySize.equals(vw, vh)) {
            return false;
        }
        this.displaySize.set(vw, vh);
        return true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (this.renderer != null) {
            this.renderer.draw();
        }
        // The data source is told after every drawn frame, even when there is no renderer.
        if (this.dataSource != null) {
            this.dataSource.onFrameDrawn();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        SWLog.info("", this.sessionId + ", onSurfaceChanged, width:" + width + ", height:" + height);
        this.displayWidth = width;
        this.displayHeight = height;
        // The viewport follows the surface, so the renderer draws across the whole view after a
        // resize.
        GLES20.glViewport(0, 0, width, height);
        if (this.renderer != null) {
            this.renderer.onSizeChanged(width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        SWLog.info("", this.sessionId + ", onSurfaceCreated");
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the data source's touch state is disabled, events skip the mouse handler and get
        // the default view handling.
        if (this.dataSource != null && this.dataSource.touchState != null && !this.dataSource.touchState.isEnabled()) {
            return super.onTouchEvent(ev);
        }
        if (this.mouseHandler == null || !this.mouseHandler.handleTouch(ev, this.displaySize, isPortrait())) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    @Override
    public void pauseOrResume(boolean isPause) {
    }

    @Override
    public void release(boolean reset) {
        // The mouse handler and renderer are released and cleared, so a later init builds a fresh
        // renderer.
        if (this.mouseHandler != null) {
            this.mouseHandler.release();
            this.mouseHandler = null;
        }
        if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }
        SWLog.info("", this.sessionId + ", release");
    }

    @Override
    public void resetVideoSize(int vw, int vh) {
        this.displaySize.set(vw, vh);
    }

    @Override
    public void setKeyEventHandler(KeyEventHandler keyEventHandler) {
        synchronized (this.lock) {
            // Only an SWDataSource installs input handling; any other handler leaves the current
            // data source and mouse handler in place.
            if (keyEventHandler instanceof SWDataSource) {
                this.dataSource = (SWDataSource) keyEventHandler;
                this.mouseHandler = new MouseEventHandler(this.dataSource, this.lock, keyEventHandler, this);
            }
        }
    }

    @Override
    public void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener onRotationChangedListener) {
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void setup() {
    }
}
