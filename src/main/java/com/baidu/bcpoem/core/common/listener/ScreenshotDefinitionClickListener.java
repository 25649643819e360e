/*
 * Turns the row picked in the definition dialog into a sample size, stores it, and updates the
 * settings label.
 */
package com.baidu.bcpoem.core.common.listener;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.CommonListDialog;
import com.baidu.bcpoem.basic.global.Constants;
import com.baidu.bcpoem.core.common.activity.SettingsActivity;

/**
 * The grid screenshot quality picked in settings, kept as the sample size SettingUtil reads
 * (standard 3, high 2, best 1).
 */
public class ScreenshotDefinitionClickListener implements CommonListDialog.CommonListItemClickListener {
    private final SettingsActivity activity;

    public ScreenshotDefinitionClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Row 2 -> 1, row 1 -> 2, row 0 or any other row -> 3.
        int sampleSize = position == 2 ? 1 : position == 1 ? 2 : 3;
        CCSPUtil.put(activity, "screenshot_definition_config", sampleSize);
        // The value is stored even when the label can't be set, because the view is missing or the
        // row is past the label list.
        if (activity.mTvDevScreenshotDefinition != null && position < Constants.SCREENSHOT_DEFINITION.length) {
            activity.mTvDevScreenshotDefinition.setText(Constants.SCREENSHOT_DEFINITION[position]);
        }
    }
}
