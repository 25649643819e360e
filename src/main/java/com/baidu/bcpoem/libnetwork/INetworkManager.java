/*
 * Defines the single entry point the app uses for networking. It hands out a fresh builder for
 * each request kind, exposes the shared context and OkHttp client, and controls the download and
 * upload queues, the download concurrency limit and the default base URL.
 */
package com.baidu.bcpoem.libnetwork;

import android.content.Context;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.request.BlockPostFileRequest;
import com.baidu.bcpoem.libnetwork.request.DownloadRequest;
import com.baidu.bcpoem.libnetwork.request.GetRequest;
import com.baidu.bcpoem.libnetwork.request.NormalPostFileRequest;
import com.baidu.bcpoem.libnetwork.request.PostKeyValueRequest;
import com.baidu.bcpoem.libnetwork.request.PostStringRequest;
import com.baidu.bcpoem.libnetwork.request.ResponseBodyGetRequest;

import java.util.List;

import okhttp3.OkHttpClient;

public interface INetworkManager {

    void stopUsingNetwork();

    void setDefaultBaseUrl(String baseUrl);

    boolean isLogging();

    /**
     * Declares the checked IllegalAccessException, so callers that reach the context through the
     * interface must handle it.
     */
    Context getContext() throws IllegalAccessException;

    OkHttpClient cloneDefaultClient();

    GetRequest.Builder get();

    ResponseBodyGetRequest.Builder getResponseBody();

    DownloadRequest.Builder download();

    PostKeyValueRequest.Builder postKeyValue();

    PostStringRequest.Builder postString();

    NormalPostFileRequest.Builder postFile();

    BlockPostFileRequest.Builder postFileBlock();

    List<DownloadInfo> getUnfinishedDownloads(String tag);

    void setMaxDownloadConcurrentCount(int max);

    void stopAllDownloads();

    void stopAllUploads();

    void notifyNextDownload();
}
