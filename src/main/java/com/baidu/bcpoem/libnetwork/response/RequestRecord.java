/*
 * Mutable record of one outgoing request: the url, plus three string maps for query parameters,
 * headers and body fields, filled through setters and read back through getters.
 */
package com.baidu.bcpoem.libnetwork.response;

import java.util.Map;

/** What was sent: url, query parameters, headers and body fields. */
public class RequestRecord {
    private String url;
    /**
     * The maps are stored by reference, so later changes to a caller's map show up here.
     */
    private Map<String, String> qeuryParams;
    private Map<String, String> headers;
    private Map<String, String> bodyParams;

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public Map<String, String> getQeuryParams() { return qeuryParams; }

    public void setQeuryParams(Map<String, String> qeuryParams) { this.qeuryParams = qeuryParams; }

    public Map<String, String> getHeaders() { return headers; }

    public void setHeaders(Map<String, String> headers) { this.headers = headers; }

    public Map<String, String> getBodyParams() { return bodyParams; }

    public void setBodyParams(Map<String, String> bodyParams) { this.bodyParams = bodyParams; }

    @Override
    public String toString() {
        // Headers are left out of this text, so printing a record never shows header values.
        return "RequestRecord{url=" + url + ", query=" + qeuryParams + ", body=" + bodyParams + "}";
    }
}
