/*
 * Plays decoded audio by building a 16-bit PCM AudioTrack during codec configuration and starting
 * a worker thread once the base start succeeds. The thread feeds frames from the data source and
 * drains the decoder until no output is ready. Each drained buffer reaches processOutputBuffer,
 * which writes its PCM into the AudioTrack. The thread reads the shared rendering flag to pause
 * feeding, and stop must end the thread before the codec and AudioTrack are released, since the
 * thread uses both.
 */
package com.fenvitia.play;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import java.nio.ByteBuffer;

public class MediaCodecAudioRenderer extends MediaCodecRenderer {
    private static final String TAG = "MediaCodecAudioRenderer-j";

    /**
     * Created in configureCodec, started and stopped by the worker thread, released in stop; stays
     * null if construction throws.
     */
    private AudioTrack audioTrack;
    private AudioTrackThread audioThread;

    public MediaCodecAudioRenderer() {
        audioTrack = null;
        audioThread = null;
        // Staging array for the pre-Lollipop path, where AudioTrack can only take a byte array;
        // each output buffer's valid bytes are copied here first.
        preV21OutputBuffer = new byte[8192];
    }

    @Override
    protected Format getFormat(DataSource source) {
        return source.getAudioFormat();
    }

    @Override
    protected int start(DataSource source) {
        // The thread is started only when the base start reports 0, so a missing format or a
        // failed decoder leaves no thread running.
        int ret = super.start(source);
        if (ret == 0) {
            audioThread = new AudioTrackThread("AudioTrackThread-j");
            audioThread.start();
        }
        return ret;
    }

    @Override
    protected void stop() {
        // Joining first stops the thread's feed and drain calls before super.stop releases the
        // codec they use, and lets the thread stop and flush the AudioTrack before it is released
        // below.
        if (audioThread != null) {
            audioThread.joinThread();
            audioThread = null;
        }
        super.stop();

        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    @Override
    protected void configureCodec(MediaCodec codec, Format format) {
        int channelCount = format.channelCount;
        int sampleRate = format.sampleRate;
        if (audioTrack != null) {
            SWLog.e(TAG, "id:" + mId + ", Conflict with existing AudioTrack.");
            return;
        }
        SWLog.i(TAG, "id:" + mId + ", configureCodec, sampleRate:" + format.sampleRate + ", channelCount:" + format.channelCount);

        MediaFormat mediaFormat = MediaFormat.createAudioFormat(format.sampleMimeType, format.sampleRate, format.channelCount);
        // Tells the decoder that each input frame carries an ADTS header and that the stream is
        // AAC LC.
        mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        setCsdBuffers(mediaFormat, format.initializationData);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
        }

        codec.configure(mediaFormat, null, null, 0);

        // Only exactly two channels map to stereo; any other count, for example 6, is played as
        // mono.
        int channelConfig = (channelCount == 2) ?
                AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        SWLog.i(TAG, "id:" + mId + ", AudioTrack.getMinBufferSize: " + minBufferSize);
        try {
            // The buffer is the platform minimum for this rate and layout; if the constructor
            // rejects the arguments, audioTrack stays null and the thread's run returns at its
            // null check.
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        } catch (IllegalArgumentException e) {
            SWLog.i(TAG, e.getMessage());
        }
    }

    @Override
    protected void processOutputFormat(MediaFormat format) {
    }

    @Override
    protected boolean processOutputBuffer(MediaCodec codec, MediaCodec.BufferInfo bufferInfo, int index) {
        ByteBuffer audioBuffer = getOutputBuffer(index);

        if (audioBuffer != null) {
            audioBuffer.position(bufferInfo.offset);
            audioBuffer.limit(bufferInfo.offset + bufferInfo.size);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocking write: the call returns only once the AudioTrack has taken all bytes, so
            // playback speed paces the drain loop.
            writeOnLollipop(audioTrack, audioBuffer, audioBuffer.remaining());
        } else {
            int size = audioBuffer.remaining();
            int position = audioBuffer.position();
            audioBuffer.get(preV21OutputBuffer, 0, size);
            // Restores the position after the bulk get, leaving the codec's buffer as it was
            // before the copy.
            audioBuffer.position(position);
            writePreLollipop(audioTrack, preV21OutputBuffer, size);
        }
        TraceUtil.beginSection("releaseOutputBuffer");
        // Released only after the write, because the codec may refill the buffer once it is
        // returned.
        codec.releaseOutputBuffer(index, false);
        TraceUtil.endSection();

        return true;
    }

    @TargetApi(21)
    private int writeOnLollipop(AudioTrack audioTrack, ByteBuffer buffer, int size) {
        return audioTrack.write(buffer, size, AudioTrack.WRITE_BLOCKING);
    }

    private int writePreLollipop(AudioTrack audioTrack, byte[] bytes, int size) {
        return audioTrack.write(bytes, 0, size);
    }

    private byte[] preV21OutputBuffer;

    @Override
    protected String getTAG() {
        return TAG;
    }

    private class AudioTrackThread extends Thread {
        private volatile boolean keepAlive;

        public AudioTrackThread(String name) {
            super(name);
            keepAlive = true;
        }

        @Override
        public void run() {
            SWLog.i(TAG, "id:" + mId + ", AudioTrackThread");

            if (audioTrack == null) {
                SWLog.e(TAG, "id:" + mId + ", Conflict without AudioTrack.");
                return;
            }
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                SWLog.e(TAG, "id:" + mId + ", Initialization of audio track failed.");
                return;
            }
            SWLog.i(TAG, "id:" + mId + ", AudioTrack.play.");
            try {
                audioTrack.play();
                assertTrue(audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING);
            } catch (Exception e) {
                SWLog.e(TAG, "id:" + mId + ", AudioTrack.play failed: " + e.toString());
                return;
            }

            DataSource source = MediaCodecAudioRenderer.this.dataSource;
            DecoderInputBuffer currentInputBuffer = new DecoderInputBuffer(null);
            DecoderInputBuffer holdInputBuffer = new DecoderInputBuffer(null);
            try {
                while (keepAlive) {
                    int pauseFlag = 0;
                    boolean getBuffer;
                    // A frame the codec refused last time is retried before any new frame is
                    // popped, so frames stay in order.
                    if (currentInputBuffer.haveData()) {
                        holdInputBuffer.copyFrom(currentInputBuffer);
                        currentInputBuffer.reset();
                        getBuffer = true;
                    } else {
                        getBuffer = source.popAudioFrame(holdInputBuffer, 20) > 0;
                    }

                    // While paused, frames are still popped but not given to the codec, and the
                    // loop does not sleep.
                    if (rendering) {
                        int feedFlag = 0;
                        if (getBuffer) {
                            if (feedInputBuffer(holdInputBuffer)) {
                                feedFlag++;
                            } else {
                                // No free input slot: keep the frame for the next pass and mark
                                // this pass as a pause candidate.
                                currentInputBuffer.copyFrom(holdInputBuffer);
                                pauseFlag++; // TODO 要防止卡音
                            }
                        } else {
                            pauseFlag++;
                        }

                        // Drain all available output; any fed or drained buffer cancels the pause.
                        boolean drainFlag = true;
                        while (drainFlag) {
                            if (feedFlag > 0) {
                                pauseFlag = 0;
                                feedFlag = 0;
                            }
                            drainFlag = drainOutputBuffer(0);
                            if (drainFlag) {
                                feedFlag++;
                            }
                        }

                        // Trace: an empty source and no output ready leave pauseFlag at 1, so the
                        // thread sleeps 5 ms; one drained buffer sets feedFlag, and the next pass
                        // of the inner loop clears pauseFlag, skipping the sleep.
                        if (pauseFlag > 0) {
                            try {
                                Thread.sleep(5);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                SWLog.e(TAG, "id:" + mId + ", AudioTrack running failed: " + e.toString());
            }

            SWLog.i(TAG, "id:" + mId + ", AudioTrack.stop.");
            try {
                audioTrack.stop();
                // Flush after stop discards PCM still queued in the track.
                audioTrack.flush();
            } catch (Exception e) {
                SWLog.e(TAG, "id:" + mId + ", AudioTrack.stop failed: " + e.toString());
            }
        }

        public void joinThread() {
            keepAlive = false;
            try {
                // Waits at most 2000 ms; an interrupt ends the wait early and is ignored.
                this.join(2000);
            } catch (InterruptedException e) {
                ;
            }
        }
    }
}
