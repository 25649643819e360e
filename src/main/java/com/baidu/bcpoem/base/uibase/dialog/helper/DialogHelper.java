/*
 * Builds and shows a DialogBasic: the constructor attaches the template to a new dialog and keeps
 * the config, the setters attach listeners to that same dialog, and show packs the config into a
 * fresh Bundle under DialogBasic.PARAM_TAG before DialogUtil opens it from an activity or a
 * fragment.
 */
package com.baidu.bcpoem.base.uibase.dialog.helper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.bcpoem.base.uibase.dialog.config.DialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.template.Template;
import com.baidu.bcpoem.base.utils.ui.DialogUtil;

public final class DialogHelper<T extends DialogConfig, D extends Template> {

    /**
     * Created together with the helper, so every show call on one helper returns and reopens this
     * same instance.
     */
    private DialogBasic<D> commonDialog = new DialogBasic<>();
    private T config;

    public DialogHelper(T config, D template) {
        this.config = config;
        commonDialog.setTemplate(template);
    }

    /**
     * Listeners are read when the dialog inflates its view, so set them before calling show.
     */
    public DialogHelper<T, D> setListener1(DialogBasic.DialogButtonClickListener listener) {
        commonDialog.setClickListener1(listener);
        return this;
    }

    public DialogHelper<T, D> setListener2(DialogBasic.DialogButtonClickListener listener) {
        commonDialog.setClickListener2(listener);
        return this;
    }

    public DialogHelper<T, D> setOnTemplateLoadCompleteListener (DialogBasic.OnTemplateLoadCompleteListener<D> listener) {
        commonDialog.setOnTemplateLoadCompleteListener(listener);
        return this;
    }

    public DialogBasic<D> show(FragmentActivity activity) {
        DialogUtil.openDialog(activity, commonDialog, getArgumentsBundle());
        return commonDialog;
    }

    public DialogBasic<D> show(Fragment fragment) {
        DialogUtil.openDialog(fragment, commonDialog, getArgumentsBundle());
        return commonDialog;
    }

    private Bundle getArgumentsBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DialogBasic.PARAM_TAG, config);
        return bundle;
    }

}
