/*
 * Shows dialog fragments and adds or replaces fragments. show does nothing once the hosting
 * fragment is gone, and openDialog is the same call under another name.
 */
package com.brivitor.sdk.libcommon.uiutil;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentHelper {

    /** Shows the dialog over the fragment's screen, with the arguments, while the fragment is alive. */
    public static void show(Fragment fragment, DialogFragment dialog, Bundle bundle) {
        if (dialog == null || !ActivityUtil.isFragmentAlive(fragment)) {
            return;
        }
        if (bundle != null) {
            // A null bundle leaves the dialog's existing arguments in place.
            dialog.setArguments(bundle);
        }
        // The child manager ties the dialog to this fragment; the tag is the class's simple name,
        // so two dialogs of the same class share a tag.
        dialog.show(fragment.getChildFragmentManager(), dialog.getClass().getSimpleName());
    }

    public static void openDialog(Fragment fragment, DialogFragment dialog, Bundle bundle) {
        show(fragment, dialog, bundle);
    }

    public static void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the change go through after state has been saved, but the
        // change can be lost if the activity is recreated.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public static void addFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }
}
