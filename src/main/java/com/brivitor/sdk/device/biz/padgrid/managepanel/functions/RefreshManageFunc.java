/*
 * Asks the listener to load the pad list again, only while the host is alive; the tapped pad bean
 * is not used.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel.functions;

import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.brivitor.sdk.device.helper.PadManageListener;

/** Manage panel: load the pad list again. */
public class RefreshManageFunc extends BaseManageFunc {

    public RefreshManageFunc(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(PadBean padBean) {
        // When the host is gone padRefresh is not called and the tap has no effect.
        if (isHostSurvival()) {
            mPadManageListener.padRefresh();
        }
    }
}
