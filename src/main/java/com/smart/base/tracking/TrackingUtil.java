/*
 * Static helpers that write events into a session's TrackingInfo; each does nothing when its data
 * or info argument is null, so callers need no checks.
 */
package com.smart.base.tracking;

/**
 * Writes events into the tracking info of a session.
 */
public final class TrackingUtil {
    private TrackingUtil() {
    }

    public static void recordError(SdkTrackingData data, int error) {
        if (data != null) {
            // Goes through getTrackingInfo(), which makes an info when none exists, so an error
            // recorded before create() is still kept.
            data.getTrackingInfo().setLastError(error);
        }
    }

    public static void recordReconnect(SdkTrackingData data, int count, long duration) {
        if (data != null) {
            data.getTrackingInfo().setReconnect(count, duration);
        }
    }

    /** A reconnect after which the session info in use is the given one. */
    public static void recordReconnect(SdkTrackingData data, TrackingInfo info) {
        if (data != null && info != null) {
            // Counts one past the reconnects of data's current info, e.g. a count of 2 there gives
            // 3 here, and resets the duration to 0.
            info.setReconnect(data.getTrackingInfo().getReconnectCount() + 1, 0L);
        }
    }

    public static void recordDecodeSwitch(String from, String to, TrackingInfo info) {
        if (info != null) {
            info.setDecodeTag(to);
        }
    }

    public static void recordStatusInfo(SdkTrackingData data, Object status) {
        if (data != null && status != null) {
            data.getTrackingInfo().setStatusInfo(String.valueOf(status));
        }
    }

    public static void updateDecodeMode(TrackingInfo info, boolean hardware) {
        if (info != null) {
            info.setDecodeType(hardware ? "HardDecode" : "SoftDecode");
        }
    }
}
