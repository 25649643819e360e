/*
 * Checks that every permission in a list has been granted to the app.
 */
package com.brivitor.libvideorecord;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app holds every one of the given permissions. */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted; when no permissions are given, the loop does
        // not run and the answer is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
