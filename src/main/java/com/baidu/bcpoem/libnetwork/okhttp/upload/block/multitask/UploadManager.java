/*
 * Queues block uploads and runs at most sConcurrentCount of them at once. enqueue wraps an
 * executor in an Observable. On each subscription, the executor and its emitter go into a bounded
 * queue as an UploadTask. scheduleNext then moves tasks into runningTasks and starts them.
 * notifyUploadFinish frees a slot and starts the next queued task. Disposing a subscription stops
 * a running task or removes a pending one. runningTasks is changed only in synchronized methods.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask;

import com.baidu.bcpoem.libnetwork.okhttp.download.multitask.DownloadManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.bcpoem.libnetwork.util.NLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UploadManager {

    private static final String TAG = "UploadManager";

    /**
     * Queue capacity, read only when an instance is built; configUploadManager rebuilds the
     * instance to apply a new value.
     */
    private static int sMaxTaskCount = 128;

    /**
     * Running limit; scheduleNext reads it on every call.
     */
    private static int sConcurrentCount = 3;

    private static volatile UploadManager sInstance;

    private BlockingQueue<UploadTask> taskQueue;

    private List<UploadTask> runningTasks;

    private UploadManager() {
        taskQueue = new LinkedBlockingQueue<>(sMaxTaskCount);
        runningTasks = new ArrayList<>(sConcurrentCount);
    }


    /**
     * Creates the single instance with a check before and inside the lock; the volatile field
     * makes the built instance visible to other threads.
     */
    public static UploadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new UploadManager();
                }
            }
        }

        return sInstance;
    }


    /**
     * Stops everything in the current instance and replaces it, so new enqueues go to a fresh
     * queue with the new capacity.
     */
    public static void configUploadManager(int concurrentCount, int maxTaskCount) {
        sConcurrentCount = concurrentCount;
        sMaxTaskCount = maxTaskCount;
        if (sInstance != null) {
            sInstance.stopAll();
        }

        synchronized (DownloadManager.class) {
            if (sInstance != null) {
                sInstance.stopAll();
            }
            sInstance = new UploadManager();
        }
    }

    /**
     * Nothing is queued until subscription, and each subscription queues the executor again.
     * Emitted executors are mapped to their BlockUploadInfo.
     */
    public synchronized Observable<BlockUploadInfo> enqueue(final UploadExecutor executor) {
        Observable<UploadExecutor> observable = Observable.create(new ObservableOnSubscribe<UploadExecutor>() {
            @Override
            public void subscribe(ObservableEmitter<UploadExecutor> e) throws Exception {
                onSubscribe(executor, e);
            }
        });
        return observable.map(new Function<UploadExecutor, BlockUploadInfo>() {
            @Override
            public BlockUploadInfo apply(UploadExecutor executor) throws Exception {
                return executor.getUploadInfo();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                onStopUpload(executor);
                NLog.e(TAG, "\n onDispose: "+executor.getUploadInfo().getFile().getFilePath());
            }
        });
    }

    private void onSubscribe(final UploadExecutor executor, ObservableEmitter<UploadExecutor> emitter) {
        try {
            UploadTask task = new UploadTask(executor, emitter);
            // offer returns false once sMaxTaskCount tasks are waiting; the subscriber then gets
            // an error and nothing runs.
            boolean success = this.taskQueue.offer(task);
            if (success) {
                scheduleNext();
            } else {
                emitter.onError(new IllegalStateException("running task too many!"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void scheduleNext() {
        // Example: with a limit of 3 and three running, a new task waits in the queue until
        // notifyUploadFinish removes one.
        if (this.runningTasks.size() >= sConcurrentCount || this.taskQueue.size() == 0) {
            return;
        }
        UploadTask task = this.taskQueue.poll();
        if (task != null) {
            this.runningTasks.add(task);
            task.getExecutor().execute(task.getEmitter());
        }
    }


    /**
     * An executor that is no longer in runningTasks, such as one already stopped, only triggers
     * scheduleNext.
     */
    public synchronized void notifyUploadFinish(UploadExecutor executor) {
        try {
            NLog.e(TAG, "notifyDownloadFinish: " + Thread.currentThread().getName());
            UploadTask task = findRunningTaskByExecutor(executor);
            if (task != null) {
                this.runningTasks.remove(task);
            }
            scheduleNext();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private synchronized void onStopUpload(UploadExecutor executor) {
        UploadTask targetTask = findRunningTaskByExecutor(executor);
        if (targetTask != null) {
            targetTask.getExecutor().stopUpload();
            this.runningTasks.remove(targetTask);
        } else {
            targetTask = findPendingTaskByExecutor(executor);

            if (targetTask != null) {
                this.taskQueue.remove(targetTask);
            }

        }
    }

    /**
     * Synchronized like the other methods that change the lists.
     */
    public synchronized void stopAll() {
        // Running executors are stopped, which disposes any request in flight and removes a
        // pending next-block message.
        this.taskQueue.clear();
        for (UploadTask task : this.runningTasks) {
            task.getExecutor().stopUpload();
        }
        this.runningTasks.clear();
    }

    /**
     * UploadExecutor does not override equals, so matching is by identity.
     */
    private UploadTask findRunningTaskByExecutor(UploadExecutor executor) {
        for (UploadTask task : runningTasks) {
            if (task.getExecutor().equals(executor)) {
                return task;
            }
        }
        return null;
    }

    private UploadTask findPendingTaskByExecutor(UploadExecutor executor) {
        for (UploadTask task : this.taskQueue) {
            if (task.getExecutor().equals(executor)) {
                return task;
            }
        }
        return null;
    }
}
