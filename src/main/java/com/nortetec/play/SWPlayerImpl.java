/*
 * Shared state of a TCP-route player. Subclasses implement the lifecycle, while this class keeps
 * the player id, data source, display, listeners and the audio switch.
 */
package com.nortetec.play;

import android.content.Context;

import com.nortetec.base.SWPlayer;

import java.util.concurrent.atomic.AtomicBoolean;

/** The TCP route's player: plays a {@link DataSource} on a {@link BaseDisPlay}. */
public abstract class SWPlayerImpl implements SWPlayer {
    /**
     * Object for subclasses to synchronize on; nothing in this class locks it.
     */
    protected final Object lock = new Object();
    protected boolean started;
    protected int mId;
    protected Context mActivity;
    protected DataSource mDataSource;
    protected BaseDisPlay mSurfaceView;
    protected OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    protected OnHardDecodeErrorListener mOnHardDecodeErrorListener;
    /**
     * Atomic and true by default, so audio starts resumed and a change made on one thread is seen
     * on another.
     */
    protected final AtomicBoolean audioIsResume = new AtomicBoolean(true);

    public abstract void setDataSource(DataSource source);

    public abstract void setDisplay(BaseDisPlay display);

    public abstract int start();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    public abstract BaseDisPlay detachDisplay();

    public abstract void release();

    public abstract void release(boolean isReuse);

    public abstract void removeFirstFrameTimeout();

    public void audioPauseResume(boolean isResume) {
        audioIsResume.set(isResume);
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnHardDecodeErrorListener(OnHardDecodeErrorListener listener) {
        mOnHardDecodeErrorListener = listener;
    }
}
