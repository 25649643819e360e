/*
 * Subclasses pass in how many requests a page needs, and each request reports once through
 * notifySingleRequestComplete. The callbacks run on the calling thread while the lock is held.
 */
package com.baidu.bcpoem.base.uibase.manager;

/**
 * Counts the requests a page needs: when all have answered the page is complete, or failed if any
 * of them failed. A reload starts a new count.
 */
public abstract class AbstractDataLoadManager {
    private final int requestCount;
    private int completed;
    private boolean failed;

    public AbstractDataLoadManager(int requestCount) {
        this.requestCount = requestCount;
    }

    public synchronized void notifySingleRequestComplete(boolean success) {
        completed++;
        if (!success) failed = true;
        // With requestCount 3 and results true, false, true, the third call reaches 3 and calls
        // onLoadPageFailed. With requestCount 0, the first call already ends the round.
        if (completed >= requestCount) {
            boolean pageFailed = failed;
            // The counters are reset before the callback runs, so a callback that starts a reload
            // begins a fresh count.
            completed = 0;
            failed = false;
            if (pageFailed) {
                onLoadPageFailed();
            } else {
                onLoadPageComplete();
            }
        }
    }

    public synchronized void reset() {
        completed = 0;
        failed = false;
    }

    public abstract void onLoadPageComplete();

    public abstract void onLoadPageFailed();

    public abstract void onReloadPage();
}
