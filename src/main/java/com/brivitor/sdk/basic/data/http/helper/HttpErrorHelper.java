/*
 * Both public methods lead into report and differ only in the type label passed to
 * StatisticsHelper.
 */
package com.brivitor.sdk.basic.data.http.helper;

import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libnetwork.response.HttpResult;

/** Reports answers that could not be handled, with the request they came from. */
public class HttpErrorHelper {

    public static void reportException(String interfaceName, HttpResult<String> result, Throwable e) {
        report("DATA_EXCEPTION", interfaceName, result, e);
    }

    public static void reportParseError(String interfaceName, HttpResult<String> result, Throwable e) {
        report("DATA_PARSE_ERROR", interfaceName, result, e);
    }

    private static void report(String type, String interfaceName, HttpResult<String> result, Throwable e) {
        // A missing result or request record gives an empty url. For example,
        // reportParseError("login", null, e) sends DATA_PARSE_ERROR, "login:" followed by
        // e.toString(), and an empty url. A null e leaves just "login:".
        String url = result != null && result.requestRecord != null ? result.requestRecord.url : "";
        StatisticsHelper.reportNetworkError(type, interfaceName + ":" + (e == null ? "" : e.toString()), url);
    }
}
