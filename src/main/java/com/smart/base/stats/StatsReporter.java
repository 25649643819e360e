/*
 * Builds a report for each event from InstanceInfo's session JSON, adding the event name, code,
 * message, key, appId, tag and send time. Each event also leaves a short label in a bounded
 * in-memory list. The list is updated even when sending is off. Only when reporting is enabled and
 * the URL is valid does a new thread post the JSON, so callers never wait on the network. Every
 * reportError variant goes through send with event ERROR and differs only in how the message is
 * formed.
 */
package com.smart.base.stats;

import android.util.Log;

import app.http.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sends statistics events (start, first frame, end, errors) with the session facts of
 * {@link InstanceInfo} as JSON to the report URL, when reporting is on. The events are also kept
 * in a short in-memory list.
 */
public final class StatsReporter {
    private static final String TAG = "StatsReporter";
    /**
     * At most 100 labels are kept, so adding the 101st drops the oldest.
     */
    private static final int MAX_KEPT = 100;
    /**
     * Every access synchronizes on the list itself, because events can arrive from any thread.
     */
    private static final List<String> recent = new ArrayList<>();
    /**
     * Off until setReport(true), but events are still listed while it is off.
     */
    private static volatile boolean report;
    private static String reportUrl;
    private static String reportKey;
    private static String appId;
    private static String tag;
    private static String logFilePath = "";

    private StatsReporter() {
    }

    public static void init() {
        synchronized (recent) {
            recent.clear();
        }
    }

    public static void setReport(boolean enable) { report = enable; }
    public static void setReportUrl(String url) { reportUrl = url; }
    public static void setReportKey(String key) { reportKey = key; }
    public static void setAppId(String id) { appId = id; }
    public static void setTag(String t) { tag = t; }
    public static String getLogFilePath() { return logFilePath; }
    public static void setLogFilePath(String path) { logFilePath = path; }

    /** The events sent since init, oldest first. */
    public static List<String> getRecentEvents() {
        synchronized (recent) {
            return new ArrayList<>(recent);
        }
    }

    public static void reportStart() { reportEvent("START"); }
    public static void reportEvent(String event) { send(event, 0, null); }
    public static void reportError(int code) { send("ERROR", code, null); }
    public static void reportError(int code, String msg) { send("ERROR", code, msg); }
    /**
     * The type prefixes the message: code 5, msg "x" and type 2 send msg "2:x".
     */
    public static void reportError(int code, String msg, int type) { send("ERROR", code, type + ":" + msg); }
    public static void reportErrorCode(int code) { send("ERROR", code, null); }
    public static void reportErrorDetail(int code, String detail) { send("ERROR", code, detail); }
    public static void reportErrorMsg(int code, String msg) { send("ERROR", code, msg); }
    public static void reportErrorWithMessage(int code, String msg) { send("ERROR", code, msg); }
    /**
     * The message becomes "type=" plus the type, such as "type=3".
     */
    public static void reportErrorType(int code, int type) { send("ERROR", code, "type=" + type); }

    private static void send(String event, int code, String msg) {
        final JSONObject body = InstanceInfo.toJson();
        try {
            // A null msg removes the msg key from the body, and the same holds for a null key,
            // appId or tag.
            body.put("event", event).put("code", code).put("msg", msg).put("key", reportKey)
                    .put("appId", appId).put("tag", tag).put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        synchronized (recent) {
            // The code shows only when it is non-zero: START stays START, while ERROR with code 7
            // becomes ERROR:7.
            recent.add(event + (code != 0 ? ":" + code : ""));
            if (recent.size() > MAX_KEPT) {
                recent.remove(0);
            }
        }
        // Copied to a local, so the check and the post use the same URL even if setReportUrl runs
        // in between.
        final String url = reportUrl;
        if (!report || url == null || !HttpClient.isValidUrl(url)) {
            return;
        }
        // Each report gets its own short-lived thread, and the response code is only logged, never
        // returned to the caller.
        new Thread(() -> {
            HttpClient.HttpResponse r = HttpClient.post(url, new HashMap<>(), body.toString());
            Log.d(TAG, event + " reported: " + r.getCode());
        }, "SdkStats").start();
    }
}
