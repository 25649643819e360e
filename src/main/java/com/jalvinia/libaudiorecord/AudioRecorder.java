/*
 * Background thread that captures PCM audio from an AudioRecord and passes each successful read to
 * an AudioEncoder until a stop is requested. The constructor gets the AudioRecord from
 * AudioRecordFactory and builds the encoder. start() launches the thread, and run() starts the
 * encoder and the capture, reports the start to the listener and then loops over read().
 * stopRecord() raises the stop flag, waits up to two seconds for the loop to finish, then releases
 * the recorder and the encoder. Two atomic flags are shared by the calling thread, the recording
 * thread and a main-thread check.
 */
package com.jalvinia.libaudiorecord;

import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioRecorder extends Thread {

    AudioRecord mAudioRecord;
    AudioEncoder mEncoder;
    /**
     * Set to true in run() once startRecording() has returned and cleared by resetState. Both
     * start() and the delayed main-thread check read it.
     */
    public volatile AtomicBoolean isRecordStarted = new AtomicBoolean(false);
    /**
     * Only resetState sets it, and nothing clears it, so an instance cannot record again after a
     * stop. The read loop tests it before every read.
     */
    private volatile AtomicBoolean mStopRequested = new AtomicBoolean(false);
    AudioRecordListener mListener;
    /**
     * Becomes true after the first read that returns more than zero bytes, and stays true until
     * stopRecord clears it.
     */
    boolean mHasReceivedData = false;
    private long mCheckDelay;

    /**
     * Throws IllegalStateException when the factory returns no AudioRecord. The hash code in the
     * thread name tells threads from different sessions apart in logs.
     */
    AudioRecorder(AudioRecordListener listener, String savePath, long checkDelay)
            throws IllegalStateException, IOException {
        mAudioRecord = AudioRecordFactory.create();
        if (mAudioRecord == null) {
            throw new IllegalStateException("AudioRecord instantiate failed");
        }

        mEncoder = new AudioEncoder(listener, savePath);

        mListener = listener;

        mCheckDelay = checkDelay;

        this.setName("AudioRecorderThread#" + this.hashCode());
    }

    /**
     * Does nothing if a stop has already nulled the recorder or encoder, or if recording is
     * flagged. Starting the same thread a second time throws IllegalThreadStateException, which is
     * logged rather than passed on.
     */
    @Override
    public final void start() {
        if (mAudioRecord == null || mEncoder == null) {
            return;
        }

        boolean isRecording = isRecordStarted.get();
        if (isRecording) {
            return;
        }

        try {
            super.start();
        } catch (IllegalThreadStateException e) {
            AudioRecordLogger.w("AudioRecorder", "thread already started", e);
        }

    }

    /**
     * The order matters. The flags flip first so the loop exits, then join gives the loop up to
     * 2000 ms to finish before the AudioRecord and encoder are released. If join times out,
     * release goes ahead anyway. A second call returns early because stopRecorder and stopEncoder
     * null the fields.
     */
    final void stopRecord() {
        AudioRecordLogger.d("AudioRecorder", "begin stop audio record");
        if ((mAudioRecord == null) || (mEncoder == null)) {
            return;
        }

        resetState();

        try {
            this.join(2* 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopRecorder();
        stopEncoder();

        mListener = null;
        mHasReceivedData = false;

        AudioRecordLogger.d("AudioRecorder", "finish stop audio record");
    }

    /**
     * Failures in stop or release are logged, and the field is still nulled so later calls treat
     * the recorder as gone.
     */
    final void stopRecorder() {
        try {
            AudioRecord recorder = mAudioRecord;
            recorder.setRecordPositionUpdateListener(null);
            recorder.stop();
            recorder.release();
        } catch (Exception e) {
            AudioRecordLogger.e("AudioRecorder", "stopRecorder: ", e);
        }

        mAudioRecord = null;
    }

    final void stopEncoder() {
        try {
            mEncoder.stop();
        } catch (Exception e) {
            AudioRecordLogger.e("AudioRecorder", "stopEncode: ", e);
        }

        mEncoder = null;
    }

    final void resetState() {
        // Afterwards isRecordStarted is false and mStopRequested is true, whatever their earlier
        // values were.
        isRecordStarted.compareAndSet(true, false);
        mStopRequested.compareAndSet(false, true);
        AudioRecordLogger.d("AudioRecorder", "resetState done");
    }

    @Override
    public final void run() {
        super.run();

        try {
            mEncoder.start();

            // 启动录制
            mAudioRecord.startRecording();

            try {
                isRecordStarted.set(true);

                // Below M, check after the delay that the recorder really delivers data
                boolean isCheckingDelay = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && (mCheckDelay > 0);
                // For example, on API 21 with mCheckDelay 500 the check runs on the main thread
                // 500 ms later. On M or later, or with a delay of zero or less, success is
                // reported at once. The check reports false and tears down the recorder and
                // encoder when the recorder is not recording or no positive read has happened yet.
                if (isCheckingDelay) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Skips the check when a stop has already cleared the started flag or
                            // the listener.
                            if (!isRecordStarted.get() || mListener == null) {
                                return;
                            }

                            if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING && mHasReceivedData) {
                                mListener.onRecordStart(true);
                            } else {
                                AudioRecordLogger.e("AudioRecorder", "!!! The recorder is not able to record !!!");
                                resetState();
                                stopRecorder();
                                stopEncoder();
                                mListener.onRecordStart(false);
                            }

                            // Clearing the listener means this check calls onRecordStart at most
                            // once.
                            mListener = null;
                        }
                    }, mCheckDelay);
                } else {
                    if (mListener != null) {
                        mListener.onRecordStart(true);
                    }
                }
            } catch (Exception e) {
                AudioRecordLogger.e("AudioRecorder", "", e);
                return;
            }

        } catch (Exception e) {
            // If the encoder or startRecording() throws, the read loop is skipped and the thread
            // ends.
            AudioRecordLogger.e("AudioRecorder", "AudioRecord Exception:", e);
            return;
        }

        try {
            while (!mStopRequested.get()) {
                // A new 4096-byte buffer is allocated on each pass, so the array handed to the
                // encoder is never reused by the next read.
                byte[] buffer = new byte[4096];
                // read returns the number of bytes read, or a negative AudioRecord error code.
                int audioRecordState = mAudioRecord.read(buffer, 0, buffer.length);

                if (!mHasReceivedData) {
                    mHasReceivedData = audioRecordState > 0;
                }

                // Error codes are only logged; the loop keeps reading until a stop is requested.
                if ((audioRecordState == AudioRecord.ERROR_INVALID_OPERATION)
                        || (audioRecordState == AudioRecord.ERROR_BAD_VALUE)
                        || (audioRecordState == AudioRecord.ERROR)
                        || (audioRecordState == AudioRecord.ERROR_DEAD_OBJECT)
                   ) {
                    AudioRecordLogger.e("AudioRecorder", "Read error: " + audioRecordState);
                }

                // Only positive byte counts are encoded. An IllegalStateException from the encoder
                // drops that buffer and the loop continues.
                if (mAudioRecord != null && audioRecordState > 0) {
                    try {
                        AudioRecordLogger.d("AudioRecorder", "read buffer size: " + audioRecordState);
                        mEncoder.encodePcmData(buffer);
                    } catch (IllegalStateException e) {
                        AudioRecordLogger.w("AudioRecorder", "encodeFromPcmData", e);
                    }
                }

            }
            AudioRecordLogger.d("AudioRecorder", "AudioRecorder end encode");
        } catch (Exception e) {
            AudioRecordLogger.e("AudioRecorder", "", e);
        }
    }

}
