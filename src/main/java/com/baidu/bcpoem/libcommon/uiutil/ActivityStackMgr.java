/*
 * Keeps one process-wide, ordered record of open activities so any code can reach the current top
 * activity or close groups of them. Activities are appended with addActivity and dropped with
 * removeActivity, so the last element is the most recently added one still tracked. The finish
 * methods walk that same list under the instance lock, and exitApp finishes everything before
 * ending the process.
 */
package com.baidu.bcpoem.libcommon.uiutil;

import android.app.Activity;
import android.os.Process;
import android.text.TextUtils;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 对activity 统一管理
 */

public class ActivityStackMgr {
    /**
     * Lazily created by getInstance, which is synchronized so concurrent first calls still build a
     * single instance.
     */
    private static ActivityStackMgr activityCollector;
    /**
     * Stays null until the first addActivity or topActivity call creates it, which is why every
     * method checks for null first.
     */
    private List<Activity> allActivities;

    public synchronized static ActivityStackMgr getInstance() {
        if (activityCollector == null) {
            activityCollector = new ActivityStackMgr();
        }
        return activityCollector;
    }

    public void addActivity(final Activity activity) {
        if (allActivities == null) {
            allActivities = new ArrayList<>(1);
        }
        allActivities.add(activity);
    }

    public Activity topActivity() {
        if (allActivities == null) {
            allActivities = new ArrayList<>(1);
        }
        if (allActivities.isEmpty()) {
            return null;
        }
        // The newest entry sits at the end, e.g. after adding A then B this returns B.
        return allActivities.get(allActivities.size() - 1);
    }

    public void removeActivity(final Activity activity) {
        if (allActivities != null) {
            allActivities.remove(activity);
        }
    }

    public void finishActivityByName(String activityName) {
        if (allActivities == null||TextUtils.isEmpty(activityName)) {
            return;
        }
        synchronized (this) {
            Iterator<Activity> iterator = allActivities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // Matching uses the simple class name with contains, so "Main" hits both
                // MainActivity and MainSettingsActivity; entries already finishing or destroyed
                // are skipped and stay in the list.
                if(activity!=null&&!activity.isDestroyed()&&!activity.isFinishing()&&activity.getClass().getSimpleName().contains(activityName)) {
                    activity.finish();
                    iterator.remove();
                }
            }
        }
    }

    public void exitApp() {
        if (allActivities != null) {
            synchronized (this) {
                for (Activity activity : allActivities) {
                    activity.finish();
                }
            }
        }
        // The process is killed and System.exit follows, so nothing after this call runs.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public void finishAllActivities() {
        if (allActivities != null) {
            synchronized (this) {
                // Entries are finished but left in the list; they leave it only through
                // removeActivity.
                for (Activity activity : allActivities) {
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * 退出activity作用栈
     *
     * @param activityName 保留的activity类名片段
     */
    public synchronized void exitToActivity(String activityName) {
        if (allActivities != null && allActivities.size() > 0) {
            Iterator<Activity> iterator = allActivities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                Rlog.v("exit To Activity: ", activity.toString());
                // Unlike finishActivityByName this compares the fully qualified name, and every
                // non-matching entry is removed even if it was already finishing.
                if (!activity.getClass().getName().contains(activityName)) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                    iterator.remove();
                }
            }
        }
    }

    public List<Activity> getAllActivities() {
        return allActivities;
    }

}
