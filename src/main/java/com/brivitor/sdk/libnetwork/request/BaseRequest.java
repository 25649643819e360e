/*
 * Holds where a request goes and what it carries: a base URL, a path or full URL, and query and
 * header maps. The nested generic builder collects the same values through chained calls, and each
 * setter returns the concrete builder type, so subclasses keep their own methods available in the
 * chain.
 */
package com.brivitor.sdk.libnetwork.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** Base of the requests: where it goes (base URL + path) and its query and header values. */
public class BaseRequest {

    public String baseUrl;
    public String url;
    /**
     * Starts as an empty map so callers can add entries without a null check. setQueryMap replaces
     * it with the caller's map object.
     */
    public Map<String, String> queryMap = new HashMap<>();
    public Map<String, String> headerMap = new HashMap<>();

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final void setQueryMap(Map<String, String> queryMap) {
        this.queryMap = queryMap;
    }

    public final String getUrl() {
        return url;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final Map<String, String> getQueryMap() {
        return queryMap;
    }

    /**
     * T is the subclass itself. The unchecked cast to T in each setter is what lets a chain such
     * as new ResponseBodyRequestBuilder().url(path).execute() keep the subclass type.
     */
    @SuppressWarnings("unchecked")
    public static class BaseRequestBuilder<T extends BaseRequestBuilder> {
        public String baseUrl;
        public String url;
        public Map<String, String> queryMap = new HashMap<>();
        public Map<String, String> headerMap = new HashMap<>();
        /** Set by a failed call so the response parser can record it. */
        public Throwable throwable;

        public T baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (T) this;
        }

        public T url(String url) {
            this.url = url;
            return (T) this;
        }

        public T query(String key, String value) {
            // Empty or null keys are dropped. A null value is stored as "", so entries added here
            // never hold null: query("page", null) stores page="".
            if (!TextUtils.isEmpty(key)) {
                queryMap.put(key, value == null ? "" : value);
            }
            return (T) this;
        }

        public T header(String key, String value) {
            // Follows the same rules as query: empty keys are skipped and null values become "".
            if (!TextUtils.isEmpty(key)) {
                headerMap.put(key, value == null ? "" : value);
            }
            return (T) this;
        }
    }
}
