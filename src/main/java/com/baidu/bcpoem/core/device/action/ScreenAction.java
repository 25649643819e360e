/*
 * Hands the pad to the operator's screen sharing and skips it when the host is gone. No server
 * call is made here.
 */
package com.baidu.bcpoem.core.device.action;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.view.DeviceOperator;

/** Screen sharing of the pad. */
public class ScreenAction extends PadAction {
    public ScreenAction(DeviceOperator operator) {
        super(operator);
    }

    @Override
    public void handle(PadBean padBean) {
        if (operator.isHostSurvival()) operator.padScreenShare(padBean);
    }
}
