/*
 * OkHttp interceptor that rewrites each request's URL to carry the fixed query parameters
 * collected by its Builder. It then passes the rewritten request on down the chain.
 */
package com.baidu.bcpoem.basic.data.http.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds fixed query parameters to every request. */
public class BasicParamsInterceptor implements Interceptor {
    private final Map<String, String> queryParams;

    private BasicParamsInterceptor(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> e : queryParams.entrySet()) {
            // setQueryParameter replaces any value already on the URL under that key, so the fixed
            // value wins.
            url.setQueryParameter(e.getKey(), e.getValue());
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }

    public static class Builder {
        /**
         * Insertion order decides the order the parameters are applied. Adding a key again keeps
         * its place but takes the new value.
         */
        private final Map<String, String> queryParams = new LinkedHashMap<>();

        public Builder addQueryParam(String key, String value) {
            queryParams.put(key, value == null ? "" : value);
            return this;
        }

        public BasicParamsInterceptor build() {
            // The map is handed over, not copied, so it stays shared with the built interceptor.
            return new BasicParamsInterceptor(queryParams);
        }
    }
}
