/*
 * Turns the picked pads into instance codes and sends one reboot or one reset request for all of
 * them through DataManager. Each request is registered with addSubscribe and reports back as
 * success, a fault message, or login-out. Login-out goes to ActivationHelper with the presenter's
 * context. The other outcomes are dropped silently when the view is gone, which is why every
 * callback checks mView.
 */
package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.view.BatchOpView;

import java.util.ArrayList;
import java.util.List;

/** Batch reboot (resource/instance-reboot) and reset (resource/instance-reset) of the picked pads. */
public class BatchOpPresenter extends AbsPresenter<BatchOpView> implements PadOperationPresenter {
    /**
     * Keeps the pads' order and any duplicates. An empty list gives an empty code list, and the
     * request is still sent.
     */
    private static List<String> codes(List<GroupPadDetailBean> pads) {
        List<String> codes = new ArrayList<>();
        for (GroupPadDetailBean pad : pads) codes.add(pad.getInstanceCode());
        return codes;
    }

    @Override
    public void batchRebootPads(List<GroupPadDetailBean> pads) {
        // Example: two pads with codes A and B send one call with [A, B]. One outcome covers the
        // whole batch, with no per-pad result.
        addSubscribe(DataManager.instance().rebootDevice(codes(pads)).subscribeWith(new ObjectObserver<Object>("batchReboot") {
            @Override
            protected void onSuccess(Object data) {
                if (mView != null) mView.batchOpRebootPadSuccess();
            }

            @Override
            protected void onErrorCode(String msg) {
                if (mView != null) mView.batchOpRebootPadFault(msg);
            }

            @Override
            protected void onLoginOut(String msg) {
                // Runs even with no view attached, because it uses the context rather than mView.
                ActivationHelper.handleLoginOut(mContext);
            }
        }));
    }

    @Override
    public void batchResetPads(List<GroupPadDetailBean> pads) {
        addSubscribe(DataManager.instance().resetDevice(codes(pads)).subscribeWith(new ObjectObserver<Object>("batchReset") {
            @Override
            protected void onSuccess(Object data) {
                if (mView != null) mView.batchOpResetPadSuccess();
            }

            @Override
            protected void onErrorCode(String msg) {
                if (mView != null) mView.batchOpResetPadFault(msg);
            }

            @Override
            protected void onLoginOut(String msg) {
                ActivationHelper.handleLoginOut(mContext);
            }
        }));
    }
}
