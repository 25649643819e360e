/*
 * Passes the view and the bounds to QuickViewLocationHelper, which clamps the view's position
 * inside 0..width and 0..height.
 */
package com.brivitor.sdk.device.helper;

import android.view.View;

/** Keeps the in-play float button inside the play area. */
public class FloatViewLayoutHelper {

    public static void adjustFloatViewPosition(View floatView, int width, int height) {
        QuickViewLocationHelper.updateLocation(floatView, width, height);
    }
}
