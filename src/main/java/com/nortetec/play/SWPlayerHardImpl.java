/*
 * Plays a remote stream with hardware video decoding, running all decoding work on a per-player
 * HandlerThread. The data source reports audio and video stream changes through
 * OnAVStreamChangedListener, which posts messages to PlayerHandler. PlayerHandler creates the
 * AudioHandler and the TcpVideoDecoder on that thread and drives a self-rescheduling
 * PLAYER_DECODING loop (onDecode) that pops frames, paces them by pts and feeds the decoder. A
 * PLAYER_CHECK_NO_VIDEO timer reports error 10006 and stops the player if no frame is decoded in
 * time. setDataSource and setDisplay must come before start, since both are ignored once started;
 * stop ends playback and release quits the thread.
 */
package com.nortetec.play;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.tracking.TrackingUtils;
import com.baidu.armvm.util.HandlerUtils;
import com.baidu.armvm.videodecoder.IVideoDecoderCallBack;
import com.baidu.armvm.videodecoder.TcpVideoDecoder;
import com.baidu.armvm.videodecoder.VideoDecodeStatus;
import com.baidu.armvm.videorender.ARender;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.ScreenHelper;
import com.nortetec.base.uplog.StatisticsHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class SWPlayerHardImpl extends SWPlayerImpl {

    private static final String TAG = "SWPlayerHardImpl-j";
    /**
     * Created lazily on the handler thread on the first audio stream change, then released and
     * cleared in stop.
     */
    private AudioHandler audioHandler = null;
    /**
     * Built on the handler thread once a surface exists. It is replaced when a blank-screen stream
     * change arrives and released on PLAYER_VIDOESTREAM_STOP or stop.
     */
    private TcpVideoDecoder tcpVideoDecoder = null;

    /**
     * Message codes handled by PlayerHandler on mThread.
     */
    private static final int PLAYER_STOP = 1;
    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    private static final int PLAYER_VIDOESTREAM_START = 11;
    private static final int PLAYER_VIDOESTREAM_STOP = 12;
    private static final int PLAYER_DECODING = 20;
    private static final int PLAYER_CHECK_NO_VIDEO = 40;
    /**
     * Holds a frame the decoder did not accept, so the next onDecode feeds it again before popping
     * new data; haveData tells whether one is pending.
     */
    private DecoderInputBuffer mUnDecodeBuffer = new DecoderInputBuffer(null);
    /**
     * Reused for every frame that onDecode pops or retries.
     */
    private DecoderInputBuffer mInputBuffer = new DecoderInputBuffer(null);
    public static final int WAIT_OUTPUT_BUFFER = 10000;

    private OnAVStreamChangedListener mOnAVStreamChangedListener = new OnAVStreamChangedListener();
    private HandlerThread mThread = null;
    private Handler mHandler = null;

    /**
     * Cleared by the first onFirstFrame callback and never set back to true here, so
     * onVideoSizeChanged only fires after the first frame is rendered.
     */
    private boolean mAwaitingFirstFrame = true;
    /**
     * Set at start and on every fed frame; PLAYER_CHECK_NO_VIDEO measures the no-video gap from
     * this time.
     */
    private long mLastDecodeVideoTime = 0;

    /**
     * mLastPts and mLastProcessOutputTime start at -1, so the pacing sleep in onDecode is skipped
     * until one frame has been fed.
     */
    private long mLastPts = -1;
    private long mLastProcessOutputTime = -1;
    /**
     * Computed pacing delays of 200 ms or more are not slept at all, so a pts jump cannot stall
     * the loop.
     */
    private static final int DECODE_MAX_GAP = 200;
    /**
     * A value of zero or less means no previous frame, so the first frame after start or resume
     * reports no interval.
     */
    private long lastReceiveFrameTime = 0;

    /**
     * Set from the data source's callback thread when a blank-screen stream change is announced.
     * While it is true, frames that decode OK are still kept for retry and the decode loop stops
     * rescheduling. It is cleared when the decoder is replaced or stopped.
     */
    private final AtomicBoolean decodeTypeChange = new AtomicBoolean(false);

    public SWPlayerHardImpl(Context activity) {
        mActivity = activity;
        // The id names the handler thread, tags the logs and is handed to the data source and
        // display.
        mId = SWRuntime.getInstance().genId();
        SWLog.i(TAG, "id:" + mId + ", new SWPlayerHardImpl");
    }

    @Override
    public void setDataSource(DataSource source) {
        // Both setters lock and do nothing once started, so a running player keeps its source and
        // display.
        synchronized (lock) {
            if (started || source == null) {
                return;
            }
            mDataSource = source;
            // One listener instance serves both audio and video changes, and release clears it
            // from the source.
            mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
            mDataSource.setOnVideoStreamChangedListener(mOnAVStreamChangedListener);
            mDataSource.setId(mId);
        }
    }

    @Override
    public void setDisplay(BaseDisPlay display) {
        synchronized (lock) {
            if (started)
                return;

            if (display != null) {
                mSurfaceView = display;
                mSurfaceView.init(2, mId);
            } else {
                SWLog.e(TAG, "id:" + mId + ", Display is null, attach fail");
            }
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            if (started)
                return 0;

            // Returns -4 without side effects when source or display is missing; otherwise it
            // returns the source's start result, and the thread is created whatever that result
            // is.
            if (mDataSource == null || mSurfaceView == null)
                return -4;

            SWLog.i(TAG, "id:" + mId + ", start");

            int err = mDataSource.start();
            mSurfaceView.setKeyEventHandler(mDataSource.getKeyEventHandler());
            // The thread is created after the source starts. A video change reported before
            // mHandler exists is not posted, because onVideoStreamChanged checks mHandler for
            // null.
            mThread = new HandlerThread("SWPlayerHardImpl_" + mId);
            mThread.start();
            mHandler = new PlayerHandler(mThread.getLooper());
            started = true;
            // The no-video timer is armed with the full timeout, and the gap it checks is measured
            // from now.
            mLastDecodeVideoTime = System.currentTimeMillis();
            lastReceiveFrameTime = -1;
            HandlerUtils.removeMessages(mHandler,PLAYER_CHECK_NO_VIDEO);
            HandlerUtils.sendEmptyMessageDelayed(mHandler,PLAYER_CHECK_NO_VIDEO,Util.getNoVideoDataTimeout());

            return err;
        }
    }

    @Override
    public void stop() {

        synchronized (lock) {
            if (started == false)
                return;

            // Order is: stop the source, release the decoder, pause 5 ms, release audio, then wait
            // for the handler thread to clear started.
            if (mDataSource != null) {
                mDataSource.stop();
            }
            if (this.tcpVideoDecoder != null) {
                this.tcpVideoDecoder.release();
                this.tcpVideoDecoder = null;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (this.audioHandler != null) {
                this.audioHandler.release();
                this.audioHandler = null;
            }

            if(mSurfaceView != null)
                mSurfaceView.setKeyEventHandler(null);

            // PLAYER_STOP is queued behind pending messages. When the handler clears started,
            // handleMessage ignores every later message, which ends the decode loop.
            HandlerUtils.sendEmptyMessage(mHandler,PLAYER_STOP);
            if(mHandler != null) {
                // wait for the handler thread to handle PLAYER_STOP, at most 3 seconds
                long start = System.currentTimeMillis();
                while (started) {

                    try {
                        // wait releases the lock while polling every 10 ms, so the handler thread
                        // and other synchronized callers are not blocked.
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // After 3000 ms started is forced to false so stop always returns. When stop
                    // runs on the handler thread itself, as from PLAYER_CHECK_NO_VIDEO,
                    // PLAYER_STOP cannot be handled meanwhile, so this limit ends the wait.
                    if (start + 3000 < System.currentTimeMillis()) {
                        started = false;
                    }
                }
            }
        }
        SWLog.i(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void pause() {
        // Not synchronized. It pauses audio and decoder in place, and cancels the no-video timer
        // only while no first video has arrived, so paused time is not counted against it.
        if (this.audioHandler != null) {
            this.audioHandler.pause();
        }
        if (this.tcpVideoDecoder != null) {
            this.tcpVideoDecoder.pause();
        }
        if(!Util.isFirstVideoReceive()){
            SWLog.i("pause PLAYER_CHECK_NO_VIDEO");
            HandlerUtils.removeMessages(mHandler,PLAYER_CHECK_NO_VIDEO);
        }


    }

    @Override
    public void audioPauseResume(boolean isResume){
        // super runs first. A handler created later by PLAYER_AUDIOSTREAM_CHANGED starts paused
        // when audioIsResume is false.
        super.audioPauseResume(isResume);
        if(audioHandler != null){
            if (isResume){
                this.audioHandler.resume();
            }else {
                this.audioHandler.pause();
            }
        }

    }

    @Override
    public void resume() {
        if (this.audioHandler != null) {
            this.audioHandler.resume();
        }
        if (this.tcpVideoDecoder != null) {
            this.tcpVideoDecoder.resume();
        }
        // Resetting the interval baseline keeps the paused time out of the frame-delay tracking.
        // The no-video timer is re-armed with a full timeout only while no first video has
        // arrived.
        lastReceiveFrameTime = -1;
        if(!Util.isFirstVideoReceive()){
            SWLog.i("resume PLAYER_CHECK_NO_VIDEO");
            HandlerUtils.removeMessages(mHandler,PLAYER_CHECK_NO_VIDEO);
            HandlerUtils.sendEmptyMessageDelayed(mHandler,PLAYER_CHECK_NO_VIDEO
                    ,Util.getNoVideoDataTimeout());
        }
    }

    @Override
    public BaseDisPlay detachDisplay() {
        BaseDisPlay display = mSurfaceView;
        if (display != null) {
            // The size is reset before detaching. While mSurfaceView is null, a pending
            // PLAYER_VIDOESTREAM_START keeps reposting itself every 10 ms.
            display.resetVideoSize(0, 0);
            display.detach(mId);
            mSurfaceView = null;
        }
        SWLog.i(TAG, "id:" + mId + ", detachDisplay.");
        return display;
    }

    @Override
    public void release() {
        // Releases with isReuse set to true for the display.
        release(true);
    }

    @Override
    public void release(boolean isReuse) {
        // Decoder and audio handler are released by stop, not here. This tears down the source,
        // display, handler and thread.
        synchronized (lock) {
            if (mDataSource != null) {
                mDataSource.release();
                mDataSource.setOnAudioStreamChangedListener(null);
                mDataSource.setOnVideoStreamChangedListener(null);
                mDataSource = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.release(isReuse);
                mSurfaceView = null;
            }

            if (mHandler != null) {
                // Removing all callbacks and messages before quitting stops any further decode or
                // timer messages from running.
                HandlerUtils.removeCallbacksAndMessages(mHandler,null);
                mHandler = null;
            }

            if (mThread != null) {
                // quitSafely, on API 18 and later, lets messages already due run before the looper
                // ends; quit drops all pending messages.
                if (Build.VERSION.SDK_INT >= 18) {
                    mThread.quitSafely();
                } else {
                    mThread.quit();
                }

                mThread = null;
            }

            mActivity = null;
            mOnAVStreamChangedListener = null;

        }
        SWLog.i(TAG, "id:" + mId + ", release.");
    }

    @Override
    public void removeFirstFrameTimeout(){
        // Cancels the pending no-video check, so no 10006 error is raised.
        HandlerUtils.removeMessages(mHandler,PLAYER_CHECK_NO_VIDEO);
    }

    /**
     * Runs only on the handler thread. Returning early when stopped, without a source, or on a
     * negative pop result posts no further PLAYER_DECODING, so the loop stays idle until a new
     * decoder is created and restarts it.
     */
    private void onDecode() {
        if (started == false) {
            return;
        }

        int err = 0;
        // Delay before the next pass: 1 ms normally, 200 ms when the decoder is paused, 10 ms
        // after a refused frame, 20 ms after an exception.
        int nextDecodeTime = 1;

        // A retried frame goes first; err is set to 1 so it takes the same path as a freshly
        // popped frame.
        if (mUnDecodeBuffer.haveData()) {
            mInputBuffer.copyFrom(mUnDecodeBuffer);
            mUnDecodeBuffer.reset();
            SWLog.i(TAG, "mUnDecodeBuffer read");
            err = 1;
        } else {
            try {
                if (this.mDataSource == null) {
                    return;
                }

                // A positive result means mInputBuffer was filled, and zero means no frame, after
                // which the loop polls again in 1 ms. An exception leaves err at 0.
                err = mDataSource.popVideoFrame(mInputBuffer, 10);
            } catch (Exception e) {
                SWLog.ex("onDecode", e);
            }
            if (err < 0)
                return;
        }

        try {
            if (err > 0) {
                // While commonStates reports a hard decode error, popped frames are neither fed
                // nor kept, but the loop keeps running.
                if (mDataSource == null || mDataSource.commonStates == null
                        || !mDataSource.commonStates.isHardDecodeError()) {
                    if (this.mInputBuffer != null) {
                        this.mInputBuffer.data = Util.addH264Heads(this.mInputBuffer.data);

                        //限制解码时间
                        if (mLastPts > 0 && mLastProcessOutputTime > 0) {
                            if (this.mInputBuffer.discardPts > mLastPts) {
                                mLastPts = this.mInputBuffer.discardPts;
                            }
                            long delay = this.mInputBuffer.pts - mLastPts - (System.currentTimeMillis() - mLastProcessOutputTime) - 4;
                            if (delay > 0 && delay < DECODE_MAX_GAP) {
                                try {
                                    Thread.sleep(delay);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Recorded after the sleep, so the next frame's elapsed time is measured
                        // from this feed.
                        mLastPts = this.mInputBuffer.pts;
                        mLastProcessOutputTime = System.currentTimeMillis();
                        mLastDecodeVideoTime = System.currentTimeMillis();
                        long startProcessTime = System.currentTimeMillis();
                        VideoDecodeStatus status = this.tcpVideoDecoder.feedVideoData(this.mInputBuffer.data, startProcessTime);
                        if(status == VideoDecodeStatus.OK&&!decodeTypeChange.get()){
                            if(mDataSource != null){
                                long curTime = System.currentTimeMillis();
                                // Frame intervals are tracked only for accepted frames outside a
                                // type change; the first accepted frame only sets the baseline.
                                if(lastReceiveFrameTime > 0){
                                    TrackingUtils.handlerReceiveFrameDelay(mDataSource.sdkTrackingData, (int) (curTime - lastReceiveFrameTime));
                                }
                                lastReceiveFrameTime = curTime;
                            }
                        }else if(status == VideoDecodeStatus.PAUSE){
                            // A paused decoder drops this frame, since it is not kept for retry,
                            // and the next poll waits 200 ms.
                            nextDecodeTime = 200;
                        }else{
                            // Any other status, or OK during a pending type change, keeps the
                            // frame so the next pass or the new decoder receives it.
                            mUnDecodeBuffer.copyFrom(mInputBuffer);
                            SWLog.i(TAG,"mUnDecodeBuffer copyFrom " + status + ":" + decodeTypeChange.get());
                            nextDecodeTime = 10;
                        }
                    }
                }
            }
        } catch (Exception e) {
            SWLog.e(TAG, "id:" + mId + ", onDeocde, Exception:" + e.toString());
            // The pending retry frame is discarded on an exception, so a frame that throws is not
            // fed again in a loop.
            mUnDecodeBuffer.reset();
            nextDecodeTime = 20;
        }

        // During a type change the loop pauses here; PLAYER_VIDOESTREAM_START restarts it after
        // building the new decoder.
        if (!decodeTypeChange.get()) {
            HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_DECODING, nextDecodeTime);
        }

    }


    /**
     * Runs every message on mThread, so decoder and audio handler creation, feeding and release
     * never overlap.
     */
    private class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (started == false)
                return;

            switch (msg.what) {
                case PLAYER_STOP:
                    started = false;
                    break;

                case PLAYER_AUDIOSTREAM_CHANGED:
                    SWLog.i(TAG, "id:" + mId + ", PLAYER_AUDIOSTREAM_CHANGED");

                    try {
                        // Only the first audio stream change creates the handler; later changes
                        // are ignored while it exists.
                        if (audioHandler == null) {

                            audioHandler = new AudioHandler();
                            audioHandler.setId(mId);
                            audioHandler.start(mDataSource);
                            SWLog.i(TAG, "audioIsResume:" + audioIsResume);
                            if(!audioIsResume.get()){
                                audioHandler.pause();
                            }
                        }
                    } catch (Exception e) {
                        SWLog.ex(TAG, e);
                    }
                    break;

                case PLAYER_VIDOESTREAM_START:
                    SWLog.i(TAG, "id:" + mId + ", PLAYER_VIDOESTREAM_START");
                    // The decoder needs an output surface; without one the same message is
                    // reposted every 10 ms with the same width and height until a surface exists.
                    // The blank-screen flag in obj is copied to the reposted message.
                    if (mSurfaceView == null || mSurfaceView.getSurface() == null) {

                        Message dst = HandlerUtils.obtainMessage(mHandler, PLAYER_VIDOESTREAM_START, msg.arg1, msg.arg2);
                        dst.obj = msg.obj;
                        HandlerUtils.sendMessageDelayed(mHandler, dst, 10);
                        break;
                    }
                    // A blank-screen change discards the old decoder and clears decodeTypeChange,
                    // so a fresh decoder is built below with the source's current format.
                    if (msg.obj != null && msg.obj instanceof Boolean) {
                        if ((Boolean) msg.obj) {
                            if (tcpVideoDecoder != null) {
                                tcpVideoDecoder.release();
                                tcpVideoDecoder = null;
                            }
                            decodeTypeChange.set(false);
                        }
                    }
                    // For changes that are not blank-screen, an existing decoder is kept and only
                    // the size check below runs.
                    if (mSurfaceView != null && tcpVideoDecoder == null) {
                        tcpVideoDecoder = new TcpVideoDecoder(mDataSource.getTcpVideoFormat(),
                                new IVideoDecoderCallBack() {
                                    @Override
                                    public void onError(int method, Exception exception) {
                                        SWLog.ex("hardDecode error: ", exception);
                                        // Errors with method 100044 are only logged, not passed to
                                        // the listener.
                                        if ((mOnHardDecodeErrorListener != null) && (method != 100044)) {
                                            mOnHardDecodeErrorListener.onHardDecodeError(method, exception.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFirstFrame(int videoWidth, int videoHeight) {
                                        // Runs once per player. The listener hears about it only
                                        // if Util's first-video flag was not already set, and it
                                        // receives the source's size in place of the decoder's
                                        // when a source exists.
                                        if (mAwaitingFirstFrame) {
                                            mAwaitingFirstFrame = false;
                                            boolean firstVideoReceived = Util.isFirstVideoReceive();
                                            if (!firstVideoReceived) {
                                                Util.setIsFirstVideoReceive(true);
                                                if (mOnVideoSizeChangedListener != null) {
                                                    if(mDataSource != null){
                                                        videoWidth = mDataSource.videoWidth;
                                                        videoHeight = mDataSource.videoHeight;
                                                    }
                                                    mOnVideoSizeChangedListener.onRenderedFirstFrame(SWPlayerHardImpl.this, videoWidth, videoHeight);
                                                }
                                            }

                                            if(mDataSource != null)
                                                mDataSource.internalListener.onFirstFrameRendered("firstVideoStream", "first frame", firstVideoReceived);

                                        }

                                    }

                                    @Override
                                    public void onFrameChanged(MediaFormat format) {
                                        if (mDataSource != null){
                                            if(mDataSource.baseInfo != null && format != null){
                                                mDataSource.baseInfo.setOutputFormat(format.toString());
                                            }
                                            // The output format reaches the renderer only when the
                                            // cut-YUV check is enabled and the display is a
                                            // HardDisplay.
                                            if(mDataSource.commonStates != null && mDataSource.commonStates.isCheckCutYuv()
                                                    && mSurfaceView != null && mSurfaceView instanceof HardDisplay){
                                                ARender aRender = ((HardDisplay)mSurfaceView).getRenderer();
                                                if(aRender != null){
                                                    aRender.handlerFormat(format, SWDataSource.sDecodeMimeType);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void collectDecodeTime(int curTime) {
                                        if (mDataSource != null){
                                            mDataSource.collectDecodeTime(curTime);
                                        }
                                    }

                                    @Override
                                    public void onDecodeName(String decodeName) {
                                        if (mDataSource != null && mDataSource.baseInfo != null){
                                            if(mDataSource.baseInfo.getClientOsInfo() != null){
                                                mDataSource.baseInfo.getClientOsInfo().setDecodeName(decodeName);
                                            }
                                        }
                                    }
                                });

                        // The decoder needs the surface before feeding, so the decode loop is
                        // started only after initDecode.
                        tcpVideoDecoder.initDecode(mSurfaceView.getSurface());
                        HandlerUtils.sendEmptyMessage(mHandler, PLAYER_DECODING);
                    }

                    if (mSurfaceView != null) {
                        // Before the first frame, size reaches the listener through
                        // onRenderedFirstFrame; later changes go through onVideoSizeChanged.
                        boolean sizeChanged = mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);

                        if ((!mAwaitingFirstFrame) && (sizeChanged) && (mOnVideoSizeChangedListener != null)) {
                            mOnVideoSizeChangedListener.onVideoSizeChanged(SWPlayerHardImpl.this, msg.arg1, msg.arg2);
                        }
                    }

                    break;
                case PLAYER_VIDOESTREAM_STOP:
                    SWLog.i(TAG, "id:" + mId + ", PLAYER_VIDOESTREAM_STOP");

                    if (tcpVideoDecoder != null) {
                        // Pending decode passes are removed so none reaches a released decoder;
                        // the flag is cleared because no new decoder will be waiting for held
                        // frames.
                        HandlerUtils.removeMessages(mHandler, PLAYER_DECODING);
                        tcpVideoDecoder.release();
                        tcpVideoDecoder = null;
                        decodeTypeChange.set(false);
                    }

                    HandlerUtils.removeMessages(mHandler, PLAYER_DECODING);
                    break;

                case PLAYER_DECODING:
                    onDecode();
                    break;

                case PLAYER_CHECK_NO_VIDEO:
                    // With a 10000 ms timeout and 4000 ms since the last decode, the check reposts
                    // itself in 6000 ms. If the gap is reached but the listener is not a
                    // SWDataSourceListener, neither branch runs and the timer ends.
                    long noVideoGap = System.currentTimeMillis() - mLastDecodeVideoTime;
                    long noVideoDataTimeout = Util.getNoVideoDataTimeout();
                    if (noVideoGap >= noVideoDataTimeout && mOnVideoSizeChangedListener != null
                            && mOnVideoSizeChangedListener instanceof SWDataSourceListener) {
                        SWDataSourceListener sWDataSourceListener = (SWDataSourceListener) mOnVideoSizeChangedListener;
                        SWLog.i(TAG, "no video data timeout: " + noVideoDataTimeout);
                        // Nothing is reported once first video has arrived or an error was already
                        // reported, and this path also leaves the player running.
                        if (Util.isFirstVideoReceive() || sWDataSourceListener == null
                                || mDataSource == null || mDataSource.commonStates == null
                                || mDataSource.commonStates.isReportErrCode()) {
                            return;
                        }

                        mDataSource.commonStates.setErrCode(10006);
                        // The error code is always recorded, but notifications are skipped when
                        // the pause state is 1. stop still runs in both cases.
                        int pauseState = mDataSource.commonStates.getPlayState() != null ? mDataSource.commonStates.getPlayState().getPauseState(): 0;
                        if(pauseState != 1){
                            StatisticsHelper.upErrLog(10006);
                            if(mDataSource != null && mDataSource.internalListener != null)
                                mDataSource.internalListener.errCodeNotify(10006);

                            sWDataSourceListener.onDisconnected(false,10006);
                        }

                        stop();

                    } else if (noVideoDataTimeout > noVideoGap) {
                        long dst = noVideoDataTimeout - noVideoGap;
                        if (!Util.isFirstVideoReceive())
                            HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_CHECK_NO_VIDEO, dst);
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    }

    /**
     * Called by the data source; each callback forwards work to the handler thread or to the
     * caller's UI helpers.
     */
    private class OnAVStreamChangedListener implements DataSource.OnVideoStreamChangedListener, DataSource.OnAudioStreamChangedListener {

        @Override
        public void onVideoStreamChanged(DataSource source, int width, int height, boolean isBlankScreen) {

            // The renderer size is updated at once on the caller's thread, ahead of the handler
            // building or keeping the decoder.
            if (mSurfaceView != null && mSurfaceView instanceof HardDisplay) {
                HardDisplay hardDisplay = (HardDisplay) mSurfaceView;
                ARender renderer = hardDisplay.getRenderer();

                if (renderer != null) {
                    renderer.setVideoSize(width, height);
                }
            }

            if (mHandler != null) {
                Message dst = HandlerUtils.obtainMessage(mHandler, PLAYER_VIDOESTREAM_START, width, height);
                dst.obj = isBlankScreen;
                // The flag is set before posting, so onDecode holds frames and stops rescheduling
                // until the new decoder exists.
                if (isBlankScreen) {
                    decodeTypeChange.set(true);
                }
                SWLog.i(TAG,"onVideoStreamChanged " + decodeTypeChange.get());
                HandlerUtils.sendMessageDelayed(mHandler, dst, 0);
            }
        }

        @Override
        public void onAudioStreamChanged(DataSource source) {
            // Audio setup is posted with a 5 ms delay to the handler thread.
            HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_AUDIOSTREAM_CHANGED, 5);
        }

        @Override
        public void onScreenRotation(DataSource source, int rotationDegrees) {
            // With a context present, orientation is applied unless commonStates disables
            // rotation. After release clears mActivity, rotation goes to the listener.
            if (mActivity != null) {
                if (mDataSource == null || mDataSource.commonStates == null || !mDataSource.commonStates.isNotScreenRotation()) {
                    ScreenHelper.setScreenOrientation(mActivity, rotationDegrees);
                }
            } else {
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onScreenRotation(SWPlayerHardImpl.this, rotationDegrees);
                }
            }
        }

    }
}
