/*
 * Holds one player's current TrackingInfo and a level-switch flag; create() always replaces the
 * info, while getTrackingInfo() makes one lazily, so callers never get null.
 */
package com.smart.base.tracking;

/**
 * Tracking of one player: the info of its current session and whether the level was switched.
 */
public class SdkTrackingData {
    private TrackingInfo trackingInfo;
    private boolean levelSwitched;

    /** Starts the info of a new session. */
    public TrackingInfo create() {
        trackingInfo = new TrackingInfo();
        return trackingInfo;
    }

    public TrackingInfo getTrackingInfo() {
        // Made lazily if create() was never called; its start time is then the moment of this
        // first read.
        if (trackingInfo == null) {
            trackingInfo = new TrackingInfo();
        }
        return trackingInfo;
    }

    public void setLevelSwitched(boolean switched) {
        levelSwitched = switched;
    }

    public boolean isLevelSwitched() {
        return levelSwitched;
    }
}
