/*
 * Single process-wide instance, created eagerly. init stores the application and working directory
 * and tries to load the native library "swplayer", recording success so later calls skip the load.
 * genId hands out ids counting up from 1 through an AtomicInteger, so concurrent callers get
 * distinct ids.
 */
package com.fenvitia.play;

import android.app.Application;

import java.util.concurrent.atomic.AtomicInteger;

/** Process-wide state of the play core: loads its native library and hands out player ids. */
public class SWRuntime {
    private static final String TAG = "SWRuntime";
    private static final SWRuntime INSTANCE = new SWRuntime();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private Application application;
    private String workDir;
    private boolean libraryLoaded;

    public static SWRuntime getInstance() {
        return INSTANCE;
    }

    /** Loads the native player once; without it the players cannot stream (an error is logged). */
    public synchronized void init(Application application, Object listener, int logLevel, boolean debug, String workDir) {
        // Application and workDir are replaced on every call, even when the library is already
        // loaded.
        this.application = application;
        this.workDir = workDir;
        if (!libraryLoaded) {
            // Throwable is caught because a missing library raises UnsatisfiedLinkError, an Error.
            // libraryLoaded then stays false, so the next init tries again.
            try {
                System.loadLibrary("swplayer");
                libraryLoaded = true;
            } catch (Throwable e) {
                SWLog.e(TAG, "native player not available: " + e);
            }
        }
    }

    public boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    public String getWorkDir() {
        return workDir;
    }

    public int genId() {
        return nextId.getAndIncrement();
    }
}
