/*
 * Connects the gateway request to a PaySubmitProcessPresenter. Its Host hands out the presenter's
 * payHelper and routes failure, price mismatch and logout to that presenter's matching methods.
 */
package com.baidu.bcpoem.core.transaction.biz.pay;

import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.helper.pay.PayHelper;
import com.baidu.bcpoem.core.transaction.biz.purchase.PaySubmitProcessPresenter;

/** A purchase or renewal sent to the pay gateway from the purchase screen. */
public class PurchasePayRequest extends GatewayPayRequest {
    public PurchasePayRequest(final PaySubmitProcessPresenter presenter, PayRequestBean bean) {
        super(new Host() {
            @Override
            public PayHelper payHelper() {
                // The base constructor calls this before returning, so payHelper has to be
                // assigned on the presenter before the request is built.
                return presenter.payHelper;
            }

            @Override
            public void onFailed(String msg) {
                presenter.gateWayV2Failed(msg);
            }

            @Override
            public void onPriceError() {
                presenter.gateWayV2PriceError();
            }

            @Override
            public void onLoginOut(String msg) {
                presenter.onLoginOut(msg);
            }
        }, bean);
    }
}
