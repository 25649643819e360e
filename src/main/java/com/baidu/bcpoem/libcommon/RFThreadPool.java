/*
 * Runs tasks on one shared cached pool, which starts threads as needed and reuses idle ones.
 */
package com.baidu.bcpoem.libcommon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RFThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runInPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
