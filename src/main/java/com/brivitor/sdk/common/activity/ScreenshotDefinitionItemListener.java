/*
 * Handles a pick in the screenshot definition list dialog. It turns the list position into a
 * stored config code and shows that position's label in SettingsActivity.
 */
package com.brivitor.sdk.common.activity;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.dialog.CommonListDialog;
import com.brivitor.sdk.basic.global.Constants;

final class ScreenshotDefinitionItemListener implements CommonListDialog.ItemClickListener {
    final SettingsActivity activity;

    ScreenshotDefinitionItemListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void onItemSelected(int position) {
        int screenshotDefinitionConfig = 1;
        // The stored code runs opposite to list order. Position 0 stores 3, 1 stores 2 and 2
        // stores 1, and any other position falls back to 3.
        switch (position) {
            case 0:
                screenshotDefinitionConfig = 3;
                break;
            case 1:
                screenshotDefinitionConfig = 2;
                break;
            case 2:
                screenshotDefinitionConfig = 1;
                break;
            default:
                screenshotDefinitionConfig = 3;
                break;
        }
        SpHelper.put(SingletonHolder.application,
                "screenshot_definition_config", screenshotDefinitionConfig);
        // The label is chosen by the raw position, not by the stored code.
        if (position < Constants.SCREENSHOT_DEFINITION.length) {
            activity.mTvDevScreenshotDefinition.setText(
                    Constants.SCREENSHOT_DEFINITION[position]);
        }
    }
}
