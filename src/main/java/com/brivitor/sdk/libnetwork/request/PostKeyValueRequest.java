/*
 * Builds a form-encoded POST. Parameters are gathered into a map, with empty keys dropped and null
 * or empty values sent as empty strings, then posted through the Retrofit service for the base URL
 * and client. Failures become their string form and are kept on the builder. The result is parsed
 * into an HttpResult along with the same parameters; work runs on the IO scheduler and is observed
 * on the main thread.
 */
package com.brivitor.sdk.libnetwork.request;

import android.text.TextUtils;

import com.brivitor.sdk.libnetwork.response.HttpResult;
import com.brivitor.sdk.libnetwork.response.ResponseParser;
import com.brivitor.sdk.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Description: PostKeyValueRequest
 * POST提交请求
 * <p>
 * 非文件请求为x-www-form-urlencoded，即普通的key-value形式
 */
public final class PostKeyValueRequest extends BaseRequest {


    public final static class Builder extends BaseRequestBuilder<Builder> {

        Map<String, String> paramMap;
        public OkHttpClient okHttpClient;

        public Builder() {
            this.paramMap = new HashMap<>(0);
        }

        private void ensureParamMap() {
            // The field is package-visible and can be set to null from outside, so every write
            // path recreates it first.
            if (null == paramMap) {
                paramMap = new HashMap<>();
            }
        }

        public final Builder okClient(final OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public final Builder param(final String key, String value) {
            if ((!TextUtils.isEmpty(key))) {
                ensureParamMap();

                // TextUtils.isEmpty covers both null and "", so either one is stored as "".
                paramMap.put(key, TextUtils.isEmpty(value) ? "" : value);

            }
            return this;
        }

        public final Builder paramMap(Map<String, String> urlParams) {
            ensureParamMap();
            // urlParams itself must not be null; its entries replace earlier values with the same
            // key.
            for (Map.Entry<String, String> param : urlParams.entrySet()) {
                if (!TextUtils.isEmpty(param.getKey())) {
                    paramMap.put(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
            }
            return this;
        }


        public final Observable<HttpResult<String>> execute() {
            return ServiceProvider.instance().getRetroService(baseUrl, okHttpClient)
                    .postKeyValue(url, headerMap, queryMap, paramMap)
                    .onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            // As in the GET path, the error is stored on the builder so the parse
                            // step receives it instead of subscribers getting onError.
                            if (null == throwable) {
                                return "Unknown throwable onErrorReturn";
                            }
                            Builder.this.throwable = throwable;
                            return throwable.toString();
                        }
                    })
                    .map(new Function<String, HttpResult<String>>() {
                        @Override
                        public HttpResult<String> apply(String json) throws Exception {
                            // The parser gets the same form parameters that were posted.
                            return ResponseParser.parse(baseUrl + url, queryMap, headerMap, paramMap, throwable, json, String.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
