/*
 * Sends a form-style key/value POST through the shared Retrofit service, optionally on a
 * caller-supplied OkHttpClient, and turns the outcome into an HttpResult. Params are collected
 * with empty keys dropped and null values turned into empty strings. Errors become body strings in
 * onErrorReturn and are kept in the builder's reqThrowable until the map step passes them, with
 * the params, headers and query, to ResponseUtil.wrapResponse.
 */
package com.baidu.bcpoem.libnetwork.request;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.ResponseUtil;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Post 键值对请求
 */

public class PostKeyValueRequest extends RetroRequest {
    public static class Builder extends RetroBuilder<Builder> {
        private Map<String, String> paramMap = new HashMap<>(0);
        private OkHttpClient okHttpClient;

        /**
         * Restores the map only if it is null, so params added earlier are kept.
         */
        private void initBodyMap() {
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
        }

        /**
         * An empty key is ignored and a null value becomes "", so the service never receives a
         * null value.
         */
        public Builder param(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            initBodyMap();
            paramMap.put(key, value == null ? "" : value);
            return this;
        }

        /**
         * A null map throws NullPointerException at the loop; an entry with an existing key
         * overwrites the earlier value.
         */
        public Builder paramMap(Map<String, String> params) {
            initBodyMap();
            for (Map.Entry<String, String> info : params.entrySet()) {
                if (TextUtils.isEmpty(info.getKey())) {
                    continue;
                }
                paramMap.put(info.getKey(), info.getValue() == null ? "" : info.getValue());
            }
            return this;
        }

        /**
         * 使用自己定制的okClient
         */
        public Builder okClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Observable<HttpResult<String>> execute() {
            return execute(String.class);
        }

        public <T> Observable<HttpResult<T>> execute(final Type responseType) {
            // The headers, query and params are read when execute runs. The chain subscribes on io
            // and delivers on the main thread or io, depending on observeOnMain.
            Observable<HttpResult<T>> observable = ServiceProvider.instance()
                    .getRetroService(baseUrl, okHttpClient)
                    .postKeyValue(url, headers, queryMap, paramMap)
                    .onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            // A null throwable yields a placeholder body and leaves reqThrowable
                            // untouched, so it is wrapped as an ordinary body.
                            if (throwable == null) return "Unknown throwable onErrorReturn";
                            reqThrowable = throwable;
                            //Throwable->String
                            return throwable.toString();
                        }
                    })
                    .map(new Function<String, HttpResult<T>>() {
                        @Override
                        public HttpResult<T> apply(String body) throws Exception {
                            // The field is passed directly, and paramMap is included in the
                            // wrapped result, unlike the GET and file builders, which pass null
                            // there.
                            HttpResult<T> result = ResponseUtil.wrapResponse(baseUrl + url, queryMap, headers,
                                    paramMap, reqThrowable, body, responseType);
                            // Cleared only after wrapResponse returns; if wrapResponse throws, the
                            // error stays in the field for the next result from this builder.
                            reqThrowable = null;
                            return result;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(observeOnMain ? AndroidSchedulers.mainThread() : Schedulers.io());

            return observable;
        }

    }
}
