/*
 * Process-wide singleton recording how the SDK was initialised and where logs go; init() must run
 * before logDir holds a folder path.
 */
package com.smart.play;

import android.app.Application;

import java.io.File;

/**
 * The environment the SDK was initialised in: environment type, debug flag, ext id and the log
 * folder under the app's files.
 */
public final class SdkEnv {
    public static String logDir = "";
    private static final SdkEnv INSTANCE = new SdkEnv();
    private int envType;
    private boolean debugMode;
    private String cloudExtId;

    public static SdkEnv getInstance() {
        return INSTANCE;
    }

    public void init(Application application, int envType, Boolean debugMode, String cloudExtId) {
        this.envType = envType;
        // A null Boolean counts as false instead of failing on unboxing.
        this.debugMode = debugMode != null && debugMode;
        this.cloudExtId = cloudExtId;
        if (application != null) {
            File dir = new File(application.getFilesDir(), "smart_log");
            // Creates the folder and any parents if absent; with a null application, logDir keeps
            // its initial value.
            dir.mkdirs();
            logDir = dir.getAbsolutePath();
        }
    }

    public String getEnvironment() {
        // E.g. envType 2 with debug on and ext id a gives env2-debug-a; without an ext id it gives
        // env2-debug.
        return "env" + envType + (debugMode ? "-debug" : "") + (cloudExtId != null ? "-" + cloudExtId : "");
    }
}
