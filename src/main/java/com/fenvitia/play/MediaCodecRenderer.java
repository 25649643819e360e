/*
 * Wraps an Android MediaCodec decoder for subclasses that supply the format, the codec
 * configuration and the handling of each output buffer. start creates the decoder from the
 * format's MIME type, calls the subclass configureCodec, starts the codec and sets rendering.
 * After that a driver loop calls feedInputBuffer and drainOutputBuffer, which do not wait unless
 * given a positive drain timeout, and drainOutputBuffer hands each result to the subclass hooks.
 * Before API 21 the codec's buffer arrays are cached here; from API 21 buffers are fetched per
 * index, and after stop both feed and drain return false.
 */
package com.fenvitia.play;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class MediaCodecRenderer {
    private MediaCodec mediaCodec;
    private MediaCodec.BufferInfo outputBufferInfo;
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;

    protected DataSource dataSource;
    protected int mId;
    /**
     * Cleared by pause and set by resume and by a successful start; read by the subclass driver
     * loop to decide whether to feed and drain.
     */
    protected boolean rendering;

    protected MediaCodecRenderer() {
        mediaCodec = null;
        outputBufferInfo = null;
        inputBuffers = null;
        outputBuffers = null;

        dataSource = null;
        mId = 0;
        rendering = false;
    }

    protected void setId(int id) {
        this.mId = id;
    }

    protected int start(DataSource source) {
        // A codec already present counts as started, so a repeated call returns 0 without touching
        // state.
        if (mediaCodec != null)
            return 0;

        // Stored even when start goes on to return -1.
        dataSource = source;
        Format format = getFormat(source);
        if (format == null)
            return -1;
        SWLog.i(getTAG(), "id:" + mId + ", start, MimeType:" + format.sampleMimeType);
        try {
            TraceUtil.beginSection("createDecoderByType:" + format.sampleMimeType);
            // Any failure from here on returns -1 with the codec released, and rendering stays
            // false.
            mediaCodec = MediaCodec.createDecoderByType(format.sampleMimeType);
            TraceUtil.endSection();

            TraceUtil.beginSection("configureCodec");
            configureCodec(mediaCodec, format);
            TraceUtil.endSection();

            TraceUtil.beginSection("startCodec");
            mediaCodec.start();
            TraceUtil.endSection();

            outputBufferInfo = new MediaCodec.BufferInfo();
            getCodecBuffers();
            rendering = true;
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            SWLog.e(getTAG(), "id:" + mId + ", start, Exception:" + e.toString());
            if (mediaCodec != null) {
                mediaCodec.release();
                mediaCodec = null;
            }
        }
        return -1;
    }

    /**
     * mediaCodec is released and set to null even if stop fails.
     */
    protected void stop() {
        try {
            if (mediaCodec != null) {
                try {
                    mediaCodec.stop();
                } finally {
                    mediaCodec.release();
                    mediaCodec = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SWLog.e(getTAG(), "id:" + mId + ", stop, Exception:" + e.toString());
        }
        SWLog.i(getTAG(), "id:" + mId + ", stop.");
    }

    protected void pause() {
        rendering = false;
    }

    protected void resume() {
        rendering = true;
    }

    protected void setSurface(Surface surface) {
    }

    static class DecodeTimestamp {
        long timestamp;
        int decodeTime;

        public DecodeTimestamp(long timestamp, int decodeTime) {
            this.timestamp = timestamp;
            this.decodeTime = decodeTime;
        }
    }

    protected boolean feedInputBuffer(DecoderInputBuffer inputBuffer) {
        if (mediaCodec == null)
            return false;

        // Timeout 0 returns at once, and a negative index (no free slot) makes the method return
        // false so the caller can retry the same frame.
        int index = mediaCodec.dequeueInputBuffer(0);
        if (index >= 0) {
            ByteBuffer buffer = getInputBuffer(index);
            buffer.clear();
            // byte[] copied to ByteBuffer
            buffer.put(inputBuffer.data);
            // flip sets the limit to the bytes just written, so a 300-byte frame is queued with
            // size 300.
            buffer.flip();
            // The queue time in milliseconds is stored as the presentation timestamp; the video
            // renderer subtracts it from the time of output to get decode latency.
            long s = System.currentTimeMillis();
            mediaCodec.queueInputBuffer(index, 0, buffer.limit(), s, 0);
            return true;
        }
        return false;
    }

    private void getCodecBuffers() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            inputBuffers = mediaCodec.getInputBuffers();
            outputBuffers = mediaCodec.getOutputBuffers();
        }
    }

    private void processOutputBuffersChanged() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before API 21 the old output array becomes invalid when the codec reports
            // INFO_OUTPUT_BUFFERS_CHANGED, so it is fetched again.
            outputBuffers = mediaCodec.getOutputBuffers();
        }
    }

    protected ByteBuffer getInputBuffer(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mediaCodec.getInputBuffer(index);
        } else {
            // Relies on the array cached by getCodecBuffers during start.
            return inputBuffers[index];
        }
    }

    protected ByteBuffer getOutputBuffer(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mediaCodec.getOutputBuffer(index);
        } else {
            return outputBuffers[index];
        }
    }

    protected boolean drainOutputBuffer(long timeoutUs) {
        if (mediaCodec == null)
            return false;

        // Negative timeouts are clamped to 0, so a negative value means do not wait.
        int index = mediaCodec.dequeueOutputBuffer(outputBufferInfo, timeoutUs < 0 ? 0 : timeoutUs);
        if (index >= 0) {
            return processOutputBuffer(mediaCodec, outputBufferInfo, index);
        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            processOutputFormat(mediaCodec.getOutputFormat());
            // Format and buffer-set changes return true like a delivered buffer, so the caller
            // keeps draining.
            return true;
        } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            processOutputBuffersChanged();
            return true;
        }

        // Reached for INFO_TRY_AGAIN_LATER or any other negative code, which ends the caller's
        // drain loop.
        return false;
    }

    protected static void setCsdBuffers(MediaFormat mediaFormat, List<byte[]> csdBufferList) {
        // Each array becomes key csd-0, csd-1 and so on in list order; an empty list adds none.
        for (int i = 0; i < csdBufferList.size(); i++) {
            mediaFormat.setByteBuffer("csd-" + i,
                    ByteBuffer.wrap(csdBufferList.get(i)));
        }
    }

    protected static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    protected abstract String getTAG();
    protected abstract Format getFormat(DataSource source);

    /**
     * Called when the decoder is started. Can be used to configure the codec
     * with additional codec-specific parameters.
     *
     * @param codec   The codec.
     * @param format The format for which the codec is being configured.
     */
    protected abstract void configureCodec(MediaCodec codec, Format format);
    protected abstract void processOutputFormat(MediaFormat format);
    protected abstract boolean processOutputBuffer(MediaCodec codec, MediaCodec.BufferInfo bufferInfo, int index);
}
