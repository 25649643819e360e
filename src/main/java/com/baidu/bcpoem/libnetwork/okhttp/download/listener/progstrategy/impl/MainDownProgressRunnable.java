/*
 * Reports the current DownloadInfo's progress to its listener, calling onStart once before the
 * first onProgress. Two atomic flags tell a caller whether the runnable is executing and whether
 * it is already queued. setInMsgQueue sets the queued flag and run clears it, which lets a caller
 * avoid posting the runnable twice.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.impl;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 功能：主线程通知更新
 */
public class MainDownProgressRunnable implements Runnable {
    private boolean isDownLoadStarted = false;
    private DownloadInfo downloadInfo;
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    // 消息队列里的入队标记
    private AtomicBoolean isInMsgQueue = new AtomicBoolean(false);


    public void setInfo(DownloadInfo info) {
        downloadInfo = info;
        //还原运行标志
        isRunning.set(false);
    }

    public boolean isRunning() {
        return isRunning.get();
    }

    public boolean isInMsgQueue() {
        return isInMsgQueue.get();
    }

    public void setInMsgQueue() {
        isInMsgQueue.set(true);
    }

    @Override
    public void run() {
        isRunning.set(true); // 标记为运行中
        // Clearing the queued flag at the start rather than the end lets a newer update be queued
        // while this one is still reporting.
        isInMsgQueue.set(false); // 开始执行，从消息队列中移除标记
        // With no info or no listener there is nothing to notify.
        if (downloadInfo == null || downloadInfo.getProgressListener() == null) {
            //没有下载任务或就监听不存在的情况
            isRunning.set(false); // 标记为运行结束
            return;
        }
        //更新进度
        updateProgress();
        isRunning.set(false); // 标记为运行结束
    }


    private void updateProgress() {
        // This flag is never reset, not even by setInfo, so onStart fires only on this instance's
        // first run.
        if (!isDownLoadStarted) {
            isDownLoadStarted = true;
            downloadInfo.getProgressListener().onStart(downloadInfo);
        }
        downloadInfo.getProgressListener().onProgress(downloadInfo);
    }
}
