/*
 * Immutable description of a stream, built only through two factories. The video factory fills
 * mime, size, frame rate and initialization data and zeroes the audio fields. The audio factory
 * fills channels, sample rate and profile and zeroes the video fields. The fields are final, but
 * initializationData is the caller's list itself, not a copy.
 */
package com.fenvitia.play;

import java.util.List;

/** Format of one media stream, as the decoders are configured with it. */
public final class Format {
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final int profile;
    public final List<byte[]> initializationData;

    private Format(String mime, int width, int height, float frameRate, int channelCount, int sampleRate, int profile,
                   List<byte[]> initializationData) {
        this.sampleMimeType = mime;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.profile = profile;
        this.initializationData = initializationData;
    }

    public static Format createVideoSampleFormat(String mime, int width, int height, float frameRate, List<byte[]> initializationData) {
        return new Format(mime, width, height, frameRate, 0, 0, 0, initializationData);
    }

    public static Format createAudioSampleFormat(String mime, int channelCount, int sampleRate, int profile, List<byte[]> initializationData) {
        return new Format(mime, 0, 0, 0f, channelCount, sampleRate, profile, initializationData);
    }
}
