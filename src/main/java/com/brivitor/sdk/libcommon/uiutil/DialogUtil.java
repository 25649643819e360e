/*
 * Thin entry points that forward to FragmentHelper and ItemPadView, plus a check of whether a
 * dialog fragment is on screen.
 */
package com.brivitor.sdk.libcommon.uiutil;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/** Showing and closing dialog fragments from a host that may already be gone. */
public class DialogUtil {

    public static void show(Fragment fragment, DialogFragment dialog, Bundle bundle) {
        FragmentHelper.show(fragment, dialog, bundle);
    }

    public static void releaseDialog(Dialog dialog) {
        ItemPadView.release(dialog);
    }

    public static boolean isDialogShowing(Activity activity, DialogFragment dialog) {
        // Each test guards the next: getDialog is asked only of an added fragment, and isShowing
        // only of a non-null dialog.
        return ActivityUtil.isActivityAlive(activity) && dialog != null && dialog.isAdded()
                && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }
}
