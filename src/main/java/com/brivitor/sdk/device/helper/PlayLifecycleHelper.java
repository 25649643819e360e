/*
 * Keeps a static list of tasks. addStopTask registers a task, stopTasks runs them all on the
 * calling thread under the class lock, and clearTasks empties the list.
 */
package com.brivitor.sdk.device.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Background work tied to a play session, and whether play survives the play screen stopping. */
public class PlayLifecycleHelper {
    private static final List<Runnable> STOP_TASKS = new ArrayList<>();

    public static synchronized void addStopTask(Runnable task) {
        STOP_TASKS.add(task);
    }

    public static synchronized void stopTasks() {
        // Runs over a copy, so a task may add or clear tasks without breaking the loop. The list
        // is not emptied here, so a second call runs the same tasks again.
        for (Runnable task : new ArrayList<>(STOP_TASKS)) {
            task.run();
        }
    }

    public static synchronized void clearTasks() {
        STOP_TASKS.clear();
    }

    /** Play goes on only while the screen is being rebuilt (rotation); any other stop ends it. */
    public static boolean shouldKeepAlive(Activity activity) {
        return activity != null && activity.isChangingConfigurations();
    }
}
