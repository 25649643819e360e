/*
 * Turns optional JSON log bodies into text for the log output.
 */
package com.kwai.adclient.kscommerciallogger;

import org.json.JSONObject;

final class LogUtils {

    private LogUtils() {
    }

    /** A log body as one line of JSON; "" for none. */
    static String format(JSONObject log) {
        return log == null ? "" : log.toString();
    }
}
