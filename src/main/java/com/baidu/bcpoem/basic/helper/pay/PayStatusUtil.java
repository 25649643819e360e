/*
 * Maps an order's payment-result string to the SDK status ints. Only the PAYING, SUCCESS and FAIL
 * values are ever returned here.
 */
package com.baidu.bcpoem.basic.helper.pay;

import com.baidu.bcpoem.basic.bean.OrderConfirm;

public class PayStatusUtil {

    // None pay api has been called
    public static final int SDK_PAY_STATUS_NOT_CALLED = 0;
    // Paying
    public static final int SDK_PAY_STATUS_PAYING = 1;
    // Pay success
    public static final int SDK_PAY_STATUS_SUCCESS = 2;
    // Pay fail
    public static final int SDK_PAY_STATUS_FAIL = 3;
    // Pay is cancelled by user
    public static final int SDK_PAY_STATUS_CANCEL = 4;

    public static final String STATUS_ORDER_PAYING = "PAYMENT_ING";
    public static final String STATUS_ORDER_PAY_SUCCESS = "ACCOUNT_PAID";
    public static final String STATUS_ORDER_PAY_FAIL = "FAILURE";

    /**
     * A null order gives FAIL. "PAYMENT_ING" gives PAYING, "ACCOUNT_PAID" gives SUCCESS and
     * "FAILURE" gives FAIL. Any other string also gives PAYING, so an unknown state reads as still
     * in progress. A null payment result throws NullPointerException in the first switch.
     */
    public static int parsePayStatus(OrderConfirm orderConfirm) {
        if (null == orderConfirm) return SDK_PAY_STATUS_FAIL;

        String paymentResult = orderConfirm.getPaymentResult();
        if (isPaying(paymentResult)) return SDK_PAY_STATUS_PAYING;
        if (isPaySuccess(paymentResult)) return SDK_PAY_STATUS_SUCCESS;
        if (isPayFailed(paymentResult)) return SDK_PAY_STATUS_FAIL;

        return SDK_PAY_STATUS_PAYING;
    }

    /**
     * The string switch matches exactly and is case-sensitive, so "payment_ing" does not count as
     * paying.
     */
    private static boolean isPaying(String paymentResult) {
        switch (paymentResult) {
            case STATUS_ORDER_PAYING:
                return true;
        }
        return false;
    }

    private static boolean isPayFailed(String paymentResult) {
        switch (paymentResult) {
            case STATUS_ORDER_PAY_FAIL:
                return true;
        }
        return false;
    }

    private static boolean isPaySuccess(String paymentResult) {
        switch (paymentResult) {
            case STATUS_ORDER_PAY_SUCCESS:
                return true;
        }
        return false;
    }
}
