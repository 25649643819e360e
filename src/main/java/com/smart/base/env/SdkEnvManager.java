/*
 * Keeps a process-wide reference count under the instance lock. Each init adds one, and each
 * release removes one but never goes below zero, so extra releases are ignored. The environment
 * counts as active while the count is positive.
 */
package com.smart.base.env;

/**
 * Counts the players alive in the process; the SDK environment is in use while one is.
 */
public final class SdkEnvManager {
    private static final SdkEnvManager INSTANCE = new SdkEnvManager();
    private int active;

    public static SdkEnvManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onInit() { active++; }

    public synchronized void onRelease() {
        if (active > 0) {
            active--;
        }
    }

    public synchronized boolean isActive() { return active > 0; }
}
