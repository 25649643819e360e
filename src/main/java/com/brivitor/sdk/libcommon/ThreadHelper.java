/*
 * Both methods hand the runnable to one static cached pool. The pool reuses idle threads and
 * starts a new one whenever none is idle, with no upper bound on the count.
 */
package com.brivitor.sdk.libcommon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread on a shared pool. */
public class ThreadHelper {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        POOL.execute(runnable);
    }
}
