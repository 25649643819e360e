/*
 * A dialog that asks the user for a name. The caller builds its arguments with getArgumentsBundle,
 * and inflateView fills the title, text, hint and button labels from them. Tapping OK trims the
 * input. An empty result shows the empty tip in place, and a non-empty one goes to the OK
 * listener. OK does not dismiss the dialog, so the listener decides when to close it; cancel only
 * dismisses.
 */
package com.brivitor.sdk.device.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

/** Asks for a name (of a pad or a group); an empty name is refused with the given tip. */
public class ModifyNameDialog extends BaseDialog {
    /**
     * Keys of the argument bundle, shared by getArgumentsBundle and inflateView.
     */
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String HINT = "hint";
    private static final String EMPTY_TIP = "emptyTip";
    private static final String OK = "ok";
    private static final String CANCEL = "cancel";

    public interface OkClickListener {
        void onOkClicked(String name);
    }

    private OkClickListener okClickListener;

    public void setOkClickListener(OkClickListener listener) {
        this.okClickListener = listener;
    }

    /**
     * Only builds the bundle and stores nothing on the dialog; the caller still has to set it as
     * the dialog's arguments.
     */
    public Bundle getArgumentsBundle(String title, String content, String hint, String emptyTip, String okText, String cancelText) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(HINT, hint);
        bundle.putString(EMPTY_TIP, emptyTip);
        bundle.putString(OK, okText);
        bundle.putString(CANCEL, cancelText);
        return bundle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_modify_name;
    }

    @Override
    public void initBefore() {
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments an empty bundle is used, so every string read below is null and the
        // views get null text.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final EditText content = contentView.findViewById(R.id.msg_content);
        final TextView tips = contentView.findViewById(R.id.tips);
        ((TextView) contentView.findViewById(R.id.title_content)).setText(args.getString(TITLE));
        content.setText(args.getString(CONTENT));
        content.setHint(args.getString(HINT));
        final String emptyTip = args.getString(EMPTY_TIP);
        TextView ok = contentView.findViewById(R.id.tv_ok);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        // An empty or missing label keeps the button text from the layout.
        if (!TextUtils.isEmpty(args.getString(OK))) {
            ok.setText(args.getString(OK));
        }
        if (!TextUtils.isEmpty(args.getString(CANCEL))) {
            cancel.setText(args.getString(CANCEL));
        }
        contentView.findViewById(R.id.clear_content).setOnClickListener(v -> content.setText(""));
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            // The input is trimmed before the check and before it is passed on, so "  Pad 1 "
            // becomes "Pad 1" and an input of only spaces counts as empty.
            String name = content.getText().toString().trim();
            if (name.isEmpty()) {
                tips.setText(emptyTip);
                tips.setVisibility(View.VISIBLE);
                // The dialog stays open so the user can correct the name; the tip stays visible
                // after that.
                return;
            }
            if (okClickListener != null) {
                okClickListener.onOkClicked(name);
            }
        });
    }

    @Override
    protected void initOrRestoreState(Bundle bundle) {
    }
}
