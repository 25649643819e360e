/*
 * Bottom-anchored dialog that asks the user to confirm a cloud phone reboot. The caller can pass
 * custom confirm-button text through the bundle from getArgumentsBundle. It also registers an
 * OnFunctionClickListener, which the confirm button invokes before the dialog closes.
 */
package com.brivitor.sdk.device.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.listener.SafeClickListener;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public class DevRebootDialog extends BaseDialog {
    public static final String OK_BUTTON = "OK_BUTTON";
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.icon_close)
    ImageView iconClose;
    @BindView(R2.id.btn_re_boot)
    TextView btnReboot;
    @BindView(R2.id.btn_custom_service)
    TextView btnCustomService;
    private String okButtonText;
    private OnFunctionClickListener functionClickListener;

    /**
     * Builds the arguments bundle that onActivityCreated reads back. The caller has to attach it
     * with setArguments for the text to apply.
     */
    public Bundle getArgumentsBundle(String okButtonText) {
        Bundle bundle = new Bundle();
        bundle.putString(OK_BUTTON, okButtonText);
        return bundle;
    }


    public interface OnFunctionClickListener {
        void onRebootClick();
    }

    public void setOnFunctionClickedListener(OnFunctionClickListener listener) {
        functionClickListener = listener;
    }

    @Override
    public void initBefore() {
        // Runs before the content is shown. Window setup is skipped when either the window or the
        // host activity is missing.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window == null || getActivity() == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchors the dialog to the bottom edge and makes it full screen width. It also gives
            // the window a transparent background so only the layout draws, and applies the bottom
            // dialog animation style.
            params.gravity = Gravity.BOTTOM;
            //使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_dev_re_boot;
    }

    @Override
    public void initOrRestoreState(Bundle bundle) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            okButtonText = bundle.getString(OK_BUTTON);
        }
        // Null or empty text, including the case where no bundle was supplied, falls back to the
        // default reboot label.
        if (TextUtils.isEmpty(okButtonText)) {
            btnReboot.setText("重启云手机");
        } else {
            btnReboot.setText(okButtonText);
        }
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The close icon just dismisses, without notifying the listener.
        iconClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });
        btnReboot.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick() {
                // The listener is notified first and the dialog is then dismissed. With no
                // listener set, the tap does nothing.
                if (functionClickListener != null) {
                    functionClickListener.onRebootClick();
                    dismiss();
                }
            }
        });
        btnCustomService.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick() {
                // Closes the dialog only when a listener has been set. It never calls the
                // listener.
                if (functionClickListener != null) {
                    dismiss();
                }
            }
        });
    }
}
