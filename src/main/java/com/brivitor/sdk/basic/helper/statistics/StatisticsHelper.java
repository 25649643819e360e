/*
 * Sends analytics events as JSON over OkHttp. The public entry points are aliases that funnel into
 * postEvent with a key from getEventKey, made of the channel id and the event type. Posting is
 * asynchronous, and a failed post is only logged, never queued or retried.
 */
package com.brivitor.sdk.basic.helper.statistics;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.AppBuildConfig;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libnetwork.okhttp.OkHttpClientManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Event and error reporting. Every event is posted as JSON {key, data, time} to the statistics
 * collector; nothing is sent when no statistics host is set or the network may not be used.
 */
public class StatisticsHelper {

    private static final String COLLECT_PATH = "/bd-collector/deme/collect.html";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static void onEvent(String event, JSONObject data) {
        postEvent(getEventKey(event), data);
    }

    public static void report(String event, JSONObject data) {
        onEvent(event, data);
    }

    public static void trackEvent(String event, JSONObject data) {
        onEvent(event, data);
    }

    public static void reportEvent(String event, JSONObject data) {
        onEvent(event, data);
    }

    public static void recordEvent(String event, JSONObject data) {
        onEvent(event, data);
    }

    public static void recordPage(String page, JSONObject data) {
        // Page views become events named page_ plus the page, for example page_home.
        onEvent("page_" + page, data);
    }

    public static void reportNetworkError(String etyp, String einf, String url) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("ftyp", "NET_REQ_ERROR");
        map.put("etyp", etyp);
        map.put("einf", einf);
        map.put("url", url);
        // Network errors are wrapped in data whose type is APP_ERROR and whose fields carry the
        // failure kind, the detail and the URL.
        postEvent(getEventKey("APP_ERROR"), buildEventData("APP_ERROR", map));
    }

    public static String getEventKey(String type) {
        // Example: channel id 12 and type login give the key 12_login.
        return AppBuildConfig.channelId + "_" + type;
    }

    public static String getKey(String type) {
        return getEventKey(type);
    }

    public static JSONObject buildEventData(String type, Map<String, Object> map) {
        JSONObject data = new JSONObject();
        data.put("type", type);
        if (map != null) {
            // Map entries are copied after type, so a map key named type replaces it.
            data.putAll(map);
        }
        return data;
    }

    public static JSONObject record(String type, Map<String, Object> map) {
        return buildEventData(type, map);
    }

    public static void upload(String key, JSONObject data) {
        postEvent(key, data);
    }

    public static void postEvent(String key, JSONObject data) {
        // The check runs on every call, so events sent while the host is empty or network use is
        // off are dropped, not held back.
        if (TextUtils.isEmpty(AppBuildConfig.statisticsHost) || !SingletonHolder.canUpNetwork) {
            return;
        }
        JSONObject body = new JSONObject();
        body.put("key", key);
        body.put("data", data);
        body.put("time", System.currentTimeMillis());
        try {
            Request request = new Request.Builder()
                    .url(AppBuildConfig.statisticsHost + COLLECT_PATH)
                    .post(RequestBody.create(JSON_TYPE, body.toJSONString()))
                    .build();
            // enqueue runs the call on OkHttp's own threads, so this method returns at once.
            OkHttpClientManager.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.d("StatisticsHelper", "post failed: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the response releases its connection; the body is never read.
                    response.close();
                }
            });
        } catch (Exception e) {
            LogUtil.d("StatisticsHelper", "post failed: " + e.getMessage());
        }
    }
}
