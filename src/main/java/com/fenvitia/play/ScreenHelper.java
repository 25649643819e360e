/*
 * Maps a remote screen orientation to a requested activity orientation, taking either degrees or
 * quarter-turn counts, and ignores a null activity.
 */
package com.fenvitia.play;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/** Turns the screen to follow the cloud phone: orientation 0/180 portrait, 90/270 landscape. */
public class ScreenHelper {

    public static void setScreenOrientation(Activity activity, int screenOrientation) {
        if (activity == null) {
            return;
        }
        // 90 or 1 gives landscape and 270 or 3 gives reverse landscape. Every other value, 180 and
        // 2 included, gives plain portrait, not reverse portrait.
        switch (screenOrientation) {
            case 90:
            case 1:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 270:
            case 3:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }
}
