/*
 * Single static helper that asks the hosting Activity for a fixed orientation.
 */
package com.nortetec.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

/** Turns the play screen to the phone's rotation: 0 portrait, 1 landscape. */
public class DisplayUtils {
    public static void setOrientation(Context context, int rotation) {
        // A context that is not an Activity is ignored. Any rotation other than 1 gives portrait.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(rotation == 1
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
