/*
 * Receives the output of the capture side: stream headers describing the encoding (audio object
 * type, channel and frequency index; video SPS and PPS), the encoded frames, and info, notice,
 * error and exception text.
 */
package com.smart.play;

/**
 * Output of the native mic/camera capture: encoded headers and frames to upload to the phone.
 */
public interface AvStreamCallback {
    void onAudioFrame(byte[] data);

    void onInfo(String info);

    void onError(String error);

    void onAudioHeader(int audioObjectType, int audioChannelType, int sampleFrequencyIndex);

    void onVideoHeader(int videoChannelValue, int videoQuality, int videoBitrate, byte[] sps, byte[] pps);

    void onAvData(int avType, int frameType, byte[] data);

    void onException(Exception exception, String message);

    void onNotice(String message);
}
