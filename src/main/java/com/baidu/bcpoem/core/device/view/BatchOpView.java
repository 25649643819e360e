/*
 * Callbacks that the batch reboot and reset requests report to: one success call and one failure
 * call with a message for each.
 */
package com.baidu.bcpoem.core.device.view;

/** Results of batch reboot and reset. */
public interface BatchOpView extends com.baidu.bcpoem.base.uibase.mvp.IBaseView {
    void batchOpRebootPadSuccess();

    void batchOpRebootPadFault(String msg);

    void batchOpResetPadSuccess();

    void batchOpResetPadFault(String msg);
}
