/*
 * Central entry point of the networking library: a lazily created singleton holds the application
 * Context and the logging flag. Static factory methods hand out a fresh request builder on every
 * call, for GET, response-body, download, key-value POST and block file upload requests. Config
 * collects settings, and its build() writes the context and logging flag into the singleton. It
 * also forwards the base URL, the OkHttpClient and the download concurrency limit to
 * ServiceProvider, OkHttpClientManager and DownloadTaskManager. build() has to run before
 * getContext(), because getContext() throws until a context has been stored.
 */
package com.brivitor.sdk.libnetwork;

import android.content.Context;

import com.brivitor.sdk.libnetwork.okhttp.OkHttpClientManager;
import com.brivitor.sdk.libnetwork.okhttp.download.task.DownloadTaskManager;
import com.brivitor.sdk.libnetwork.request.BlockPostFileRequest;
import com.brivitor.sdk.libnetwork.request.DownloadRequest;
import com.brivitor.sdk.libnetwork.request.GetRequest;
import com.brivitor.sdk.libnetwork.request.PostKeyValueRequest;
import com.brivitor.sdk.libnetwork.request.ResponseBodyFactory;
import com.brivitor.sdk.libnetwork.retrofit.service.ServiceProvider;

import okhttp3.OkHttpClient;

public class NetworkManager {

    /**
     * volatile is what makes the double-checked locking in getInstance() work, so another thread
     * never sees a reference to a half-constructed instance.
     */
    private volatile static NetworkManager instance;
    public boolean isLogging = false;
    public Context context;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fluent holder whose public fields can also be set directly; nothing takes effect until
     * build() is called.
     */
    public static final class Config {

        public boolean isLogging = false;
        public Context context;
        public String baseUrl;
        public OkHttpClient client;
        /**
         * Has no fluent setter, so it keeps the default of 2 unless the field is assigned
         * directly.
         */
        public int maxDownloadConcurrentCount = 2;

        public final Config appContext(Context context) {
            this.context = context;
            return this;
        }

        public final Config logEnabled(boolean isLogging) {
            this.isLogging = isLogging;
            return this;
        }

        public final Config baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public final Config okClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /**
         * 应用配置信息
         */
        public final void build() {
            // appContext() must have been called first, because getApplicationContext() is invoked
            // on the stored context. Keeping the application context stops the long-lived
            // singleton from referencing a shorter-lived Context.
            getInstance().context = context.getApplicationContext();
            getInstance().isLogging = isLogging;
            // baseUrl and client are passed on exactly as set, including when they were never set.
            setDefaultBaseUrl(baseUrl);
            initOkClient(client);
            setMaxDownloadConcurrentCount(maxDownloadConcurrentCount);
        }
    }

    public final boolean isLogging() {
        return isLogging;
    }

    public static void setDefaultBaseUrl(String baseUrl) {
        ServiceProvider.instance().setDefaultBaseUrl(baseUrl);
    }

    /**
     * 获取 Context
     *
     * @return Context
     */
    public final Context getContext() {
        // Fails fast when Config.build() has not stored a context yet.
        if (null == context) {
            throw new RuntimeException("NetworkManager: context not initialized!!!");
        }
        return context;
    }

    /**
     * 初始化 OkHttpClient
     *
     * @param client
     */
    public static void initOkClient(OkHttpClient client) {
        OkHttpClientManager.initClient(client);
    }

    public static OkHttpClient cloneDefaultClient() {
        return OkHttpClientManager.cloneDefaultClient();
    }

    public static void setMaxDownloadConcurrentCount(int val) {
        DownloadTaskManager.setMaxConcurrentCount(val);
    }

    /**
     * 创建一个 GetRequest
     *
     * @return GetRequestBuilder
     */
    public static GetRequest.Builder get() {
        return new GetRequest.Builder();
    }


    public static ResponseBodyFactory.ResponseBodyRequestBuilder getResponseBody() {
        return new ResponseBodyFactory.ResponseBodyRequestBuilder();
    }

    /**
     * 创建一个 DownLoadRequest
     *
     * @return DownLoadRequestBuilder
     */
    public static DownloadRequest.Builder download() {

        return new DownloadRequest.Builder();
    }

    /**
     * 创建一个 PostRequest，参数为键值对形式
     *
     * @return PostKeyValueRequestBuilder
     */
    public static PostKeyValueRequest.Builder postKeyValue() {

        return new PostKeyValueRequest.Builder();
    }

    public static BlockPostFileRequest.Builder postFileBlock() {

        return new BlockPostFileRequest.Builder();
    }


}
