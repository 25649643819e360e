/*
 * Limits how many downloads run at once. Each subscription to enqueue's Observable wraps the info
 * in a DownTask and puts it into a bounded waiting queue. scheduleNext moves tasks into the
 * running list while fewer than sConcurrentCount run. A running download writes the ranged
 * response to disk and emits the info. It then calls notifyDownloadFinish, which saves or deletes
 * the database record, drops the task and schedules the next one. Disposing a subscription removes
 * its task, saving progress if it was running. Every change to the queue or the running list
 * happens under the singleton's monitor.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.multitask;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDao;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDaoImpl;
import com.baidu.bcpoem.libnetwork.okhttp.download.filewriter.impl.RangeFileWriter;
import com.baidu.bcpoem.libnetwork.okhttp.download.util.FileChecker;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;
import com.baidu.bcpoem.libnetwork.util.NLog;
import com.baidu.bcpoem.libnetwork.util.URLUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 下载管理类
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";

    /**
     * Once 128 tasks are waiting, offer fails and the subscriber gets an IllegalStateException.
     */
    private static final int MAX_TASK_COUNT = 128; // 等待队列总长度


    /**
     * The limit is static and is read on each scheduleNext check, so setsConcurrentCount affects
     * later scheduling. It also sets the running list's initial capacity when the singleton is
     * created.
     */
    private static int sConcurrentCount = 2; // 同时最大允许执行数
    private static volatile DownloadManager sInstance;
    private BlockingQueue<DownTask> taskQueue = new LinkedBlockingQueue<>(MAX_TASK_COUNT); // 缓冲等待的阻塞队列

    /**
     * Accessed only while holding the manager's lock.
     */
    private List<DownTask> runningTasks = new ArrayList<>(sConcurrentCount); // 正在运行的请求任务列表

    private DownloadManager() {
    }

    /**
     * Double-checked locking on the volatile field creates a single instance.
     */
    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    public static void setsConcurrentCount(int concurrentCount) {
        sConcurrentCount = concurrentCount;
    }

    /**
     * Nothing is queued until subscription. Subscription runs on an io thread, and results arrive
     * on the main thread. Disposing removes the task from the queue or stops its download, then
     * tells the listener through onDispose.
     */
    public synchronized Observable<DownloadInfo> enqueue(final DownloadInfo downloadInfo) {
        return Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                onSubscribe(downloadInfo, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        stopDownload(downloadInfo); // 主动停止下载
                        NLog.e(TAG, "\n onDispose: " + downloadInfo.getFileUrl());
                        if (downloadInfo.getProgressListener() != null) {
                            downloadInfo.getProgressListener().onDispose(downloadInfo);
                        }
                    }
                });
    }

    // 真正的下载执行方法
    private synchronized void onSubscribe(DownloadInfo info, ObservableEmitter<DownloadInfo> emitter) {
        NLog.e(TAG, "onSubscribe: " + Thread.currentThread().getName());
        try {
            DownTask task = new DownTask(info, emitter);
            // 加入等待任务列表,由下方的scheduleNext从等待列表取出放入运行任务列表
            if (taskQueue.offer(task)) {
                if (info.getProgressListener() != null) {
                    // onWaiting is sent before scheduling, so the listener sees the waiting state
                    // even when the task starts at once.
                    info.getProgressListener().onWaiting(info);
                }
                scheduleNext();
            } else {
                // 等待队列已满，抛出异常
                emitter.onError(new IllegalStateException("running task too many!"));
            }
        } catch (Exception e) {
            // A failing download is reported to its emitter in scheduleNext; other exceptions are
            // only printed here.
            e.printStackTrace();
        }
    }

    private synchronized void scheduleNext() {
        // 小于最大同时执行数，且等待队列有任务
        if (runningTasks.size() < sConcurrentCount && taskQueue.size() != 0) {
            NLog.e(TAG, "scheduleNext: " + Thread.currentThread().getName());
            //这里把下载任务从任务队列取出执行
            DownTask task = taskQueue.poll();
            if (task != null) {
                ObservableEmitter<DownloadInfo> emitter = task.getEmitter();
                // download may throw for an empty url or path; the task has already left the queue,
                // so the error goes to its emitter and the next task is scheduled.
                try {
                    task.setDisposable(download(task.getDownloadInfo(), emitter));
                    // The task joins the running list only after download returns a Disposable, so
                    // a task that throws never takes a slot.
                    runningTasks.add(task);
                } catch (Exception e) {
                    emitter.onError(e);
                    // Recursion moves on to the next waiting task and ends when the queue is empty
                    // or the limit is reached.
                    scheduleNext();
                }
            }
        }
    }

    /**
     * Returns the Disposable that stopDownload later uses to cancel. An empty url or path throws.
     * The database is queried before the completed-file check, and both run before alreadyLength
     * is read for the Range header. Example: with 600 bytes recorded the header is bytes=600-,
     * which asks for everything from byte 600 on, and 0 asks for the whole file. The response is
     * written by RangeFileWriter on an io thread.
     */
    private Disposable download(final DownloadInfo downloadInfo, final ObservableEmitter<DownloadInfo> emitter) {

        final String url = downloadInfo.getFileUrl();
        final String fileLocalPath = downloadInfo.getFileLocalPath();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileLocalPath)) {
            throw new IllegalArgumentException("url and fileLocalPath must not be null");
        }

        //进行数据库查询
        DownloadDaoImpl.getInstance(NetworkManager.getInstance().getContext()).query(downloadInfo);

        //完成下载情况判定
        if (FileChecker.checkIfLocalFileSuccess(downloadInfo)) {
            // A file already judged complete skips the network: the info is emitted and the finish
            // path runs on an io thread. The returned Disposable lets stopDownload handle it like
            // a real download.
            return Observable.create(new ObservableOnSubscribe<Void>() {
                @Override
                public void subscribe(ObservableEmitter<Void> voidEmitter) throws Exception {
                    // 已经下载过，直接回调成功，并关闭当前连接
                    emitter.onNext(downloadInfo);
                    getInstance().notifyDownloadFinish(downloadInfo);
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }

        // 支持断点下载
        String fileDownloadRange = "bytes=" + downloadInfo.getAlreadyLength() + "-";


        // 链接有前置的 baseUrl 会单独做处理
        return ServiceProvider.instance().downloadService(downloadInfo)
                .download(fileDownloadRange, URLUtil.getUrlWithoutBase(downloadInfo.getFileUrl()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())//在这里设置为工作线程，避免UI线程造成阻塞
                .map(new RangeFileWriter(downloadInfo))
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) throws Exception {
                        // Emits the info returned by RangeFileWriter, then frees the slot;
                        // getInstance is this same singleton.
                        emitter.onNext(downloadInfo);
                        // TODO 有更优雅的写法么？
                        getInstance().notifyDownloadFinish(downloadInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure also frees the slot, so one broken download does not hold the
                        // queue, and onDownloadStopped saves its progress.
                        emitter.onError(throwable);
                        // TODO 有更优雅的写法么？
                        getInstance().notifyDownloadFinish(downloadInfo);
                    }
                });

    }


    /**
     * Public entry to run scheduling again; exceptions are printed instead of thrown.
     */
    public synchronized void notifyNextDownload() {
        try {
            scheduleNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ================================== stop logic ===============================================

    private synchronized void stopDownload(DownloadInfo info) {
        // A task found in neither list, such as one already finished, is left alone.
        DownTask task = checkIfTaskExist(info);
        if (task != null) {
            if (findRunningTaskByInfo(info) != null) {
                // Disposing cancels the request, so neither consumer in download runs. The task
                // therefore never reaches notifyDownloadFinish and is removed here instead.
                task.getDisposable().dispose();
                // 当前任务取消了，保存下载进度
                onDownloadStopped(info);
                runningTasks.remove(task);
            } else {
                taskQueue.remove(task);
            }
        }
    }

    /**
     * Persists on an io thread. A finished download, with a nonzero total equal to progress, loses
     * its record; anything else is written for a later resume. Exceptions are only logged.
     */
    private void onDownloadStopped(final DownloadInfo downloadInfo) {
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) {
                try {
                    final DownloadDao downloadDao = DownloadDaoImpl.getInstance(NetworkManager.getInstance().getContext());

                    final long totalLength = downloadInfo.getTotalLength();
                    if (totalLength != 0 && totalLength == downloadInfo.getAlreadyLength()) {
                        downloadDao.delete(downloadInfo);//删除下载记录
                    } else {
                        downloadDao.updateOrInsert(downloadInfo);
                    }
                } catch (Exception e) {
                    NLog.e(TAG, "handle onDownloadStopped exception: " + e.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Clears waiting tasks without calling their emitters and disposes every running download.
     * Unlike stopDownload, it saves no progress.
     */
    public void stopAll() {
        synchronized (this) {
            taskQueue.clear();
            for (DownTask task : runningTasks) {
                task.getDisposable().dispose();
            }
            runningTasks.clear();
        }
    }


    // ========================= task logic =========================

    private synchronized void notifyDownloadFinish(DownloadInfo info) {
        try {
            NLog.e(TAG, "notifyDownloadFinish: " + Thread.currentThread().getName());
            // Runs for success and error alike, so progress is always recorded when a download
            // ends.
            onDownloadStopped(info);
            DownTask task = findRunningTaskByInfo(info);
            // Null when stopDownload or stopAll has already removed the task.
            if (task != null) {
                runningTasks.remove(task);
            }
            scheduleNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Running tasks are checked first; the waiting queue is searched only when no running task
     * matches.
     */
    private synchronized DownTask checkIfTaskExist(DownloadInfo info) {
        DownTask task = findRunningTaskByInfo(info);
        return (task == null) ? findPendingTaskByInfo(info) : task;
    }

    private DownTask findRunningTaskByInfo(DownloadInfo info) {
        for (DownTask task : runningTasks) {
            // Matching relies on DownloadInfo.equals, so stopDownload finds a task only for an
            // info equal to the enqueued one.
            if (task.getDownloadInfo().equals(info)) {
                return task;
            }
        }
        return null;
    }

    private DownTask findPendingTaskByInfo(DownloadInfo info) {
        for (DownTask task : taskQueue) {
            if (task.getDownloadInfo().equals(info)) {
                return task;
            }
        }
        return null;
    }
}
