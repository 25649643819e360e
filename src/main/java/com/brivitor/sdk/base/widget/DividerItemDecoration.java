/*
 * Fixes the colour and a density-based thickness for ColorDividerDecoration.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;

/** One-pixel grey divider between rows; orientation 1 is vertical lists. */
public class DividerItemDecoration extends ColorDividerDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        // The height is the density truncated to whole pixels, with a minimum of 1: density 2.75
        // gives 2 px and 0.75 gives 1 px.
        super(Math.max(1, (int) context.getResources().getDisplayMetrics().density), 0xFFEEEEEE);
    }
}
