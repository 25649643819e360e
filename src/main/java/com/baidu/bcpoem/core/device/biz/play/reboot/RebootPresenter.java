/*
 * Asks the user to confirm a restart of the pad being played, then sends a reboot request for that
 * one pad code through DataManager. The presenter registers itself as the dialog's listener, so
 * the dialog's confirm button lands in onRebootClicked. On success a toast is shown and the host
 * screen is closed if it is still alive. Error and logout results only show the message they
 * carry.
 */
package com.baidu.bcpoem.core.device.biz.play.reboot;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;
import com.baidu.bcpoem.core.device.dialog.DevRebootDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.Collections;

/** Asks, then restarts the pad being played; play ends after the order is sent. */
public class RebootPresenter extends PlayBizPresenter implements DevRebootDialog.RebootListener {
    public DevRebootDialog rebootDialog;

    public void showRebootDialog() {
        // The dialog needs the host's child fragment manager, so nothing is built once the host is
        // gone.
        if (!alive()) {
            return;
        }
        rebootDialog = new DevRebootDialog();
        // Without this link the dialog's confirm and service buttons would have no receiver.
        rebootDialog.listener = this;
        rebootDialog.setArguments(rebootDialog.getArgumentsBundle("重启"));
        rebootDialog.show(host().getChildFragmentManager(), "rebootDialog");
    }

    @Override
    public void onRebootClicked() {
        // The pad code is read when the user confirms, not when the dialog was opened.
        String padCode = data().mPadCode;
        // The request takes a list; a singleton list restarts exactly one pad.
        DataManager.instance().rebootDevice(Collections.singletonList(padCode))
                .subscribeWith(new ObjectObserver<Object>("playReboot", Object.class) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastHelper.show("重启指令已发送");
                        // The response may arrive after the screen has closed, so finish is only
                        // called while the host is alive.
                        if (alive()) host().finish();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ToastHelper.show(msg);
                    }
                });
    }

    @Override
    public void onCustomServiceClicked() {
    }
}
