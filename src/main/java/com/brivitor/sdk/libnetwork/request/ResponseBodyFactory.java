/*
 * Builds GET requests whose response body is handed back unconverted, through the shared Retrofit
 * service for the chosen base URL.
 */
package com.brivitor.sdk.libnetwork.request;

import com.brivitor.sdk.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/** GET requests whose answer is kept as the raw body (images). */
public class ResponseBodyFactory extends BaseRequest {

    public static final class ResponseBodyRequestBuilder extends BaseRequestBuilder<ResponseBodyRequestBuilder> {

        /**
         * The body is streamed on the io scheduler and delivered on the Android main thread. An
         * empty baseUrl falls back to the provider's default. Whoever receives the ResponseBody
         * must close it.
         */
        public Observable<ResponseBody> execute() {
            return ServiceProvider.instance().getRetroService(baseUrl)
                    .getResponseBody(url, headerMap, queryMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
