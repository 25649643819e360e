/*
 * A subclass supplies the Host. The constructor stores the host in a thread-local and starts the
 * pay helper's gateway state before the PayUtils constructor runs, then keeps the host in a field.
 * Every callback finds the host through host(): the field once it is set, the thread-local before
 * that. Success hands pad codes, pay mode, the whole answer, order id and price to PayHelper.
 * Failure, price mismatch and logout go to the host.
 */
package com.baidu.bcpoem.core.transaction.biz.pay;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.helper.pay.PayHelper;
import com.baidu.bcpoem.basic.helper.pay.PayUtils;

/**
 * One pay gateway request (order/pay/gateway) for a screen's pay presenter: the order the gateway
 * makes is handed to the screen's PayHelper, which starts the pay app.
 */
abstract class GatewayPayRequest extends PayUtils {
    /** The screen, kept for the answers that come while the base class is still being built. */
    private static final ThreadLocal<Host> PENDING = new ThreadLocal<>();
    private final Host host;

    interface Host {
        PayHelper payHelper();

        void onFailed(String msg);

        void onPriceError();

        void onLoginOut(String msg);
    }

    GatewayPayRequest(Host host, PayRequestBean bean) {
        // remember runs while the super() arguments are evaluated, the only code allowed before
        // super(). So the host is in PENDING and onGateWayRequestStart has run before the PayUtils
        // constructor starts.
        super(remember(host, bean));
        // Cleared as soon as super returns, so the thread-local does not hold the host past
        // construction; the field takes over from here.
        PENDING.remove();
        this.host = host;
    }

    private static PayRequestBean remember(Host host, PayRequestBean bean) {
        PENDING.set(host);
        host.payHelper().onGateWayRequestStart();
        return bean;
    }

    private Host host() {
        // While the super call is still running, the field is null and the thread-local supplies
        // the host.
        return host != null ? host : PENDING.get();
    }

    @Override
    protected void success(JSONObject jsonObject, PayRequestBean bean) {
        JSONObject data = jsonObject.getJSONObject("data");
        // An answer without a "data" object is turned into a failure with a fixed "order data
        // abnormal" message instead of reaching the pay helper.
        if (data == null) {
            failure("订单数据异常");
            return;
        }
        // the pay controllers read the order from the whole answer ("data")
        host().payHelper().onGatewayV2Success(bean.getPadCodes(), bean.getPayModeCode(), jsonObject,
                data.getString("orderId"), data.getString("orderPrice"), false);
    }

    @Override
    protected void failure(String msg) {
        Host h = host();
        if (h != null) h.onFailed(msg);
    }

    @Override
    protected void onPurchasePriceMismatchError() {
        host().onPriceError();
    }

    @Override
    protected void loginOut(String message) {
        host().onLoginOut(message);
    }
}
