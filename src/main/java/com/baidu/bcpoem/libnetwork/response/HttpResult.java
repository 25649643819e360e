/*
 * Holds either a typed response or a throwable, together with the record of its request.
 * setResponse accepts any Object and casts without a check, so a mismatched type only fails where
 * getResponse's result is used as T.
 */
package com.baidu.bcpoem.libnetwork.response;

/** A response (or the error that stood in its place) together with the request that got it. */
public class HttpResult<T> {
    private T response;
    private Throwable throwable;
    private RequestRecord requestRecord;

    public T getResponse() { return response; }

    @SuppressWarnings("unchecked")
    public void setResponse(Object response) { this.response = (T) response; }

    public Throwable getThrowable() { return throwable; }

    public void setThrowable(Throwable throwable) { this.throwable = throwable; }

    public RequestRecord getRequestRecord() { return requestRecord; }

    public void setRequestRecord(RequestRecord requestRecord) { this.requestRecord = requestRecord; }
}
