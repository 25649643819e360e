/*
 * Lazily builds one shared OkHttpClient with 15-second connect, read and write timeouts, unless
 * initClient has already installed another client.
 */
package com.brivitor.sdk.libnetwork.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Holds the SDK's shared OkHttpClient; callers needing other settings work on a copy. */
public class OkHttpClientManager {

    private static OkHttpClient sClient;

    public static synchronized void initClient(OkHttpClient client) {
        // Replaces the client for later getClient calls; clients already handed out keep their own
        // settings.
        sClient = client;
    }

    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public static OkHttpClient cloneDefaultClient() {
        // newBuilder copies the settings and shares the connection pool and dispatcher with the
        // shared client.
        return getClient().newBuilder().build();
    }
}
