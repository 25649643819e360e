/*
 * Holds the numeric result code and message of a failed answer.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

/** Error envelope of a failed answer. */
public class ErrorBean implements Serializable {

    /**
     * 0 when never set, which cannot be told apart from a real code of 0.
     */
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
