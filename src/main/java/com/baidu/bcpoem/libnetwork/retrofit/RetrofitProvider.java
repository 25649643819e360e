/*
 * Creates Retrofit instances per base URL and caches them. Every instance decodes bodies with
 * StringConverterFactory and returns RxJava2 Observables. Plain requests share cached instances on
 * the default OkHttp client. Calls with a custom, download or upload client build a fresh,
 * uncached instance each time. An empty base URL falls back to the default, so setDefaultBaseUrl
 * must have been called first.
 */
package com.baidu.bcpoem.libnetwork.retrofit;

import android.text.TextUtils;
import android.util.LruCache;

import com.baidu.bcpoem.libnetwork.okhttp.OkClientProvider;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.retrofit.converter.StringConverterFactory;
import com.baidu.bcpoem.libnetwork.util.NLog;
import com.baidu.bcpoem.libnetwork.util.URLUtil;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitProvider {

    private String defaultBaseUrl;
    /**
     * Holds at most three instances; after base URLs A, B and C, asking for D evicts whichever of
     * them was least recently used.
     */
    private LruCache<String, Retrofit> retrofitCache = new LruCache<>(3);

    public void setDefaultBaseUrl(String baseUrl){
        this.defaultBaseUrl = baseUrl;
    }

    public String getDefaultBaseUrl() {
        return defaultBaseUrl;
    }

    public Retrofit getRetrofit(){
        return getRetrofit(null);
    }

    public Retrofit getRetrofit(String baseUrl) {
        if(TextUtils.isEmpty(baseUrl)){
            baseUrl = defaultBaseUrl;
        }

        Retrofit retrofit = retrofitCache.get(baseUrl);
        if(retrofit != null) {
            return retrofit;
        }

        retrofit =customBaseUrlRetrofit(baseUrl);
        retrofitCache.put(baseUrl,retrofit);
        return retrofit;
    }

    public Retrofit getRetrofit(String baseUrl, OkHttpClient client){
        NLog.e("RetrofitProvider", "custom client, baseUrl =" +baseUrl);
        String url = TextUtils.isEmpty(baseUrl) ? defaultBaseUrl : baseUrl;
        // This path is not cached, so each call builds a new Retrofit around the given client.
        return customBaseUrlRetrofit(url,client);
    }

    private static Retrofit customBaseUrlRetrofit(String baseUrl) {
        return customBaseUrlRetrofit(baseUrl,null);
    }
    private static Retrofit customBaseUrlRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client== null ? OkClientProvider.defaultClient() : client)
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public Retrofit downloadRetrofit(DownloadInfo downloadInfo) {
        String baseUrl = URLUtil.getBaseUrl(downloadInfo.getFileUrl());
        // When the file is on the default host, the cached default instance is reused, so the
        // default client serves it instead of the download client built from the progress
        // listener.
        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals(defaultBaseUrl)) {
            return getRetrofit(defaultBaseUrl);
        }

        return new Retrofit.Builder().client(OkClientProvider.downloadClient(downloadInfo.getProgressListenerWrapper()))
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public Retrofit uploadRetrofit(String baseUrl) {
        if(TextUtils.isEmpty(baseUrl)){
            baseUrl = defaultBaseUrl;
        }
        // Each call builds a new instance on the upload client.
        return customBaseUrlRetrofit(baseUrl,OkClientProvider.uploadClient());
    }
}
