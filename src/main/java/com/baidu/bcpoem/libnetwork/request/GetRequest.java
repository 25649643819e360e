/*
 * Issues a GET through the shared Retrofit service, optionally on a caller-supplied OkHttpClient,
 * and turns every outcome into an HttpResult. The chain subscribes on the io scheduler and
 * delivers on the main thread or on io, depending on observeOnMain. The onErrorReturn and map
 * steps pass state through the builder's reqThrowable field, so the order of these two operators
 * is required.
 */
package com.baidu.bcpoem.libnetwork.request;

import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.ResponseUtil;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import okhttp3.OkHttpClient;

/**
 * Get 请求
 */

public class GetRequest extends RetroRequest {
    public static class Builder extends RetroBuilder<Builder> {
        private OkHttpClient okHttpClient;

        /**
         * 使用自己定制的okClient
         */
        public Builder okClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Observable<HttpResult<String>> execute() {
            // Defaults the data type to String, so the body is returned as HttpResult<String>.
            return execute(String.class);
        }

        /**
         * Errors are turned into a string body and kept in reqThrowable, so subscribers get a
         * wrapped result instead of onError. reqThrowable is a builder field and is cleared
         * once each result has been wrapped.
         */
        public <T> Observable<HttpResult<T>> execute(final Type dataType) {
            Observable<HttpResult<T>> observable = ServiceProvider.instance()
                    .getRetroService(baseUrl, okHttpClient).get(url, headers, queryMap)
                    .onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            // A null throwable yields a placeholder body without setting
                            // reqThrowable, so map wraps it as an ordinary body with no error.
                            if (throwable == null) return "Unknown throwable onErrorReturn";
                            reqThrowable = throwable;
                            return throwable.toString();
                        }
                    })
                    .map(new Function<String, HttpResult<T>>() {
                        @Override
                        public HttpResult<T> apply(String body) throws Exception {
                            // Copying into a local first lets the field be cleared before wrapping
                            // while the wrapped result still carries this error. GET has no form
                            // body, so null is passed for the params.
                            Throwable error = reqThrowable;
                            reqThrowable = null;
                            return ResponseUtil.wrapResponse(baseUrl + url, queryMap, headers,
                                    null, error, body, dataType);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(observeOnMain ? AndroidSchedulers.mainThread() : Schedulers.io());
            return observable;
        }

    }
}
