/*
 * Hands the tapped pad bean to the listener to start screen sharing, only while the host is alive;
 * otherwise the tap does nothing.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel.functions;

import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.brivitor.sdk.device.helper.PadManageListener;

/** Manage panel: share the pad's screen. */
public class ScreenManageFunc extends BaseManageFunc {

    public ScreenManageFunc(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(PadBean padBean) {
        if (isHostSurvival()) {
            mPadManageListener.padScreenShare(padBean);
        }
    }
}
