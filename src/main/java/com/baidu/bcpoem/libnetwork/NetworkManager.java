/*
 * Implements the networking entry point as a lazily created singleton that is set up through the
 * nested Config builder. build() stores the application context and the logging flag, passes the
 * base URL to the service provider, installs the OkHttp client and sets the download concurrency
 * limit. Request methods only return new builders, while download, upload and database calls
 * delegate to their own managers. The context must be set before anything reads it, and installing
 * the client is one such reader.
 */
package com.baidu.bcpoem.libnetwork;

import android.content.Context;

import com.baidu.bcpoem.libnetwork.okhttp.OkClientProvider;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDaoImpl;
import com.baidu.bcpoem.libnetwork.okhttp.download.multitask.DownloadManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask.UploadManager;
import com.baidu.bcpoem.libnetwork.request.BlockPostFileRequest;
import com.baidu.bcpoem.libnetwork.request.DownloadRequest;
import com.baidu.bcpoem.libnetwork.request.GetRequest;
import com.baidu.bcpoem.libnetwork.request.NormalPostFileRequest;
import com.baidu.bcpoem.libnetwork.request.PostKeyValueRequest;
import com.baidu.bcpoem.libnetwork.request.PostStringRequest;
import com.baidu.bcpoem.libnetwork.request.ResponseBodyGetRequest;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import java.util.List;

import okhttp3.OkHttpClient;

public class NetworkManager implements INetworkManager {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile NetworkManager sInstance;
    private boolean isLogging = false;
    private Context context;

    private NetworkManager() {

    }

    /**
     * The first check runs without the lock for the common case. The second check runs under the
     * lock, so two threads racing on first use create only one instance.
     */
    public static NetworkManager getInstance() {
        if (sInstance == null) {
            synchronized (NetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new NetworkManager();
                }
            }
        }
        return sInstance;
    }

    private void initContext(Context context) {
        // Keeps the application context rather than the one passed in, so the singleton does not
        // hold an activity. A null argument throws NullPointerException here.
        this.context = context.getApplicationContext();
    }

    @Override
    public void setDefaultBaseUrl(String baseUrl) {
        ServiceProvider.instance().setDefaultBaseUrl(baseUrl);
    }

    private void setLogging(boolean logging) {
        isLogging = logging;
    }

    @Override
    public boolean isLogging() {
        return isLogging;
    }

    @Override
    public Context getContext() {
        if (context == null) {
            throw new RuntimeException("NetworkManager: context not initialized!!!");
        }
        return context;
    }

    public void initOkClient(OkHttpClient client) {
        OkClientProvider.initClient(client);
    }

    @Override
    public OkHttpClient cloneDefaultClient() {
        return OkClientProvider.cloneDefaultClient();
    }

    @Override
    public void setMaxDownloadConcurrentCount(int max) {
        DownloadManager.setsConcurrentCount(max);
    }

    @Override
    public void stopUsingNetwork() {
        DownloadDaoImpl.getInstance(context).closeDatabase();
    }

    @Override
    public GetRequest.Builder get() {
        return new GetRequest.Builder();
    }

    @Override
    public ResponseBodyGetRequest.Builder getResponseBody() {
        return new ResponseBodyGetRequest.Builder();
    }

    @Override
    public DownloadRequest.Builder download() {
        return new DownloadRequest.Builder();
    }

    @Override
    public PostKeyValueRequest.Builder postKeyValue() {
        return new PostKeyValueRequest.Builder();
    }

    @Override
    public PostStringRequest.Builder postString() {
        return new PostStringRequest.Builder();
    }

    @Override
    public NormalPostFileRequest.Builder postFile() {
        return new NormalPostFileRequest.Builder();
    }

    @Override
    public BlockPostFileRequest.Builder postFileBlock() {
        return new BlockPostFileRequest.Builder();
    }

    @Override
    public List<DownloadInfo> getUnfinishedDownloads(String tag) {
        // Goes through getContext(), so calling this before configuration throws instead of
        // reaching the DAO without a context.
        return DownloadDaoImpl.getInstance(getContext()).queryAll(tag);
    }

    @Override
    public void stopAllDownloads() {
        DownloadManager.getInstance().stopAll();
    }

    @Override
    public void stopAllUploads() {
        UploadManager.getInstance().stopAll();
    }

    @Override
    public void notifyNextDownload() {
        DownloadManager.getInstance().notifyNextDownload();
    }


    public static class Config {
        private Context context;
        private boolean isLogging = false;
        private String baseUrl;
        private OkHttpClient client;
        /**
         * Two downloads may run at once unless the caller sets another limit.
         */
        private int maxDownloadConcurrentCount = 2;

        public Config appContext(Context context) {
            this.context = context;
            return this;
        }

        public Config logEnabled(boolean isEnabled) {
            isLogging = isEnabled;
            return this;
        }

        public Config baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Config okClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Config maxDownloadConcurrentCount(int max) {
            this.maxDownloadConcurrentCount = max;
            return this;
        }

        /**
         * The context is set first because initOkClient builds a cookie persistor from
         * getContext(), which throws if the context is missing. The client passed to okClient must
         * not be null, since initClient calls newBuilder on it.
         */
        public void build() {
            NetworkManager.getInstance().initContext(context);
            NetworkManager.getInstance().setLogging(isLogging);
            NetworkManager.getInstance().setDefaultBaseUrl(baseUrl);
            NetworkManager.getInstance().initOkClient(client);
            NetworkManager.getInstance().setMaxDownloadConcurrentCount(maxDownloadConcurrentCount);
        }
    }
}
