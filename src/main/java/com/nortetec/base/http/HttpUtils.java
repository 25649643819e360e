/*
 * Blocking HTTP helpers over HttpURLConnection that report results through callbacks instead of
 * return values or exceptions. request POSTs a JSON body and hands the status and text to
 * Callback; download GETs a file and hands its bytes to IHttp. Both use readAll to drain and close
 * a stream, and always disconnect in finally. Each call holds the calling thread until it
 * completes or times out.
 */
package com.nortetec.base.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Plain HTTP calls of the SDK. */
public class HttpUtils {

    public interface Callback {
        void onResponseCallback(int code, String responseData);
    }

    /** POSTs contents as JSON; the callback gets the status (-1 when there is none) and the body. */
    public static void request(String url, String contents, int timeout, Callback callback) {
        // -1 stays when no status was read, for example when the connection fails before any
        // response.
        int code = -1;
        String body = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // contents must not be null. getBytes would throw NullPointerException, which is not
            // caught, so the callback would not run.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(contents.getBytes(StandardCharsets.UTF_8));
            }
            code = conn.getResponseCode();
            // Statuses of 400 and above are read from the error stream, which can be null; the
            // body is then null.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            body = in == null ? null : new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The callback still runs. code is -1 if the failure came before the status was read,
            // or the real status if only reading the body failed, for example 200 with the
            // exception text as the body.
            body = e.getMessage();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (callback != null) {
            callback.onResponseCallback(code, body);
        }
    }

    /** Fetches a file of fileLen bytes (0: any length). */
    public static void download(String fileUrl, String fileName, int fileLen, IHttp callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(fileUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // getResponseCode sends the GET. Any status other than 200 is a failure reported with
            // that code, and callback must not be null on any path.
            if (conn.getResponseCode() != 200) {
                callback.onGameScreenshotsFail("download " + fileName + " failed: " + conn.getResponseCode());
                return;
            }
            byte[] data = readAll(conn.getInputStream());
            // With fileLen 1000, a 999-byte body fails; a fileLen of 0 or below skips the check.
            if (fileLen > 0 && data.length != fileLen) {
                callback.onGameScreenshotsFail("download " + fileName + " length " + data.length + " != " + fileLen);
                return;
            }
            callback.onGameScreenshots(fileUrl, data);
        } catch (IOException e) {
            callback.onGameScreenshotsFail(e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream and cannot return 0 for a non-empty buffer, so the
            // loop ends only at end of stream.
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
