/*
 * Base for progress delivery strategies; it holds the DownloadInfo whose fields subclasses read
 * whenever updateProgress is called.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

/**
 * 功能：回调的策略抽象类
 */
public abstract class AbstractProgressStrategy {
    protected DownloadInfo downloadInfo;
    public AbstractProgressStrategy(DownloadInfo downloadInfo){
        this.downloadInfo=downloadInfo;
    }
    abstract public void updateProgress();
}
