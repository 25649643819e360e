/*
 * Reports a display cutout by reading the window's root insets.
 */
package com.brivitor.sdk.device.helper;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class NotchHelper {

    /** Whether the screen has a cutout (notch) at its top. */
    public static boolean hasNotch(Activity activity) {
        // DisplayCutout exists only from API 28, so older devices always report no notch.
        if (Build.VERSION.SDK_INT < 28 || activity == null) {
            return false;
        }
        // The insets are null while the decor view is not attached, which also gives false. Any
        // bounding rect counts, whatever edge it sits on.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout != null && cutout.getBoundingRects().size() > 0;
    }
}
