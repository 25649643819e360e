/*
 * Posts progress to the main looper through one reusable runnable that reads the info. A new post
 * happens only when the runnable is neither queued nor running. Rapid updates therefore collapse
 * into one delivery that shows the latest state held in the info.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.impl;

import android.os.Handler;
import android.os.Looper;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.progstrategy.AbstractProgressStrategy;

/** Hands progress to the listener on the main thread, at most one pending update at a time. */
public class MainThreadProgress extends AbstractProgressStrategy {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final MainDownProgressRunnable runnable = new MainDownProgressRunnable();

    public MainThreadProgress(DownloadInfo downloadInfo) {
        super(downloadInfo);
        runnable.setInfo(downloadInfo);
    }

    @Override
    public void updateProgress() {
        if (!runnable.isInMsgQueue() && !runnable.isRunning()) {
            // Marked as queued before posting, so a second update arriving before the post lands
            // doesn't post again.
            runnable.setInMsgQueue();
            MAIN.post(runnable);
        }
    }
}
