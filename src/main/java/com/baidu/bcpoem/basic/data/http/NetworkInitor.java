/*
 * Builds the app's single OkHttp client with a common-parameter and signing interceptor, a
 * token-refresh interceptor and, in debug, a body logger, and hands it to NetworkManager with the
 * build-time host. The params interceptor is kept in a static field so the setters can add query
 * or header values to it later. The setters do nothing until initNetwork has run. setBaseUrl saves
 * a new host and switches NetworkManager, but the interceptor's ignore lists keep the values they
 * were built with.
 */
package com.baidu.bcpoem.basic.data.http;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.http.interceptor.GlobalApiParamInterceptor;
import com.baidu.bcpoem.basic.data.http.interceptor.RefreshTokenInterceptor;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.HttpBusinessConfig;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libnetwork.NetworkManager;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 构建网络框架
 */
public class NetworkInitor {

    /**
     * Assigned only inside getParamsInterceptor, which initNetwork calls; it stays null before
     * that, so every setter below silently drops its value.
     */
    private static GlobalApiParamInterceptor paramsInterceptor;

    public static void initNetwork(Context context, boolean isDebug) {
        // Interceptors run in the order added: common params and cliSign are applied first, so the
        // refresh interceptor and the debug logger both see the signed request.
        final OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                // 添加通用参数拦截器
                .addInterceptor(getParamsInterceptor())
                // 添加刷新token拦截器
                .addInterceptor(getRefreshInterceptor())
                // 连接超时
                .connectTimeout(7000, TimeUnit.MILLISECONDS)
                // 读取超时
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                // 写入超时
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                // 连接池设置 最大空闲连接数5，最大存活时间1分钟
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES))
                .retryOnConnectionFailure(true);
        // Added last so the logger prints the final URL, headers and body, including cliSign.
        if (isDebug) {
            // 添加日志输出拦截器（仅debug模式添加）
            okBuilder.addInterceptor(getLoggerInterceptor());
        }
        new NetworkManager.Config()
                .appContext(context)
                .baseUrl(AppBuildConfig.hostAddress)
                .logEnabled(isDebug)
                .okClient(okBuilder.build())
                .build();
    }

    /**
     * Adds or replaces a query parameter appended to POST URLs on later requests; the map is a
     * ConcurrentHashMap, so a null key or value throws NullPointerException.
     */
    public static void setPostParamsInterceptor(String key, String value) {
        if (paramsInterceptor != null) {
            paramsInterceptor.getPostQueryParamsMap().put(key, value);
        }
    }

    /**
     * Same as above, for the map used by every non-POST method.
     */
    public static void setGetParamsInterceptor(String key, String value) {
        if (paramsInterceptor != null) {
            paramsInterceptor.getQueryParamsMap().put(key, value);
        }
    }

    /**
     * The logged size is read before the put, so it does not count this key yet. Entries here
     * replace any same-named header a request already carries.
     */
    public static void setGetHeaderParamsInterceptor(String key, String value) {
        if (paramsInterceptor != null) {
            Rlog.d("NetworkInitor-->", paramsInterceptor.getHeaderParamsMap().size() + "-setGetHeaderParamsInterceptor--" + key);
            paramsInterceptor.getHeaderParamsMap().put(key, value);
        }
    }


    /**
     * Empties the whole header map, not only a token entry, so every header set through
     * setGetHeaderParamsInterceptor is gone for later requests.
     */
    public static void clearHeaderToken() {
        if (paramsInterceptor != null && paramsInterceptor.getHeaderParamsMap() != null) {
            paramsInterceptor.getHeaderParamsMap().clear();
        }
    }


    /**
     * 切换接口environment
     */
    public static void setBaseUrl(Context context, String baseUrl) {
        // The ignored host in the params interceptor is still the build-time hostAddress, so a new
        // host that does not start with it now receives common params and cliSign.
        CCSPUtil.put(context, "hostUrl", baseUrl);
        NetworkManager.getInstance().setDefaultBaseUrl(baseUrl);
    }

    /**
     * Fills missing device identifiers in HttpConfig once, then copies their current values into a
     * new interceptor; later changes to HttpConfig fields are not sent, only the setters above
     * change them. Each call replaces paramsInterceptor.
     */
    private static GlobalApiParamInterceptor getParamsInterceptor() {
        if (TextUtils.isEmpty(HttpConfig.device)) {
            HttpConfig.device = PhoneMessageUtil.getPhoneImei(SingletonHolder.application);
        }
        if (TextUtils.isEmpty(HttpConfig.cuid)) {
            HttpConfig.cuid = PhoneMessageUtil.getUniqueCUID(SingletonHolder.application);
        }
        if (TextUtils.isEmpty(HttpConfig.mac)) {
            HttpConfig.mac = PhoneMessageUtil.getPhoneMobileMAC(SingletonHolder.application);
        }
        if (TextUtils.isEmpty(HttpConfig.uuid)) {
            HttpConfig.uuid = (String) CCSPUtil.get(SingletonHolder.application, "uuid_code", "");
        }
        // POST requests carry identifiers (sysVersion, device, mac, times, cuid) that GET requests
        // do not. The collector URL is matched exactly and hostAddress by prefix, so requests to
        // either get no common params and no cliSign.
        paramsInterceptor = new GlobalApiParamInterceptor.Builder()
                .addPostQueryParam("clientId", HttpBusinessConfig.CLIENT_ID)
                .addPostQueryParam("version", String.valueOf(AppBuildConfig.versionCode))
                .addPostQueryParam("v", AppBuildConfig.versionName)
                .addPostQueryParam("os", HttpBusinessConfig.CLIENT)
                .addPostQueryParam("client", HttpBusinessConfig.CLIENT)
                .addPostQueryParam("source", AppBuildConfig.applicationId)
                .addPostQueryParam("channelCode", AppBuildConfig.applicationId)
                .addPostQueryParam("sysVersion", HttpConfig.sysVersion)
                .addPostQueryParam("platform", HttpBusinessConfig.platform)
                .addPostQueryParam("device", HttpConfig.device)
                .addPostQueryParam("mac", HttpConfig.mac)
                .addPostQueryParam("times", HttpConfig.timers)
                .addPostQueryParam("cuid", HttpConfig.cuid)
                .addPostQueryParam("uuid", HttpConfig.uuid)
                .addPostQueryParam("activityVersion", HttpBusinessConfig.ACTICITY_VERSION)
                .addPostQueryParam("supportKvip","true")
                .addPostQueryParam("supportMac","true")
                .addGetQueryParam("clientId", HttpBusinessConfig.CLIENT_ID)
                .addGetQueryParam("version", String.valueOf(AppBuildConfig.versionCode))
                .addGetQueryParam("platform", HttpBusinessConfig.platform)
                .addGetQueryParam("client", HttpBusinessConfig.CLIENT)
                .addGetQueryParam("source", AppBuildConfig.applicationId)
                .addGetQueryParam("channelCode", AppBuildConfig.applicationId)
                .addGetQueryParam("v", AppBuildConfig.versionName)
                .addGetQueryParam("os", HttpBusinessConfig.CLIENT)
                .addGetQueryParam("activityVersion", HttpBusinessConfig.ACTICITY_VERSION)
                .addGetQueryParam("uuid", HttpConfig.uuid)
                .addGetQueryParam("supportKvip","true")
                .addGetQueryParam("supportMac","true")
                .addIgnoreGlobalParamUrl(AppBuildConfig.statisticsHost + "/bd-collector/core/app/collect.html")
                .addIgnoreGlobalParamHost(AppBuildConfig.hostAddress)
                .build();
        return paramsInterceptor;
    }

    /**
     * 日志拦截器（输出日志请求请求体以及响应体）
     *
     * @return HttpLoggingInterceptor
     */
    public static HttpLoggingInterceptor getLoggerInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            private static final String TAG = "OkHttp_Logger";

            @Override
            public void log(String message) {
                Rlog.d(TAG, message);
            }
        });
        // BODY level logs request and response lines, headers and bodies, each line through
        // Rlog.d.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }


    private static Interceptor getRefreshInterceptor() {
        // sjHost is registered with the refresh interceptor as a host it ignores.
        Interceptor interceptor = new RefreshTokenInterceptor.Builder()
                .addIgnoreRefreshHost(AppBuildConfig.sjHost)
                .build();
        return interceptor;
    }
}
