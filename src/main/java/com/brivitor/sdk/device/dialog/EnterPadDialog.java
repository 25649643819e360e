/*
 * Shows a fixed-size, non-cancelable prompt naming a pad, with Confirm, Cancel and a "don't show
 * again" check row. Sizing comes from the width, height and gravity hooks. initContentView wires
 * the click handlers and fills the tip text from the "padName" argument that getArgumentBundle
 * builds. onClick filters rapid taps first. Confirm then calls the listener, stores the
 * "dialogplay" flag if the box is checked, and dismisses.
 */
package com.brivitor.sdk.device.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.AbstractDialogFragment;
import com.brivitor.sdk.base.utils.UiClickHelper;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;

public class EnterPadDialog extends AbstractDialogFragment implements View.OnClickListener {
    private CheckBox mCheckBox;
    public ConfirmEnterListener confirmEnterListener;

    public interface ConfirmEnterListener {
        void onConfirmEnter();
    }

    @Override
    public final int contentLayoutId() {
        return R.layout.device_dialog_enter_pad;
    }

    public final int gravity() {
        // 17 is Gravity.CENTER, which combines horizontal and vertical centring.
        return 17;
    }

    @Override
    public final int width() {
        // Without an activity there are no screen metrics, so the width is 0.
        if (getActivity() == null) {
            return 0;
        }
        int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        int dp2px = ScreenUtil.dp2px(getActivity(), 300);
        // Cap the width at 85% of the screen.
        float value = (dp2px * 1.0f) / screenWidth;
        // Uses 300 dp unless that exceeds 85% of the screen. For example, a 720 px screen at
        // density 3 turns 300 dp into 900 px; 900 / 720 = 1.25 > 0.85, so the width becomes 612
        // px.
        return value > 0.85f ? (int) (screenWidth * 0.85f) : dp2px;
    }

    public final int height() {
        // -2 is WRAP_CONTENT, so the height follows the content.
        return -2;
    }

    public final boolean cancelable() {
        return false;
    }

    /**
     * Pass the result as the fragment's arguments; initContentView reads the same "padName" key.
     */
    public static Bundle getArgumentBundle(String padName) {
        Bundle bundle = new Bundle();
        bundle.putString("padName", padName);
        return bundle;
    }

    public final void show(FragmentManager manager) {
        super.show(manager, "enterPad");
    }

    @Override
    public final void initContentView(View contentView) {
        if (contentView == null) {
            return;
        }
        this.mCheckBox = (CheckBox) contentView.findViewById(R.id.check_box);
        contentView.findViewById(R.id.check_show_bar).setOnClickListener(this);
        contentView.findViewById(R.id.btnConfirm).setOnClickListener(this);
        contentView.findViewById(R.id.btnCancel).setOnClickListener(this);
        Bundle bundle = getArguments();
        // With no pad name, the tip shows only the resource prefix.
        String strPadName = "";
        if (bundle != null && bundle.containsKey("padName")) {
            strPadName = bundle.getString("padName");
        }
        ((TextView) contentView.findViewById(R.id.tv_enter_pad_tips)).setText(String.format("%s%s", getString(R.string.device_control_pad_now), strPadName));
    }

    public final void setConfirmEnterListener(ConfirmEnterListener listener) {
        this.confirmEnterListener = listener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Every button, including the check row, is ignored during a fast repeat tap.
        if (UiClickHelper.ClickFilterHolder.filter.isFastClick(v)) {
            return;
        }
        if (viewId == R.id.check_show_bar) {
            if (this.mCheckBox == null) {
                return;
            }
            if (this.mCheckBox.isChecked()) {
                this.mCheckBox.setChecked(false);
                return;
            } else {
                this.mCheckBox.setChecked(true);
                return;
            }
        }
        if (viewId == R.id.btnConfirm) {
            if (this.confirmEnterListener != null) {
                this.confirmEnterListener.onConfirmEnter();
            }
            // The flag is written only after the listener has run, and only when the box is
            // checked.
            if (this.mCheckBox != null && this.mCheckBox.isChecked()) {
                SpHelper.put(SingletonHolder.application, "dialogplay", true);
            }
            if (getDialog() != null) {
                getDialog().dismiss();
                // The listener is cleared only after a successful dismiss, so it cannot fire again
                // on this instance.
                this.confirmEnterListener = null;
                return;
            }
            return;
        }
        // Cancel only dismisses; it calls no listener and stores nothing.
        if (viewId != R.id.btnCancel || getDialog() == null) {
            return;
        }
        getDialog().dismiss();
    }
}
