/*
 * Fixed-content notice dialog shown through showDialog, which adds it to the given FragmentManager
 * under the tag "MaintenanceRemindDialog". The AbstractDialogFragment base takes size, gravity,
 * cancelable flag and layout from the overrides, and initContentView wires the single cancel
 * button. Clicking that button dismisses the dialog unless the click comes too fast after a
 * previous one.
 */
package com.baidu.bcpoem.core.common.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.baidu.bcpoem.base.uibase.AbstractDialogFragment;
import com.baidu.bcpoem.base.utils.ClickChecker;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.packagesdk.R;

/**
 * description: 维护提醒
 */
public class MaintenanceRemindDialog extends AbstractDialogFragment implements View.OnClickListener {

    public void showDialog(FragmentManager fm) {
        super.show(fm, "MaintenanceRemindDialog");
    }

    @Override
    public int width() {
        // Returns 0 when the fragment is not attached, because the screen width cannot be measured
        // without an activity.
        if (getActivity() == null) return 0;
        int screenWidth = DisplayUtil.getScreenWidth(getActivity());
        int targetWidth = DisplayUtil.dip2px(getActivity(), 300);
        // Caps width at 85% of the screen. With a 720 px screen and 300 dp equal to 900 px, the
        // ratio is 1.25, so it returns 612; on a 1080 px screen the ratio is 0.83, so it returns
        // 900.
        float widthRatio = targetWidth * 1.0f / screenWidth;
        if (widthRatio > 0.85f) {
            return (int) (screenWidth * 0.85f);
        }
        return targetWidth;
    }

    @Override
    public int gravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean cancelable() {
        return false;
    }

    @Override
    public int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.common_dialog_maintenance_remind;
    }


    @Override
    public void initContentView(View contentView) {
        if (contentView == null) {
            return;
        }
        contentView.findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The debounce check runs before the id test, so a rapid second click is ignored for every
        // view.
        if (ClickChecker.instance().tooFast(view)) {
            return;
        }
        if (viewId == R.id.btnCancel) {
            if (getDialog() != null)
                getDialog().dismiss();


        }
    }


}
