/*
 * Builds video MediaFormats for the decoder from a size, an optional frame rate and optional codec
 * data.
 */
package com.smart.play;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * MediaFormat helpers for the video stream.
 */
public final class MediaFormatUtil {
    private MediaFormatUtil() {
    }

    public static final class VideoFormat {
        private VideoFormat() {
        }

        /** A video format of the size; frame rate and codec data only when given. */
        public static MediaFormat create(String mime, int width, int height, float frameRate, byte[] csd) {
            MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
            // A rate of 0 or below, e.g. 0f, leaves KEY_FRAME_RATE unset rather than writing it.
            if (frameRate > 0) {
                format.setFloat(MediaFormat.KEY_FRAME_RATE, frameRate);
            }
            if (csd != null) {
                // Wraps the caller's array without copying, so changing the array afterwards
                // changes the format's codec data.
                format.setByteBuffer("csd-0", ByteBuffer.wrap(csd));
            }
            return format;
        }
    }
}
