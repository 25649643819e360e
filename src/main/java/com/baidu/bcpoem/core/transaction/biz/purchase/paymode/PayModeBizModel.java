/*
 * Fetches the pay-mode list once per loadPayModes call and forwards it to PayModePresenter, either
 * as the list or as an error message. The subscription is registered with addSubscribe, so the
 * base model owns its lifetime. A login-out answer goes to ActivationHelper instead of the
 * presenter.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase.paymode;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;

import java.util.List;

/** Loads the pay modes the merchant offers (pay/pay-mode). */
public class PayModeBizModel extends BaseActBizModel<PayModePresenter> {
    public void loadPayModes() {
        addSubscribe(DataManager.instance().getPayMode(64)
                .subscribeWith(new ListObserver<PayMode>("getPayMode", PayMode.class) {
                    @Override
                    protected void onSuccess(List<PayMode> data) {
                        // Both the null check and isHostSurvival are needed because the answer can
                        // arrive after the presenter detached or its screen closed.
                        if (mPresenter != null && mPresenter.isHostSurvival()) mPresenter.getPayModesSuccess(data);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) mPresenter.getPayModesFailed(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
