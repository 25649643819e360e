/*
 * Turns a finished call into an HttpResult. It copies the request parts into the result's record
 * and decodes the response text with one shared Gson instance.
 */
package com.brivitor.sdk.libnetwork.response;

import com.google.gson.Gson;

import java.util.Map;

public class ResponseParser {
    /**
     * A single Gson is shared by all calls; Gson instances can be used from several threads at
     * once.
     */
    private static final Gson gson = new Gson();

    /**
     * Wraps a response with a record of its request. The text is parsed with Gson only when the call
     * succeeded and the wanted type is not String.
     */
    @SuppressWarnings("unchecked")
    public static <T> HttpResult<T> parse(String url, Map<String, String> query, Map<String, String> header,
                                          Map<String, String> form, Throwable throwable, String json, Class<T> type) {
        HttpResult<T> result = new HttpResult<>();
        HttpResult.RequestRecord record = new HttpResult.RequestRecord();
        record.url = url;
        record.queryParams = query;
        record.headers = header;
        record.bodyParams = form;
        result.requestRecord = record;
        result.throwable = throwable;
        // Because of generic erasure, this cast checks nothing at runtime. When a call failed or
        // String was asked for, the raw text is stored, and any ClassCastException can only
        // surface later, where the caller reads response as T.
        if (throwable != null || type == String.class) {
            result.response = (T) json;
        } else {
            // Gson returns null for null or empty input, so response can be null on success.
            result.response = gson.fromJson(json, type);
        }
        return result;
    }
}
