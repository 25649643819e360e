/*
 * Wraps an Android MediaCodec decoder whose output is rendered straight onto a Surface. The
 * constructor settles the codec name and color format, and initDecode creates, configures and
 * starts the codec, then starts an output thread. That thread calls deliverDecodedFrame in a loop
 * while `running` is true, and sleeps instead while `rendering` is false. Callers push compressed
 * frames through feedVideoData on their own thread, and pause/resume only toggle `rendering`.
 * release clears `running`, waits for the output thread to stop and release the codec itself, then
 * maps a timeout or a release exception to TIMEOUT or ERROR.
 */
package com.baidu.armvm.videodecoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Android版本的硬解码器<br/>
 * 基于MediaCodec, 解码输出直接渲染到传入的Surface上。
 */
public abstract class AVideoDecoder {
    private static final String TAG = "AVideoDecoder";

    /**
     * Error codes handed to the callback's onError: the DECODER_INIT and DECODE_DECODING codes are
     * raised by subclasses, RENDER by deliverDecodedFrame and STOP by releaseCodecOnOutputThread.
     */
    public static final int DECODER_INIT_ABNORMAL = 100041;
    public static final int DECODE_DECODING_ABNORMAL = 100042;
    public static final int DECODE_RENDER_ABNORMAL = 100043;
    public static final int DECODE_STOP_ABNORMAL = 100044;

    public static int sTestErrorCode = -1;

    /**
     * Input waits at most 0.5 s for a free buffer, and each output poll waits at most 0.1 s. The
     * output loop therefore rechecks `running` at least that often, and release waits at most 5 s
     * for the thread.
     */
    private static final int DEQUEUE_INPUT_TIMEOUT_US = 500000;
    private static final int DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US = 100000;
    private static final int MEDIA_CODEC_RELEASE_TIMEOUT_MS = 5000;

    /**
     * Set to null by release, which is why every use below checks it first.
     */
    protected IVideoDecoderCallBack videoDecoderCallBack;
    private final String codecType;
    private String codecName;
    /**
     * A negative value means createVideoFormat sets no color format key.
     */
    private int colorFormat = -1;
    // Surface object on which to decode.
    private Surface surface;
    protected MediaCodec codec;
    // Thread that drains decoded frames and renders them to the surface.
    private Thread outputThread;
    // Set on the output thread.
    private MCIThreadUtils.ThreadChecker outputThreadChecker;
    /**
     * Written by the caller's thread and by the output thread; volatile so the output loop sees
     * the false that release writes.
     */
    protected volatile boolean running;
    /**
     * Written on the output thread when stop/release fails, then read and cleared by
     * releaseInternal after the join.
     */
    private volatile Exception shutdownException;
    /**
     * When false, feedVideoData returns PAUSE without touching the codec and the output loop
     * sleeps instead of polling.
     */
    private volatile boolean rendering = false;

    private volatile boolean isDecodeErr = false;
    /**
     * Becomes true only once onFirstFrame has reached a non-null callback.
     */
    private boolean isFirstFrame = false;

    /*
     * codecName: 有此值优先用此值
     * codecType: 无codecName时用此值
     */
    public AVideoDecoder(String codecName, String codecType,
            int colorFormat, IVideoDecoderCallBack callBack) {
        this.codecName = codecName;
        this.codecType = codecType;
        this.colorFormat = colorFormat;
        this.videoDecoderCallBack = callBack;

        // A codec is looked up only when no explicit name was given. On success the name and the
        // preferred color format come from the first matching decoder; otherwise codecName stays
        // empty and initDecode falls back to createDecoderByType.
        if (TextUtils.isEmpty(codecName) && !TextUtils.isEmpty(codecType)) {
            MediaCodecInfo codecInfo = MediaCodecUtils.findCodecForType(codecType);
            if (codecInfo != null) {
                this.codecName = codecInfo.getName();
                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(codecType);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    capabilities.getVideoCapabilities().getSupportedHeights();
                }

                this.colorFormat = MediaCodecUtils.selectColorFormat(MediaCodecUtils.DECODER_COLOR_FORMATS, capabilities);
            }
        }

        running = false;
        rendering = false;
    }

    /* 供派生类使用 */
    public MediaFormat createVideoFormat(String codecType, int width, int height) {
        MediaFormat videoFormat = MediaFormat.createVideoFormat(codecType, width, height);
        if (colorFormat >= 0) {
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        }
        return videoFormat;
    }

    /**
     * A null surface gives ERR_SURFACE_NULL. A call while an output thread still exists gives
     * FALLBACK_SOFTWARE, but the new surface has already been stored by then.
     */
    public VideoDecodeStatus initDecode(Surface targetSurface, int width, int height) throws IOException {
        if (targetSurface == null) {
            Log.e(TAG, "initDecode called while the surface is null");
            return VideoDecodeStatus.ERR_SURFACE_NULL;
        }
        surface = targetSurface;
        if (outputThread != null) {
            Log.e(TAG, "initDecode called while the codec is already running");
            return VideoDecodeStatus.FALLBACK_SOFTWARE;
        }

        // The name takes precedence over the type, and at least one must be non-empty for codec to
        // be set before it is used below.
        if (!TextUtils.isEmpty(codecName)) {
            this.codec = MediaCodec.createByCodecName(codecName);
        } else if (!TextUtils.isEmpty(codecType)) {
            this.codec = MediaCodec.createDecoderByType(codecType);
        }

        // MediaCodec.getName needs API 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (videoDecoderCallBack != null) {
                videoDecoderCallBack.onDecodeName(codec.getName());
            }
        }

        MediaFormat videoFormat = createVideoFormat(codecType, width, height);
        // If configure or start fails, the codec is released and nulled so no half-set-up instance
        // is kept, and the exception still reaches the caller.
        try {
            codec.configure(videoFormat, surface, null, 0);
            codec.start();
        } catch (RuntimeException e) {
            codec.release();
            codec = null;
            throw e;
        }

        // Both flags must be true before the thread starts, otherwise its while (running) loop
        // would end at once and release the codec.
        running = true;
        rendering = true;

        outputThread = createOutputThread();
        outputThread.start();
        Log.d(TAG, "initDecodeInternal done");
        return VideoDecodeStatus.OK;
    }

    public void pause() {
        rendering = false;
    }

    public void resume() {
        rendering = true;
    }

    /**
     * Feeds input data to the decoder.
     * @param buf
     * @param pts
     * @return VideoDecodeStatus - One of:
     *      VideoDecodeStatus.OK: data accepted.
     *      VideoDecodeStatus.PAUSE: pause decode
     *      VideoDecodeStatus.ERROR: unrecoverable error happened.
     */
    public VideoDecodeStatus feedVideoData(byte[] buf, long pts) {
        if (!rendering) {
            return VideoDecodeStatus.PAUSE;
        }
        long timeoutUs = DEQUEUE_INPUT_TIMEOUT_US;
        // A negative index means no input buffer became free within the timeout; the frame is
        // dropped and ERROR returned.
        int index = codec.dequeueInputBuffer(timeoutUs);
        if (index < 0) {
            Log.e(TAG,
                  "decode() - no HW buffers available; decoder falling behind");
            return VideoDecodeStatus.ERROR;
        }

        // An index that has been dequeued has to be queued back. An oversized frame, for example
        // 300000 bytes against a 262144-byte buffer, is therefore answered by queueing an empty
        // buffer before ERROR is returned.
        ByteBuffer buffer = codec.getInputBuffers()[index];
        if (buffer.capacity() < buf.length) {
            Log.e(TAG, "decode() - HW buffer too small");
            codec.queueInputBuffer(index, 0, 0, pts, 0);
            return VideoDecodeStatus.ERROR;
        }
        buffer.put(buf);

        // pts passes through unchanged and comes back as presentationTimeUs in
        // deliverDecodedFrame.
        codec.queueInputBuffer(index, 0 /* offset */, buf.length,
                pts, 0 /* flags */);
        return VideoDecodeStatus.OK;
    }

    abstract public VideoDecodeStatus initDecode(Surface surface);

    /**
     * After releaseInternal, the surface and callback are dropped so no further callbacks fire.
     * outputThread is null by then, so initDecode may be called again.
     */
    public VideoDecodeStatus release() {
        VideoDecodeStatus returnValue = releaseInternal();
        if (surface != null) {
            surface = null;
        }
        videoDecoderCallBack = null;
        rendering = false;
        return returnValue;
    }

    /**
     * Runs one poll of the output queue per call, and only on the output thread, as checked by
     * outputThreadChecker.
     */
    protected void deliverDecodedFrame() {
        outputThreadChecker.checkIsOnValidThread();
        try {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int index = codec.dequeueOutputBuffer(info,
                        DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US);
            // On a format change the new format is reported and nothing is rendered in this pass.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Handle format change.
                if (videoDecoderCallBack != null) {
                    videoDecoderCallBack.onFrameChanged(codec.getOutputFormat());
                }
                return;
            }
            // Any other negative index, such as a timeout, just ends this pass; the loop polls
            // again.
            if (index < 0) {
                Log.v(TAG, "dequeueOutputBuffer returned " + index);
                return;
            }
            // The first rendered frame reports its size from the current output format. If the
            // callback is null the flag stays false, so a later frame tries again.
            if (!isFirstFrame) {
                if (videoDecoderCallBack != null) {
                    MediaFormat outputFormat = codec.getOutputFormat();
                    videoDecoderCallBack.onFirstFrame(outputFormat.getInteger(MediaFormat.KEY_WIDTH),
                            outputFormat.getInteger(MediaFormat.KEY_HEIGHT));
                    isFirstFrame = true;
                }
            }

            // Passing true renders the buffer to the surface and returns it to the codec.
            codec.releaseOutputBuffer(index, true);

            // The delay is wall-clock milliseconds minus the pts given to feedVideoData, cast to
            // int. For example, a pts of 1000 read back at 1035 gives 35.
            int decodeDelayTime = (int)(System.currentTimeMillis() - info.presentationTimeUs);
            if (videoDecoderCallBack != null) {
                videoDecoderCallBack.collectDecodeTime(decodeDelayTime);
            }

        } catch (Exception e) {
            // Any failure stops the loop, so the output thread then releases the codec. The
            // callback learns of it through DECODE_RENDER_ABNORMAL.
            this.running = false;
            if (videoDecoderCallBack != null) {
                videoDecoderCallBack.onError(DECODE_RENDER_ABNORMAL, e);
            }
        }
    }

    // Release the MediaCodec. Called on a different thread. An output thread that stopped on its
    // own after an error is still joined, so its release error is reported and initDecode can run
    // again.
    private VideoDecodeStatus releaseInternal() {
        // Nothing to do only when the flag is false and no thread is left to join.
        if (!running && outputThread == null) {
            Log.d(TAG, "release: Decoder is not running.");
            return VideoDecodeStatus.OK;
        }

        try {
            // The outputThread actually stops and releases the codec once
            // running is false.
            running = false;
            // On timeout, TIMEOUT is returned, and the finally block still clears codec and
            // outputThread.
            if (!MCIThreadUtils.joinUninterruptibly(outputThread, MEDIA_CODEC_RELEASE_TIMEOUT_MS)) {
                // Log an exception to capture the stack trace and turn this
                // into a VideoDecodeStatus.TIMEOUT.
                Log.e(TAG, "Media decoder release timeout",
                        new RuntimeException());
                return VideoDecodeStatus.TIMEOUT;
            }

            // The stored failure is reported once and cleared, so a later release is not affected.
            if (shutdownException != null) {
                // Log the exception and turn it into an error.
                Log.e(TAG, "Media decoder release error",
                      new RuntimeException(shutdownException));
                shutdownException = null;
                return VideoDecodeStatus.ERROR;
            } else {
                return VideoDecodeStatus.OK;
            }
        } finally {
            // Clearing these in every outcome keeps a later initDecode from being refused with
            // FALLBACK_SOFTWARE.
            codec = null;
            outputThread = null;
        }
    }

    private Thread createOutputThread() {
        return new Thread("AndroidVideoDecoder.outputThread") {
            @Override
            public void run() {
                // The checker is built here so that it is created on the output thread itself.
                outputThreadChecker = new MCIThreadUtils.ThreadChecker();
                // The loop ends once `running` is false, whether release set it or an error in
                // feeding or rendering did.
                while (running) {
                    // While paused, the loop rechecks every 200 ms. An interrupt is only printed
                    // and the loop carries on.
                    if (!rendering) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    deliverDecodedFrame();
                }
                // The codec is stopped and released on the same thread that drained it, after the
                // loop has exited.
                releaseCodecOnOutputThread();
            }
        };
    }

    /**
     * A stop/release failure is kept for releaseInternal and reported as DECODE_STOP_ABNORMAL. The
     * checker is detached and dropped in every case.
     */
    private void releaseCodecOnOutputThread() {
        outputThreadChecker.checkIsOnValidThread();
        Log.d(TAG, "Releasing MediaCodec on output thread");
        try {
            codec.stop();
            codec.release();
        } catch (Exception e) {
            // Propagate exceptions caught during release back to the main
            // thread.
            shutdownException = e;
            if (videoDecoderCallBack != null) {
                videoDecoderCallBack.onError(DECODE_STOP_ABNORMAL, e);
            }
        }
        finally {
            outputThreadChecker.detachThread();
            outputThreadChecker = null;
        }
        Log.d(TAG, "Release on output thread done");
    }

}
