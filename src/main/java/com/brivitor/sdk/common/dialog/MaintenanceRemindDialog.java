/*
 * Dialog fragment built from the common_dialog_maintenance_remind layout. Its btnCancel button is
 * the only view given a listener here, and it dismisses the dialog. The width is 300dp, capped at
 * 85% of the screen width, and show adds the dialog under a fixed tag.
 */
package com.brivitor.sdk.common.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.AbstractDialogFragment;
import com.brivitor.sdk.base.utils.UiClickHelper;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;

public class MaintenanceRemindDialog extends AbstractDialogFragment implements View.OnClickListener {

    @Override
    public int contentLayoutId() {
        return R.layout.common_dialog_maintenance_remind;
    }

    @Override
    public int width() {
        if (getActivity() == null) {
            // Returns 0 while the fragment has no activity, since there is no screen to measure.
            return 0;
        }
        int w = ScreenUtil.getScreenWidth(getActivity());
        int pw = ScreenUtil.dp2px(getActivity(), 300);
        // Example: 300dp at density 3 is 900px, and on a 720px-wide screen 900/720 = 1.25 > 0.85,
        // so the width becomes 0.85 × 720 = 612px.
        float percent = pw * 1.0f / w;
        if (percent > 0.85f) {
            return (int) (0.85f * w);
        } else {
            return pw;
        }
    }

    @Override
    public void initContentView(View rootView) {
        if (rootView == null) {
            return;
        }
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click the shared click filter reports for this view is dropped before any button
        // handling.
        if (UiClickHelper.ClickFilterHolder.clickFilter.isFilter(v)) {
            return;
        }
        if (id == R.id.btnCancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    public final void show(FragmentManager manager) {
        // The tag is fixed, so this dialog can be found in the FragmentManager by that name.
        super.show(manager, "MaintenanceRemindDialog");
    }
}
