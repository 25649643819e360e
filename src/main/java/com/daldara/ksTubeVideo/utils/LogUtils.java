/*
 * Keeps a process-wide list of callback names in memory and mirrors each one to logcat under the
 * tag ksad.
 */
package com.daldara.ksTubeVideo.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records the ad callbacks that arrived (prefix + name), newest last, and logs them.
 */
public class LogUtils {
    private static final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    public static void recordCallback(String prefix, String name) {
        records.add(prefix + name);
        Log.d("ksad", prefix + name);
    }

    /**
     * Returns the live synchronized list, not a copy; iterate it inside synchronized (list), as
     * Collections.synchronizedList requires.
     */
    public static List<String> getRecords() {
        return records;
    }
}
