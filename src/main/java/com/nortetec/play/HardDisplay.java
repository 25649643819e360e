/*
 * Hardware-decode display wrapping a TcpVideoRender view. setSurfaceView installs a callback that
 * reads video size and change flags from Util and forwards renderer collection to the data source.
 * The same callback passes touches to a HandlerEvent only while the data source's commonStates
 * enables control events. setKeyEventHandler builds that HandlerEvent from the current view, so
 * the view must be set first or touches are ignored. A single player slot, guarded by lock, is
 * claimed by attach and freed by detach.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.ARender;
import com.baidu.armvm.videorender.HardRender;
import com.baidu.armvm.videorender.TcpVideoRender;

/**
 * 硬解播放
 */
public class HardDisplay implements BaseDisPlay {

    private static final String TAG = "HardDisplay";

    public TcpVideoRender surfaceView; // 播放view

    /**
     * Zero-length array used only as a monitor; it is also handed to HandlerEvent, so both classes
     * synchronise on it.
     */
    private byte[] lock = new byte[0];
    /**
     * The same Point object is passed to HandlerEvent on every touch, so size updates here affect
     * coordinate mapping at once.
     */
    private final Point videoSize = new Point(720, 1280); // 视频宽高
    /**
     * 0 means no player is attached.
     */
    private int mPlayerId = 0;
    private HandlerEvent mHandlerEvent;
    private SWDataSource swDataSource;

    @Override
    public void setSurfaceView(TcpVideoRender surfaceView) {
        this.surfaceView = surfaceView;
        if (surfaceView != null) {
            surfaceView.setCallback(new HardRender.Callback() {
                @Override
                public int getVideoWidth() {
                    return Util.getVideoWidth();
                }

                @Override
                public int getVideoHeight() {
                    return Util.getVideoHeight();
                }

                @Override
                public boolean isVideoChanged() {
                    return Util.isVideoChanged();
                }

                @Override
                public void collectVideoRenderer() {
                    if (swDataSource != null) {
                        swDataSource.collectVideoRenderer();
                    }
                }

                @Override
                public boolean onTouchEvent(MotionEvent event, boolean isVideoStretch) {
                    if (swDataSource != null && swDataSource.commonStates != null
                            && swDataSource.commonStates.isEnableControlEvent()
                            && mHandlerEvent != null) {
                        return mHandlerEvent.handlerTouchEvent(event, videoSize, isVideoStretch);
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    @Override
    public void init(int decodeType, int screenStretchType) {
        if (surfaceView != null) {
            surfaceView.setHardRender(screenStretchType);
        }
    }

    @Override
    public boolean attach(int decodeType, int playerId) {
        // Only decode type 2 is accepted. The slot is first come, first served: a second attach
        // fails until detach is called with the holding id, and attaching with id 0 leaves the
        // slot looking free.
        if (decodeType != 2) {
            SWLog.e(TAG, "id:" + playerId + ", attach, not support this decode type:" + decodeType);
            return false;
        }
        boolean ret = false;
        synchronized (lock) {
            if (mPlayerId == 0) {
                mPlayerId = playerId;
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean detach(int playerId) {
        boolean ret = false;
        synchronized (lock) {
            // A non-matching id leaves the slot untouched and returns false.
            if (mPlayerId == playerId) {
                mPlayerId = 0;
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public void release(boolean needKeepTexture) {
        // The handler is released before the view it references.
        if (mHandlerEvent != null) {
            mHandlerEvent.release();
            mHandlerEvent = null;
        }

        if (surfaceView != null) {
            surfaceView.release();
            surfaceView = null;
        }
    }

    @Override
    public Surface getSurface() {
        Surface sfc = null;
        if (surfaceView != null) {
            sfc = surfaceView.getSurface();
        }
        return sfc;
    }

    @Override
    public long getRef() {
        return 0;
    }

    @Override
    public void pauseOrResume(boolean resume) {
    }

    @Override
    public void setKeyEventHandler(SWKeyEvent keyEvent) {
        synchronized (this.lock) {
            // Only SWDataSource instances are used, serving as both data source and key event
            // target; any other handler is ignored and leaves the earlier handler in place.
            if (keyEvent instanceof SWDataSource) {
                this.swDataSource = (SWDataSource) keyEvent;
                if (surfaceView != null) {
                    this.mHandlerEvent = new HandlerEvent(this.swDataSource, this.lock, keyEvent, surfaceView);
                }
            }
        }
    }

    @Override
    public boolean isVideoSizeChanged(int videoWidth, int videoHeight) {
        boolean ret = false;
        // Example: with 720x1280 stored, a call with 1280x720 stores the new size and returns
        // true, and the same call again returns false.
        if (!videoSize.equals(videoWidth, videoHeight)) {
            videoSize.set(videoWidth, videoHeight);
            ret = true;
        }

        return ret;
    }

    @Override
    public void resetVideoSize(int videoWidth, int videoHeight) {
        // Unlike isVideoSizeChanged, this stores the size without reporting whether it changed.
        videoSize.set(videoWidth, videoHeight);
    }

    @Override
    public void setOrientation(int orientation) {
        if (surfaceView != null) {
            surfaceView.setOrientation(orientation);
        }
    }

    @Override
    public void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener listener) {

    }

    public HardRender getRenderer() {
        HardRender renderer = null;
        if (surfaceView != null) {
            ARender aRender = surfaceView.getRenderer();
            // Returns null when there is no view or when its renderer is some other ARender type.
            if (aRender != null && aRender instanceof HardRender) {
                renderer = (HardRender) aRender;
            }
        }

        return renderer;
    }
}
