/*
 * Runs one dialog whose layout and behaviour come from a Template and whose settings come from a
 * DialogConfig. DialogHelper sets the template and click listeners directly on the instance and
 * passes the config in the argument Bundle under PARAM_TAG. initBefore reads that config,
 * getContentLayoutId asks the template for its layout, and inflateView binds the template to the
 * root view, applies the config and wires the two button listeners before notifying the
 * load-complete listener. Only the config is written to saved state; the template and listeners
 * are held in fields.
 */
package com.baidu.bcpoem.base.uibase.dialog.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.bcpoem.base.uibase.dialog.config.DialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.template.Template;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

public class DialogBasic<T extends Template> extends BaseDialog {

    /**
     * Only DIALOG_GRAVITY_BOTTOM is tested in setWindow; any other value, this default included,
     * leaves the window's gravity untouched.
     */
    public static final int DIALOG_GRAVITY_CENTER = 1;
    public static final int DIALOG_GRAVITY_BOTTOM = 2;
    public static final String PARAM_TAG = "PARAM";
    private DialogConfig mParam;
    private T mTemplate;
    private OnTemplateLoadCompleteListener<T> onTemplateLoadCompleteListener;
    private DialogButtonClickListener clickListener1;
    private DialogButtonClickListener clickListener2;

    /**
     * Package-private: only code in this package, such as DialogHelper, can attach a template.
     */
    void setTemplate(T template) {
        mTemplate = template;
    }

    public void setOnTemplateLoadCompleteListener(OnTemplateLoadCompleteListener<T> onTemplateLoadCompleteListener) {
        this.onTemplateLoadCompleteListener = onTemplateLoadCompleteListener;
    }

    public void setClickListener1(DialogButtonClickListener listener) {
        clickListener1 = listener;
    }

    public void setClickListener2(DialogButtonClickListener listener) {
        clickListener2 = listener;
    }

    /**
     * Instances are built through DialogHelper so a template and config are supplied; public so
     * the system can re-create the dialog, which then closes itself in onCreate.
     */
    public DialogBasic() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleData(savedInstanceState);
        // Re-created by the system without its template, it closes before its view is made.
        if (mTemplate == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same config that arrived in the arguments, so onCreate and initOrRestoreState
        // can read it back from PARAM_TAG.
        outState.putSerializable(PARAM_TAG, mParam);
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getBundleData(getArguments());
        // Requires the arguments to hold a DialogConfig under PARAM_TAG, as DialogHelper's bundle
        // does.
        setCancelable(mParam.cancelable);
    }

    @Override
    public int getContentLayoutId() {
        // With no template there is no layout to inflate, so the dialog closes and reports 0.
        if (mTemplate == null) {
            dismiss();
            return 0;
        } else {
            return mTemplate.getTemplateLayoutId();
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mTemplate != null) {
            mTemplate.bindTemplateView(mRootView);
            mTemplate.initTemplateView(mRootView, mParam);
            // Runs after initTemplateView, so the views already carry the config when the
            // listeners are attached; listeners set on this dialog after this call are not wired.
            mTemplate.initTemplateListener(this, clickListener1, clickListener2);

            if (onTemplateLoadCompleteListener != null) {
                // Fires last, once the template is bound, styled and wired, so the callback sees
                // the finished views.
                onTemplateLoadCompleteListener.templateLoadComplete(this, mTemplate);
            }
        } else {
            dismiss();
        }
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
        getBundleData(savedInstanceState);
    }

    @Override
    public void setWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // The window always spans the full width and wraps its content height, whatever
            // dialogWidth and dialogHeight hold; the transparent background leaves only what the
            // template draws visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (mParam.dialogGravity == DIALOG_GRAVITY_BOTTOM) {
                params.gravity = Gravity.BOTTOM;
                window.setWindowAnimations(R.style.base_style_anim_dialog_bottom);
            }
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTemplate != null) {
            mTemplate.destroy();
        }
    }

    private void getBundleData(Bundle savedInstanceState) {
        // A null bundle leaves mParam as it was, so on a first launch onCreate keeps the field
        // unset until initBefore reads the arguments.
        if (savedInstanceState != null) {
            mParam = (DialogConfig) savedInstanceState.getSerializable(PARAM_TAG);
        }
    }

    public interface DialogButtonClickListener {
        void click(BaseDialog dlg, View view);
    }

    public interface OnTemplateLoadCompleteListener<T extends Template> {
        void templateLoadComplete(DialogBasic<T> dialog, T template);
    }

}
