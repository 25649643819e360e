/*
 * Runs a GET through the streaming getResponseBody endpoint and emits the raw ResponseBody, with
 * no HttpResult wrapping and no error conversion, so failures reach the subscriber's onError.
 */
package com.baidu.bcpoem.libnetwork.request;

import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class ResponseBodyGetRequest extends GetRequest {
    public static class Builder extends RetroBuilder<Builder> {

        public Builder() {

        }

        public Observable<ResponseBody> execute() {

            // The argument order is url, headers, query, as the getResponseBody signature
            // requires.
            return ServiceProvider.instance().getRetroService(baseUrl)
                    .getResponseBody(url, headers, queryMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(observeOnMain ? AndroidSchedulers.mainThread() : Schedulers.io());
        }
    }
}
