/*
 * Serializable status reply for one order and the pad it concerns. All four fields are raw
 * strings, so callers compare paymentResult against its expected values themselves.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** The order status answer of order/status: paymentResult is PAYMENT_ING, ACCOUNT_PAID or FAILURE. */
public class OrderConfirm implements Serializable {
    private String orderId;
    private String padCode;
    /**
     * Null until set, so comparisons against this field should be null-safe, for example by
     * calling equals on the constant.
     */
    private String paymentResult;
    private String orderStatus;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(String paymentResult) {
        this.paymentResult = paymentResult;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
