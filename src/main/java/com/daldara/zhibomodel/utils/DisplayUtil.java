/*
 * Converts dp to px, rounding half up: 10 dp at density 1.75 is 17.5, and adding 0.5 gives 18.
 */
package com.daldara.zhibomodel.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
