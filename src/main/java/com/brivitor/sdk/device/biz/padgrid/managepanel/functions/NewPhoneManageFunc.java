/*
 * Starts the new phone screen for the tapped pad, building the intent from the shared context and
 * the pad bean, but only while the host is alive.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel.functions;

import com.brivitor.sdk.device.activity.PadNewInfoActivity;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.brivitor.sdk.device.helper.PadManageListener;

/** Manage panel: one-key new phone (new device identity) for the pad. */
public class NewPhoneManageFunc extends BaseManageFunc {

    public NewPhoneManageFunc(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(PadBean padBean) {
        // When the host is gone nothing starts, so mContext is never used after the host has been
        // closed.
        if (isHostSurvival()) {
            mContext.startActivity(PadNewInfoActivity.getStartIntent(mContext, padBean));
        }
    }
}
