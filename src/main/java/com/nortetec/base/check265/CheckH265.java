/*
 * Decides whether the device should use H.265 by combining a local decode probe with a per-model
 * server lookup, and records the outcome through CommonUtils.saveEncodeType. getH265SupportInfo
 * always queues DecodeH265.tryDecodeH265 on the pool. Then, unless a lookup succeeded within
 * sRecheckRequestTimeout, it posts the device model as JSON to sUrl on a new thread, and
 * parseH265SupportResponse stores 10 for an "H265" answer or 2 otherwise under "keyEncodeType".
 * The time of the last successful parse is kept in shared preferences, so the throttle persists
 * across restarts; requestCheckH265 resets it to force a lookup. The codec-listing helpers scan
 * MediaCodecList for HEVC codecs apart from that flow.
 */
package com.nortetec.base.check265;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nortetec.base.http.HttpUtils;
import com.nortetec.base.thread.MciThreadPool;
import com.nortetec.base.util.CommonUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckH265 {
    private final static String TAG = "CheckH265";
    public final static String MODEL = "model";

    /**
     * not support H265
     */
    private static final String RESPONSE_INFO_OTHERS = "返回结果中，没有匹配结果";
    /**
     * Only a server "code" equal to this value leads on to reading "data"; any other code ends
     * with encode type 2.
     */
    private static final int RESPONSE_SUCCESS_CODE = 0;

    /**
     * Gates only the server lookup, and is read synchronously in getH265SupportInfo before the
     * request thread starts.
     */
    private static boolean sAllowH265 = true;
    private static String sUrl = "https://platform.cloudphone.example/sdk/android/model-encode-type.html";
    /**
     * Minimum gap in milliseconds between successful lookups, compared against differences of
     * System.currentTimeMillis.
     */
    private static long sRecheckRequestTimeout = 24 * 60 * 60 * 1000; // default 1 day
    /**
     * Passed unchanged to HttpUtils.request as its timeout.
     */
    private static int sRequestTimeout = 5000;

    // 是否开启h265判断
    public static boolean isAllowH265() {
        return sAllowH265;
    }

    public static void setAllowH265(boolean allowH265) {
        Log.i(TAG, "AllowH265: " + allowH265);
        CheckH265.sAllowH265 = allowH265;
    }

    public static void setUrl(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            CheckH265.sUrl = url;
        }
    }

    public static void setRecheckRequestTimeout(long time) {
        // Zero or negative values are ignored, keeping the last positive value.
        if (time > 0) {
            CheckH265.sRecheckRequestTimeout = time;
        }
    }

    public static void setRequestTimeout(int timeout) {
        // Zero or negative values are ignored, keeping the last positive value.
        if (timeout > 0) {
            CheckH265.sRequestTimeout = timeout;
        }
    }

    /**
     * 强制请求设备判断型号信息
     */
    public static void requestCheckH265() {
        Log.i(TAG, "requestCheckH265");
        // 清空上次拉取的时间
        saveRequestTime(0);
        // Saving 0 above makes the next time difference equal the current epoch time, far past the
        // throttle. The flag is forced true only for the synchronous part of getH265SupportInfo,
        // which is where it is read, and the caller's setting is restored right after.
        boolean allowH265 = isAllowH265();
        sAllowH265 = true;
        getH265SupportInfo();
        sAllowH265 = allowH265;
    }

    /**
      * 获取H265 支持信息
     */
    public static void getH265SupportInfo() {
        // The local decode probe is queued on every call, even when the throttle below skips the
        // server lookup.
        MciThreadPool.runInPool(DecodeH265::tryDecodeH265);
        long lastRequestTime = getLastRequestTime();
        // With no stored time the difference is now + 1, and a negative difference (clock set
        // back) also falls through to a new lookup. Example: a time stored 1000 ms ago with the
        // one-day default gives 1000 < 86400000, so the method returns early.
        long timeDiff = System.currentTimeMillis() - lastRequestTime;
        // 一天内，做了有效的判断后， 不再请求
        if (timeDiff < sRecheckRequestTimeout && timeDiff >= 0) {
            return;
        }
        // 请求时，用机型判断是否支持H265
        String model = Build.MODEL;
        if (isAllowH265() && !TextUtils.isEmpty(model)) {
            // contents
            JSONObject mainObject = new JSONObject();
            try {
                mainObject.put(MODEL, model);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            final String contents = mainObject.toString();
            if (!TextUtils.isEmpty(contents)) {
                // The HTTP call runs on its own thread so this method returns immediately; the
                // result arrives later through the callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpUtils.request(sUrl, contents, sRequestTimeout, new HttpUtils.Callback() {
                            @Override
                            public void onResponseCallback(int code, String responseData) {
                                // Only HTTP 200 is parsed. Any other status just logs and leaves
                                // the stored time unchanged, so the next call retries.
                                if (code == 200) {
                                    parseH265SupportResponse(responseData, model);
                                } else {
                                    Log.i(TAG, "request H265 support failes! responseCode: " + code + ", contents: " + responseData);
                                }
                            }
                        });
                    }
                }).start();
            }
        } else {
            // When the lookup is disabled or the model is empty, 2 is stored at once and the
            // request time is left untouched.
            CommonUtils.saveEncodeType("keyEncodeType", 2);
        }
    }

    /**
     * 检查设备，是否只提供了硬件解码器
     * @param isDecoder true 检测解码器， false 检测编码器
     * @return true 有硬件编码器， false 没有硬件编码器
     */
    public static boolean isH265Support(boolean isDecoder) {
        // Returns true as soon as a codec of the requested direction lists the HEVC MIME type and
        // its name does not contain "google". The inner break only leaves the type loop, but the
        // flag stays true. Below API 21, or if listing throws before a match, the result is false.
        boolean supportH265 = false;
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // 指定可以遍历到所有类型的编解码器
                MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
                MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
                // 遍历支持的媒体编解码器
                for (MediaCodecInfo codecInfo: mediaCodecInfos) {
                    // 检测 解码器/编码器， 是否是需要判断的类型
                    if (isDecoder ? codecInfo.isEncoder() : !codecInfo.isEncoder()) {
                        continue;
                    }
                    // 获取所有支持的媒体类型型
                    String[] types = codecInfo.getSupportedTypes();
                    // 是否存在H265型
                    for (String type: types) {
                        if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                            // 只提供硬件编解码，无 GOOGLE实现的
                            if (!codecInfo.getName().contains("google")) {
                                supportH265 = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return supportH265;
    }

    /**
     * Collects the name of every codec that lists the HEVC MIME type, encoders and decoders alike
     * and including names containing "google", under keys supportH265Module1, supportH265Module2
     * and so on. Returns null below API 21 or when nothing matches. An exception keeps whatever
     * entries were added before it.
     */
    public static JSONObject getSupportH265module() {
        JSONObject jsonObject = null;
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // 指定可以遍历到所有类型的编解码器
                MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
                MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
                int k = 1;
                // 遍历支持的媒体编解码器
                for (MediaCodecInfo codecInfo: mediaCodecInfos) {
                    // 获取所有支持的媒体类型型
                    String[] types = codecInfo.getSupportedTypes();
                    // 是否存在H265型
                    for (String type: types) {
                        if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                            if (jsonObject == null) {
                                jsonObject = new JSONObject();
                            }
                            jsonObject.put("supportH265Module" + k, codecInfo.getName());
                            k++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Copies every key of obj2 into obj1 as a string value, overwriting duplicates, and returns
     * obj1 itself. If either argument is null, obj1 is returned unchanged, which is null when obj1
     * is null. Example: {"a":1} with {"a":2,"b":true} gives {"a":"2","b":"true"}.
     */
    public static JSONObject combineJson(JSONObject obj1, JSONObject obj2) throws JSONException {
        JSONObject bigOne = null;
        JSONObject smallOne = null;
        if (obj1 != null && obj2 != null) {
            bigOne = obj1;
            smallOne = obj2;
        }
        if (bigOne == null || smallOne == null) {
            return obj1;
        }
        Iterator<String> keys = smallOne.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = smallOne.optString(key);
            bigOne.put(key, value);
        }
        return bigOne;
    }

    /**
     * Maps the server JSON to an encode type. Without a "code" key the "msg" text itself is
     * compared; with code 0 the value is data.encodeType, provided data has a model key. Only the
     * exact, case-sensitive string "H265" yields 10, and every other outcome yields 2. Both values
     * are saved only when parsing reaches the end, so invalid JSON or a non-integer code goes to
     * the catch and the next call retries.
     */
    private static void parseH265SupportResponse(String response, String model) {
        if (TextUtils.isEmpty(response) || TextUtils.isEmpty(model)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "没有返回msg";
            String tmpMsg = null;
            String responseEncodeType = RESPONSE_INFO_OTHERS;
            if (!jsonObject.has("code")) {
                tmpMsg = "没有返回code！ msg： " + msg;
                // 没有code时，以msg作为编码类型判断
                responseEncodeType = msg;
            } else {
                int code = jsonObject.getInt("code");
                if (code == RESPONSE_SUCCESS_CODE) {
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            if (data.has(MODEL)) {
                                data.getString(MODEL);
                                if (data.has("encodeType")) {
                                    responseEncodeType = data.getString("encodeType");
                                }
                            } else {
                                tmpMsg = "没有返回model！ msg： " + msg;
                            }
                        } else {
                            tmpMsg = "返回data为空！ msg： " + msg;
                        }
                    } else {
                        tmpMsg = "没有返回data！ msg： " + msg;
                    }
                } else {
                    tmpMsg = "未匹配到H265机型！" + "code： " + code + ", msg: " + msg;
                }
            }
            if (!TextUtils.isEmpty(tmpMsg)) {
                Log.i(TAG, tmpMsg);
            }
            // ENCODE
            int responseEncodeInt;
            // Example: {"code":0,"data":{"model":"m","encodeType":"H265"}} stores 10.
            // {"code":0,"data":{"encodeType":"H265"}} stores 2, because the missing model leaves
            // the placeholder text in place.
            if ("H265".equals(responseEncodeType)) {
                responseEncodeInt = 10;
            } else {
                responseEncodeInt = 2;
            }
            Log.i(TAG, "responseEncodeType: " + responseEncodeInt);
            CommonUtils.saveEncodeType("keyEncodeType", responseEncodeInt);
            // Recording the time here starts the throttle window checked in getH265SupportInfo.
            saveRequestTime(System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing before CommonUtils.sApplication is set. commit writes synchronously, so the
     * value is stored before the method returns.
     */
    private static void saveRequestTime(long time) {
        if (CommonUtils.sApplication != null) {
            CommonUtils.sApplication.getSharedPreferences("com.nortetec.play.SharedSdkParams", Context.MODE_PRIVATE)
                    .edit().putLong("keyRequestEncodeTypeTime", time).commit();
        }
    }

    /**
     * -1 means no saved time or no application yet, which the caller treats as due for a lookup.
     */
    private static long getLastRequestTime() {
        if (CommonUtils.sApplication != null) {
            return CommonUtils.sApplication.getSharedPreferences("com.nortetec.play.SharedSdkParams", Context.MODE_PRIVATE)
                    .getLong("keyRequestEncodeTypeTime", -1);
        }
        return -1;
    }

}
