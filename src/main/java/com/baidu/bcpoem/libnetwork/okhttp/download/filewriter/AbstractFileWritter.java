/*
 * Adapts file writing to RxJava's Function, so a stream can map an HTTP response body into the
 * updated DownloadInfo. The target File is built once from the info's local path, and apply passes
 * body, file and info to the subclass.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.filewriter;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * <P>文件内容写入者的接口</P>
 */
public abstract class AbstractFileWritter implements Function<ResponseBody, DownloadInfo> {

    // 当前下载信息
    protected DownloadInfo downloadInfo;
    // 正在下载的文件
    private File fileSaving;

    public AbstractFileWritter(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        fileSaving = new File(downloadInfo.getFileLocalPath());
    }

    @Override
    public DownloadInfo apply(ResponseBody responseBody) throws Exception {
        return writeToFile(responseBody, fileSaving, downloadInfo);

    }

    /**
     * Implementations write the body and return the info, throwing on I/O failure so the stream
     * ends in an error.
     */
    public abstract DownloadInfo writeToFile(ResponseBody responseBody, File fileSaving, DownloadInfo downloadInfo) throws Exception;
}
