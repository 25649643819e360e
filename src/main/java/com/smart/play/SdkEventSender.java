/*
 * Logs data-source events under the SdkEvent tag and keeps the most recent stream event for later
 * reads.
 */
package com.smart.play;

import android.util.Log;

/**
 * Hands stream, audio, video and answer events of a data source on to the SDK log, keeping the
 * latest stream event.
 */
public class SdkEventSender {
    /**
     * Empty until the first stream event; afterwards a five-value array in the order rotation,
     * fps, bitrate, width, height.
     */
    private volatile int[] lastStreamEvent = new int[0];

    public void sendStreamEvent(int rotation, int fps, int bitrate, int width, int height) {
        // A new array each time, so with the volatile field a reader gets one whole event, never a
        // mix of two.
        lastStreamEvent = new int[]{rotation, fps, bitrate, width, height};
        Log.i("SdkEvent", "stream rotation=" + rotation + " fps=" + fps + " bitrate=" + bitrate + " " + width + "x" + height);
    }

    public int[] getLastStreamEvent() {
        return lastStreamEvent;
    }

    public void sendAudioEvent(int type, int state, int sampleRate) {
        Log.i("SdkEvent", "audio type=" + type + " state=" + state + " rate=" + sampleRate);
    }

    public void sendVideoEvent(int type, int state, int width, int height) {
        Log.i("SdkEvent", "video type=" + type + " state=" + state + " " + width + "x" + height);
    }

    public void sendAnswer(int code) {
        Log.i("SdkEvent", "answer " + code);
    }
}
