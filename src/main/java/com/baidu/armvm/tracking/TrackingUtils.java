/*
 * The counts live in the given JSON object, and missing keys read as 0. Calls with 40 then 25
 * leave maxFrameDelay 40, frameDelaySum 65 and frameCount 2.
 */
package com.baidu.armvm.tracking;

import org.json.JSONObject;

/** Play-quality tracking: the largest and the summed gap between received frames. */
public class TrackingUtils {
    public static void handlerReceiveFrameDelay(JSONObject trackingData, int delayMs) {
        if (trackingData == null) {
            return;
        }
        try {
            trackingData.put("maxFrameDelay", Math.max(trackingData.optInt("maxFrameDelay"), delayMs));
            trackingData.put("frameDelaySum", trackingData.optLong("frameDelaySum") + delayMs);
            trackingData.put("frameCount", trackingData.optLong("frameCount") + 1);
        } catch (Exception e) {
            // values are plain
        }
    }
}
