/*
 * Reloads the pad list through the operator without sending any server command. It does nothing
 * once the host is no longer alive.
 */
package com.baidu.bcpoem.core.device.action;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.view.DeviceOperator;

/** Reloads the pads. */
public class RefreshAction extends PadAction {
    public RefreshAction(DeviceOperator operator) {
        super(operator);
    }

    @Override
    public void handle(PadBean padBean) {
        if (operator.isHostSurvival()) operator.padRefresh();
    }
}
