/*
 * Answers the refund entry of the manage panel with a fixed toast only. It sends no request, does
 * not read the pad bean and never calls the listener it passes to the base class.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel.functions;

import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.brivitor.sdk.device.helper.PadManageListener;

/** Manage panel: refunds are not offered by this SDK. */
public class RefundManageFunc extends BaseManageFunc {

    public RefundManageFunc(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(PadBean padBean) {
        ToastHelper.show("暂不支持退款");
    }
}
