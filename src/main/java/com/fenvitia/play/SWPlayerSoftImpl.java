/*
 * Wraps a native player: configuration and lifecycle calls forward to native_ methods under the
 * shared lock, while this class itself creates and controls only the MediaCodec audio renderer.
 * Events come back through postEventFromNative as messages on an EventHandler bound to the
 * constructing thread's looper, or the main looper if that thread has none. They update the
 * display's video size, notify the size listener, or create the audio renderer when the data
 * source reports an audio stream. setDataSource and setDisplay are ignored once started, and stop
 * removes all pending events.
 */
package com.fenvitia.play;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SWPlayerSoftImpl extends SWPlayer implements SWViewDisplay.OnScreenRotationChangedListener, SWPlayer.OnVideoRendererListener {

    private static final String TAG = "SWPlayerSoftImpl-j";


    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;

    private static final int SWPLAYER_ON_FIRSTFRAME = 200;
    private static final int SWPLAYER_ON_VIDEOSIZE_CHANGED = 201;


    private long mNativeContext = 0;
    private EventHandler mEventHandler = null;

    private MediaCodecRenderer mAudioRenderer = null;

    private OnAVStreamChangedListener mOnAVStreamChangedListener = new OnAVStreamChangedListener();

    /**
     * Events are delivered on the calling thread's looper when it has one, else on the main
     * looper; with neither, mEventHandler stays null and events are dropped.
     */
    public SWPlayerSoftImpl(Activity a) {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mActivity = a;
        // mId is read from the native side after native_setup and is then passed to the data
        // source, the display and the audio renderer.
        native_setup();
        mId = native_getId();
        SWLog.i(TAG, "id:" + mId + ", new SWPlayerSoftImpl");
    }

    @Override
    public void setDataSource(DataSource ds) {
        synchronized (lock) {
            if (started) return;
            mDataSource = ds;
            mDataSource.setId(mId);
            // Only the audio stream listener is registered here; the native player receives the
            // data source's reference.
            mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
            native_setDatasource(mDataSource.getRef());
        }
    }

    @Override
    public void setDisplay(SWVideoDisplay v) {
        synchronized (lock) {
            if (started) return;
            // Attach uses type 1 here; on failure any previously set display stays in place.
            if (v == null || !v.attach(1, mId)) {
                SWLog.e(TAG, "id:" + mId + ", Display is null, attach fail");
                return;
            }
            mSurfaceView = v;
            native_setDisplay(mSurfaceView.getRef());
            mSurfaceView.init(1, mId);
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            if (started) return 0;
            if (mDataSource == null || mSurfaceView == null)
                return -1;

            SWLog.i(TAG, "id:" + mId + ", start");
            int ret = native_start();
            mSurfaceView.setKeyEventHandler(mDataSource.getKeyEventHandler());
            // Rotation changes from the display arrive at onScreenRotation on this object.
            mSurfaceView.setOnScreenRotationChangedListener(this);
            mSurfaceView.setOnVideoRendererListener(this);

            started = true;
            return ret;
        }
    }


    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) return;

            mSurfaceView.setKeyEventHandler(null);

            // The native player is stopped before the audio renderer, and pending events are
            // removed before started is cleared.
            native_stop();

            if (mAudioRenderer != null) {
                mAudioRenderer.stop();
                mAudioRenderer = null;
            }

            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
            }
            started = false;
        }
        SWLog.i(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void pause() {
        // pause and resume reach the native player as well as the audio renderer.
        native_pause();
        if (mAudioRenderer != null) {
            mAudioRenderer.pause();
        }
    }

    @Override
    public void resume() {
        native_resume();
        if (mAudioRenderer != null) {
            mAudioRenderer.resume();
        }
    }

    @Override
    public SWVideoDisplay detachDisplay() {
        SWVideoDisplay display = mSurfaceView;
        if (display != null) {
            display.resetVideoSize(0, 0);
            display.detach(mId);
            mSurfaceView = null;
        }
        SWLog.i(TAG, "id:" + mId + ", detachDisplay.");
        return display;
    }

    @Override
    public void release() {
        synchronized (lock) {
            // native_release runs first and unconditionally, even when the data source and display
            // are already null.
            native_release();
            if (mDataSource != null) {
                mDataSource.release();
                mDataSource = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.release();
                mSurfaceView = null;
            }
            SWLog.i(TAG, "id:" + mId + ", release.");
        }
    }

    @Override
    public void onScreenRotation(int screenOrientation) {
        // Display orientation 0 means the activity is rotated directly; otherwise the rotation
        // goes to the size listener.
        if (mActivity != null && mSurfaceView != null && mSurfaceView.getOrientation() == 0) {
            ScreenHelper.setScreenOrientation(mActivity, screenOrientation);
        } else if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onScreenRotation(this, screenOrientation);
        }
    }

    @Override
    public void onVideoRenderer() {
        synchronized (lock) {
            if (mDataSource != null)
                mDataSource.collectVideoRenderer();
        }
    }

    /**
     * Static and given the player as an Object: it casts the player back and queues what, arg1,
     * arg2 and obj as one message on its EventHandler, returning without action when the player or
     * its handler is null.
     */
    private static void postEventFromNative(Object player_ref, int what, int arg1, int arg2, Object obj) {
        SWPlayerSoftImpl player = (SWPlayerSoftImpl) player_ref;
        if (player == null)
            return;

        if (player.mEventHandler != null) {
            Message msg = player.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            player.mEventHandler.sendMessage(msg);
        }
    }

    private native void native_setup();

    private native void native_release();

    private native int native_getId();

    private native void native_setDatasource(long ref);

    private native void native_setDisplay(long ref);

    private native int native_start();

    private native void native_stop();

    private native void native_pause();

    private native void native_resume();


    private static class EventHandler extends Handler {

        private SWPlayerSoftImpl player = null;

        public EventHandler(SWPlayerSoftImpl player, Looper looper) {
            super(looper);
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            // Events handled before start or after stop are ignored.
            if (!player.started)
                return;

            switch (msg.what) {
                case PLAYER_AUDIOSTREAM_CHANGED:
                    SWLog.i(TAG, "id:" + player.mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    // Later audio-change events find the renderer already built and do nothing.
                    if (player.mAudioRenderer == null) {
                        player.mAudioRenderer = new MediaCodecAudioRenderer();
                        player.mAudioRenderer.setId(player.mId);
                        player.mAudioRenderer.start(player.mDataSource);
                    }
                    break;
                // Both video events pass the size to the display's isVideoSizeChanged, ignoring
                // its result, and then always forward width and height to the listener when one is
                // set.
                case SWPLAYER_ON_FIRSTFRAME:
                    if (player.mSurfaceView != null)
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    if (player.mOnVideoSizeChangedListener != null)
                        player.mOnVideoSizeChangedListener.onRenderedFirstFrame(player, msg.arg1, msg.arg2);
                    break;
                case SWPLAYER_ON_VIDEOSIZE_CHANGED:
                    if (player.mSurfaceView != null)
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    if (player.mOnVideoSizeChangedListener != null)
                        player.mOnVideoSizeChangedListener.onVideoSizeChanged(player, msg.arg1, msg.arg2);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    private class OnAVStreamChangedListener implements DataSource.OnAudioStreamChangedListener {

        @Override
        public void onAudioStreamChanged(DataSource mp) {
            // The audio renderer is created on the EventHandler's thread 5 ms after the data
            // source reports an audio stream.
            mEventHandler.sendEmptyMessageDelayed(PLAYER_AUDIOSTREAM_CHANGED, 5);
        }
    }
}
