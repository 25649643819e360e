/*
 * Shared static settings and helpers for the players. Some values live only in memory, while the
 * UUID and the encode types also go to the SharedPreferences file PREFS through sApplication,
 * which must be set before they can be saved or loaded. The helpers trim clipboard text, turn
 * cloud phone event JSON into listener calls, delete files and set a window's brightness.
 */
package com.nortetec.base.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.nortetec.base.SwDataSourceListener;

import org.json.JSONObject;

import java.io.File;

/** Settings and small helpers shared by the SDK's players. */
public class CommonUtils {
    public static final String PREFS = "com.nortetec.play.SharedSdkParams";

    public static Application sApplication;
    public static boolean enableKeyBoardSwitch = true;
    /** The largest H.264/H.265 picture the decoder check could decode. */
    public static int h264MaxWidth, h264MaxHeight, h265MaxWidth, h265MaxHeight;

    /**
     * Boxed so that setForcePortrait(null) is allowed; getForcePortrait reads null as false.
     */
    private static Boolean forcePortrait = false;
    private static int protocolMode = 0;
    private static String uuid;
    private static boolean allowDefaultVideoLevels = true;
    private static boolean closeWebRtcLog;
    private static boolean saveWebrtcStatics;

    public static boolean getForcePortrait() { return forcePortrait != null && forcePortrait; }
    public static void setForcePortrait(Boolean value) { forcePortrait = value; }

    /** 0: as the device JSON says, 1/4: TCP, 2: WebRTC gateway, 3: WebRTC p2p. */
    public static int getProtocolMode() { return protocolMode; }
    public static void setProtocolMode(int mode) { protocolMode = mode; }

    public static void setAllowDefaultVideoLevels(boolean allow) { allowDefaultVideoLevels = allow; }
    public static boolean isAllowDefaultVideoLevels() { return allowDefaultVideoLevels; }
    public static void setsCloseWebRtcLog(boolean close) { closeWebRtcLog = close; }
    public static void setsSaveWebrtcStatics(boolean save) { saveWebrtcStatics = save; }

    /** The client's id; save keeps it for later runs too. */
    public static void setUUID(String value, boolean save) {
        // The value is kept in memory even when save is false or sApplication is null, and is then
        // lost when the process ends.
        uuid = value;
        if (save && sApplication != null) {
            // apply writes in the background, unlike the commit in saveEncodeType.
            sApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("keyUUID", value).apply();
        }
    }

    public static String getUUID() {
        // Loads from preferences only while uuid is null; if nothing is stored, each call reads
        // the preferences again.
        if (uuid == null && sApplication != null) {
            uuid = sApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("keyUUID", null);
        }
        return uuid;
    }

    /** Keeps the video encode type (2: H.264, 10: H.265) under key. */
    public static void saveEncodeType(String key, int encodeType) {
        if (sApplication != null) {
            // commit writes synchronously on the calling thread.
            sApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, encodeType).commit();
        }
    }

    public static int getEncodeType(String key) {
        if (sApplication == null) {
            return -1;
        }
        // -1 marks no stored type, both when sApplication is missing and when key was never saved.
        return sApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, -1);
    }

    /** The phone's clipboard text without the C string's trailing NULs. */
    public static String parseClipper(String content) {
        if (content == null) {
            return null;
        }
        int end = content.length();
        // Strips only trailing NULs, so "abc\0\0" becomes "abc"; NULs inside the text stay.
        while (end > 0 && content.charAt(end - 1) == '\0') {
            end--;
        }
        return content.substring(0, end);
    }

    /** A cloud phone event JSON {"type":n,"msg":".."} goes to the listener's onCloudNotify. */
    public static void handleCloudPhoneEvent(SwDataSourceListener listener, String event) {
        if (listener == null || TextUtils.isEmpty(event)) {
            return;
        }
        try {
            JSONObject o = new JSONObject(event);
            // Missing keys give type 0 and the message "".
            listener.onCloudNotify(o.optInt("type"), o.optString("msg"));
        } catch (Exception e) {
            // Text that is not JSON is still delivered, as type 0 with the raw event as the
            // message.
            listener.onCloudNotify(0, event);
        }
    }

    public static void removeFile(String path) {
        if (path != null) {
            // The result of delete is ignored, so a missing file causes no error.
            new File(path).delete();
        }
    }

    public static void setAppScreenBrightness(Window window, float bright) {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A brightness from 0 to 1 dims or lights only this window; a negative value such as
            // -1 hands control back to the system setting.
            lp.screenBrightness = bright;
            window.setAttributes(lp);
        }
    }

    public static void setAppScreenBrightness(Context context, float bright) {
        // A context that is not an Activity has no window here, so nothing happens.
        if (context instanceof Activity) {
            setAppScreenBrightness(((Activity) context).getWindow(), bright);
        }
    }
}
