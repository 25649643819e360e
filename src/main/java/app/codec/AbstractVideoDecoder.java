/*
 * Drives an Android MediaCodec video decoder that renders straight to a Surface, leaving the
 * MediaFormat to subclasses. initDecode creates and starts the codec, then starts an output
 * thread. Callers push compressed frames through decode2 on their own thread, while the output
 * thread dequeues decoded buffers, renders them and reports size, format and latency to a
 * DecoderCallback. The two threads share the running, renderingEnabled and error fields: clearing
 * running ends the output loop, which stops and releases the codec on that same thread, and
 * releaseDecoder waits for this by joining it. pause and resume gate input and output without
 * touching the codec.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

public abstract class AbstractVideoDecoder {
    private final String mimeType;
    /**
     * Comes from the constructor argument or, when that is empty, from the first matching decoder
     * found for mimeType; initDecode prefers it over mimeType.
     */
    private String codecName;

    /**
     * Created by the output thread when it starts, so checkThread in deliverDecodedFrame and
     * releaseCodec passes only on that thread.
     */
    private ThreadUtils.ThreadChecker threadChecker;

    protected MediaCodec codec;
    protected DecoderCallback callback;

    /**
     * Written by the calling thread and by the output thread; volatile so the output loop sees a
     * cleared flag and exits.
     */
    protected volatile boolean running;

    private Thread decodeThread;
    private Surface outputSurface;

    /**
     * While false, decode2 returns PAUSE and the output thread sleeps in 200 ms steps instead of
     * dequeuing.
     */
    private volatile boolean renderingEnabled = false;
    /**
     * Holds an exception thrown while releasing the codec on the output thread, read by
     * releaseDecoder after the join; volatile because it crosses threads.
     */
    private volatile Exception error;
    /**
     * Touched only on the output thread; once true, later frames skip the size report.
     */
    private boolean outputSizeReported = false;

    public AbstractVideoDecoder(String codeName, String mimeType, int localCodecType, DecoderCallback callback) {
        this.codecName = codeName;
        this.mimeType = mimeType;

        this.callback = callback;
        // Without an explicit codec name, looks up a non-encoder whose capabilities match mimeType
        // and one of the preferred color formats, and adopts its name.
        if (TextUtils.isEmpty(this.codecName) && !TextUtils.isEmpty(this.mimeType)) {
            MediaCodecInfo codec = MediaCodecUtils.findDecoderInfo(this.mimeType);
            if (codec != null) {
                this.codecName = codec.getName();
                MediaCodecInfo.CodecCapabilities capabilities = codec.getCapabilitiesForType(this.mimeType);
                Integer colorFormat = MediaCodecUtils.findSupportedColorFormat(MediaCodecUtils.supportedColorFormats, capabilities);
                int i = colorFormat.intValue();
            }
        }
        this.running = false;
        this.renderingEnabled = false;
    }

    /**
     * Runs as the last step of the output thread, so stop and release happen on the thread that
     * dequeued buffers; a failure is both stored for releaseDecoder and sent to the callback.
     */
    private void releaseCodec() {
        this.threadChecker.checkThread();

        Log.d("AVideoDecoder", "Releasing MediaCodec on output thread");
        try {
            this.codec.stop();
            this.codec.release();
        } catch (Exception ex) {
            this.error = ex;
            if (this.callback != null) {
                this.callback.onError(60520004, ex);
            }
        }
        Log.d("AVideoDecoder", "Release on output thread done");
    }

    private DecodeResult releaseDecoder() {
        // An output thread that stopped on its own after an error is still joined, so its release
        // error is reported and initDecode can run again.
        if (!this.running && this.decodeThread == null) {
            Log.d("AVideoDecoder", "release: Decoder is not running.");
            return DecodeResult.OK;
        }

        try {
            // Clearing the flag makes the output loop exit and release the codec; the join below
            // then waits up to 5000 ms for that.
            this.running = false;

            if (!ThreadUtils.joinThread(this.decodeThread, 5000L)) {
                Log.e("AVideoDecoder", "Media decoder release timeout", new RuntimeException());
                return DecodeResult.TIMEOUT;
            }
            // The stored error is cleared once reported, so the next release does not report it
            // again.
            if (this.error != null) {
                Log.e("AVideoDecoder", "Media decoder release error", new RuntimeException(this.error));
                this.error = null;
                return DecodeResult.ERROR;
            }
            return DecodeResult.OK;
        } finally {
            this.codec = null;
            this.decodeThread = null;
        }
    }

    /**
     * Stops the decoder first, then releases the Surface it rendered to, and drops the callback so
     * no further events are delivered.
     */
    public DecodeResult release() {
        DecodeResult result = this.releaseDecoder();
        if (this.outputSurface != null) {
            this.outputSurface.release();
            this.outputSurface = null;
        } 

        this.callback = null;
        this.renderingEnabled = false;
        return result;
    }

    public void pause() {
        this.renderingEnabled = false;
    }

    public void resume() {
        this.renderingEnabled = true;
    }

    /**
     * Called repeatedly by the output thread; dequeueOutputBuffer waits at most 100000
     * microseconds (100 ms), so the loop rechecks running and renderingEnabled at least that
     * often.
     */
    protected void deliverDecodedFrame() {
        this.threadChecker.checkThread();
        try {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outputBufferIndex = codec.dequeueOutputBuffer(info, 100000L);
            if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (this.callback != null) {
                    this.callback.onOutputFormatChanged(this.codec.getOutputFormat());
                }
            } else if (outputBufferIndex >= 0) {
                if (!this.outputSizeReported && this.callback != null) {
                    // Reports the codec's output size once, on the first frame.
                    MediaFormat outputFormat = this.codec.getOutputFormat();
                    this.callback.onVideoSizeChanged(outputFormat.getInteger(MediaFormat.KEY_WIDTH),
                            outputFormat.getInteger(MediaFormat.KEY_HEIGHT));
                    this.outputSizeReported = true;
                }
                // Passing true renders the buffer to the configured Surface as it is handed back
                // to the codec.
                this.codec.releaseOutputBuffer(outputBufferIndex, true);
                int now = (int)(System.currentTimeMillis() - info.presentationTimeUs);
                if (this.callback != null) {
                    this.callback.onFrameLatency(now);
                }
            } else {
                // Other negative indices, such as a timeout with no output ready, are only logged.
                Log.v("AVideoDecoder", "video dequeueOutputBuffer returned " + outputBufferIndex);
            }
        } catch (Exception e) {
            Log.e("AVideoDecoder", "deliverDecodedFrame ", e);
            // Clearing running ends the output loop, which then releases the codec.
            this.running = false;
            if (this.callback != null) {
                this.callback.onError(60520003, e);
            }
        }
    }

    public abstract android.media.MediaFormat createMediaFormat(String mimeType, int w, int h);

    /**
     * Needs a non-null Surface and no live output thread; codec creation may throw IOException,
     * and a configure or start failure releases the half-built codec before rethrowing.
     */
    public DecodeResult initDecode(Surface surface, int w, int h) throws java.io.IOException {
        if (surface == null) {
            Log.e("AVideoDecoder", "initDecode called while the surface is null");
            return DecodeResult.ERR_SURFACE_NULL;
        }

        // Stored before the thread check, so release still frees this Surface even when
        // FALLBACK_SOFTWARE is returned.
        this.outputSurface = surface;

        if (this.decodeThread != null) {
            Log.e("AVideoDecoder", "initDecode called while the codec is already running");
            return DecodeResult.FALLBACK_SOFTWARE;
        }

        // An explicit or looked-up codec name wins; the MIME type is used only when no name is
        // known.
        if (!TextUtils.isEmpty(this.codecName)) {
            this.codec = MediaCodec.createByCodecName(this.codecName);
        } else if (!TextUtils.isEmpty(this.mimeType)) {
            this.codec = MediaCodec.createDecoderByType(this.mimeType);
        }

        // MediaCodec.getName exists from API 18 on, so older versions skip this report.
        if (Build.VERSION.SDK_INT >= 18  && this.callback != null) {
            this.callback.onCodecCreated(this.codec.getName());
        }

        MediaFormat mediaFormat = this.createMediaFormat(this.mimeType, w, h);
        try {
            this.codec.configure(mediaFormat, surface, null, 0);
            this.codec.start();
        } catch (RuntimeException e) {
            this.codec.release();
            this.codec = null;
            throw e;
        }
        // Both flags are set before the thread starts, so its loop begins dequeuing at once.
        this.running = true;
        this.renderingEnabled = true;
        this.decodeThread = this.createOutputThread();
        this.decodeThread.start();

        Log.d("AVideoDecoder", "initDecodeInternal done");

        return DecodeResult.OK;
    }

    /**
     * Copies one compressed frame into a codec input buffer, waiting up to 500000 microseconds
     * (0.5 s) for one to free up; returns PAUSE while paused, and ERROR when no buffer is free or
     * the frame does not fit.
     */
    public DecodeResult decode2(byte[] data, long timestampUs) {
        if (!this.renderingEnabled) {
            return DecodeResult.PAUSE;
        } else {
            int index = this.codec.dequeueInputBuffer(500000L);
            if (index < 0) {
                Log.e("AVideoDecoder", "decode() - no HW buffers available; decoder falling behind");
                return DecodeResult.ERROR;
            }

            ByteBuffer inputBuffer = this.codec.getInputBuffer(index);
            if (inputBuffer.capacity() < data.length) {
                Log.e("AVideoDecoder", "decode() - HW buffer too small");
                // Queues the buffer empty so its index goes back to the codec instead of being
                // held.
                this.codec.queueInputBuffer(index, 0, 0, timestampUs, 0);
                return DecodeResult.ERROR;
            }

            inputBuffer.put(data);
            this.codec.queueInputBuffer(index, 0, data.length, timestampUs, 0);

            return DecodeResult.OK;
        }
    }

    /**
     * The thread owns the codec's output side: it creates the ThreadChecker first so later checks
     * bind to it, polls frames while running, and releases the codec after the loop ends.
     */
    private Thread createOutputThread() {
        return new Thread("AndroidVideoDecoder.outputThread") {
            @Override
            public void run() {
                AbstractVideoDecoder.this.threadChecker = new ThreadUtils.ThreadChecker();

                while (AbstractVideoDecoder.this.running) {
                    if (!AbstractVideoDecoder.this.renderingEnabled) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            // An interrupt is only printed; the loop keeps going until running is
                            // false.
                            e.printStackTrace();
                        }
                    } else {
                        AbstractVideoDecoder.this.deliverDecodedFrame();
                    }
                }
                AbstractVideoDecoder.this.releaseCodec();
            }
        };
    }
}
