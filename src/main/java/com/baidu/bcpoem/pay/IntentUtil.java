/*
 * Checks whether an intent can be launched before it is started.
 */
package com.baidu.bcpoem.pay;

import android.app.Activity;
import android.content.Intent;

/** Whether some installed app (a browser) can open the intent. */
public class IntentUtil {
    public static boolean canStartBrowser(Intent intent, Activity activity) {
        // A null activity gives false without resolving; otherwise the package manager must find
        // at least one activity for the intent.
        return activity != null && intent.resolveActivity(activity.getPackageManager()) != null;
    }
}
