/*
 * T is the type of data, fixed by the caller; ts has a getter but no setter, so code here can only
 * read it.
 */
package com.baidu.bcpoem.base.network;

/** The server's answer envelope: code, msg and data. */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;
    private long ts;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTs() {
        return ts;
    }
}
