/*
 * Builds audio MediaFormats for decoding the phone's stream.
 */
package com.smart.play;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * MediaFormats of the streams the phone sends.
 */
public final class MediaFormatFactory {
    private MediaFormatFactory() {
    }

    public static MediaFormat createAudioFormat(String mime, int channels, int sampleRate, int quality, byte[] csd) {
        // The platform factory takes the sample rate before the channel count, the reverse of this
        // method's parameters.
        MediaFormat format = MediaFormat.createAudioFormat(mime, sampleRate, channels);
        format.setInteger("quality", quality);
        // csd-0 is set only when codec data is given; ByteBuffer.wrap shares the array rather than
        // copying it.
        if (csd != null) {
            format.setByteBuffer("csd-0", ByteBuffer.wrap(csd));
        }
        return format;
    }
}
