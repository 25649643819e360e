/*
 * Serves as the process-wide entry point for Retrofit services. One lazily created instance owns
 * one RetrofitProvider, so the default base URL and the cache of Retrofit instances are shared by
 * every caller. Each getter asks that provider for a Retrofit and creates a RetrofitService proxy
 * from it.
 */
package com.baidu.bcpoem.libnetwork.retrofit.service;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.retrofit.RetrofitProvider;

import okhttp3.OkHttpClient;

public class ServiceProvider {

    /**
     * volatile, so the double-checked locking in instance never hands out a partly built object.
     */
    private static volatile ServiceProvider sInstance;

    private RetrofitProvider retrofitProvider = new RetrofitProvider();

    private ServiceProvider() {

    }

    public void setDefaultBaseUrl(String baseUrl){
        retrofitProvider.setDefaultBaseUrl(baseUrl);
    }

    public String getDefaultBaseUrl() {
        return retrofitProvider.getDefaultBaseUrl();
    }

    public static ServiceProvider instance() {

        if (sInstance == null) {
            synchronized (RetrofitProvider.class) {
                // The second check stops two threads that both passed the first check from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new ServiceProvider();
                }
            }
        }

        return sInstance;
    }


    public RetrofitService getRetroService(String baseUrl) {
        if(TextUtils.isEmpty(baseUrl)) {
            return defaultService();
        }

        return retrofitProvider.getRetrofit(baseUrl).create(RetrofitService.class);
    }

    public RetrofitService getRetroService(String baseUrl, OkHttpClient client) {
        // Only an empty URL together with a null client takes the cached default path. Any other
        // combination builds an uncached Retrofit, with the default URL or default client filling
        // whichever one is missing.
        if(TextUtils.isEmpty(baseUrl) && client ==null) {
            return defaultService();
        }

        return retrofitProvider.getRetrofit(baseUrl,client).create(RetrofitService.class);
    }


    private RetrofitService defaultService(){
        return retrofitProvider.getRetrofit().create(RetrofitService.class);
    }

    public RetrofitService downloadService(DownloadInfo download) {
        return retrofitProvider.downloadRetrofit(download).create(RetrofitService.class);
    }

    public RetrofitService uploadService(String baseUrl) {
        return retrofitProvider.uploadRetrofit(baseUrl).create(RetrofitService.class);
    }

}
