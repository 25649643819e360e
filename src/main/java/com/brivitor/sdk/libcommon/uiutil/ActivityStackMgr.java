/*
 * Lazily created process-wide singleton holding a public list of Activity references. addActivity
 * creates the list on first use and appends, allowing duplicates. removeActivity removes the first
 * equal entry, only if the list exists.
 */
package com.brivitor.sdk.libcommon.uiutil;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity堆栈管理
 */

public final class ActivityStackMgr {

    public List<Activity> allActivities;

    private static ActivityStackMgr instance;

    /**
     * Synchronized so concurrent first calls create a single instance; the list methods themselves
     * take no lock.
     */
    public synchronized static ActivityStackMgr getInstance() {
        if (instance == null) {
            instance = new ActivityStackMgr();
        }
        return instance;
    }

    public final void addActivity(Activity activity) {
        if (allActivities == null) {
            allActivities = new ArrayList<Activity>(1);
        }
        allActivities.add(activity);
    }

    public final void removeActivity(Activity activity) {
        if (allActivities != null) {
            allActivities.remove(activity);
        }
    }
}
