/*
 * IntentService runs onHandleIntent on its own worker thread, one intent at a time, and stops
 * itself once its queue is empty.
 */
package com.baidu.bcpoem.basic.global;

import android.app.IntentService;
import android.content.Intent;

import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;

/** Sends a crash report (extra "crash") to the telemetry host off the crashing thread. */
public class CrashService extends IntentService {
    public CrashService() {
        super("CrashService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String crash = intent == null ? null : intent.getStringExtra("crash");
        // A null intent, a missing extra or an empty text sends nothing.
        if (crash != null && !crash.isEmpty()) {
            StatisticsHelper.statisticsCrashInfo(crash);
        }
    }
}
