/*
 * Turns the JSON text under "videoLevels" into an array of stream levels. It returns that array or
 * an error message through a single Object result, so callers must test the result with
 * instanceof.
 */
package com.smart.sdk;

import com.smart.base.PlayParams;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Map;

/**
 * Reads the init map's "videoLevels" (a JSON array of levels) for automatic quality control.
 */
public final class VideoLevelParser {
    private VideoLevelParser() {
    }

    /** The levels, or a message saying what is wrong. */
    public static Object parseLevels(Map map) {
        // A missing key gives null, which fails this instanceof test just as any non-String value
        // does, and both yield the type message.
        Object value = map.get("videoLevels");
        if (!(value instanceof String)) {
            return "参数videoLevels的类型不是String";
        }
        try {
            JSONArray array = new JSONArray((String) value);
            // "[]" is rejected with its own message rather than being returned as a zero-length
            // array.
            if (array.length() == 0) {
                return "参数videoLevels为空";
            }
            PlayParams.StreamLevel[] levels = new PlayParams.StreamLevel[array.length()];
            for (int i = 0; i < array.length(); i++) {
                levels[i] = PlayParams.StreamLevel.parse(array.getJSONObject(i));
            }
            return levels;
        } catch (JSONException e) {
            return "解析videoLevels失败";
        }
    }
}
