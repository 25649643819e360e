/*
 * Creates the microphone recorder the library uses, or null when it cannot be opened. A non-null
 * result has passed the state check, and the caller owns it and must release it.
 */
package com.jalvinia.libaudiorecord;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Builds the microphone AudioRecord: 44.1 kHz mono 16-bit PCM, the format every device supports.
 */
final class AudioRecordFactory {

    static final int SAMPLE_RATE = 44100;
    static final int CHANNEL_COUNT = 1;

    private AudioRecordFactory() {
    }

    /**
     * Returns null when the recorder could not be initialised (no microphone or no permission).
     */
    static AudioRecord create() {
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code for an unsupported format, so this floor
        // keeps the size positive. The floor is 4096 two-byte samples, which is 8192 bytes or
        // about 93 ms at 44.1 kHz.
        int bufferSize = Math.max(minBufferSize, 4096 * 2);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (IllegalArgumentException | SecurityException e) {
            AudioRecordLogger.e("AudioRecordFactory", "create: ", e);
            return null;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return null;
        }
        return record;
    }
}
