/*
 * Gives out one Gson built once; Gson instances are thread-safe, so every caller can share it.
 */
package com.baidu.bcpoem.basic.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** One shared Gson (nulls kept out, HTML not escaped). */
public class GsonFactory {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson getGson() {
        return GSON;
    }
}
