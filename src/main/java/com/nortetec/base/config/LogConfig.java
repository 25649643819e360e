/*
 * Keeps log report settings in static fields and forwards errors and events to StatisticsHelper.
 * reportError also remembers the last code and text, so getLastErrorCode and getLastErrorInfo can
 * read them later.
 */
package com.nortetec.base.config;

import com.nortetec.base.uplog.StatisticsHelper;

/** Settings of the WebRTC player's log reports; errors and events go to the statistics log. */
public class LogConfig {
    private static String versionInfo;
    private static String logSource;
    private static String logUrl;
    private static int lastErrorCode;
    private static String lastErrorInfo;

    public static void setVersionInfo(String info) { versionInfo = info; }
    public static String getVersionInfo() { return versionInfo; }
    public static void setLogSource(String source) {
        logSource = source;
        // The source is both kept here and pushed to StatisticsHelper, so later reports carry it.
        StatisticsHelper.setSrc(source);
    }
    public static String getLogSource() { return logSource; }
    public static void setLogUrl(String url) { logUrl = url; }
    public static String getLogUrl() { return logUrl; }
    public static int getLastErrorCode() { return lastErrorCode; }
    public static String getLastErrorInfo() { return lastErrorInfo; }

    public static void reportError(int code, String info) {
        lastErrorCode = code;
        lastErrorInfo = info;
        // The third argument is always 0 from here.
        StatisticsHelper.upErrLog(code, info, 0);
    }

    public static void reportEvent(String event) {
        StatisticsHelper.upStatInfo(event);
    }
}
