/*
 * Lifecycle checks for activities and fragments, a static slot for the last activity reported as
 * resumed, and a reader of real display size. The Fragment checks build on the Activity check.
 * isAlive(Fragment) uses the stricter isFragmentAlive, while isActivityAlive(Fragment) checks only
 * the host activity.
 */
package com.brivitor.sdk.libcommon.uiutil;

import android.app.Activity;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

/** Lifecycle guards: whether a screen can still be touched by a late callback. */
public class ActivityUtil {

    /**
     * Set only by onActivityResumed and kept until the next call; a reader should pass it through
     * isActivityAlive before using it.
     */
    private static Activity resumedActivity;

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Fragment fragment) {
        return fragment != null && isActivityAlive(fragment.getActivity());
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isAlive(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isAlive(Fragment fragment) {
        return isFragmentAlive(fragment);
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        // A fragment can have a live host yet already be removed or detached; both cases are
        // rejected here.
        return fragment != null && fragment.isAdded() && !fragment.isDetached() && isActivityAlive(fragment.getActivity());
    }

    public static void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    public static Activity getResumedActivity() {
        return resumedActivity;
    }

    /** Writes the real screen width and height (pixels) of the activity's display into dimen. */
    public static void getScreenDimension(Activity activity, int[] dimen) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // dimen needs at least two elements: the width goes to index 0 and the height to index 1.
        dimen[0] = dm.widthPixels;
        dimen[1] = dm.heightPixels;
    }
}
