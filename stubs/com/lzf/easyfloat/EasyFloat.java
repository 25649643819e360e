/*
 * Small replacement for the EasyFloat library (not served by Maven Central): keeps, per float tag,
 * the activities on which that float window must stay hidden. Only the member the SDK calls.
 */
package com.lzf.easyfloat;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EasyFloat {
    private static final Map<String, Set<Class<?>>> FILTERS = new HashMap<>();

    @SafeVarargs
    public static synchronized void filterActivities(String tag, Class<? extends Activity>... activities) {
        Set<Class<?>> set = FILTERS.get(tag);
        if (set == null) {
            set = new HashSet<>();
            FILTERS.put(tag, set);
        }
        set.addAll(Arrays.asList(activities));
    }

    public static synchronized boolean isFiltered(String tag, Activity activity) {
        Set<Class<?>> set = FILTERS.get(tag);
        return set != null && activity != null && set.contains(activity.getClass());
    }
}
