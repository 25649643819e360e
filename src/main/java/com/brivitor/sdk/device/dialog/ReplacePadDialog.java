/*
 * Shows a confirm dialog and hands its single choice back through PadListener. Cancel only
 * dismisses, while OK dismisses and then passes the check box state to onReplace. The caller sets
 * padListener before showing the dialog and may build its arguments with getArgumentsBundle.
 */
package com.brivitor.sdk.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

/** Asks whether to replace a faulty pad by a new one; the check box keeps the desktop icons. */
public class ReplacePadDialog extends BaseDialog {
    /**
     * Keys under which getArgumentsBundle stores the pad type and grade strings.
     */
    public static final String PAD_TYPE = "padType";
    public static final String PAD_GRADE = "padGrade";

    public interface PadListener {
        void onReplace(boolean keepIcons);
    }

    /**
     * Set by the caller before showing; when it is null, OK only closes the dialog.
     */
    public PadListener padListener;

    public static Bundle getArgumentsBundle(String padType, String padGrade) {
        Bundle bundle = new Bundle();
        bundle.putString(PAD_TYPE, padType);
        bundle.putString(PAD_GRADE, padGrade);
        return bundle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_replace_pad;
    }

    @Override
    public void initBefore() {
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CheckBox checkBox = contentView.findViewById(R.id.check_box);
        // The whole row toggles the check box, so a tap anywhere on it flips the state that OK
        // reports.
        contentView.findViewById(R.id.check_show_bar).setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Dismisses before reporting, so onReplace is called with the dialog already closing
            // and the box state read at the moment of the tap.
            dismiss();
            if (padListener != null) {
                padListener.onReplace(checkBox.isChecked());
            }
        });
    }

    @Override
    protected void initOrRestoreState(Bundle bundle) {
    }
}
