/*
 * Binds the gateway request to an OrderPaySubmitProcessPresenter. The anonymous Host reads the
 * presenter's payHelper on each call and forwards failure, price mismatch and logout to
 * gateWayV2Failed, gateWayV2PriceError and onLoginOut.
 */
package com.baidu.bcpoem.core.transaction.biz.pay;

import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.helper.pay.PayHelper;
import com.baidu.bcpoem.core.transaction.biz.orderlist.OrderPaySubmitProcessPresenter;

/** Paying an existing order again (order type RETRY) from the order details screen. */
public class OrderPayRequest extends GatewayPayRequest {
    public OrderPayRequest(final OrderPaySubmitProcessPresenter presenter, PayRequestBean bean) {
        super(new Host() {
            @Override
            public PayHelper payHelper() {
                // Read on each call rather than captured. The base constructor calls it at once,
                // so the presenter's payHelper must already be set when this request is created.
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
