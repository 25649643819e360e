/*
 * Thread helpers: a bounded join that survives interrupts, and a checker that pins work to the
 * thread that created it.
 */
package app.codec;

import android.os.SystemClock;

/**
 * ThreadUtils is a Helper class.
 *
 */
public class ThreadUtils {

    /**
     * Waits up to timeoutMs in total: an interrupt during join recomputes the remaining time from
     * elapsed real time and joins again, and the interrupt flag is restored before returning
     * whether the thread has finished.
     */
    public static boolean joinThread(Thread thread, long timeoutMs) {
        long start = SystemClock.elapsedRealtime();
        long timeLeft = timeoutMs;
        boolean wasInterrupted = false;
        while (timeLeft > 0L) {
            try {
                thread.join(timeLeft);
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
                long elapsedTime = SystemClock.elapsedRealtime() - start;
                timeLeft = timeoutMs - elapsedTime;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
        return !thread.isAlive();
    }

    public static class ThreadChecker {
        /**
         * Bound to the constructing thread; checkThread rebinds only if this is null.
         */
        private Thread ownerThread = Thread.currentThread();

        public ThreadChecker() {
        }

        /**
         * Throws IllegalStateException when called from any thread other than the owner.
         */
        public void checkThread() {
            if (ownerThread == null) {
                ownerThread = Thread.currentThread();
            }
            if (Thread.currentThread() != ownerThread) {
                throw new IllegalStateException("Wrong thread");
            }
        }
    }
}
