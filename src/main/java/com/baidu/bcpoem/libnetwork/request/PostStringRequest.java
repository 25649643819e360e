/*
 * Sends a POST whose body is a JSON string and wraps the reply in an HttpResult. The builder
 * collects the URL, query, header and body settings, and execute then builds an Rx chain. The
 * Retrofit call runs on an IO thread. Any failure becomes a string, and its throwable is kept on
 * the builder. The map step passes both to ResponseUtil, so errors arrive as results instead of
 * through onError.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringRequest extends RetroRequest {

    public static class Builder extends RetroBuilder<Builder> {

        private RequestBody requestBody;

        public Builder() {

        }

        public Builder stringBody(String json) {
            // The content type is fixed to application/json, and the string is sent as given,
            // without checking it.
            requestBody = RequestBody.create(MediaType.parse("application/json"), json);
            return this;
        }

        public Observable<HttpResult<String>> execute() {
            // String.class makes wrapResponse keep the raw body instead of parsing it with Gson.
            return execute(String.class);
        }

        public <T> Observable<HttpResult<T>> execute(final Type responseType) {

            return ServiceProvider.instance().getRetroService(baseUrl)
                    .postString(url, queryMap, headers, requestBody)
                    .onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable reqThrowable) throws Exception {
                            if (reqThrowable == null) {
                                return "Unknown throwable onErrorReturn";
                            }
                            // Kept on the builder so the following map step can tell a failure
                            // from a normal body; the returned text becomes the result's response.
                            Builder.this.reqThrowable = reqThrowable;
                            return reqThrowable.toString();
                        }
                    })
                    .map(new Function<String, HttpResult<T>>() {
                        @Override
                        public HttpResult<T> apply(String response) throws Exception {
                            Throwable throwable = Builder.this.reqThrowable;
                            // Cleared so that a later execution of the same builder does not
                            // report this error again.
                            Builder.this.reqThrowable = null;
                            // When a throwable is present the text stays raw; otherwise a
                            // responseType other than String is parsed by Gson.
                            return ResponseUtil.wrapResponse(baseUrl + url, queryMap, headers, null,throwable,response, responseType);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(observeOnMain ? AndroidSchedulers.mainThread() : Schedulers.io());
        }
    }
}
