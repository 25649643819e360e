/*
 * Answers whether the phone can decode a video format in hardware. It scans the platform's regular
 * codec list and skips encoders and software codecs. isSupportMobileHardDecoder combines an
 * API-level check with a lookup for H.264 ("video/avc").
 */
package com.baidu.bcpoem.libcommon.commonutil;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

public class HardDecoderHelper {
    public static boolean isPhoneSdkVersionSupportHardDecoder() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isSupportMediaCodecHardDecoder(String mime) {
        try {
            // Any RuntimeException while listing or querying codecs counts as no hardware support.
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) continue;
                // From API 29 the codec reports whether it is software-only; before that, names
                // with the prefixes in isSoftwareCodec are taken as software.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? info.isSoftwareOnly() : isSoftwareCodec(info.getName())) continue;
                for (String type : info.getSupportedTypes()) {
                    // The match ignores case, so "VIDEO/AVC" also finds a decoder listed as
                    // "video/avc".
                    if (type.equalsIgnoreCase(mime)) return true;
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    private static boolean isSoftwareCodec(String name) {
        return name.startsWith("OMX.google.") || name.startsWith("c2.android.");
    }

    public static boolean isSupportMobileHardDecoder() {
        return isPhoneSdkVersionSupportHardDecoder() && isSupportMediaCodecHardDecoder("video/avc");
    }
}
