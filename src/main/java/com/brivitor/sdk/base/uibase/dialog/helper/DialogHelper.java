/*
 * Pairs one config with one template and shows them as a DialogBasic. The constructor hands the
 * template to a new DialogBasic, the listener setters forward to it, and both show methods build a
 * fresh arguments Bundle holding the config before the dialog goes to a fragment manager.
 */
package com.brivitor.sdk.base.uibase.dialog.helper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitor.sdk.base.uibase.dialog.config.DialogConfig;
import com.brivitor.sdk.base.uibase.dialog.template.DialogTemplate;
import com.brivitor.sdk.libcommon.uiutil.DialogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public final class DialogHelper<T extends DialogConfig, D extends DialogTemplate> {
    private T config;
    public DialogBasic<D> commonDialog = new DialogBasic<>();

    public DialogHelper(T config, D template) {
        this.config = config;
        commonDialog.template = template;
    }

    public final DialogHelper<T, D> setListener1(DialogBasic.ClickListener clickListener1) {
        commonDialog.setClickListener1(clickListener1);
        return this;
    }

    public final DialogHelper<T, D> setListener2(DialogBasic.ClickListener clickListener2) {
        commonDialog.setClickListener2(clickListener2);
        return this;
    }

    /**
     * Returns the same dialog whether or not it was shown; when the activity is not valid nothing
     * is added.
     */
    public final DialogBasic<D> show(FragmentActivity activity) {
        BaseDialog dialog = commonDialog;
        Bundle argumentsBundle = getArgumentsBundle();
        // only show while the activity can still host fragments
        if (ActivityUtil.isActivityValid(activity)) {
            if (argumentsBundle != null) {
                dialog.setArguments(argumentsBundle);
            }
            // The tag is the class's simple name, so every dialog shown this way shares the tag
            // "DialogBasic".
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
        return commonDialog;
    }

    public final DialogBasic<D> show(Fragment fragment) {
        DialogUtil.show(fragment, commonDialog, getArgumentsBundle());
        return commonDialog;
    }

    public final Bundle getArgumentsBundle() {
        // Built anew on each call and never null.
        Bundle bundle = new Bundle();
        bundle.putSerializable(DialogBasic.PARAM_TAG, config);
        return bundle;
    }
}
