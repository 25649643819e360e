/*
 * Opens the configured official website with the "refund" tag through ActivationHelper. When no
 * website is configured, it only shows a toast asking the user to contact support.
 */
package com.baidu.bcpoem.core.device.action;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.view.DeviceOperator;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/** Refund of the pad: the merchant's refund page (a web page), where there is one. */
public class RefundAction extends PadAction {
    public RefundAction(DeviceOperator operator) {
        super(operator);
    }

    @Override
    public void handle(PadBean padBean) {
        // Null and empty both count as not configured, so openUrl is only ever called with a
        // non-empty address.
        if (AppBuildConfig.officialWebsite == null || AppBuildConfig.officialWebsite.isEmpty()) {
            ToastHelper.show("请联系客服办理退款");
            return;
        }
        ActivationHelper.openUrl(context(), AppBuildConfig.officialWebsite, "refund");
    }
}
