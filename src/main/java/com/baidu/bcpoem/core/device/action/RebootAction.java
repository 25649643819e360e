/*
 * Sends the reboot command for one pad. Its instance code goes to rebootDevice as a one-element
 * list, and request reports the outcome and reloads the pads on success.
 */
package com.baidu.bcpoem.core.device.action;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.device.view.DeviceOperator;

import java.util.Collections;

/** Restarts the pad (resource/instance-reboot). */
public class RebootAction extends PadAction {
    public RebootAction(DeviceOperator operator) {
        super(operator);
    }

    @Override
    public void handle(PadBean padBean) {
        request(DataManager.instance().rebootDevice(Collections.singletonList(padBean.getInstanceCode())), "重启指令已发送");
    }
}
