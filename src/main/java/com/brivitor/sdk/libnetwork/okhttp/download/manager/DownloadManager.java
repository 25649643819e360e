/*
 * Starts or resumes a download with an HTTP Range request from the current file length, writing
 * the body into the file and reporting progress through the DownloadInfo. download wraps this
 * blocking work in an Observable that runs on DownloadTaskManager's pool. It delivers the same
 * DownloadInfo, or the IOException, on the main thread.
 */
package com.brivitor.sdk.libnetwork.okhttp.download.manager;

import com.brivitor.sdk.libnetwork.okhttp.OkHttpClientManager;
import com.brivitor.sdk.libnetwork.okhttp.download.DownloadInfo;
import com.brivitor.sdk.libnetwork.okhttp.download.task.DownloadTaskManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.Response;

/** Downloads a file to its local path, going on from the bytes already there (HTTP range). */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public Observable<DownloadInfo> download(final DownloadInfo info) {
        return Observable.fromCallable(() -> {
            run(info);
            return info;
        }).subscribeOn(Schedulers.from(DownloadTaskManager.executor()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void run(DownloadInfo info) throws IOException {
        File file = new File(info.getFileLocalPath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The bytes already on disk set the resume point: with 1000 bytes on disk the header reads
        // "bytes=1000-".
        long start = file.exists() ? file.length() : 0;
        Request request = new Request.Builder().url(info.getFileUrl()).header("RANGE", "bytes=" + start + "-").build();
        // Both the response and the file are closed on every exit; opening the file in "rw" mode
        // creates it if it is missing, even when the request then fails.
        try (Response response = OkHttpClientManager.getClient().newCall(request).execute();
             RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            // Any status other than 206 means the server sent the whole file, so the partial file
            // is truncated and writing starts at 0.
            if (response.code() != 206) {
                start = 0;
                out.setLength(0);
            }
            // The body length counts only the remaining bytes: 1000 bytes on disk plus a 4000-byte
            // range body give a total of 5000.
            long total = start + response.body().contentLength();
            info.setTotalLength(total);
            out.seek(start);
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            long done = start;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                info.setAlreadyLength(done);
                // Progress is reported after every read of up to 8 KiB, with done false; the final
                // call below repeats the last counts with done true.
                if (info.getProgressListenerWrapper() != null) {
                    info.getProgressListenerWrapper().onProgress(done, total, false);
                }
            }
            if (info.getProgressListenerWrapper() != null) {
                info.getProgressListenerWrapper().onProgress(done, total, true);
            }
        }
    }
}
