/*
 * Wraps the string map Alipay returns after a payment, copying three of its keys into fields that
 * can only be read.
 */
package com.baidu.bcpoem.pay.bean;

import java.util.Map;

/** The answer of Alipay's payV2: resultStatus ("9000" paid), result and memo. */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing.
        if (rawResult == null) return;
        // A missing key also gives null, so callers must check for null before comparing the
        // status.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
