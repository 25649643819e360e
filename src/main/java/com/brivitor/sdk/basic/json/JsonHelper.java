/*
 * Holds one Gson instance shared by all callers of gson().
 */
package com.brivitor.sdk.basic.json;

import com.google.gson.Gson;

public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
