/*
 * Sends a signed JSON POST on a new thread per call and hands the reply code and body to the
 * callback on that same thread, so a callback that touches UI must switch to the main thread
 * itself.
 */
package com.smart.sdk;

import app.http.HttpClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Signed JSON POST to the PaaS API, run on its own thread. The headers carry the access key, the
 * request time and HMAC-SHA256(secret, time + "#" + sha256(body)).
 */
public final class HttpHelper {

    public interface Callback {
        /** rc 0 with the reply body, the HTTP status for other replies, negative when nothing came back. */
        void onResult(int rc, String result);
    }

    private HttpHelper() {
    }

    public static String dateTime() {
        // A fresh formatter per call, since SimpleDateFormat is not thread-safe and post() runs on
        // many threads; the Z is literal and is made true by the UTC zone set next.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static void post(final String url, final String accessKey, final String secretKey, final String body,
                            final int timeout, final Callback callback) {
        new Thread(() -> {
            HashMap<String, String> headers = HttpClient.buildHeaders(body, accessKey, secretKey, dateTime());
            HttpClient.HttpResponse response = HttpClient.request(url, "POST", timeout, headers, body);
            if (callback != null) {
                callback.onResult(response.getCode(), response.getResult());
            }
        }, "SdkHttp").start();
    }
}
