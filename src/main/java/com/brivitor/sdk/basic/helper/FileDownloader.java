/*
 * Streams the body of an HTTP GET to a file path on a ThreadHelper task, reporting the start, the
 * running byte count and the outcome to the public callback field.
 */
package com.brivitor.sdk.basic.helper;

import com.brivitor.sdk.basic.download.DownloadCallback;
import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libnetwork.okhttp.OkHttpClientManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/** Downloads one file in the background and reports it to the callback. */
public class FileDownloader {
    public final String TAG = "FileDownloader";
    public DownloadCallback callback;

    public void download(final String url, final String path) {
        // The callback is captured when download is called, so replacing it later does not affect
        // a download already started.
        final DownloadCallback cb = callback;
        ThreadHelper.execute(() -> {
            try (Response response = OkHttpClientManager.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("download failed: " + response.code());
                }
                if (cb != null) {
                    // The start is always reported as 0 bytes.
                    cb.onStart(0);
                }
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(path)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        // onProgress gets the total bytes written so far, for example 8192 and
                        // then 16384 for two full buffers.
                        done += len;
                        if (cb != null) {
                            cb.onProgress(done);
                        }
                    }
                }
                if (cb != null) {
                    cb.onFinish(true, null);
                }
            } catch (Exception e) {
                if (cb != null) {
                    cb.onFinish(false, e);
                }
            }
        });
    }
}
