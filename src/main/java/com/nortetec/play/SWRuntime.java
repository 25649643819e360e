/*
 * Process-wide counter that hands out player ids. incrementAndGet keeps them unique across
 * threads, and the first id is 1.
 */
package com.nortetec.play;

import java.util.concurrent.atomic.AtomicInteger;

/** Gives each player of the process its own id. */
public class SWRuntime {
    private static final SWRuntime INSTANCE = new SWRuntime();
    private final AtomicInteger lastId = new AtomicInteger();

    public static SWRuntime getInstance() {
        return INSTANCE;
    }

    public int genId() {
        return lastId.incrementAndGet();
    }
}
