/*
 * Plays a data source through MediaCodec renderers driven from a private HandlerThread. start
 * creates the thread and its PlayerHandler; the data source's stream-change callbacks then post
 * messages that create the audio renderer, create the video renderer once the display has a
 * surface, and start a self-rescheduling decode loop that feeds video frames in and drains decoded
 * output. The shared started flag gates every handler message, and stop posts PLAYER_STOP and
 * waits for the handler thread to clear it before quitting the thread and stopping the renderers,
 * audio before video. setDataSource and setDisplay only take effect before start.
 */
package com.fenvitia.play;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class SWPlayerHardImpl extends SWPlayer implements SWPlayer.OnVideoRendererListener {
    private static final String TAG = "SWPlayerHardImpl-j";

    /**
     * Message codes for PlayerHandler; only PLAYER_VIDOESTREAM_START carries data, the video width
     * in arg1 and the height in arg2.
     */
    private static final int PLAYER_STOP = 1;
    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    private static final int PLAYER_VIDOESTREAM_START = 11;
    private static final int PLAYER_VIDOESTREAM_STOP = 12;
    private static final int PLAYER_DECODING = 20;
    private static final int PLAYER_RENDERED_FIRSTFRAME = 30;


    private static final int WAIT_OUTPUT_BUFFER = 10000;

    private MediaCodecRenderer mAudioRenderer = null;
    private MediaCodecRenderer mVideoRenderer = null;
    /**
     * Holds a frame the video renderer did not accept, so the next decode step resubmits it before
     * pulling a new one; mInputBuffer is the working buffer handed to the renderer.
     */
    private DecoderInputBuffer mUnDecodeBuffer = new DecoderInputBuffer(null);
    private DecoderInputBuffer mInputBuffer = new DecoderInputBuffer(null);

    private OnAVStreamChangedListener mOnAVStreamChangedListener = new OnAVStreamChangedListener();

    private HandlerThread mThread = null;
    private Handler mHandler = null;

    /**
     * Cleared once, on the handler thread, when the first rendered frame is reported; until then
     * video-size-change notifications are withheld from the listener.
     */
    private boolean mAwaitingFirstFrame = true;

    public SWPlayerHardImpl(Activity a) {
        mActivity = a;
        mId = SWRuntime.getInstance().genId();
        SWLog.i(TAG, "id:" + mId + ", new SWPlayerHardImpl");
    }

    @Override
    public void setDataSource(DataSource ds) {
        synchronized (lock) {
            if (started) return;
            mDataSource = ds;
            mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
            mDataSource.setOnVideoStreamChangedListener(mOnAVStreamChangedListener);
            mDataSource.setId(mId);
        }
    }

    @Override
    public void setDisplay(SWVideoDisplay v) {
        synchronized (lock) {
            if (started) return;
            // The display must accept attach with type 2 and this player's id; on failure any
            // previously set display stays in place.
            if (v == null || !v.attach(2, mId)) {
                SWLog.e(TAG, "id:" + mId + ", Display is null, attach fail");
                return;
            }
            mSurfaceView = v;
            mSurfaceView.init(2, mId);
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            if (started) return 0;
            if (mDataSource == null || mSurfaceView == null)
                return -1;

            SWLog.i(TAG, "id:" + mId + ", start");

            // Stream-change callbacks that fire before mHandler is assigned below are dropped by
            // OnAVStreamChangedListener's null checks.
            int ret = mDataSource.start();
            mSurfaceView.setKeyEventHandler(mDataSource.getKeyEventHandler());
            mSurfaceView.setOnVideoRendererListener(this);

            mThread = new HandlerThread("SWPlayerHardImpl_" + mId);
            mThread.start();
            mHandler = new PlayerHandler(mThread.getLooper());

            started = true;
            return ret;
        }
    }


    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) return;

            mSurfaceView.setKeyEventHandler(null);

            if (mHandler != null) {
                // The handler thread answers PLAYER_STOP by clearing started; messages already due
                // ahead of it are handled first.
                mHandler.sendEmptyMessage(PLAYER_STOP);
            }

            if (mDataSource != null) {
                mDataSource.stop();
            }
            if (mHandler != null) {
                // lock.wait releases the monitor in 10 ms slices so the handler thread and other
                // synchronized calls can proceed; after 3000 ms started is cleared here, so stop
                // returns even if the handler thread never reaches PLAYER_STOP.
                long waitStart = System.currentTimeMillis();
                while (started) {
                    try {
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (waitStart + 3000 < System.currentTimeMillis())
                        started = false;
                }
            }
            // Quitting the looper means pending messages, such as a rescheduled PLAYER_DECODING,
            // are not delivered.
            mThread.quit();

            // stop the audio renderer first, then the video renderer after a short pause
            if (mAudioRenderer != null) {
                mAudioRenderer.stop();
                mAudioRenderer = null;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (mVideoRenderer != null) {
                mVideoRenderer.stop();
                mVideoRenderer = null;
            }
        }
        SWLog.i(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void pause() {
        // Only the audio renderer is paused and resumed; the video decode loop keeps running.
        if (mAudioRenderer != null) {
            mAudioRenderer.pause();
        }
    }

    @Override
    public void resume() {
        if (mAudioRenderer != null) {
            mAudioRenderer.resume();
        }
    }

    @Override
    public SWVideoDisplay detachDisplay() {
        // The display is returned to the caller after its video size is reset to 0 by 0 and it is
        // detached from this player's id.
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

    /**
     * One decode step on the handler thread, rescheduled through PLAYER_DECODING: resubmit a
     * parked frame or pop a new one, feed it to the video renderer, then drain output.
     */
    private void onDeocde() {
        if (!started)
            return;

        boolean haveData = false;
        // Delay in ms before the next step: 1 normally, 10 when the renderer did not accept the
        // input, 20 after an exception.
        int default_retry_delay = 1;
        if (mUnDecodeBuffer.haveData()) {
            mInputBuffer.copyFrom(mUnDecodeBuffer);
            mUnDecodeBuffer.reset();
            haveData = true;
        } else {
            // A negative result returns without posting PLAYER_DECODING, so the decode loop ends
            // there; zero means no frame yet, and the step only drains output.
            int ret = mDataSource.popVideoFrame(mInputBuffer, 10);
            if (ret < 0)
                return;
            if (ret > 0)
                haveData = true;
        }

        try {
            if (haveData) {
                // A false result means the frame was not accepted, so it is copied into
                // mUnDecodeBuffer and resubmitted on the next step instead of being lost.
                if (!mVideoRenderer.feedInputBuffer(mInputBuffer)) {
                    mUnDecodeBuffer.copyFrom(mInputBuffer);
                    default_retry_delay = 10; //重试时间可长些
                }
            }

            // Keeps draining until drainOutputBuffer returns false, with WAIT_OUTPUT_BUFFER passed
            // on each attempt.
            while (mVideoRenderer.drainOutputBuffer(WAIT_OUTPUT_BUFFER)) {
            }

        } catch (Exception e) {
            SWLog.e(TAG, "id:" + mId + ", onDeocde, Exception:" + e.toString());
            // Any parked frame is dropped after an exception, so a frame that makes the renderer
            // throw is not resubmitted.
            mUnDecodeBuffer.reset();
            default_retry_delay = 20;
        }

        mHandler.sendEmptyMessageDelayed(PLAYER_DECODING, default_retry_delay);
    }

    void renderedFirstFrame() {
        // Posted to the handler thread so mAwaitingFirstFrame is only touched there.
        mHandler.sendEmptyMessage(PLAYER_RENDERED_FIRSTFRAME);
    }


    @Override
    public void onVideoRenderer() {
        synchronized (lock) {
            if (mDataSource != null)
                mDataSource.collectVideoRenderer();
        }
    }

    private class OnAVStreamChangedListener implements DataSource.OnVideoStreamChangedListener,
            DataSource.OnAudioStreamChangedListener {

        @Override
        public void onAudioStreamChanged(DataSource mp) {
            // The audio renderer is created on the handler thread after a 5 ms delay; repeated
            // notifications find it already built and do nothing.
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(PLAYER_AUDIOSTREAM_CHANGED, 5);
        }

        @Override
        public void onVideoStreamChanged(DataSource mp, int width, int height) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage(PLAYER_VIDOESTREAM_START, width, height);
                mHandler.sendMessageDelayed(msg, 0);
            }
        }

        @Override
        public void onScreenRotation(DataSource mp, int screenOrientation) {
            // With a display orientation of 0 the activity itself is rotated; otherwise the
            // rotation is passed to the size listener.
            if (mActivity != null && mSurfaceView != null && mSurfaceView.getOrientation() == 0) {
                ScreenHelper.setScreenOrientation(mActivity, screenOrientation);
            } else if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onScreenRotation(SWPlayerHardImpl.this, screenOrientation);
            }
        }
    }

    private class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages handled after stop cleared started, or before start set it, are ignored.
            if (!started)
                return;

            switch (msg.what) {

                case PLAYER_AUDIOSTREAM_CHANGED:
                    SWLog.i(TAG, "id:" + mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    if (mAudioRenderer == null) {
                        mAudioRenderer = new MediaCodecAudioRenderer();
                        mAudioRenderer.setId(mId);
                        mAudioRenderer.start(mDataSource);
                    }
                    break;
                case PLAYER_VIDOESTREAM_START:
                    SWLog.i(TAG, "id:" + mId + ", PLAYER_VIDOESTREAM_START");
                    // Until the display has a surface, the message is re-posted every 10 ms with
                    // the same width and height, with no limit on retries.
                    if (mSurfaceView == null || mSurfaceView.getSurface() == null) {
                        Message msg2 = mHandler.obtainMessage(PLAYER_VIDOESTREAM_START, msg.arg1, msg.arg2);
                        mHandler.sendMessageDelayed(msg2, 10);
                        break;
                    }
                    // Only the first start message creates the video renderer and starts the
                    // decode loop; later ones only check for a size change.
                    if (mVideoRenderer == null) {
                        mVideoRenderer = new MediaCodecVideoRenderer(SWPlayerHardImpl.this);
                        mVideoRenderer.setId(mId);
                        mVideoRenderer.setSurface(mSurfaceView.getSurface());
                        mVideoRenderer.start(mDataSource);
                        mHandler.sendEmptyMessage(PLAYER_DECODING);
                    }
                    if (mSurfaceView != null) {
                        // isVideoSizeChanged runs for every start message, but a change reaches
                        // the listener only after the first frame; before that, the first-frame
                        // callback carries the size.
                        boolean sizeChanged = mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                        if (!mAwaitingFirstFrame) { // only once the first frame has been rendered
                            if (sizeChanged && mOnVideoSizeChangedListener != null)
                                mOnVideoSizeChangedListener.onVideoSizeChanged(SWPlayerHardImpl.this, msg.arg1, msg.arg2);
                        }
                    }
                    break;
                case PLAYER_RENDERED_FIRSTFRAME:
                    // Duplicate first-frame messages are ignored; the reported size comes from the
                    // data source's current video format, not from a stream message.
                    if (!mAwaitingFirstFrame) break;
                    mAwaitingFirstFrame = false;
                    if (mOnVideoSizeChangedListener != null) {
                        Format format = mDataSource.getVideoFormat();
                        mOnVideoSizeChangedListener.onRenderedFirstFrame(SWPlayerHardImpl.this, format.width, format.height);
                    }
                    break;
                case PLAYER_DECODING:
                    SWPlayerHardImpl.this.onDeocde();
                    break;
                case PLAYER_VIDOESTREAM_STOP:
                    SWLog.i(TAG, "id:" + mId + ", PLAYER_VIDOESTREAM_STOP");
                    if (mVideoRenderer != null) {
                        mVideoRenderer.stop();
                        mVideoRenderer = null;
                    }
                    // Queued decode steps are removed so none runs against the renderer that was
                    // just cleared.
                    mHandler.removeMessages(PLAYER_DECODING);
                    break;
                case PLAYER_STOP: {
                    // Clearing started here ends the wait loop in stop.
                    started = false;
                }
                break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
