/*
 * Shows a short toast from any thread by posting it to the activity's UI thread; activity must not
 * be null.
 */
package com.daldara.ksTubeVideo.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
