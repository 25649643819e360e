/*
 * joinUninterruptibly keeps waiting for a thread through interrupts; ThreadChecker binds to one
 * thread and throws from any other.
 */
package com.baidu.armvm.videodecoder;

import android.os.SystemClock;

/** Thread helpers of the decoder. */
public class MCIThreadUtils {

    /** Joins thread for up to timeoutMs, going on after interrupts; true when it has ended. */
    public static boolean joinUninterruptibly(Thread thread, long timeoutMs) {
        long start = SystemClock.elapsedRealtime();
        long left = timeoutMs;
        boolean interrupted = false;
        // A timeout of 0 or less skips the wait and only reports whether the thread has ended.
        while (left > 0) {
            try {
                thread.join(left);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                // The wait left is recomputed from the start, e.g. 500 ms with an interrupt at 200
                // ms leaves 300 ms.
                left = timeoutMs - (SystemClock.elapsedRealtime() - start);
            }
        }
        if (interrupted) {
            // The interrupt is set again so the caller still sees it.
            Thread.currentThread().interrupt();
        }
        return !thread.isAlive();
    }

    /** Checks that calls come from one thread: the first that calls after creation or detach. */
    public static class ThreadChecker {
        private Thread thread = Thread.currentThread();

        public void checkIsOnValidThread() {
            if (thread == null) {
                thread = Thread.currentThread();
            }
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Wrong thread");
            }
        }

        public void detachThread() {
            thread = null;
        }
    }
}
