/*
 * Shows BaseDialog instances from an activity or a fragment, and checks whether a dialog is
 * showing. Each dialog is tagged with its class's simple name. isDialogShowed looks up that same
 * tag, so it answers for any dialog of that class in the activity, not for one particular
 * instance.
 */
package com.baidu.bcpoem.base.utils.ui;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

public class DialogUtil
{
    public static void openDialog(FragmentActivity activity, BaseDialog dialog, Bundle data)
    {
        // Nothing is shown when LifeCycleChecker reports the activity gone. Arguments are replaced
        // only when data is given.
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (data != null) {
            dialog.setArguments(data);
        }
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    public static void openDialog(Fragment fragment, BaseDialog dialog, Bundle data)
    {
        if (!LifeCycleChecker.isFragmentSurvival(fragment)) {
            return;
        }
        // Arguments and a target fragment (request code -1) are set only while the host fragment
        // is visible and the dialog is not yet added, visible or removing.
        if (data != null && fragment.isVisible() && !dialog.isVisible() && !dialog.isAdded()
                && !dialog.isRemoving()) {
            dialog.setArguments(data);
            dialog.setTargetFragment(fragment, -1);
        }
        // Skipping a dialog that is already added or closing keeps one instance from being shown
        // twice.
        if (dialog.isAdded() || dialog.isVisible() || dialog.isRemoving()) {
            return;
        }
        dialog.show(fragment.getFragmentManager(), dialog.getClass().getSimpleName());
    }

    public static boolean isDialogShowed(FragmentActivity activity, DialogFragment dialog)
    {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return false;
        }
        if (dialog != null) {
            // Lookup errors are printed and written to the log file, then reported as not shown.
            try {
                Fragment showdDialog
                        = activity.getSupportFragmentManager()
                        .findFragmentByTag(dialog.getClass().getSimpleName());
                if (showdDialog != null) {
                    return true;
                }
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
                FileLogger.log2File(e.getMessage() + "", "设备控制.log");
            }
        }
        return false;
    }
}
