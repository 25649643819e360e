/*
 * Base for a player that joins one DataSource to one SWVideoDisplay; subclasses implement the
 * start, pause, resume, stop and release lifecycle. The activity, source, display, size listener,
 * lock and started flag are protected fields that subclasses share. The static factory is the only
 * place here that chooses which implementation exists.
 */
package com.fenvitia.play;

import android.app.Activity;

/**
 * A player of one cloud phone: takes a data source and a display. create() picks the software
 * (1, native) or hardware (2, MediaCodec) decoding player.
 */
public abstract class SWPlayer {

    /**
     * Player-level listener: size changes and the first rendered frame report width and height,
     * and onScreenRotation reports degrees.
     */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(SWPlayer player, int width, int height);

        void onRenderedFirstFrame(SWPlayer player, int width, int height);

        void onScreenRotation(SWPlayer player, int degree);
    }

    /**
     * SWVideoDisplay.surfaceCreated fires this once the display's surface exists.
     */
    public interface OnVideoRendererListener {
        void onVideoRenderer();
    }

    protected final Object lock = new Object();
    protected boolean started;
    protected int mId;
    protected Activity mActivity;
    protected DataSource mDataSource;
    protected SWVideoDisplay mSurfaceView;
    protected OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    public static SWPlayer create(Activity activity, int decoderType) {
        // Only 1 selects the software player; every other value, 0 and 2 included, falls through
        // to the hardware one.
        if (decoderType == 1) {
            return new SWPlayerSoftImpl(activity);
        }
        return new SWPlayerHardImpl(activity);
    }

    public int getId() {
        return mId;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public abstract void setDataSource(DataSource dataSource);

    public abstract void setDisplay(SWVideoDisplay display);

    public abstract int start();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    public abstract SWVideoDisplay detachDisplay();

    public abstract void release();
}
