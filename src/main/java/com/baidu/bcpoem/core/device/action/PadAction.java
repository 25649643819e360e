/*
 * Base for the pad menu actions. Each action keeps the DeviceOperator that opened the menu and
 * reaches the host fragment's context through it. Server commands go through request, which shows
 * the given message on success and the server's message on an error code. On success it also
 * reloads the pad list, but only while the host is still alive.
 */
package com.baidu.bcpoem.core.device.action;

import android.content.Context;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.view.DeviceOperator;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

import io.reactivex.Observable;

/** A pad menu action on the pad list that opened the menu. */
abstract class PadAction implements ActionHandler {
    protected final DeviceOperator operator;

    PadAction(DeviceOperator operator) {
        this.operator = operator;
    }

    protected Context context() {
        // Gives null once the host is gone, and callers get that null as it is; for example,
        // onLoginOut passes it straight to handleLoginOut.
        return operator.isHostSurvival() ? operator.getFragment().getContext() : null;
    }

    /** Sends the request; says how it went and reloads the pads when it worked. */
    protected void request(Observable<HttpResult<String>> call, final String done) {
        call.subscribeWith(new ObjectObserver<Object>("padAction", Object.class) {
            @Override
            protected void onSuccess(Object data) {
                ToastHelper.show(done);
                // The success toast is shown even after the host is gone; only the reload needs a
                // live host.
                if (operator.isHostSurvival()) operator.padRefresh();
            }

            @Override
            protected void onErrorCode(String msg) {
                ToastHelper.show(msg);
            }

            @Override
            protected void onLoginOut(String msg) {
                ActivationHelper.handleLoginOut(context());
            }
        });
    }

    @Override
    public abstract void handle(PadBean padBean);
}
