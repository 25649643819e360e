/*
 * Shows a dialog fragment whose content comes from a DialogTemplate and whose settings come from a
 * DialogConfig. DialogHelper fills the package-private template field and passes the config as an
 * argument; initBefore reads that config and applies cancelable, getContentLayoutId and
 * inflateView let the template supply, bind and wire its layout with the two click listeners, and
 * setWindow sizes and places the window. The config is written to the saved state and read back on
 * re-creation, but the template is not saved.
 */
package com.brivitor.sdk.base.uibase.dialog.helper;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.dialog.config.DialogConfig;
import com.brivitor.sdk.base.uibase.dialog.template.DialogTemplate;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public class DialogBasic<T extends DialogTemplate> extends BaseDialog {

    public static final String PARAM_TAG = "PARAM";

    /**
     * Compared with DialogConfig.dialogGravity; only BOTTOM changes the window, so any other value
     * keeps the default placement.
     */
    public final static int DIALOG_GRAVITY_CENTER = 1;
    public final static int DIALOG_GRAVITY_BOTTOM = 2;

    private DialogConfig config;

    T template;
    private TemplateLoadCompleteListener<T> templateLoadCompleteListener;
    private ClickListener clickListener1;
    private ClickListener clickListener2;

    public interface TemplateLoadCompleteListener<T extends DialogTemplate> {

    }

    /**
     * Receives the dialog as well as the clicked view, so a handler can close it without keeping
     * its own reference.
     */
    public interface ClickListener {
        void click(BaseDialog dialog, View view);
    }

    public void setOnTemplateLoadCompleteListener(TemplateLoadCompleteListener<T> listener) {
        this.templateLoadCompleteListener = listener;
    }

    public void setClickListener1(ClickListener clickListener1) {
        this.clickListener1 = clickListener1;
    }

    public void setClickListener2(ClickListener clickListener2) {
        this.clickListener2 = clickListener2;
    }

    /**
     * Instances are made through DialogHelper, which supplies the template and the arguments;
     * public so the system can re-create the dialog, which then closes itself in onCreate.
     */
    public DialogBasic() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig(savedInstanceState);
        // Re-created by the system without its template, it closes before its view is made.
        if (template == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Stores the config so onCreate and initOrRestoreState can read it back after re-creation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PARAM_TAG, config);
    }

    @Override
    public void initBefore() {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle args = getArguments();
        loadConfig(args);
        // Needs the arguments to hold a config under PARAM_TAG, as DialogHelper's bundle does;
        // config.cancelable is false unless the caller set it.
        setCancelable(config.cancelable);
    }

    @Override
    public int getContentLayoutId() {
        // Without a template there is no layout to give, so the dialog closes and 0 is returned.
        if(template == null) {
            dismiss();
            return 0;
        }
        return template.getTemplateLayoutId();
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(template != null) {
            template.bindTemplateView(contentView);
            template.initTemplateView(contentView, config);
            template.initTemplateListener(this, clickListener1, clickListener2);
            if(templateLoadCompleteListener != null) {

            }
        } else {
            dismiss();
        }
    }


    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        loadConfig(savedInstanceState);
    }

    @Override
    public void setWindow() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window == null) return;
        // ColorDrawable(0) is fully transparent, so any visible background comes from the
        // template's own layout.
        window.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full width, height fitted to the content; only the gravity and animation depend on the
        // config.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if(config.dialogGravity == DIALOG_GRAVITY_BOTTOM) {
            wlp.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.base_style_anim_dialog_bottom);
        }
        window.setAttributes(wlp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(template != null) {
            template.destroy();
        }
    }

    /**
     * A null bundle leaves config as it was; a bundle without PARAM_TAG sets it to null.
     */
    private void loadConfig(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            config = (DialogConfig) savedInstanceState.getSerializable(PARAM_TAG);
        }
    }

}
