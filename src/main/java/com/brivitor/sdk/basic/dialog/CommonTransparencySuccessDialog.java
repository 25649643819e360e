/*
 * Shows a centred, title-less success tip on a transparent window background, built on
 * BaseDialog's hook methods. A caller builds the argument Bundle with getArgumentsBundle, which
 * stores the message under TIP_MESSAGE. initOrRestoreState reads that key from the Bundle it is
 * handed, and inflateView writes the stored text into the tip view that the companion binding
 * class fills. The window wraps its content horizontally.
 */
package com.brivitor.sdk.basic.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public class CommonTransparencySuccessDialog extends BaseDialog {
    public static final String TIP_MESSAGE = "TIP_MESSAGE";
    @BindView(R2.id.tv_tips)
    TextView mTip;
    private String tipMessage;
    private OnDismissListener dismissListener;

    /**
     * The message goes in as a Serializable value, and initOrRestoreState reads the same key with
     * getString. That read returns the message because the stored object is a String.
     */
    public Bundle getArgumentsBundle(String message) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TIP_MESSAGE, message);
        return bundle;
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        // Setting the width to WRAP_CONTENT lets the dialog shrink to the width of its tip text.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_common_transparency_success;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTip.setText(tipMessage);
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        // If the key is missing, this yields null, and inflateView then sets null as the tip text.
        tipMessage = savedInstanceState.getString(TIP_MESSAGE);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }

    public interface OnDismissListener {

    }
}
