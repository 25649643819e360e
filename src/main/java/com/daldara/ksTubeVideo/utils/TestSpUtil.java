/*
 * Key-value settings store with two backends: a static HashMap until init runs, then the private
 * preferences file. Every getter and setter checks sp first, so the switch takes effect on the
 * first call after init. Values put in the map before that are no longer read afterwards.
 */
package com.daldara.ksTubeVideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the short-drama page settings of TestTubeUtils in SharedPreferences "ks_tube_settings".
 * init(context) is called by the host; before it the values live in memory only.
 */
public class TestSpUtil {
    private static SharedPreferences sp;
    private static final java.util.Map<String, Object> memory = new java.util.HashMap<>();

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("ks_tube_settings", Context.MODE_PRIVATE);
    }

    public static void savaBoolean(String key, boolean value) {
        // apply() writes the file asynchronously, but reads see the new value at once.
        if (sp != null) sp.edit().putBoolean(key, value).apply();
        else memory.put(key, value);
    }

    public static boolean getBoolean(String key) {
        if (sp != null) return sp.getBoolean(key, false);
        Object v = memory.get(key);
        // A missing key, or a value of another type, reads as false, which matches the preferences
        // default.
        return v instanceof Boolean && (Boolean) v;
    }

    public static void savaInt(String key, int value) {
        if (sp != null) sp.edit().putInt(key, value).apply();
        else memory.put(key, value);
    }

    public static int getInt(String key, int defValue) {
        if (sp != null) return sp.getInt(key, defValue);
        Object v = memory.get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    public static void savaString(String key, String value) {
        if (sp != null) sp.edit().putString(key, value).apply();
        else memory.put(key, value);
    }

    public static String getString(String key) {
        if (sp != null) return sp.getString(key, "");
        Object v = memory.get(key);
        // Missing or non-string entries read as "", like the preferences default.
        return v instanceof String ? (String) v : "";
    }
}
