/*
 * Static helpers for the play screen. They report events through StatisticsHelper and handle exit,
 * which reports a click event and then finishes the play fragment. They also check for a hardware
 * H.264 decoder. Nothing here holds state.
 */
package com.brivitor.sdk.device.biz.play;

import android.app.Activity;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;

/** Reports of the play screen (start, failure, exit) and the decoder choice. */
public class PlayEventReporter {

    /** type: "2" play started, "3" play failed. */
    public static void report(Activity activity, String padCode, String type, String padGrade, String errorCode, String message) {
        // All fields go into one "padPlay" event. The caller's type value tells the kinds of
        // report apart.
        StatisticsHelper.reportEvent("padPlay", new JSONObject()
                .fluentPut("padCode", padCode)
                .fluentPut("type", type)
                .fluentPut("padGrade", padGrade)
                .fluentPut("errorCode", errorCode)
                .fluentPut("message", message));
    }

    public static void reportPlayFailed(Activity activity, String padCode, String type, String padGrade, String errorCode, String message) {
        // Sends the same event as report; only the type passed in marks it as a failure.
        report(activity, padCode, type, padGrade, errorCode, message);
    }

    /** The user leaves the cloud phone: reported, then the play screen closes. */
    public static void exitControl(SwPlayFragment fragment, Context context, String padGrade) {
        StatisticsHelper.onEvent("click_exit_control", new JSONObject().fluentPut("padGrade", padGrade));
        // fragment may be null; the exit event is reported either way.
        if (fragment != null) {
            fragment.finish();
        }
    }

    /** Hardware decoding is used when the phone has a hardware H.264 decoder. */
    public static boolean isHardDecoderSupported(Context context) {
        try {
            // REGULAR_CODECS lists the codecs meant for normal use. Encoders are skipped because
            // only decoding matters here.
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    // Names starting with "OMX.google." or "c2.android." belong to Android's own
                    // software codecs and don't count. For example, "OMX.google.h264.decoder" is
                    // passed over, while any other avc decoder returns true.
                    if ("video/avc".equalsIgnoreCase(type) && !info.getName().startsWith("OMX.google.")
                            && !info.getName().startsWith("c2.android.")) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no decoder matches, or when listing the codecs throws.
        return false;
    }
}
