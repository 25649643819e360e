/*
 * Keeps process-wide flags saying why a video quality level is being reported, and turns them into
 * a numeric change type. Callers set the first-start, reconnect and user-change flags.
 * getVideoQualityChangerType then consumes them by priority and records the level, which
 * needUpload and setIsUserChangerVideoQuality compare against.
 */
package com.nortetec.base.uplog;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtils {
    private static final String TAG = "Utils";
    private static boolean sIsFirstStart = false;
    private static boolean sIsAutoReconnect = false;
    private static boolean sIsUserChangerVideoQuality = false;
    //当前视频质量等级，在一开始的位置设置为-1，Start的时候设置为当前参数
    private static int sCurrentVideoQualityLevel = -1;
    private static boolean sUpLoadBitrateInfo = true;

    public static boolean isUpLoadBitrateInfo() {
        return sUpLoadBitrateInfo;
    }

    public static void setUpLoadBitrateInfo(boolean sUpLoadBitrateInfo) {
        UploadUtils.sUpLoadBitrateInfo = sUpLoadBitrateInfo;
    }

    public static void setIsFirstStart(boolean isFirstStart) {
        UploadUtils.sIsFirstStart = isFirstStart;
    }

    public static void setIsAutoReconnect(boolean isAutoReconnect) {
        UploadUtils.sIsAutoReconnect = isAutoReconnect;
    }

    /**
     * The user flag is dropped when the requested level equals the last recorded one; for example,
     * current 2 and request 2 leaves it false.
     */
    public static void setIsUserChangerVideoQuality(boolean isUserChangerVideoQuality, int dynamicQualityLevel) {
        UploadUtils.sIsUserChangerVideoQuality = isUserChangerVideoQuality;
        if (sCurrentVideoQualityLevel == dynamicQualityLevel) {
            sIsUserChangerVideoQuality = false;
        }
    }

    public static void clearState() {
        sIsFirstStart = false;
        sIsAutoReconnect = false;
        sIsUserChangerVideoQuality = false;
        sCurrentVideoQualityLevel = -1;
    }

    public static void restartClear() {
        sIsUserChangerVideoQuality = false;
    }

    /**
     * Returns 1 for first start, 4 for reconnect (which also clears the user flag), 2 for a user
     * change, and otherwise 3. Each chosen flag is consumed. For example, with first start unset,
     * after setIsAutoReconnect(true) and setIsUserChangerVideoQuality(true, 5), one call returns 4
     * and the next returns 3.
     */
    public static int getVideoQualityChangerType(int dynamicQualityLevel) {
        int type;
        if (sIsFirstStart) {
            //第一次连接
            type = 1;
            sIsFirstStart = false;
        } else if (sIsAutoReconnect) {
            //断线重连
            type = 4;
            sIsAutoReconnect = false;
            sIsUserChangerVideoQuality = false;
        } else if (sIsUserChangerVideoQuality) {
            //用户手动调整
            type = 2;
            sIsUserChangerVideoQuality = false;
        } else {
            type = 3;
        }
        sCurrentVideoQualityLevel = dynamicQualityLevel;
        return type;
    }

    /**
     * Returns 0 for empty input, a missing delayTime key or malformed JSON.
     */
    public static int getNetDelay(String jsonStr) {
        int netDelay = 0;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject mNetDelay = new JSONObject(jsonStr);
                if (mNetDelay.has("delayTime")) {
                    netDelay = mNetDelay.getInt("delayTime");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return netDelay;

    }

    /**
     * An unchanged level returns false and also clears a pending reconnect flag.
     */
    public static boolean needUpload(int dynamicQualityLevel) {
        boolean bRet = true;
        if (dynamicQualityLevel == sCurrentVideoQualityLevel) {
            bRet = false;
            sIsAutoReconnect = false;
        }
        return bRet;
    }


    public static boolean needUploadWebrtc(int bitrate) {
        boolean bRet = true;
        if (LogBean.getBitrate() == bitrate) {
            bRet = false;
        }
        return bRet;
    }

}
