/*
 * Decodes an H.264 stream with MediaCodec onto a PlayerSurfaceView. Until the decoder runs,
 * receiveBuffer stores SPS and PPS in VideoConfig and holds other frames in mPendingFrames. Once
 * updateVideoInfo has also set a size, initMediaCodec configures and starts the codec, starts a
 * render thread running run(), and drains the held frames. After that, frames go straight to
 * queueFrame on the caller's thread while the render thread releases decoded output to the
 * surface. mInPlug and mInRender mark each side's use of the codec, and destroyMediaCodec waits
 * for both before stopping it.
 */
package com.baidu.bcpoem.core.device.helper.handler;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.baidu.bcpoem.base.widget.PlayerSurfaceView;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoPlayerHandler implements Runnable {

    /**
     * Holds frames that arrive before the decoder runs. initMediaCodec drains them in arrival
     * order, and destroyMediaCodec clears them.
     */
    public ConcurrentLinkedQueue<PendingFrame> mPendingFrames = new ConcurrentLinkedQueue<>();

    public MediaCodec mMediaCodec;

    /**
     * Set before the codec is created, so a failed start still blocks later initMediaCodec calls
     * until destroyMediaCodec clears it.
     */
    public boolean mIsInit = false;

    /**
     * Volatile because the caller and render threads both read it. Clearing it ends the loops in
     * run and queueFrame.
     */
    public volatile boolean mIsRun = false;

    public volatile boolean mInPlug = false;

    public volatile boolean mInRender = false;

    public PlayerSurfaceView mSurfaceView;

    /**
     * Filled by each dequeueOutputBuffer call on the render thread. Its contents are not read
     * here.
     */
    public MediaCodec.BufferInfo mInputBufferInfo = new MediaCodec.BufferInfo();

    public VideoConfig mVideoConfig = new VideoConfig();

    public DecodeListener mAccordingListener;

    public Thread mRenderThread;


    public VideoPlayerHandler(PlayerSurfaceView surfaceView) {
        this.mSurfaceView = surfaceView;
    }

    public void updateVideoInfo(int videoWidth, int videoHeight) {
        // An unchanged size does nothing. Once the decoder is set up, a new size still reaches
        // initMediaCodec but is ignored there because mIsInit is set.
        if (videoWidth == mVideoConfig.videoWidth &&
                videoHeight == mVideoConfig.videoHeight) {
            Rlog.w("VideoDecoder", "the same parameter value.");
            return;
        }
        mVideoConfig.videoWidth = videoWidth;
        mVideoConfig.videoHeight = videoHeight;
        Rlog.d("VideoDecoder", "updateVideroInfo ready:" + mVideoConfig.ready());
        // Initialisation fires from whichever of the size, SPS or PPS arrives last.
        if (mVideoConfig.ready()) {
            initMediaCodec();
        }
    }

    /**
     * Frame kinds passed to receiveBuffer. queueFrame maps them to codec buffer flags.
     */
    public final static int I_FRAME = 0;
    public final static int P_FRAME = 1;
    public final static int PPS_FRAME = 2;
    public final static int SPS_FRAME = 3;

    /**
     * Synchronized so that config updates and frame queueing from different threads do not
     * interleave. The bytes are copied out of the buffer first.
     */
    public synchronized void receiveBuffer(ByteBuffer byteBuffer, int frameType) {
        byte[] buffer = transformByteArray(byteBuffer);
        switch (frameType) {
            case SPS_FRAME:
                // Before the decoder runs, SPS and PPS are only stored as config and never held as
                // frames. After start they fall through and are queued with the codec-config flag.
                if (!mIsRun) {
                    mVideoConfig.spsBuffer = buffer;
                    Rlog.d("VideoDecoder", "updateVideoInfo sps:" + mVideoConfig.ready());
                    if (mVideoConfig.ready()) {
                        initMediaCodec();
                    }
                    return;
                }
                break;
            case PPS_FRAME:
                if (!mIsRun) {
                    mVideoConfig.ppsBuffer = buffer;
                    Rlog.d("VideoDecoder", "updateVideoInfo pps:" + mVideoConfig.ready());
                    if (mVideoConfig.ready()) {
                        initMediaCodec();
                    }
                    return;
                }
                break;
            default:
                break;
        }
        if (!mIsRun) {
            // 解码器未启动时先缓存帧
            mPendingFrames.add(new PendingFrame(buffer, frameType));
        } else {
            // mInPlug brackets the codec use so destroyMediaCodec waits until this call returns.
            mInPlug = true;
            queueFrame(buffer, frameType);
            mInPlug = false;
        }
    }

    public long mLastInputTimeMillis;

    public final void queueFrame(byte[] data, int frameType) {
        try {
            if (!mIsRun) {
                return;
            }
            mLastInputTimeMillis = System.currentTimeMillis();
            // The timeout is in microseconds. The loop keeps retrying, blocking the caller, until
            // an input buffer frees up or mIsRun is cleared.
            int inputBufferIndex = mMediaCodec.dequeueInputBuffer(150L);
            while (inputBufferIndex < 0 && mIsRun) {
                inputBufferIndex = mMediaCodec.dequeueInputBuffer(150L);
                Rlog.e("VideoDecoder", "wait mMediaCodec.dequeueInputBuffer");
            }
            // Returns only when stopped with no buffer. A buffer obtained just as mIsRun cleared
            // is still filled.
            if (!mIsRun && inputBufferIndex < 0) {
                return;
            }
            // The delay covers the wait for a free input buffer, measured from before the first
            // dequeue.
            long temp = System.currentTimeMillis() - mLastInputTimeMillis;
            if (this.mAccordingListener != null) {
                mAccordingListener.onInputDelay(temp);
            } else {
                Rlog.e("VideoDecoder", "mAccordingListener==null");
            }

            // API 21 and later use getInputBuffer. Older versions index into the buffer array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ByteBuffer inputBuffer =
                        mMediaCodec.getInputBuffer(inputBufferIndex);
                inputBuffer.put(data, 0, data.length);
            } else {
                ByteBuffer inputBuffer = mMediaCodec.getInputBuffers()[inputBufferIndex];
                inputBuffer.put(data, 0, data.length);
            }
            // I-frames get the key-frame flag, SPS and PPS get the codec-config flag, and P-frames
            // get 0. The presentation time is always 0.
            int flags = 0;
            switch (frameType) {
                case I_FRAME: {
                    flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                }
                break;
                case SPS_FRAME:
                case PPS_FRAME: {
                    flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;

                }
                break;
                default:
                    break;
            }
            Rlog.e("VideoDecoder", "input frame state ：" + inputBufferIndex);
            mMediaCodec.queueInputBuffer(inputBufferIndex, 0, data.length, 0, flags);

        } catch (Exception e) {
            // Any exception drops this frame and is only logged.
            Rlog.d("crash", "" + e.getMessage());
        }
    }

    @Override
    public void run() {
        try {
            while (mIsRun) {
                mInRender = true;
                if (!mIsRun) {
                    break;
                }
                // 150 µs timeout. Every negative result, including format or buffer change
                // notices, is treated as nothing ready and leads to a 10 ms sleep.
                int outputBufferIndex =
                        mMediaCodec.dequeueOutputBuffer(mInputBufferInfo, 150);
                if (outputBufferIndex >= 0) {
                    if (mAccordingListener != null) {
                        // 解码成功
                        mAccordingListener.onFrameDecoded();
                    }

                    Rlog.e("VideoDecoder", "    decode frame state ：" + outputBufferIndex);
                    // true renders the frame to the configured surface as it is released.
                    mMediaCodec.releaseOutputBuffer(outputBufferIndex, true);
                } else {
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        SystemPrintUtil.out(e.getMessage());
                    }
                }
                mInRender = false;
            }
        } catch (Exception e) {
            // Any exception ends the render thread. mIsRun is left as it was.
            Rlog.d("crash", "" + e.getMessage());
        } finally {
            mInRender = false;
        }
    }

    public void setAccordingListener(DecodeListener listener) {
        this.mAccordingListener = listener;
    }

    public interface DecodeListener {
        void onInputDelay(long delay);

        void onFrameDecoded();

    }


    /**
     * mIsRun is cleared first so both loops exit. The method then spins until mInPlug and
     * mInRender are both false, and only then stops and releases the codec. It returns false if
     * that throws. clear keeps width and height, so a fresh SPS and PPS alone are enough to start
     * the decoder again.
     */
    public boolean destroyMediaCodec() {
        mIsRun = false;
        mIsInit = false;
        mVideoConfig.clear();
        Rlog.d("VideoDecoder", "destoryMediaCodec!!!!!inPlug:" + mInPlug + " inRender:" + mInRender);
        try {
            while (true) {
                if (mInPlug || mInRender) {
                    Rlog.d("VideoDecoder", "destoryMediaCodec!!!!!inPlug:" + mInPlug + " inRender:" + mInRender);
                } else {
                    break;
                }
            }
            if (mMediaCodec != null) {
                mMediaCodec.stop();
                mMediaCodec.release();
                mMediaCodec = null;
            }
            if (mRenderThread != null && !mRenderThread.isInterrupted()) {
                // Interrupting wakes the render thread if it is sleeping between empty dequeues.
                mRenderThread.interrupt();
                mRenderThread = null;
            }
            mPendingFrames.clear();
            return true;
        } catch (Exception e) {
            Rlog.e("VideoDecoder", "destroyMediaCodec");
            return false;
        }
    }

    public class VideoConfig {
        public int videoWidth; // 视频宽度
        public int videoHeight;// 视频高度

        public byte[] spsBuffer;
        public byte[] ppsBuffer;

        /**
         * All four are needed: both parameter sets and a positive width and height.
         */
        public boolean ready() {
            return spsBuffer != null && ppsBuffer != null && videoWidth > 0 && videoHeight > 0;
        }

        public void clear() {
            ppsBuffer = null;
            spsBuffer = null;
        }
    }

    public class PendingFrame {
        public byte[] data;
        public int frameType;

        public PendingFrame(byte[] data, int fType) {
            this.data = data;
            this.frameType = fType;
        }
    }

    public void initMediaCodec() {
        if (mIsInit) {
            Rlog.w("VideoDecoder", "Already initialized!");
            return;
        }
        mIsInit = true;
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                mVideoConfig.videoWidth,
                mVideoConfig.videoHeight);
        mediaFormat.setByteBuffer("csd-0",
                ByteBuffer.wrap(mVideoConfig.spsBuffer));
        mediaFormat.setByteBuffer("csd-1",
                ByteBuffer.wrap(mVideoConfig.ppsBuffer));
        // For example, 1280 x 720 gives a maximum input size of 1,843,200 bytes.
        int max = mVideoConfig.videoWidth * mVideoConfig.videoHeight * 2;
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, max);
        try {
            mMediaCodec = MediaCodec.createDecoderByType("video/avc");
        } catch (IOException e) {
            Rlog.e("VideoDecoder", "MediaCodec.createDecoderByType");
        }
        // If creation failed, nothing more happens and mIsRun stays false.
        if (mMediaCodec != null) {
            try {
                Surface surface = mSurfaceView.getHolder().getSurface();
                Rlog.d("VideoDecoder", "nativeWindow valid:" + surface.isValid());
                // With an invalid surface the codec is created but never configured or started, so
                // frames keep being held.
                if (surface.isValid()) {
                    mMediaCodec.configure(mediaFormat, mSurfaceView.getHolder().getSurface(), null, 0);
                    mMediaCodec.start();
                    mIsRun = true;
                    Rlog.d("VideoDecoder", "MediaCodec start.");
                    // The thread starts only after mIsRun is set, otherwise its loop would exit at
                    // once.
                    mRenderThread = new Thread(this);
                    mRenderThread.setName("MediaCodec.releaseBuffer");
                    mRenderThread.start();

                    // Held frames are queued on this thread in arrival order. Null or empty frames
                    // are skipped.
                    while (!mPendingFrames.isEmpty()) {
                        PendingFrame pendingFrame = mPendingFrames.poll();
                        if (pendingFrame == null || (pendingFrame.data == null || pendingFrame.data.length == 0)) {
                            continue;
                        }
                        mInPlug = true;
                        queueFrame(pendingFrame.data, pendingFrame.frameType);
                        mInPlug = false;
                    }
                }
            } catch (Exception e) {
                // A failed configure or start marks the decoder as not running. mIsInit stays
                // true.
                mIsRun = false;
                Rlog.e("VideoDecoder", "MediaCodec start working wrong.");
            }
        }
    }

    public byte[] transformByteArray(ByteBuffer buffer) {
        // The array has capacity length, so the buffer must hold that many bytes from its
        // position, as a full buffer at position 0 does. Otherwise get throws
        // BufferUnderflowException. The buffer's position is advanced by the read.
        byte[] ret = new byte[buffer.capacity()];
        buffer.get(ret);
        return ret;
    }
}
