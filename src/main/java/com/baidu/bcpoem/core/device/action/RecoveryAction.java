/*
 * Sends the factory reset command for one pad, passing its instance code to resetDevice as a
 * one-element list. request shows the sent message and reloads the pads only on success.
 */
package com.baidu.bcpoem.core.device.action;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.device.view.DeviceOperator;

import java.util.Collections;

/** Resets the pad to factory state (resource/instance-reset). */
public class RecoveryAction extends PadAction {
    public RecoveryAction(DeviceOperator operator) {
        super(operator);
    }

    @Override
    public void handle(PadBean padBean) {
        request(DataManager.instance().resetDevice(Collections.singletonList(padBean.getInstanceCode())), "恢复出厂指令已发送");
    }
}
