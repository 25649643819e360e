/*
 * Hides the soft keyboard of an activity's window; the two hooks only forward to hideSoftInput, so
 * the dialog-close and result-return paths share the same logic.
 */
package com.brivitor.sdk.libcommon.sys;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ActivityHelper {

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window token that
        // hideSoftInputFromWindow needs.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A dialog closed over the activity: its keyboard goes with it. */
    public static void onDialogDismiss(Activity activity) {
        hideSoftInput(activity);
    }

    public static void onActivityResultReturned(Activity activity) {
        hideSoftInput(activity);
    }
}
