/*
 * Turns byte counts from a download response into progress on a shared DownloadInfo. The update
 * method adjusts the count for a resumed download and stores it on the info. When the response is
 * done, it saves or clears the database record. It then hands off to a progress strategy that the
 * constructor picks from the info's background flag. The strategy reads the same DownloadInfo, so
 * its lengths must be set before updateProgress runs.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.listener;

import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDao;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDaoImpl;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.AbstractProgressStrategy;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.impl.BackgroundProgress;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.impl.MainThreadProgress;
import com.baidu.bcpoem.libnetwork.util.NLog;

/**
 * 根据非UI线程和UI线程,定制对应的下载进度策略
 */
public class DownProgressListenerWrapper implements ResponseBodyProgressListener {
    //是否完成下载
    private boolean isDone;

    private DownloadInfo downloadInfo;
    /**
     * 下载进度回调策略
     */
    private AbstractProgressStrategy progressStrategy;

    public DownProgressListenerWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        //判断是否在工作线程回调
        if (downloadInfo.isBackgroundProgress()) {
            // The choice is made once per wrapper, so changing the info's background flag later
            // has no effect here.
            progressStrategy = new BackgroundProgress(downloadInfo);
        } else {
            progressStrategy = new MainThreadProgress(downloadInfo);
        }
    }

    /**
     * 更新数据库进度
     * 根据不同情况，回调给主线程或者工作线程的progressListener
     * 继续更新主线程或者工作线程的内存缓存进度
     */
    @Override
    public void update(long bytesRead, long totalBytes, boolean done) {
        // isDone latches on the first call whose done is true. That call still runs to the end,
        // and every later call returns here.
        if (isDone) return;
        isDone = done;
        if (downloadInfo == null) return;

        // 记录的总长度大于本次响应长度时（断点续传），把之前已下载的部分加到当前进度上
        if (downloadInfo.getTotalLength() > totalBytes) {
            // Example: a recorded total of 1000 bytes and a ranged response of 400 means 600 bytes
            // were already on disk, so a read of 100 becomes 700.
            bytesRead += downloadInfo.getTotalLength() - totalBytes;
        } else {
            // When the response is at least as long as the recorded total, the response length
            // becomes the total.
            downloadInfo.setTotalLength(totalBytes);
        }

        //更新进度
        downloadInfo.setAlreadyLength(bytesRead);

        if (done) {
            // The database is written only on completion; progress in between lives in memory on
            // the info.
            updateDbProgress();
            NLog.e("update", "download done");
        }

        //更新进度
        progressStrategy.updateProgress();
    }

    /**
     * 更新数据库进度
     * 完成之后要把下载信息在数据库中删除
     */
    private void updateDbProgress() {
        DownloadDao downloadDao = DownloadDaoImpl.getInstance(NetworkManager.getInstance().getContext());
        // A zero total means the length was never learned, so nothing is written. If progress
        // equals the total, the record is deleted because nothing is left to resume. Otherwise the
        // partial state is saved.
        if (downloadInfo.getTotalLength() != 0) {
            if (downloadInfo.getTotalLength() == downloadInfo.getAlreadyLength()) {
                // 下载完成，删除数据库的记录
                downloadDao.delete(downloadInfo);
            } else {
                //更新数据库
                downloadDao.updateOrInsert(downloadInfo);
            }

        }
    }

}
