/*
 * Process-wide singleton holding the host app name. The field is volatile, so a name set on one
 * thread is seen by reporting threads. It stays null until set.
 */
package com.smart.base.stat.report.info;

/**
 * The host app's name as reports show it.
 */
public final class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();
    private volatile String appName;

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    public void setAppName(String name) { appName = name; }
    public String getAppName() { return appName; }
}
