/*
 * Creates Retrofit services on demand and caches one per base URL, all built on the shared client
 * from OkHttpClientManager with a converter that returns raw text. Callers pass a base URL, or an
 * empty one to use the default. Changing the default drops every cached service, so the next call
 * rebuilds them. Cache access is synchronized on the provider, and the provider itself is a lazily
 * created singleton.
 */
package com.brivitor.sdk.libnetwork.retrofit.service;

import android.text.TextUtils;

import com.brivitor.sdk.libnetwork.okhttp.OkHttpClientManager;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** Builds (and keeps per base URL) the Retrofit services of the SDK. */
public class ServiceProvider {

    /**
     * volatile is needed for the double-checked creation in instance(), so that no other thread
     * can see a half-built object.
     */
    private static volatile ServiceProvider sInstance;
    /**
     * This is null until setDefaultBaseUrl runs. A call with an empty base URL before that would
     * pass null to build, and endsWith would throw, so the default must be set first.
     */
    private String defaultBaseUrl;
    private final Map<String, RetrofitService> services = new HashMap<>();

    private ServiceProvider() {
    }

    public static ServiceProvider instance() {
        if (sInstance == null) {
            synchronized (ServiceProvider.class) {
                if (sInstance == null) {
                    sInstance = new ServiceProvider();
                }
            }
        }
        return sInstance;
    }

    public synchronized void setDefaultBaseUrl(String baseUrl) {
        defaultBaseUrl = baseUrl;
        // The whole cache is cleared, including services for explicit URLs, so that no service
        // keyed under the old default outlives it.
        services.clear();
    }

    public String getDefaultBaseUrl() {
        return defaultBaseUrl;
    }

    /** An empty base URL means the default one; a custom client gets its own, uncached service. */
    public synchronized RetrofitService getRetroService(String baseUrl, OkHttpClient client) {
        String url = TextUtils.isEmpty(baseUrl) ? defaultBaseUrl : baseUrl;
        if (client != null) {
            // A custom client gets a fresh service on every call and is never cached, so it cannot
            // leak into callers who use the shared client.
            return build(url, client);
        }
        RetrofitService service = services.get(url);
        if (service == null) {
            service = build(url, OkHttpClientManager.getClient());
            services.put(url, service);
        }
        return service;
    }

    public RetrofitService getRetroService(String baseUrl) {
        return getRetroService(baseUrl, null);
    }

    private static RetrofitService build(String baseUrl, OkHttpClient client) {
        // Retrofit rejects a base URL that does not end in "/", so for example a base ending in
        // /api becomes /api/.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // String results are read as text by StringConverterFactory, while ResponseBody is handled
        // by Retrofit's built-in converter.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new StringConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    /** Hands the body on as text for String results and untouched for ResponseBody results. */
    static final class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null for any other type tells Retrofit to ask the next converter factory.
            if (type == String.class) {
                return new Converter<ResponseBody, String>() {
                    @Override
                    public String convert(ResponseBody value) throws IOException {
                        // The body is closed in finally, so the connection is released even if
                        // reading fails.
                        try {
                            return value.string();
                        } finally {
                            value.close();
                        }
                    }
                };
            }
            return null;
        }
    }
}
