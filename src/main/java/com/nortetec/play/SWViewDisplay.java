/*
 * Displays a native player's decoded video through a TcpVideoRender and reports when no video
 * arrives in time. The constructor starts a private handler thread and calls nativeSetup. After
 * that, postEventFromNative queues rotation and no-video messages onto that thread, while the
 * private bitmap and render methods pass frames to the render. setSurfaceView should run before
 * setKeyEventHandler, because the HandlerEvent built there keeps whatever render is set at that
 * moment. attach, detach, release, resetVideoSize, setKeyEventHandler and the bitmap methods all
 * synchronize on the shared lock array.
 */
package com.nortetec.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.util.HandlerUtils;
import com.baidu.armvm.videorender.SoftRender;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.ScreenHelper;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;

public class SWViewDisplay extends View implements BaseDisPlay {
    private static final String TAG = "SWViewDisplay";
    /**
     * Message code for a screen rotation; the handler forwards arg1 unchanged to onScreenRotation.
     */
    private static final int SWDISPLAY_ON_SCREENROTATION = 200;
    private static final int SWDISPLAY_CHECK_NO_VIDEO = 201; // 超过是影的毫秒数之后，判断有没有收到视频
    private OnScreenRotationChangedListener mOnScreenRotationChangedListener = null;

    /**
     * Returned by getRef; no method of this class writes it.
     */
    private long mNativeContext = 0;

    /**
     * Zero-length array used only as a monitor; it is also handed to HandlerEvent, so both
     * serialize on the same object.
     */
    private byte[] lock = new byte[0];

    /**
     * Starts at 720x1280, so a first frame of exactly that size makes isVideoSizeChanged return
     * false; touch events are mapped against this size.
     */
    private final Point videoSize = new Point(720, 1280);
    private int mId = 0;
    /**
     * 0 means no player holds this display.
     */
    private int mPlayerID = 0;
    private EventHandler mEventHandler = null;
    private HandlerThread mHandlerThread;
    private HandlerEvent mHandlerEvent;
    private SWDataSource swDataSource;
    /**
     * Static, so every instance shares it: the latest setKeyEventHandler wins, and release on any
     * instance clears it.
     */
    private static SWDataSourceListener mSwDataSourceListener;
    protected boolean rendering = true;
    /**
     * Static start time for the no-video check; only setKeyEventHandler sets it, so every delta is
     * measured from that call.
     */
    private static long mLastDecodeVideoTime;
    private Bitmap tempBitmap;
    private TcpVideoRender tcpVideoRender = null;

    public interface OnScreenRotationChangedListener {
        void onScreenRotation(int screenRotation);

        void onNoVideoTimeout(int errCode);
    }

    public SWViewDisplay(Context context) {
        super(context);
        // The thread must be started before getLooper, which waits for its looper; every
        // EventHandler message then runs on this thread, not the UI thread.
        mHandlerThread = new HandlerThread("SWViewDisplay_Thread");
        mHandlerThread.start();
        mEventHandler = new EventHandler(this, mHandlerThread.getLooper());
        // Runs after mEventHandler exists, so messages posted back through postEventFromNative
        // have a queue to land on.
        nativeSetup();
    }

    @Override
    public void setSurfaceView(TcpVideoRender videoRender) {
        // A null render gets no callback, but the field below is still overwritten with null.
        if (videoRender != null) {
            videoRender.setCallback(new SoftRender.Callback() {
                @Override
                public int lockRenderer() {
                    return SWViewDisplay.this.lockRenderer();
                }

                @Override
                public void unlockRenderer() {
                    SWViewDisplay.this.unlockRenderer();
                }

                @Override
                public boolean onTouchEvent(MotionEvent event, boolean isVideoStretch) {
                    // Touches go to HandlerEvent only when a data source with control events
                    // enabled is set; otherwise false leaves the event unconsumed.
                    if (SWViewDisplay.this.swDataSource != null
                            && SWViewDisplay.this.swDataSource.commonStates != null
                            && SWViewDisplay.this.swDataSource.commonStates.isEnableControlEvent()
                            && SWViewDisplay.this.mHandlerEvent != null) {
                        return SWViewDisplay.this.mHandlerEvent.handlerTouchEvent(event, videoSize, isVideoStretch);
                    }
                    return false;
                }

                @Override
                public void collectVideoRenderer() {
                    // Exceptions from collection are logged here, so they do not propagate into
                    // the render's callback.
                    try {
                        if (SWViewDisplay.this.swDataSource != null) {
                            SWViewDisplay.this.swDataSource.collectVideoRenderer();
                        }
                    } catch (Exception e) {
                        SWLog.ex(TAG, e);
                    }
                }

            });
        }
        tcpVideoRender = videoRender;
    }

    @Override
    public void init(int decodeType, int id) {
        mId = id;
    }

    @Override
    public boolean attach(int decodeType, int id) {
        // Only decode type 1 is accepted; any other value is logged and refused without touching
        // mPlayerID.
        if (decodeType != 1) {
            SWLog.e(21, "id:" + id + ", attach, not support this decode type:" + decodeType);
            return false;
        }

        synchronized (lock) {
            // Single-owner slot: attach(1,5) returns true, attach(1,7) then returns false,
            // detach(7) returns false and detach(5) frees it. Attaching id 0 returns true but
            // leaves the slot looking free.
            if (mPlayerID == 0) {
                mPlayerID = id;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean detach(int id) {
        synchronized (lock) {
            if (mPlayerID == id) {
                mPlayerID = 0;
                return true;
            }
            return false;
        }
    }

    @Override
    public void release(boolean released) {
        synchronized (lock) {
            if (mHandlerEvent != null) {
                mHandlerEvent.release();
                mHandlerEvent = null;
            }
            Log.d(TAG, "release 1 releaseAll: " + released);
            // With false, the native side and the render are not released, but the thread is still
            // stopped and the render reference is dropped.
            if (released) {
                nativeRelease();
                if (tcpVideoRender != null) {
                    tcpVideoRender.release();
                }
            }
            Log.d(TAG, "release 1");
            if (mEventHandler != null) {
                // Pending messages are removed before the thread quits, so a queued no-video check
                // cannot run against the fields cleared below.
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }
            if (mHandlerThread != null) {
                // quitSafely, available from API 18, still delivers messages already due; quit on
                // older releases drops everything pending.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mHandlerThread.quitSafely();
                } else {
                    mHandlerThread.quit();
                }
                mHandlerThread = null;
            }
            swDataSource = null;
            mSwDataSourceListener = null;
            mOnScreenRotationChangedListener = null;
            tempBitmap = null;
            tcpVideoRender = null;
            SWLog.i(21, "id:" + mId + ", release");
        }
    }

    @Override
    public void pauseOrResume(boolean resume) {
        // The flag is updated even when the early return below skips the timer.
        rendering = resume;
        // Once a frame has been rendered, pausing or resuming no longer arms the no-video check.
        if (Util.isFirstVideoReceive()) {
            return;
        }
        SWLog.i("pauseOrResume isResume " + resume);
        // Pausing cancels the check; resuming re-arms it for a full timeout. Delta is still
        // measured from setKeyEventHandler: with that call at 0 ms, a 5000 ms timeout and a resume
        // at 10000 ms, the check runs at 15000 ms with delta 15000 and reports a timeout unless a
        // frame has arrived.
        HandlerUtils.removeMessages(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO);
        if (resume) {
            HandlerUtils.sendEmptyMessageDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
        }
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    /**
     * Orientation is ignored here; rotation reaches listeners only through the rotation message
     * and nativePrepareBitmap.
     */
    @Override
    public void setOrientation(int orientation) {

    }

    @Override
    public long getRef() {
        return mNativeContext;
    }

    @Override
    public void setKeyEventHandler(SWKeyEvent keyEventHandler) {
        synchronized (lock) {
            // Any other SWKeyEvent is ignored, and the previous source stays in place.
            if (keyEventHandler instanceof SWDataSource) {
                swDataSource = (SWDataSource) keyEventHandler;
                mSwDataSourceListener = swDataSource.mListener;
                // HandlerEvent keeps the tcpVideoRender set at this moment; a later setSurfaceView
                // does not reach it.
                mHandlerEvent = new HandlerEvent(swDataSource, lock, keyEventHandler, tcpVideoRender);
                mLastDecodeVideoTime = System.currentTimeMillis();
                if (mEventHandler != null) {
                    HandlerUtils.sendEmptyMessageDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
                }
            }
        }
    }

    /**
     * Handles rotation and no-video messages on the display's handler thread.
     */
    private class EventHandler extends Handler {
        private SWViewDisplay display = null;

        EventHandler(SWViewDisplay mp, Looper looper) {
            super(looper);
            display = mp;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWDISPLAY_ON_SCREENROTATION:
                    if (display.mOnScreenRotationChangedListener != null) {
                        display.mOnScreenRotationChangedListener.onScreenRotation(msg.arg1);
                    }
                    break;
                case SWDISPLAY_CHECK_NO_VIDEO:
                    // Example: timeout 5000 and delta 5000 take the error path; delta 3000 takes
                    // the reschedule path below.
                    long delta = System.currentTimeMillis() - mLastDecodeVideoTime;
                    long timeout = Util.getNoVideoDataTimeout();
                    boolean isErr = false;
                    if (delta >= timeout) {
                        try {
                            // A timeout counts only when a listener and states exist, no error
                            // code has been reported yet and no frame has rendered. An exception
                            // leaves isErr false, and no new check is scheduled.
                            if (mSwDataSourceListener != null && swDataSource != null
                                    && swDataSource.commonStates != null
                                    && !swDataSource.commonStates.isReportErrCode()) {
                                if (!Util.isFirstVideoReceive()) {
                                    isErr = true;
                                }
                            }
                        } catch (Exception e) {
                            SWLog.ex(TAG, e);
                        }
                    }
                    if (isErr) {
                        SWLog.i(SWViewDisplay.TAG, "no video data timeout: " + timeout);
                        int playerState = 0;
                        try {
                            if (swDataSource != null && swDataSource.commonStates != null) {
                                swDataSource.commonStates.setErrCode(10006);
                                // A pause state of 1 skips the error upload and the disconnect
                                // notifications, but onNoVideoTimeout below is still called.
                                if (swDataSource.commonStates.getPlayState() != null) {
                                    playerState = swDataSource.commonStates.getPlayState().getPauseState();
                                }
                            }
                        } catch (Exception e) {
                            SWLog.ex(TAG, e);
                        }
                        if (playerState != 1) {
                            StatisticsHelper.upErrLog(10006);
                            try {
                                if (swDataSource != null && swDataSource.internalListener != null) {
                                    swDataSource.internalListener
                                            .errCodeNotify(10006);
                                }
                                if (mSwDataSourceListener != null) {
                                    mSwDataSourceListener.onDisconnected(false,
                                            10006);
                                }
                            } catch (Exception e) {
                                SWLog.ex(TAG, e);
                            }
                        }
                        try {
                            if (display != null && display.mOnScreenRotationChangedListener != null) {
                                display.mOnScreenRotationChangedListener
                                        .onNoVideoTimeout(10006);
                            }
                        } catch (Exception e) {
                            SWLog.ex(TAG, e);
                        }
                    } else if (timeout > delta) {
                        if (mEventHandler != null && !Util.isFirstVideoReceive()) {
                            HandlerUtils.sendEmptyMessageDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO,
                                    timeout - delta);
                        }
                    }
                // The no-video case falls through to this return; message codes other than the two
                // above are ignored.
                default:
                    return;
            }
        }
    }

    @Override
    public boolean isVideoSizeChanged(int width, int height) {
        // Updates the size, reported resolution and listener only on a real change, so repeated
        // frames of the same size cause no callbacks.
        if (!videoSize.equals(width, height)) {
            videoSize.set(width, height);
            LogBean.setResponseResolution(width + " x " + height);
            if (mSwDataSourceListener != null) {
                mSwDataSourceListener.onVideoSizeChanged(width, height);
            }
            return true;
        }
        return false;
    }

    @Override
    public void resetVideoSize(int width, int height) {
        synchronized (lock) {
            SWLog.i(21, "resetVideoSize width: " + width + ", height: " + height);
            videoSize.set(width, height);
            LogBean.setResponseResolution(width + " x " + height);
            // Java-side size and native size are both set under the lock, so HandlerEvent never
            // sees them disagree mid-update.
            nativeResetVideoSize(width, height);
        }
    }

    int lockRenderer() {
        return nativeLockRenderer();
    }

    void unlockRenderer() {
        nativeUnlockRenderer();
    }

    @Override
    public void setOnScreenRotationChangedListener(OnScreenRotationChangedListener listener) {
        mOnScreenRotationChangedListener = listener;
    }

    private Bitmap nativePrepareBitmap(int width, int height) {
        synchronized (lock) {
            // A wider-than-tall frame, for example 1280x720, sends rotation 1 and forces
            // landscape, but only when a rotation listener is set.
            if (width > height && mOnScreenRotationChangedListener != null) {
                mOnScreenRotationChangedListener.onScreenRotation(1);
                ScreenHelper.setForceLandScape(true);
            }

            // Without a render, the previously prepared bitmap is returned again, which is null if
            // none was ever prepared.
            if (tcpVideoRender != null) {
                tempBitmap = tcpVideoRender.prepareBitmap(width, height);
            }
            return tempBitmap;
        }
    }

    private void nativeReleaseBitmap(Bitmap bitmap) {
        synchronized (lock) {
            if (tcpVideoRender != null) {
                tcpVideoRender.releaseBitmap(bitmap);
            }
        }
    }

    private void nativePostRender() {
        // The first rendered frame sets the flag, which ends the no-video check.
        if (!Util.isFirstVideoReceive()) {
            Util.setIsFirstVideoReceive(true);
        }
        // Without a render, the frame still sets the first-video flag but nothing is drawn.
        if (tcpVideoRender != null) {
            tcpVideoRender.requestRender();
        }
    }

    // called from native code
    private static void postEventFromNative(Object weakThiz, int what, int arg1, int arg2, Object obj) {
        // A null target drops the event, and so does a display whose handler was already cleared
        // by release.
        SWViewDisplay display = (SWViewDisplay) weakThiz;
        if (display == null) {
            return;
        }
        if (display.mEventHandler != null) {
            Message msg = display.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            display.mEventHandler.sendMessage(msg);
        }
    }

    private native int nativeLockRenderer();

    private native void nativeUnlockRenderer();

    private native void nativeRelease();

    private native void nativeResetVideoSize(int width, int height);

    private native void nativeSetup();
}
