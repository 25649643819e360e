/*
 * A bottom-anchored dialog that offers a reboot button and a customer-service button for a cloud
 * phone. ButterKnife binds the title, close icon and both buttons through
 * DevRebootDialog_ViewBinding. The caller can pass the reboot button text through
 * getArgumentsBundle and registers a RebootListener with setOnFunctionClickedListener. Each button
 * calls its listener method and then dismisses, and the close icon only dismisses.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

public class DevRebootDialog extends BaseDialog {

    /**
     * Argument key for the reboot button text, written by getArgumentsBundle and read in
     * onActivityCreated.
     */
    public static final String OK_BUTTON = "OK_BUTTON";
    @BindView(4522)
    public TextView tvTitle;
    @BindView(3409)
    public ImageView iconClose;
    @BindView(3174)
    public TextView btnReboot;
    @BindView(3168)
    public TextView btnCustomService;
    public RebootListener listener;

    public String okButtonText;

    /**
     * Builds the argument bundle. It is an instance method, so callers typically set the bundle as
     * this dialog's arguments before it is shown, for onActivityCreated to read.
     */
    public Bundle getArgumentsBundle(String okButtonText) {
        Bundle bundle = new Bundle();
        bundle.putString(OK_BUTTON, okButtonText);
        return bundle;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_dev_re_boot;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the bound button fields, so view binding must already have run, or the listener
        // setup fails on null views.
        initClickListener();
    }

    private void initClickListener() {
        iconClose.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                dismiss();
            }
        });

        this.btnReboot.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                // With no listener set, the button does nothing and the dialog stays open. The
                // dismiss only happens after the callback.
                if (null != listener) {
                    listener.onRebootClicked();
                    dismiss();
                }
            }
        });

        this.btnCustomService.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                if (null != listener) {
                    listener.onCustomServiceClicked();
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initBefore() {
        // Removes the title bar and sizes the window to full width and content height at the
        // bottom. It also sets a transparent background and the bottom slide animation. Nothing
        // changes if the dialog, window or activity is missing.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(STYLE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null && getActivity() != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            okButtonText = bundle.getString(OK_BUTTON);
        }

        // A missing or empty argument falls back to the built-in reboot label, so the button
        // always has text.
        if (TextUtils.isEmpty(okButtonText)) {
            btnReboot.setText("重启云手机");
        } else {
            btnReboot.setText(okButtonText);
        }
    }

    public void setOnFunctionClickedListener(RebootListener listener) {
        this.listener = listener;
    }

    public interface RebootListener {
        /**
         * 重启
         */
        void onRebootClicked();

        /**
         * 联系客服
         */
        void onCustomServiceClicked();
    }
}
