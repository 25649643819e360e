/*
 * Sets up networking. It builds a GlobalApiParamInterceptor carrying fixed client parameters and
 * puts it into an OkHttpClient with the configured timeouts. It then passes that client, the base
 * URL and the log switch to NetworkManager.Config. setBaseUrl changes only the base URL
 * afterwards.
 */
package com.brivitor.sdk.basic.data.http;

import android.content.Context;

import com.brivitor.sdk.basic.AppBuildConfig;
import com.brivitor.sdk.basic.data.http.interceptor.GlobalApiParamInterceptor;
import com.brivitor.sdk.basic.global.HttpBusinessConfig;
import com.brivitor.sdk.basic.global.HttpConfig;
import com.brivitor.sdk.libnetwork.NetworkManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Builds the SDK's HTTP client (common parameters + signature) and hands it to NetworkManager. */
public class HttpInitializer {

    public static void init(Context context, boolean isDebug) {
        // POST and GET requests get different parameter sets. GET carries only seven keys, such as
        // clientId, version, platform and cuid. POST adds the version name, os, device and the
        // others. The values are read once here, so later changes to those static config fields do
        // not reach the interceptor.
        GlobalApiParamInterceptor interceptor = new GlobalApiParamInterceptor.Builder()
                .addPostQueryParam("clientId", HttpBusinessConfig.CLIENT_ID)
                .addPostQueryParam("version", String.valueOf(AppBuildConfig.versionCode))
                .addPostQueryParam("v", AppBuildConfig.versionName)
                .addPostQueryParam("os", HttpBusinessConfig.CLIENT)
                .addPostQueryParam("client", HttpBusinessConfig.CLIENT)
                .addPostQueryParam("source", AppBuildConfig.sApplicationId)
                .addPostQueryParam("channelCode", AppBuildConfig.channelId)
                .addPostQueryParam("sysVersion", HttpConfig.SYS_VERSION)
                .addPostQueryParam("platform", HttpBusinessConfig.platform)
                .addPostQueryParam("device", HttpConfig.DEVICE)
                .addPostQueryParam("mac", HttpConfig.MAC)
                .addPostQueryParam("times", HttpConfig.TIMERS)
                .addPostQueryParam("cuid", HttpConfig.CUID)
                .addPostQueryParam("uuid", HttpConfig.UUID)
                .addGetQueryParam("clientId", HttpBusinessConfig.CLIENT_ID)
                .addGetQueryParam("version", String.valueOf(AppBuildConfig.versionCode))
                .addGetQueryParam("platform", HttpBusinessConfig.platform)
                .addGetQueryParam("client", HttpBusinessConfig.CLIENT)
                .addGetQueryParam("source", AppBuildConfig.sApplicationId)
                .addGetQueryParam("channelCode", AppBuildConfig.channelId)
                .addGetQueryParam("cuid", HttpConfig.CUID)
                .build();
        // All three timeouts are given in milliseconds. addInterceptor makes this an application
        // interceptor, so it sees each call once, before OkHttp's own network handling.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HttpBusinessConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HttpBusinessConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpBusinessConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build();
        // Logging follows isDebug, and the starting host comes from AppBuildConfig.hostAddress.
        new NetworkManager.Config()
                .appContext(context)
                .logEnabled(isDebug)
                .baseUrl(AppBuildConfig.hostAddress)
                .okClient(client)
                .build();
    }

    /**
     * Hands baseUrl to NetworkManager.setDefaultBaseUrl; context is not read.
     */
    public static void setBaseUrl(Context context, String baseUrl) {
        NetworkManager.setDefaultBaseUrl(baseUrl);
    }
}
