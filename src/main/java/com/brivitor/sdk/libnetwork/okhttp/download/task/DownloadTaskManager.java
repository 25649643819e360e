/*
 * Creates the fixed-size download thread pool lazily, sized by maxConcurrentCount.
 */
package com.brivitor.sdk.libnetwork.okhttp.download.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs file downloads, at most the set number at a time. */
public class DownloadTaskManager {
    private static int maxConcurrentCount = 2;
    private static ExecutorService executor;

    public static synchronized void setMaxConcurrentCount(int count) {
        // Counts below 1 become 1; clearing the executor makes the next executor() call build a
        // pool of the new size.
        maxConcurrentCount = Math.max(1, count);
        executor = null;
    }

    public static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(maxConcurrentCount);
        }
        return executor;
    }
}
