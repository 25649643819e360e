/*
 * Static helper whose forced-landscape flag is shared process-wide and checked on every call.
 */
package com.nortetec.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

/** Turns the play screen to the video's rotation (degrees), or always to landscape when forced. */
public class ScreenHelper {
    private static boolean forceLandScape;

    public static void setForceLandScape(boolean force) { forceLandScape = force; }

    public static void setScreenOrientation(Context context, int rotationDegrees) {
        if (!(context instanceof Activity)) {
            return;
        }
        // Only exactly 90 or 270 counts as sideways: 90 gives landscape, while 180 or -90 give
        // portrait. A non-Activity context returns before this point.
        boolean land = forceLandScape || rotationDegrees == 90 || rotationDegrees == 270;
        ((Activity) context).setRequestedOrientation(land
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
