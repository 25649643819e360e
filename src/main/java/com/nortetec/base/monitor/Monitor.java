/*
 * A shared counter of running players: each start adds one, stop subtracts one but never goes
 * below zero, and isRunning is true while the count is positive.
 */
package com.nortetec.base.monitor;

/** Counts the WebRTC players that run; the monitor runs while one does. */
public class Monitor {
    private static final Monitor INSTANCE = new Monitor();
    private int running;

    public static Monitor getInstance() { return INSTANCE; }

    public synchronized void start() { running++; }

    public synchronized void stop() { if (running > 0) running--; }

    public synchronized boolean isRunning() { return running > 0; }
}
