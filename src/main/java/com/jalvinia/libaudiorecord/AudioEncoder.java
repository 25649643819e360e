/*
 * Wraps one MediaCodec AAC encoder for a single recording: construct, start, call encodePcmData
 * for each PCM chunk, then call stop once. Each chunk is fed in and then drained without waiting,
 * so encoding keeps pace with the recorder. stop sends end-of-stream and drains with a timeout to
 * collect the tail. mPresentationUs is the running input timestamp. stop releases the codec, so
 * the object cannot be started again.
 */
package com.jalvinia.libaudiorecord;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Encodes the recorder's 16-bit mono PCM to AAC-LC with MediaCodec. Each frame gets an ADTS
 * header and goes to the listener and, with a save path, into that file (a playable .aac).
 */
final class AudioEncoder {

    private static final String MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final int BIT_RATE = 64000;
    /**
     * 10 ms, in microseconds as MediaCodec expects.
     */
    private static final long TIMEOUT_US = 10 * 1000;
    /**
     * Seven bytes because the header is written without the two-byte CRC.
     */
    private static final int ADTS_HEADER_SIZE = 7;

    private final MediaCodec mCodec;
    private final AudioRecordListener mListener;
    private final OutputStream mOut;
    /**
     * One BufferInfo is reused for every dequeueOutputBuffer call; drain reads it right after each
     * dequeue.
     */
    private final MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();
    /**
     * Timestamp of the next queued piece, in microseconds; it only grows.
     */
    private long mPresentationUs = 0;

    AudioEncoder(AudioRecordListener listener, String savePath) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MIME, AudioRecordFactory.SAMPLE_RATE,
                AudioRecordFactory.CHANNEL_COUNT);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        // Large chunks still work, because encodePcmData queues them in pieces no bigger than each
        // buffer's remaining space.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096);
        mCodec = MediaCodec.createEncoderByType(MIME);
        // If configure or the file open fails, the codec is released before rethrowing, since the
        // caller gets no object to stop.
        try {
            mCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            if (savePath != null) {
                File parent = new File(savePath).getParentFile();
                // Missing parent directories are created; if mkdirs fails, the error surfaces as
                // FileOutputStream's FileNotFoundException.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // FileOutputStream truncates any existing file at savePath.
                mOut = new BufferedOutputStream(new FileOutputStream(savePath));
            } else {
                mOut = null;
            }
        } catch (IOException | RuntimeException e) {
            mCodec.release();
            throw e;
        }
        mListener = listener;
    }

    void start() {
        mCodec.start();
    }

    /**
     * Queues the PCM (in pieces when an input buffer is smaller) and hands on every frame the
     * codec has ready. A write failure is thrown as IllegalStateException.
     */
    void encodePcmData(byte[] pcm) throws IllegalStateException {
        int offset = 0;
        // Loops until every byte is queued: with 4096-byte buffers, a 10000-byte chunk goes in as
        // 4096, 4096 and 1808.
        while (offset < pcm.length) {
            int index = mCodec.dequeueInputBuffer(TIMEOUT_US);
            // If no buffer frees up within 10 ms, the rest of this chunk is logged and dropped,
            // and the timestamp is not advanced for it.
            if (index < 0) {
                AudioRecordLogger.w("AudioEncoder", "no input buffer, dropped " + (pcm.length - offset), null);
                break;
            }
            ByteBuffer in = mCodec.getInputBuffer(index);
            // clear resets position and limit, so the whole capacity is writable.
            in.clear();
            int len = Math.min(pcm.length - offset, in.remaining());
            in.put(pcm, offset, len);
            // The piece is queued at the current timestamp, which then moves on by the piece's
            // length. At 44100 Hz, the rate the ADTS header assumes, 4096 bytes are 2048 samples,
            // and 2048 * 1000000 / 44100 = 46439 µs after integer division.
            mCodec.queueInputBuffer(index, 0, len, mPresentationUs, 0);
            // 2 bytes per mono sample
            mPresentationUs += len / 2 * 1000000L / AudioRecordFactory.SAMPLE_RATE;
            offset += len;
        }
        // A timeout of 0 makes this non-blocking: only frames already finished are handed on, and
        // the rest come out on later calls or in stop.
        drain(0);
    }

    /**
     * Ends the stream, hands on the last frames and releases the codec and the file.
     */
    void stop() throws IOException {
        try {
            // End-of-stream is queued only if a buffer frees within 10 ms; otherwise the drain
            // below stops at its first 10 ms with no output.
            int index = mCodec.dequeueInputBuffer(TIMEOUT_US);
            if (index >= 0) {
                // An empty buffer flagged end-of-stream tells the codec that no input follows, so
                // it flushes its remaining frames.
                mCodec.queueInputBuffer(index, 0, 0, mPresentationUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
            drain(TIMEOUT_US);
            mCodec.stop();
        } finally {
            mCodec.release();
            if (mOut != null) {
                mOut.close();
            }
        }
    }

    private void drain(long timeoutUs) {
        while (true) {
            int index = mCodec.dequeueOutputBuffer(mInfo, timeoutUs);
            // Nothing ready within timeoutUs; with 0 this returns at once.
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return;
            }
            if (index < 0) {
                // output format or buffers changed
                continue;
            }
            // The end flag is captured now so the loop can stop after this buffer is released.
            boolean end = (mInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            // Codec-config output (the AudioSpecificConfig) is skipped because every ADTS header
            // already carries profile, rate and channels. Empty buffers, such as the end-of-stream
            // one, are skipped too.
            if ((mInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && mInfo.size > 0) {
                ByteBuffer out = mCodec.getOutputBuffer(index);
                // Room for the header comes first: a 200-byte AAC frame becomes a 207-byte array,
                // and 207 is the length the header records.
                byte[] frame = new byte[ADTS_HEADER_SIZE + mInfo.size];
                writeAdtsHeader(frame);
                // Starts at the codec's offset, so only this frame's bytes are copied.
                out.position(mInfo.offset);
                out.get(frame, ADTS_HEADER_SIZE, mInfo.size);
                write(frame);
            }
            // Every dequeued buffer is returned, written or not, or the codec runs out of output
            // buffers.
            mCodec.releaseOutputBuffer(index, false);
            if (end) {
                return;
            }
        }
    }

    private void write(byte[] frame) {
        if (mOut != null) {
            try {
                // The frame is written to the file first and then given to the listener; the
                // listener gets the same array, header included.
                mOut.write(frame);
            } catch (IOException e) {
                // Rethrown unchecked so it can pass through drain and encodePcmData, which declare
                // no IOException.
                throw new IllegalStateException("write failed", e);
            }
        }
        if (mListener != null) {
            mListener.onAudioEncoded(frame);
        }
    }

    /**
     * ADTS header without CRC: AAC-LC, 44.1 kHz (index 4), one channel, frame length with header.
     */
    private static void writeAdtsHeader(byte[] frame) {
        // frame.length already includes the 7 header bytes, as the ADTS frame length requires.
        int length = frame.length;
        // AACObjectLC is 2, and ADTS stores the profile minus 1, so 1 is written.
        int profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
        int freqIndex = 4;
        int channels = AudioRecordFactory.CHANNEL_COUNT;
        // The 0xFFF sync word, then MPEG-4, layer 0 and no CRC (the final 1 of 0xF1).
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        // Byte 2 holds the 2-bit profile, the 4-bit frequency index, a zero private bit and the
        // top bit of the 3-bit channel config. For one channel: (1 << 6) + (4 << 2) + 0 = 80.
        frame[2] = (byte) (((profile - 1) << 6) + (freqIndex << 2) + (channels >> 2));
        // Byte 3 holds the low two channel bits, four zero flag bits and the top 2 bits of the
        // 13-bit length. For length 207: (1 << 6) + (207 >> 11) = 64.
        frame[3] = (byte) (((channels & 3) << 6) + (length >> 11));
        // Byte 4 holds length bits 10 to 3: (207 & 0x7FF) >> 3 = 25.
        frame[4] = (byte) ((length & 0x7FF) >> 3);
        // Byte 5 holds the low 3 length bits, then the top 5 bits of the buffer fullness set to
        // ones: ((207 & 7) << 5) + 31 = 224 + 31 = 255.
        frame[5] = (byte) (((length & 7) << 5) + 0x1F);
        // The remaining 6 fullness bits are ones (0x7FF marks variable bit rate), followed by 0,
        // meaning one raw block per frame.
        frame[6] = (byte) 0xFC;
    }
}
