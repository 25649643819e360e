/*
 * Holds process-wide SDK settings in static fields. Int settings go to the SharedPreferences of
 * their namespace once an application or context is assigned, and to an in-memory map before then.
 * Reads prefer stored preferences and fall back to that map. The forced route mode, the override
 * flag, the debug and enabled flags and the user id live only in memory. A context must be
 * assigned before writing any setting that has to persist.
 */
package com.smart.base.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK settings: int values kept per namespace in SharedPreferences (in memory until a context is
 * known), the route mode the app forces (0 none, 1 tcp, 2 gw, 3 p2p, 4 tcpP2P) and a few flags.
 */
public final class ConfigHelper {
    public static Application application;
    public static Context context;

    /**
     * Values written while no context was set, keyed as namespace + "/" + key. A later read still
     * finds them when the preferences lack that key.
     */
    private static final Map<String, Integer> memory = new HashMap<>();
    private static int modeConfig = 0;
    private static boolean override = false;
    private static boolean debugMode = false;
    private static boolean enabled = true;
    private static String userId;

    private ConfigHelper() {
    }

    private static SharedPreferences prefs(String namespace) {
        // Application wins over context. With neither set there are no preferences, and callers
        // use the memory map instead.
        Context c = application != null ? application : context;
        return c == null ? null : c.getSharedPreferences(namespace, Context.MODE_PRIVATE);
    }

    /** -1 when the value was never set. */
    public static synchronized int getIntConfig(String namespace, String key) {
        SharedPreferences p = prefs(namespace);
        if (p != null && p.contains(key)) {
            // contains was checked first, so a -1 here is a stored value and never the default.
            return p.getInt(key, -1);
        }
        Integer v = memory.get(namespace + "/" + key);
        return v == null ? -1 : v;
    }

    public static synchronized void setIntConfig(String namespace, String key, int value) {
        SharedPreferences p = prefs(namespace);
        if (p != null) {
            // apply writes to disk later, but the shared preferences object holds the new value in
            // memory at once, so an immediate read sees it.
            p.edit().putInt(key, value).apply();
        } else {
            memory.put(namespace + "/" + key, value);
        }
    }

    public static void putInt(String namespace, String key, int value) {
        setIntConfig(namespace, key, value);
    }

    /** The stored value, or 264 (H.264) for the codec key when nothing is stored. */
    public static int getConfigValue(String namespace, String key) {
        int v = getIntConfig(namespace, key);
        // Any value not above zero gives 264, including the -1 of an unset key or a stored 0. A
        // stored 265 returns 265.
        return v > 0 ? v : 264;
    }

    public static void setConfigValue(int mode) {
        modeConfig = mode;
    }

    public static int getModeConfig() {
        return modeConfig;
    }

    public static boolean isDefaultConfig() {
        return !override;
    }

    public static boolean isOverride() {
        return override;
    }

    public static void setBoolConfig(Boolean value) {
        // A null Boolean counts as false, so override is on only for Boolean.TRUE.
        override = value != null && value;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setUserId(String id, boolean save) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static String joinUrl(String base, String path) {
        // Exactly one slash joins the parts: "a/" + "/b", "a" + "b" and "a/" + "b" all give "a/b".
        // A null base or path throws NullPointerException.
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}
