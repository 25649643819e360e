/*
 * Converts any object to a JSON string with fastjson. A null input gives null rather than the text
 * "null", and serialize makes the same call.
 */
package com.brivitor.sdk.device.helper;

import com.alibaba.fastjson.JSON;

/** The pad list as JSON, as it is kept for the player. */
public class DeviceJsonSerializer {

    public static String toJson(Object deviceBean) {
        return deviceBean == null ? null : JSON.toJSONString(deviceBean);
    }

    public static String serialize(Object deviceBean) {
        return toJson(deviceBean);
    }
}
