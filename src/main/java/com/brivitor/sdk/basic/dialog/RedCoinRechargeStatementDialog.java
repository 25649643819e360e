/*
 * Shows a fixed recharge statement dialog from the basic_dialog_recharge_statement layout and
 * closes it when the confirm view is clicked. The early hooks only request a title-less window and
 * supply the layout. Sizing to 85% of the screen width and the transparent background are applied
 * in onStart, once the dialog is being shown. The click handler is wired up by the companion view
 * binding class.
 */
package com.brivitor.sdk.basic.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public class RedCoinRechargeStatementDialog extends BaseDialog {
    /**
     * Android accepts requestWindowFeature only before the dialog's content is added, so the
     * no-title request belongs in this early hook.
     */
    @Override
    public void initBefore() {
        //无title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_recharge_statement;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the width and background go to the window of a dialog that
        // is already being shown.
        setWindow();
        // A transparent window background replaces the default dialog frame, so only the inflated
        // layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setWindow() {
        // Skips sizing when detached from an activity or when the dialog has no window, leaving
        // the default size.
        if (getActivity() == null || getDialog().getWindow() == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        // Keeps whatever height the window attributes already carry; only the width changes.
        int height = getDialog().getWindow().getAttributes().height;
        // 宽度为屏幕宽度的 85%
        width -= (int) (dm.widthPixels * 0.15f);

        // For a 1080-pixel-wide screen, 1080 * 0.15 truncates to 162, so the width set here is
        // 918.
        getDialog().getWindow().setLayout(width, height);
    }


    @OnClick(R2.id.confirm)
    public void onViewClicked(View view) {
        // Drops the click when ClickUtil reports it as a fast repeat, before any id check.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.confirm) {
            // getDialog can be null when the fragment holds no dialog, and dismissal is skipped
            // then.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }
}
