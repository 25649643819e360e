/*
 * Static switches for the player's video: whether stats are collected, hardware decoding (on by
 * default), and a chosen quality level that reads as -1 until it is set.
 */
package com.nortetec.base.config;

/** Video settings of the WebRTC player: the chosen quality, decoding and whether stats are kept. */
public class VideoConfig {
    private static boolean collectEnabled;
    private static boolean hardwareDecode = true;
    private static boolean qualitySet;
    private static int videoQuality = -1;

    /** Video stats are kept once collection is on. */
    public static boolean isEnabled() { return collectEnabled; }
    public static void setCollectEnabled(boolean enabled) { collectEnabled = enabled; }

    /** A reported bitrate is taken when it is positive. */
    public static boolean isBitrateSupported(int bitrate) { return bitrate > 0; }

    public static void setHardwareDecode(boolean hard) { hardwareDecode = hard; }
    public static boolean isHardwareDecode() { return hardwareDecode; }

    public static void setVideoQuality(boolean set, int quality) {
        qualitySet = set;
        videoQuality = quality;
    }

    /**
     * -1 means no level is chosen. setVideoQuality(false, 3) still stores 3, but this returns -1
     * until a call with set true.
     */
    public static int getVideoQuality() { return qualitySet ? videoQuality : -1; }

    /**
     * Returns the quality to its unset state, the same as before any setVideoQuality call.
     */
    public static void resetVideoLevel() {
        qualitySet = false;
        videoQuality = -1;
    }
}
