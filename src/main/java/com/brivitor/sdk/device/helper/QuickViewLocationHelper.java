/*
 * Clamps a view's x and y so that the whole view stays inside the given screen size.
 */
package com.brivitor.sdk.device.helper;

import android.view.View;

/** Keeps a quick-switch handle inside the screen after a size change. */
public class QuickViewLocationHelper {

    public static void updateLocation(View view, int screenWidth, int screenHeight) {
        if (view == null) {
            return;
        }
        // Uses the view's current size, so before layout the width is 0. Example: screen width
        // 1080, view width 200 and x 950 give maxX 880, so x becomes 880; a view wider than the
        // screen is pinned at 0.
        float maxX = Math.max(0, screenWidth - view.getWidth());
        float maxY = Math.max(0, screenHeight - view.getHeight());
        view.setX(Math.min(Math.max(0, view.getX()), maxX));
        view.setY(Math.min(Math.max(0, view.getY()), maxY));
    }
}
