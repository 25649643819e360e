/*
 * Runs tasks on one shared cached pool, which creates threads as needed and reuses idle ones;
 * tasks run in no set order.
 */
package com.nortetec.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's background threads. */
public class MciThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runInPool(Runnable task) {
        POOL.execute(task);
    }
}
