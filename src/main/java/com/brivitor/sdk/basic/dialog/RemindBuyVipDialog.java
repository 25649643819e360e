/*
 * Shows a VIP renewal reminder with a title, a message and an OK label taken from fragment
 * arguments, and closes it from either the close icon or the OK view. Callers build the arguments
 * with getArgumentsBundle. onActivityCreated reads them into fields and fills the views bound by
 * the companion binding class. onDestroyView writes the title and message back, so a recreated
 * view shows the same text. The static dialogIsShow flag is shared by every instance and is
 * cleared on both dismissal paths.
 */
package com.brivitor.sdk.basic.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

/**
 * 续费VIP对话框
 */

public class RemindBuyVipDialog extends BaseDialog {
    /**
     * These keys serve both the arguments Bundle and the saved-state Bundle.
     */
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    public static final String OK_BUTTON = "OK_BUTTON";
    @BindView(R2.id.title_content)
    TextView titleContent;
    @BindView(R2.id.close)
    ImageView closeView;
    @BindView(R2.id.msg_content)
    TextView msgContent;
    @BindView(R2.id.ok)
    TextView okView;
    private String content;
    private OnOkClickListener okClickListener;
    private String title;
    private OnDismissListener dismissListener;
    private String okButtonText;
    /**
     * Static, so one flag covers all instances of this dialog; callers read it through
     * isDialogShow.
     */
    public static boolean dialogIsShow = false;

    public static boolean isDialogShow() {
        return dialogIsShow;
    }

    /**
     * Builds the Bundle meant for setArguments; any value may be null, and a null or empty OK
     * label later falls back to 确定.
     */
    public Bundle getArgumentsBundle(String title, String content, String okButtonText) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(OK_BUTTON, okButtonText);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps these fields across configuration changes, while
        // savedInstanceState covers recreation where the instance itself is lost.
        this.setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Only title and content are restored here; onActivityCreated replaces them whenever
        // arguments are present.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString(CONTENT_TAG);
            title = savedInstanceState.getString(TITLE_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(TITLE_TAG, title);
            outState.putString(CONTENT_TAG, content);
        }
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initBefore() {
        // Without a dialog or window nothing is set up, so the title bar and default background
        // remain.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // WRAP_CONTENT lets the layout's own width decide the dialog width.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_buy_vip_remind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers dismissals that bypass dismiss(), such as the click handler calling
        // getDialog().dismiss() or the user cancelling the dialog.
        dialogIsShow = false;
    }

    @Override
    public void dismiss() {
        // Cleared before super.dismiss, so the flag is already false when the dismissal callbacks
        // run.
        dialogIsShow = false;
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments win over state restored in onCreate; with no arguments, the restored or
        // earlier values stay.
        if (bundle != null) {
            title = bundle.getString(TITLE_TAG);
            content = bundle.getString(CONTENT_TAG);
            okButtonText = bundle.getString(OK_BUTTON);
        }
        titleContent.setText(title);
        msgContent.setText(content);
        // Both null and empty labels fall back to the default text.
        if (TextUtils.isEmpty(okButtonText)) {
            okView.setText("确定");
        } else {
            okView.setText(okButtonText);
        }
    }

    @Override
    public void onDestroyView() {
        // Writing into the arguments Bundle keeps the latest title and content for the next
        // onActivityCreated after the view is rebuilt.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString(TITLE_TAG, title);
            bundle.putString(CONTENT_TAG, content);
        }
        super.onDestroyView();
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.okClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Close and OK behave alike: each dismisses the Dialog directly, which reaches onDismiss and
     * clears the flag.
     */
    @OnClick({R2.id.close, R2.id.ok})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.close) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } else if (i == R.id.ok) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    public interface OnOkClickListener {
    }

    public interface OnDismissListener {
    }
}
