/*
 * Concrete decoder that turns a fixed DecoderConfig into the MediaFormat the base class
 * configures, adding codec-specific data buffers, a computed maximum input size and a priority
 * hint. Because it passes no codec name to the base, the base picks a decoder by MIME type.
 * initialize and the decode2 override wrap the base calls, turning thrown exceptions into callback
 * errors and result codes.
 */
package app.codec;

import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public class HardwareVideoDecoder extends AbstractVideoDecoder {

    /**
     * Immutable decode parameters; a null csdBuffers list becomes an empty list.
     */
    public static class DecoderConfig {
        public final String mimeType;
        public final List<byte[]> csdBuffers;
        public final int width;
        public final int height;

        public DecoderConfig(String mimeType, int width, int height, float maxFrameRateFps, int crop_left,
                             int crop_up, int crop_right, List<byte[]> csdBuffers) {
            this.mimeType = mimeType;
            this.width = width;
            this.height = height;
            this.csdBuffers = csdBuffers == null?Collections.emptyList():csdBuffers;
        }

        /**
         * Shortcut that fills the three crop arguments with -1.
         */
        public static HardwareVideoDecoder.DecoderConfig create(String mimeType, int width, int height, float maxFrameRateFps, List<byte[]> csdBuffers) {
            return new HardwareVideoDecoder.DecoderConfig(mimeType, width, height, maxFrameRateFps, -1, -1, -1, csdBuffers);
        }
    }

    private DecoderConfig config;

    public HardwareVideoDecoder(DecoderConfig config, DecoderCallback callback) {
        // A null codec name makes the base look up a decoder by config.mimeType.
        super((String)null, config.mimeType, -1, callback);
        this.config = config;
    }

    /**
     * Returns 3/4 of the frame area rounded up to 16x16 blocks, e.g. 1920x1080 gives 120 * 68 *
     * 256 * 3 / 4 = 1566720 bytes; for one specific device model it returns -1, so no limit is
     * set.
     */
    private int computeMaxInputSize(int width, int height) {
        return !"BRAVIA 4K 2015".equals(Build.MODEL)?ceilDiv(width, 16) * ceilDiv(height, 16) * 16 * 16 * 3 / 4:-1;
    }

    @Override
    public MediaFormat createMediaFormat(String mimeType, int w, int h) {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, w, h);

        if (this.config != null && this.config.csdBuffers != null && this.config.csdBuffers.size() > 0) {
            List<byte[]> csdBuffers = this.config.csdBuffers;

            // Each non-null entry i becomes key csd-i; null entries are skipped without shifting
            // later indices, so a null at index 1 yields csd-0 and csd-2.
            for(int i = 0; i < csdBuffers.size(); ++i) {
                if (csdBuffers.get(i) != null) {
                    format.setByteBuffer("csd-" + i, ByteBuffer.wrap(csdBuffers.get(i)));
                }
            }
        }

        int maxInputSize = computeMaxInputSize(w, h);
        if (maxInputSize > 0) {
            format.setInteger("max-input-size", maxInputSize);
        }

        // The priority key needs API 23; a value of 0 requests real-time priority.
        if (Build.VERSION.SDK_INT >= 23) {
            format.setInteger("priority", 0);
        }
        return format;
    }

    /**
     * Requires positive configured width and height; any exception from initDecode goes to the
     * callback, and both that case and bad dimensions return ERR_PARAMETER.
     */
    public DecodeResult initialize(Surface surface) {
        if (this.config != null && this.config.width > 0 && this.config.height > 0) {
            try {
                return super.initDecode(surface, this.config.width, this.config.height);
            } catch (Exception e) {
                if (this.callback != null) {
                    this.callback.onError(60520001, e);
                }
            }
        }

        return DecodeResult.ERR_PARAMETER;
    }


    @Override
    public DecodeResult decode2(byte[] data, long timestampUs) {
        try {
            // While not running, including after a failure on either thread, returns ERROR without
            // touching the codec.
            return this.running ?super.decode2(data, timestampUs):DecodeResult.ERROR;
        } catch (Exception e) {
            // A codec exception stops the output loop, which then releases the codec.
            this.running = false;
            if (this.callback != null) {
                this.callback.onError(60520002, e);
            }
            return DecodeResult.ERROR;
        }
    }

    /**
     * Integer division rounded up for positive operands, e.g. ceilDiv(1080, 16) = 1095 / 16 = 68.
     */
    public int ceilDiv(int a, int b) {
        return (a + b - 1) / b;
    }
}
