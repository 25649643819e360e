/*
 * Builds and caches the OkHttp clients the library uses. A client passed to initClient is given a
 * cookie jar persisted through shared preferences and becomes the default. Without one, a default
 * is built lazily with redirects off and a retry-and-follow-up interceptor. Upload clients derive
 * from the default with their own timeouts, while download clients are built from scratch around a
 * progress interceptor.
 */
package com.baidu.bcpoem.libnetwork.okhttp;

import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.cookie.PersistentCookieJar;
import com.baidu.bcpoem.libnetwork.okhttp.cookie.cache.SetCookieCache;
import com.baidu.bcpoem.libnetwork.okhttp.cookie.persistence.SharedPrefsCookiePersistor;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.ResponseBodyProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.interceptor.DownloadInterceptor;
import com.baidu.bcpoem.libnetwork.okhttp.interceptor.RfRetryAndFollowUpInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkClientProvider {

    private static OkHttpClient sClient;

    /**
     * Timeouts are in milliseconds: 10 * 1000 gives a 10 second connect timeout, and 90 * 1000
     * gives a 90 second read or write timeout.
     */
    private static final int UPLOAD_CONNECTION_TIMEOUT = 10 * 1000;
    private static final int UPLOAD_READ_TIMEOUT = 90 * 1000;
    private static final int UPLOAD_WRITE_TIMEOUT = 90 * 1000;
    private static final int DOWNLOAD_CONNECTION_TIMEOUT = 10 * 1000;
    private static final int DOWNLOAD_READ_TIMEOUT = 90 * 1000;
    private static final int DOWNLOAD_WRITE_TIMEOUT = 90 * 1000;

    public static void initClient(OkHttpClient client) {
        //cookie的持久化
        PersistentCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(),
                        new SharedPrefsCookiePersistor(NetworkManager.getInstance().getContext()));
        sClient = client.newBuilder()
                .cookieJar(cookieJar)
                .build();
        // Clients made with newBuilder share this dispatcher, so the limit of five concurrent
        // requests per host also covers clones and upload clients.
        sClient.dispatcher().setMaxRequestsPerHost(5);
    }

    public static OkHttpClient.Builder getClientBuilder() {
        OkHttpClient.Builder builder;
        // With no default yet, each call returns a fresh builder. Otherwise the builder copies the
        // default, including its cookie jar.
        if (sClient == null) {
            builder = new OkHttpClient.Builder();
            builder.followRedirects(false)
                    .followSslRedirects(false);
            builder.addInterceptor(new RfRetryAndFollowUpInterceptor());
        } else {
            builder = sClient.newBuilder();
        }
        return builder;
    }

    public static OkHttpClient defaultClient() {
        if (sClient == null) {
            sClient = getClientBuilder().build();
        }
        return sClient;
    }

    public static OkHttpClient cloneDefaultClient() {
        return defaultClient()
                .newBuilder()
                .build();
    }

    /**
     * 下载使用单独的client，通过listener回调下载进度
     */
    public static OkHttpClient downloadClient(ResponseBodyProgressListener listener) {
        DownloadInterceptor interceptor = new DownloadInterceptor(listener);
        // Starts from an empty builder, so this client lacks the default's cookie jar,
        // interceptors and per-host limit.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DOWNLOAD_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(DOWNLOAD_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(DOWNLOAD_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.addNetworkInterceptor(interceptor);
        return builder.build();
    }

    /**
     * 上传需要单独的connectTimeOut等参数
     */
    public static OkHttpClient uploadClient() {
        // Inherits the default's cookie jar and interceptors. It then overrides only the timeouts
        // and enables retries on connection failure.
        OkHttpClient.Builder builder = cloneDefaultClient().newBuilder();
        builder.connectTimeout(UPLOAD_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(UPLOAD_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(UPLOAD_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

}
