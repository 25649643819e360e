/*
 * Wraps common fragment transactions for an activity container and for showing BaseDialog
 * instances. The container helpers log and stop when the activity lacks the given view id; setup
 * adds only into an empty container while update always replaces. Both commit allowing state loss,
 * so a transaction made after state is saved can be lost on restore. The openDialog helpers pass
 * arguments only to a dialog not yet shown and tag it with its simple class name, which
 * BaseDialog.show uses to refuse a duplicate.
 */
package com.baidu.bcpoem.libcommon.uiutil;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * fragment通用切换方法
 */

public class FragmentUtil {
    public static void setupActivityFragment(FragmentActivity fragmentActivity, int containerid, Fragment targetFragment) {
        if (fragmentActivity == null || targetFragment == null) {
            return;
        }
        if (fragmentActivity.findViewById(containerid) == null) {
            Rlog.e("setupActivityFragment", "this activity doesn't contain a layout with id of 'fragmentContainer'");
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentById(containerid);
        // A fragment already in the container wins, so calling this twice keeps the first one.
        if (fragment == null) {
            fragmentManager.beginTransaction().add(containerid, targetFragment).commitAllowingStateLoss();
        }
    }

    public static void updateActivityFragment(FragmentActivity fragmentActivity, int containerid, Fragment targetFragment) {
        if (fragmentActivity == null || targetFragment == null) {
            return;
        }
        if (fragmentActivity.findViewById(containerid) == null) {
            Rlog.e("updateActivityFragment", "this activity doesn't contain a layout with id of 'fragmentContainer'");
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerid, targetFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void openDialog(final Fragment fragment, BaseDialog baseDialog, Bundle bundle) {
        if(fragment == null||baseDialog==null ||fragment.getActivity()==null||fragment.getActivity().isDestroyed()) {
            return;
        }
        // Arguments and the target fragment, with request code -1, are set only when the host is
        // visible; otherwise the dialog is still shown with whatever arguments it already had.
        if (bundle != null && fragment.isVisible() && !baseDialog.isVisible() && !baseDialog.isAdded() && !baseDialog.isRemoving()) {
            baseDialog.setArguments(bundle);
            baseDialog.setTargetFragment(fragment,-1);
        }
        if(!baseDialog.isAdded()&&!baseDialog.isVisible()&&!baseDialog.isRemoving()) {
            // getFragmentManager is the manager the host fragment belongs to, not its child
            // manager.
            baseDialog.show(fragment.getFragmentManager(), baseDialog.getClass().getSimpleName());

        }
    }

    public static void openDialog(final FragmentManager fragmentManager, BaseDialog baseDialog, Bundle bundle) {
        if(fragmentManager ==null||baseDialog==null) {
            return;
        }
        if (bundle != null && fragmentManager != null && !baseDialog.isVisible() && !baseDialog.isAdded() && !baseDialog.isRemoving()) {
            baseDialog.setArguments(bundle);
        }
        if(!baseDialog.isAdded()&&!baseDialog.isVisible()&&!baseDialog.isRemoving()) {
            baseDialog.show(fragmentManager, baseDialog.getClass().getSimpleName());
        }
    }

}
