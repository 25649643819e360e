/*
 * Static flags describing the statistics session, turned by parse into a JSON status string.
 * resetSession clears everything for a new session. stopSession clears only started and connected,
 * keeping firstSession and the level-switch data.
 */
package com.smart.base.stats;

import org.json.JSONObject;

/**
 * Flags of the current statistics session (started, connected, first session, level switched).
 */
public final class StatsSession {
    private static boolean started;
    private static boolean connected;
    private static boolean firstSession;
    private static boolean levelSwitch;
    private static int levelId;

    private StatsSession() {
    }

    public static synchronized void resetSession() {
        started = connected = firstSession = levelSwitch = false;
        levelId = 0;
    }

    public static synchronized void stopSession() {
        started = false;
        connected = false;
    }

    public static void setStarted(boolean v) { started = v; }
    public static void setConnected(boolean v) { connected = v; }
    public static void setFirstSession(boolean v) { firstSession = v; }

    /**
     * The flag and the level id are set together, so levelId always belongs to the last switch
     * reported.
     */
    public static void setLevelSwitch(boolean v, int level) {
        levelSwitch = v;
        levelId = level;
    }

    /** The session flags with the given status, as the status text of a report. */
    public static String parse(Object status) {
        // With everything reset and status 3, the result holds the four flags as false, levelId 0
        // and status "3". A null status becomes the text "null".
        JSONObject o = new JSONObject();
        try {
            o.put("started", started).put("connected", connected).put("firstSession", firstSession)
                    .put("levelSwitch", levelSwitch).put("levelId", levelId).put("status", String.valueOf(status));
        } catch (org.json.JSONException e) {
            return String.valueOf(status);
        }
        return o.toString();
    }
}
