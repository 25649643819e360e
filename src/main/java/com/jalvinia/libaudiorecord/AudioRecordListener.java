package com.jalvinia.libaudiorecord;

/**
 * Callbacks of one recording; both are called on the recorder's thread (onRecordStart on the
 * main thread when the start is checked after a delay).
 */
public interface AudioRecordListener {

    /**
     * Called once per recording: true when the microphone delivers, false when it could not
     * record.
     */
    void onRecordStart(boolean success);

    /**
     * One encoded AAC frame with its ADTS header, as written to the save file.
     */
    void onAudioEncoded(byte[] frame);
}
