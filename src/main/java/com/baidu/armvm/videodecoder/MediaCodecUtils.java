/*
 * Picks a decoder for a MIME type together with a color format that decoder supports.
 * findCodecForType walks the platform codec list on API 19 and up and returns the first decoder
 * that lists the type and at least one entry of DECODER_COLOR_FORMATS. selectColorFormat returns
 * the earliest entry of a preference list that the codec also offers, or null when none match.
 * AVideoDecoder's constructor uses both to fill in a codec name and color format when only a type
 * is given.
 */
package com.baidu.armvm.videodecoder;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;

public class MediaCodecUtils {

    private static final String TAG = "MediaCodecUtils";
    // QCOM vendor color formats, not declared in MediaCodecInfo.CodecCapabilities.
    private static final int COLOR_QCOM_FORMATYUV420PACKED_SEMI_PLANAR_32M = 0x7FA30C04;
    private static final int COLOR_QCOM_FORMATYVU420_PACKED_SEMI_PLANAR_16M4KA = 0x7FA30C02;
    private static final int COLOR_QCOM_FORMATYVU420_PACKED_SEMI_PLANAR_64X32_TITLE_2M8KA = 0x7FA30C03;
    private static final int COLOR_QCOM_FORMATYVU420_PACKED_SEMI_PLANAR_32M4KA = 0x7FA30C01;

    // Color formats supported by hardware decoder - in order of preference.
    static final int[] DECODER_COLOR_FORMATS = new int[] {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            0x7FA30C00, COLOR_QCOM_FORMATYVU420_PACKED_SEMI_PLANAR_32M4KA,
            COLOR_QCOM_FORMATYVU420_PACKED_SEMI_PLANAR_16M4KA,
            COLOR_QCOM_FORMATYVU420_PACKED_SEMI_PLANAR_64X32_TITLE_2M8KA,
            COLOR_QCOM_FORMATYUV420PACKED_SEMI_PLANAR_32M
    };

    /**
     * The outer loop walks the preference list, so its order wins over the codec's own order. For
     * example, a codec offering [SemiPlanar, Planar] yields Planar. The result is boxed so null
     * can mean no match.
     */
    public static Integer selectColorFormat(
            int[] supportedColorFormats, MediaCodecInfo.CodecCapabilities capabilities) {
        for (int supportedColorFormat : supportedColorFormats) {
            for (int codecColorFormat : capabilities.colorFormats) {
                if (codecColorFormat == supportedColorFormat) {
                    return codecColorFormat;
                }
            }
        }
        return null;
    }

    /**
     * Matches only on exact, case-sensitive equality with one of the codec's listed types.
     */
    static boolean codecSupportsType(MediaCodecInfo info, String type) {
        for (String t : info.getSupportedTypes()) {
            if (type.equals(t)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Below API 19 this returns null at once, which leaves the caller without a codec name.
     */
    public static MediaCodecInfo findCodecForType(String type) {
        if (Build.VERSION.SDK_INT < 19) {
            return null;
        }
        // Codecs are checked in platform list order and the first match wins. An entry whose info
        // cannot be read is logged and skipped.
        for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
            MediaCodecInfo info = null;
            try {
                info = MediaCodecList.getCodecInfoAt(i);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Cannot retrieve decoder codec info", e);
            }
            if (info != null && !info.isEncoder() && isSupportedCodec(info, type)) {
                return info;
            }
        }
        return null;
    }

    /**
     * A codec qualifies only if it lists the type and also offers at least one preferred color
     * format for it.
     */
    private static boolean isSupportedCodec(MediaCodecInfo info, String mimeType) {
        if (!codecSupportsType(info, mimeType)) {
            return false;
        }
        Integer colorFormat =
                MediaCodecUtils.selectColorFormat(MediaCodecUtils.DECODER_COLOR_FORMATS,
                        info.getCapabilitiesForType(mimeType));
        return colorFormat != null;
    }
}
