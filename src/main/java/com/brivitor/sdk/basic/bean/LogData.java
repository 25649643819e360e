/*
 * Wraps the single error_info text that a response carries to help trace a problem.
 */
package com.brivitor.sdk.basic.bean;

public class LogData {
    /**
     *接口返回的日志信息，便于定位问题
     */
    private String error_info;

    public String getError_info() {
        return error_info;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }
}
