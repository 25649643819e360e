/*
 * Sends form-encoded POST requests on a cached thread pool and delivers each body, or null, to the
 * callback on the main looper. The two public calls differ only in the path appended to host. post
 * moves the blocking work off the caller's thread and send performs the request. Calls share
 * nothing but the executor, the handler and the static host, so each request stands alone.
 */
package com.gartavia.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gartavia.callback.JuHeWebResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts the signed ad reports ("data=...&sign=...") and the update check to the JuHe server; the
 * answer comes back on the main thread.
 */
public class JuHeWebAction {
    /** JuHe server: system property juhe.host, else environment JUHE_HOST, else this default. */
    public static String host = System.getProperty("juhe.host",
            System.getenv("JUHE_HOST") != null ? System.getenv("JUHE_HOST") : "https://juhe.example/");
    private static JuHeWebAction model;
    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones, so several
     * reports can be in flight at once.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every result reaches its callback on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static JuHeWebAction getInstance() {
        if (model == null) {
            model = new JuHeWebAction();
        }
        return model;
    }

    public void doJuHeSendAdInfo(String params, JuHeWebResult res) {
        post("juhe/ad-report", params, res);
    }

    public void doJuHeCheckAdUpdata(String params, JuHeWebResult res) {
        post("juhe/ad-update", params, res);
    }

    private void post(final String path, final String params, final JuHeWebResult res) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // host and path are joined as plain strings, so host must end with "/" to form a
                // proper path.
                final String body = send(host + path, params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called on failure too, with null, so res must not be null and must
                        // handle a null body.
                        res.result(body);
                    }
                });
            }
        });
    }

    private static String send(String url, String params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // Connect and read each give up after 5 seconds; a timeout lands in the catch and
            // yields null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            // params is sent as given, so the caller is responsible for URL-encoding it.
            out.write(params.getBytes("UTF-8"));
            out.close();
            // Any status other than 200 gives null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            in.close();
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two reads still decodes intact.
            return bos.toString("UTF-8");
        } catch (Exception e) {
            Log.e("kxd", "JuHeWebAction " + url + ": " + e);
            return null;
        } finally {
            // disconnect runs on every path: after success, after a non-200 status and after an
            // exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
