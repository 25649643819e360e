/*
 * Holds the shared request settings for the request types: base URL, path, query map, headers and
 * result thread. RetroBuilder's type parameter is the concrete builder, so each setter returns it
 * and chained calls keep access to the subclass's execute methods. Subclasses read the protected
 * fields directly when they build the Retrofit call.
 */
package com.baidu.bcpoem.libnetwork.request;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

public class RetroRequest {
    protected String baseUrl;
    protected String url;
    protected Map<String, String> queryMap = new HashMap();

    protected Class<?> responseType;

    protected Map<String, String> headers = new HashMap<>();

    //result观察线程，默认主线程
    protected boolean observeOnMain = true;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getQueryMap() {
        return queryMap;
    }

    public void setQueryMap(Map<String, String> queryMap) {
        this.queryMap = queryMap;
    }

    public Class<?> getResponseType() {
        return responseType;
    }

    public void setResponseType(Class<?> responseType) {
        this.responseType = responseType;
    }

    public boolean isObserveOnMain() {
        return observeOnMain;
    }

    public void setObserveOnMain(boolean observeOnMain) {
        this.observeOnMain = observeOnMain;
    }

    /**
     * B is the concrete builder, as in Builder extends RetroBuilder<Builder>; the unchecked (B)
     * this casts depend on that declaration.
     */
    public static abstract class RetroBuilder<B extends RetroBuilder> {

        protected String baseUrl;
        protected String url;
        protected Map<String, String> queryMap = new HashMap<>();

        protected Map<String, String> headers = new HashMap<>();

        //result观察线程，默认主线程
        protected boolean observeOnMain = true;

        /**
         * Set only by a failed request's error handler, and cleared once that result has been
         * wrapped.
         */
        protected Throwable reqThrowable;

        /**
         * Recreates the query map if it is null, so query and queryMap can always write into it.
         */
        protected void initQueryMap() {
            if (queryMap == null) {
                queryMap = new HashMap<>();
            }
        }

        public B baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (B) this;
        }

        /**
         * A missing base URL is filled from the ServiceProvider default at this moment. Calling
         * baseUrl afterwards still overrides it, but a later change of the default does not reach
         * this builder.
         */
        public B url(String url) {
            this.url = url;
            if (this.baseUrl == null) {
                this.baseUrl = ServiceProvider.instance().getDefaultBaseUrl();
            }
            return (B) this;
        }

        public B header(String key, String value) {
            headers.put(key, value);
            return (B) this;

        }

        public B query(String k, String v) {
            // Null or empty keys are dropped silently, and a null value is sent as an empty
            // string, so query("page", null) yields page=.
            if (TextUtils.isEmpty(k)) {
                return (B) this;
            }

            initQueryMap();

            queryMap.put(k, v == null ? "" : v);
            return (B) this;
        }

        public B queryMap(Map<String, String> queryMap) {
            initQueryMap();
            // Entries follow the same key and null-value rules as query and merge into the
            // existing entries; for a repeated key the last value wins.
            for (Map.Entry<String, String> entry : queryMap.entrySet()) {

                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }

                this.queryMap.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }

            return (B) this;
        }

        /**
         * Passing false keeps result delivery on an IO thread instead of the Android main thread.
         */
        public B observeOnMain(boolean observeOnMain) {
            this.observeOnMain = observeOnMain;
            return (B) this;
        }


    }
}
