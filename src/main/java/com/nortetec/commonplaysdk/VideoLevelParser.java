/*
 * Turns the levels in the init params into a non-empty VideoLevel array or an error message.
 * Callers tell the two outcomes apart by the type of the returned value.
 */
package com.nortetec.commonplaysdk;

import com.nortetec.base.SWPlayInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Map;

/**
 * Reads the video levels of the init params: "videoLevels" as VideoLevel[] or as a JSON array
 * string, else the levels of the "playInfo". Returns the levels, or a String telling what is wrong.
 */
public class VideoLevelParser {

    public static Object parseVideoLevels(Map<String, Object> params) {
        Object value = params == null ? null : params.get("videoLevels");
        // playInfo is read only when videoLevels is absent, so an explicit videoLevels value wins
        // even when it is invalid.
        if (value == null && params != null && params.get("playInfo") instanceof SWPlayInfo) {
            value = ((SWPlayInfo) params.get("playInfo")).getVideoLevels();
        }
        if (value == null) {
            return "videoLevels param is null.";
        }
        if (value instanceof SWPlayInfo.VideoLevel[]) {
            SWPlayInfo.VideoLevel[] levels = (SWPlayInfo.VideoLevel[]) value;
            return levels.length == 0 ? "videoLevels param value is empty." : levels;
        }
        if (!(value instanceof String)) {
            return "videoLevels param type is not String.";
        }
        try {
            // Any JSON parse failure becomes the message below; "[]" parses but is rejected as
            // empty.
            SWPlayInfo.VideoLevel[] levels = SWPlayInfo.parseVideoLevels(new JSONArray((String) value));
            return levels.length == 0 ? "videoLevels param value is empty." : levels;
        } catch (JSONException e) {
            return "videoLevels param value is not a json array.";
        }
    }
}
