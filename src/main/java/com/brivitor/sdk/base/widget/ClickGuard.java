/*
 * Holds one timestamp shared by every caller and hides a screen's soft keyboard; reset zeroes that
 * timestamp and hides the keyboard in one step.
 */
package com.brivitor.sdk.base.widget;

import android.app.Activity;

import com.brivitor.sdk.libcommon.sys.ActivityHelper;

/** Time of the last accepted tap of the float view, and keyboard clean-up of a screen. */
public class ClickGuard {
    public static long lastClickTime;

    public static void hideKeyboard(Activity activity) {
        ActivityHelper.hideSoftInput(activity);
    }

    public static void reset(Activity activity) {
        lastClickTime = 0;
        ActivityHelper.hideSoftInput(activity);
    }
}
