/*
 * Scans the device's codec list for a decoder whose supported types include a MIME type and whose
 * color formats include one from a preference list; the decoder base uses the result to choose a
 * codec name.
 */
package app.codec;

import android.annotation.SuppressLint;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;

/**
 * Helper class for the MediaCodec in order to find out if a specific codec (e.g. VP8)
 * is supported and get additional codec information if required.
 */
public class MediaCodecUtils {
    // Standard YUV420 formats followed by vendor-specific ones
    static final int[] supportedColorFormats = {
        MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
        MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
        2141391872,
        2141391873,
        2141391874,
        2141391875,
        2141391876 };

    /**
     * Walks the preference list in order and returns the first entry the codec offers, so
     * preference order decides rather than the codec's own order; returns null when none match.
     */
    public static Integer findSupportedColorFormat(int[] supportedColorFormats, MediaCodecInfo.CodecCapabilities capabilities) {
        for(int sup : supportedColorFormats) {
            for(int col : capabilities.colorFormats) {
                if (col == sup) {
                    return col;
                }
            }
        }
        return null;
    }

    @SuppressLint("NewApi")
    private static boolean isCodecSupported(MediaCodecInfo codec, String mimeType) {
        if (!supportsMimeType(codec, mimeType))
            return false;

        MediaCodecInfo.CodecCapabilities capabilities = codec.getCapabilitiesForType(mimeType);
        Integer colorFormat = findSupportedColorFormat(supportedColorFormats, capabilities);
        return colorFormat != null;
    }

    /**
     * Compares each declared type by exact, case-sensitive equality.
     */
    static boolean supportsMimeType(MediaCodecInfo codec, String mimeType) {
        String[] types = codec.getSupportedTypes();
        for (String type : types) {
            if (mimeType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("NewApi")
    public static MediaCodecInfo findDecoderInfo(String mimeType) {
        // Below API 19 no lookup is made, so the decoder ends up creating its codec by MIME type.
        if (Build.VERSION.SDK_INT < 19) {
            return null;
        } else {
            for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                MediaCodecInfo codec = null;
                try {
                    codec = MediaCodecList.getCodecInfoAt(i);
                } catch (IllegalArgumentException e) {
                    Log.e("MediaCodecUtils", "Cannot retrieve decoder codec info", e);
                }

                // Encoders are skipped; the first qualifying decoder in list order is returned.
                if (codec != null && !codec.isEncoder() && isCodecSupported(codec, mimeType)) {
                    return codec;
                }
            }

            return null;
        }
    }
}
