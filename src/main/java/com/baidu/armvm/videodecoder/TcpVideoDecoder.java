/*
 * Builds the base decoder from a VideoFormat describing the incoming stream. The MIME type selects
 * the codec, width and height size it, and each initialization-data entry becomes a csd-N buffer
 * in the MediaFormat. initDecode(Surface) and feedVideoData wrap the base calls: their exceptions
 * become callback errors, and a status is returned instead. The max input size passed to the codec
 * is estimated from the frame size rounded up to 16-pixel macroblocks.
 */
package com.baidu.armvm.videodecoder;

import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public class TcpVideoDecoder extends AVideoDecoder {
    /**
     * Set after the super constructor has run; it is first read by createVideoFormat during
     * initDecode.
     */
    private VideoFormat videoFormat;

    /**
     * Immutable stream description shared by video and audio. Fields that do not apply to the kind
     * are NO_VALUE (-1).
     */
    public static class VideoFormat {
        public static final int NO_VALUE = -1;

        public final String sampleMimeType;
        // Video-specific.
        public final int width;
        public final int height;
        public final float frameRate;

        // Audio-specific.
        public final int channelCount;
        public final int sampleRate;

        // Common to video and audio.
        public final int profile;

        // Initialization data that must be provided to the decoder. Will not be null.
        public final List<byte[]> initializationData;

        public VideoFormat(String sampleMimeType, int width, int height,
                float frameRate, int channelCount, int sampleRate, int profile,
                List<byte[]> initializationData) {
            this.sampleMimeType = sampleMimeType;
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.profile = profile;
            // A null list becomes an empty one, so initializationData is never null.
            this.initializationData =
                    initializationData == null ? Collections.<byte[]>emptyList() : initializationData;
        }

        public static VideoFormat createVideoSampleFormat(
                String sampleMimeType, int width, int height, float frameRate, List<byte[]> initializationData) {
            return new VideoFormat(sampleMimeType, width, height, frameRate, NO_VALUE,
                    NO_VALUE, NO_VALUE, initializationData);
        }

        /**
         * An audio format has width and height of -1, so initDecode returns ERR_PARAMETER for it.
         */
        public static VideoFormat createAudioSampleFormat(String sampleMimeType, int channelCount,
                int sampleRate, int profile, List<byte[]> initializationData) {
            return new VideoFormat(
                    sampleMimeType, NO_VALUE, NO_VALUE, NO_VALUE, channelCount, sampleRate, profile,
                    initializationData);
        }
    }

    public TcpVideoDecoder(VideoFormat videoFormat, IVideoDecoderCallBack callBack) {
        // Passing no codec name makes the base constructor look a decoder up by this MIME type.
        super(null, videoFormat.sampleMimeType, -1, callBack);
        this.videoFormat = videoFormat;
    }

    @Override
    public MediaFormat createVideoFormat(String codecType, int width, int height) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(codecType, width, height);
        if (videoFormat != null && videoFormat.initializationData != null
                && videoFormat.initializationData.size() > 0) {
            List<byte[]> initData = videoFormat.initializationData;
            // Each key comes from the list position and null entries are skipped without shifting.
            // For example, [a, null, b] gives csd-0 and csd-2.
            for (int i = 0; i < initData.size(); ++i) {
                if (initData.get(i) != null) {
                    mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(initData.get(i)));
                }
            }
        }
        int maxInputSize = getMaxInputSize(width, height);
        if (maxInputSize > 0) {
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        }
        // KEY_PRIORITY exists from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 0 real-time, 1 non-real-time
            mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
        }
        return mediaFormat;
    }

    @Override
    public VideoDecodeStatus initDecode(Surface surface) {
        // Width and height must both be positive. Invalid parameters and an init exception
        // (reported as DECODER_INIT_ABNORMAL) both return ERR_PARAMETER.
        if (videoFormat != null && videoFormat.width > 0 && videoFormat.height > 0) {
            try {
                return super.initDecode(surface, videoFormat.width, videoFormat.height);
            } catch (Exception e) {
                if (videoDecoderCallBack != null) {
                    videoDecoderCallBack.onError(DECODER_INIT_ABNORMAL, e);
                }
            }
        }
        return VideoDecodeStatus.ERR_PARAMETER;
    }

    @Override
    public VideoDecodeStatus feedVideoData(byte[] buf, long pts) {
        // When not running, ERROR is returned without touching the codec. An exception clears
        // `running`, which also ends the output loop, and is reported as DECODE_DECODING_ABNORMAL.
        try {
            if (running) {
                return super.feedVideoData(buf, pts);
            }
        } catch (Exception e) {
            this.running = false;
            if (videoDecoderCallBack != null) {
                videoDecoderCallBack.onError(DECODE_DECODING_ABNORMAL, e);
            }
        }

        return VideoDecodeStatus.ERROR;
    }

    /**
     * Ceiling division for positive values; for example, (1080 + 15) / 16 = 68.
     */
    public int ceilDivide(int a, int b) {
        return (a + b - 1) / b;
    }

    /* Max input size estimated from the frame size, in 16x16 macroblocks. */
    private int getMaxInputSize(int width, int height) {
        // do not setInteger for "max-input-size" on BRAVIA 4K 2015
        if ("BRAVIA 4K 2015".equals(Build.MODEL)) {
            // -1 makes createVideoFormat leave the max-input-size key unset for this device model.
            return -1;
        }

        // For 1920x1080 this gives 120 * 68 * 256 * 3 / 4 = 1566720 bytes.
        return ceilDivide(width, 16) * ceilDivide(height, 16) * 16 * 16 * 3 / 4;
    }
}
