/*
 * Serializable carrier of a failure: a numeric result code that defaults to 0 and a message that
 * defaults to null, both set through plain setters.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** An error answer (code and message) passed on to a listener. */
public class ErrorBean implements Serializable {
    private int resultCode;
    private String errorMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
