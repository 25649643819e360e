/*
 * Singleton that builds paths under a bcpoem folder in the app's files directory, and creates that
 * folder on first use. The getters only build paths; they never create the files.
 */
package com.baidu.bcpoem.base.utils;

import android.content.Context;

import java.io.File;

/** Where the SDK keeps its own files (telemetry buffers and line reports) in the app's files folder. */
public class LocationUtils {
    private static LocationUtils instance;
    private final File root;

    private LocationUtils(Context context) {
        // The application context is used, so the singleton never holds an activity.
        root = new File(context.getApplicationContext().getFilesDir(), "bcpoem");
        root.mkdirs();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        // Only the first caller's context matters; later contexts are ignored.
        if (instance == null) instance = new LocationUtils(context);
        return instance;
    }

    public String getBuriedPointPath() {
        return new File(root, "buried_point.txt").getPath();
    }

    public String getThreeLineSwitchPath() {
        return new File(root, "three_line_switch.txt").getPath();
    }

    public String getNetworkDelayReportPath() {
        return new File(root, "network_delay.txt").getPath();
    }
}
