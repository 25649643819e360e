/*
 * Sends a GET through the Retrofit service that ServiceProvider supplies for the base URL and
 * optional OkHttp client. A failed call is turned into its string form and the error is kept on
 * the builder. The string is then parsed into an HttpResult together with that error. Work runs on
 * the IO scheduler and results arrive on the main thread.
 */
package com.brivitor.sdk.libnetwork.request;

import com.brivitor.sdk.libnetwork.response.HttpResult;
import com.brivitor.sdk.libnetwork.response.ResponseParser;
import com.brivitor.sdk.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

/**
 * Description: GetRequest
 * GET请求
 */
public class GetRequest extends BaseRequest {

    public final static class Builder extends BaseRequestBuilder<Builder> {

        public OkHttpClient okHttpClient;

        public Builder() {
        }

        public final Builder okClient(OkHttpClient client) {
            this.okHttpClient = client;
            return this;
        }

        public final Observable<HttpResult<String>> execute() {
            return ServiceProvider.instance()
                    .getRetroService(baseUrl, this.okHttpClient)
                    .get(url, headerMap, queryMap)
                    .onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            // Errors become normal items here, so subscribers get a parsed result
                            // rather than onError; the stored throwable is what the parse step
                            // receives as the error.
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
                            // A GET has no form body, so null is passed for the parameters.
                            return ResponseParser.parse(baseUrl + url, queryMap, headerMap, null, throwable, json, String.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
