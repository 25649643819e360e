/*
 * Process-wide settings and flags of the TCP route. They live in volatile static fields, so writes
 * from one thread are seen by reads on another. Also holds a sleep helper and an H.264 start-code
 * helper.
 */
package com.nortetec.play;

import sdk.stream.core.protocol.Timeouts;

/** Settings and state of the TCP route's player, shared by its player, displays and input. */
public class Util {
    private static volatile boolean firstVideoReceive;
    private static volatile boolean useMouse;
    private static volatile boolean ignoreTouchResolution;
    private static volatile boolean videoChanged;
    /**
     * Size assumed until setVideoSize records the real one.
     */
    private static volatile int videoWidth = 720;
    private static volatile int videoHeight = 1280;
    private static volatile int adjustMouseHover = 1;
    private static volatile long adjustMouseCursorTime = 100;

    public static long getNoVideoDataTimeout() { return Timeouts.noVideoData; }
    public static boolean isFirstVideoReceive() { return firstVideoReceive; }
    public static void setIsFirstVideoReceive(boolean value) { firstVideoReceive = value; }
    public static boolean isUseMouse() { return useMouse; }
    public static void setUseMouse(boolean value) { useMouse = value; }
    public static boolean isIgnoreTouchResolution() { return ignoreTouchResolution; }
    public static void setIgnoreTouchResolution(boolean value) { ignoreTouchResolution = value; }
    public static int getAdjustMouseHover() { return adjustMouseHover; }
    public static void setAdjustMouseHover(int value) { adjustMouseHover = value; }
    public static long getAdjustMouseCursorTime() { return adjustMouseCursorTime; }
    public static int getVideoWidth() { return videoWidth; }
    public static int getVideoHeight() { return videoHeight; }

    /** Records the stream's size; isVideoChanged tells once that it changed. */
    public static void setVideoSize(int width, int height) {
        // Only a real change sets the flag: 720x1280 to 1080x1920 sets it, while reporting
        // 720x1280 again leaves it as it was.
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            videoChanged = true;
        }
    }

    public static boolean isVideoChanged() {
        // Reading clears the flag, so after one change only the first call returns true.
        boolean changed = videoChanged;
        videoChanged = false;
        return changed;
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt ends the sleep early, and the flag is set again for the caller to see.
            Thread.currentThread().interrupt();
        }
    }

    /** The frame with an Annex-B start code in front, unless it has one. */
    public static byte[] addH264Heads(byte[] data) {
        if (data == null || (data.length >= 4 && data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1)
                || (data.length >= 3 && data[0] == 0 && data[1] == 0 && data[2] == 1)) {
            return data;
        }
        // Prefixes 00 00 00 01. A new array starts zeroed, so only index 3 needs writing, and a
        // 10-byte frame becomes 14 bytes. Null input, and frames that already start with 00 00 01
        // or 00 00 00 01, are returned as they are.
        byte[] out = new byte[data.length + 4];
        out[3] = 1;
        System.arraycopy(data, 0, out, 4, data.length);
        return out;
    }
}
