/*
 * Callback pair for one payment's outcome: both report the pay mode, and a failure adds an error
 * message and an extra string.
 */
package com.baidu.bcpoem.pay;

/** Result of a payment started by PayController. */
public interface PayListener {
    void onSuccess(String payMode, String message);

    void onFailed(String payMode, String errorMessage, String extra);
}
