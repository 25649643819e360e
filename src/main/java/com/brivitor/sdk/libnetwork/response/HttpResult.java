/*
 * Carries one network result as public fields: the response value, the throwable when the call
 * failed, and a record of the URL, query, headers and body fields the request was sent with.
 */
package com.brivitor.sdk.libnetwork.response;

import java.util.Map;

/** One answer of the network layer: the raw or parsed response, or the throwable of a failed call, with the request it came from. */
public class HttpResult<T> {

    public T response;
    public Throwable throwable;
    public RequestRecord requestRecord;

    public static class RequestRecord {
        public String url;
        public Map<String, String> queryParams;
        public Map<String, String> headers;
        public Map<String, String> bodyParams;

        @Override
        public String toString() {
            return "url=" + url + ", query=" + queryParams + ", headers=" + headers + ", body=" + bodyParams;
        }
    }

    /**
     * A failure takes priority over the response: when a throwable is set, its toString is
     * returned even if response holds text. When neither is set, the result is null.
     */
    public String getMessage() {
        if (throwable != null) {
            return throwable.toString();
        }
        return response == null ? null : String.valueOf(response);
    }

    @Override
    public String toString() {
        return "HttpResult{" + requestRecord + ", response=" + response + ", throwable=" + throwable + "}";
    }
}
