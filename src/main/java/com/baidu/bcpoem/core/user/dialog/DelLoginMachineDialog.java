/*
 * Confirmation dialog shown before a login device record is removed. The content layout comes from
 * getContentLayoutId. The window is made title-less and transparent before the content is added.
 * Any click handled here closes the dialog first.
 */
package com.baidu.bcpoem.core.user.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

/**
 * Asks before a logged-in device is removed from the account; "ok" runs confirmAction, which the
 * screen replaces for each item.
 */
public class DelLoginMachineDialog extends BaseDialog {

    public TextView tvOk;
    public Runnable confirmAction;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_dialog_del_login_machine;
    }

    @Override
    public void initBefore() {
        // Must run before the window gets content, because Android rejects requestWindowFeature
        // after that point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // The transparent background removes the default dialog frame, so only the layout's
            // own drawing shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        // Dismissal happens for every clicked view, before the action runs. If confirmAction is
        // null, the click only closes the dialog.
        dismiss();
        if (view.getId() == R.id.tv_ok && confirmAction != null) {
            confirmAction.run();
        }
    }
}
