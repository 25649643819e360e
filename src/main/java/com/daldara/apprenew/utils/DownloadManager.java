/*
 * Downloads a file from a URL into the external Downloads folder on the io scheduler and delivers
 * progress to a DownLoadObserver on the main thread. The disposable of each running download is
 * kept under its URL, which both blocks a second download of that URL and lets cancel stop it. The
 * entry is removed when the stream ends, fails or is disposed. fetch copies the response in
 * 8192-byte chunks, emits one DownloadInfo after each chunk, and completes once the copy ends.
 */
package com.daldara.apprenew.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloads the update APK into the Downloads folder and reports progress on the main thread.
 */
public class DownloadManager {
    private static DownloadManager instance;
    /**
     * An entry exists from subscription until the stream finishes or is cancelled.
     */
    private final Map<String, Disposable> calls = new HashMap<>();

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void download(final String url, DownLoadObserver observer) {
        // A repeat request for a URL that is already downloading is dropped, and the observer
        // passed in this call receives no callbacks.
        if (url == null || calls.containsKey(url)) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                fetch(url, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        // doOnSubscribe runs on the subscribing thread before fetch starts, so the
                        // URL is marked busy at once.
                        calls.put(url, d);
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        // doFinally clears the entry on completion, error or dispose, so the URL
                        // can be downloaded again afterwards.
                        calls.remove(url);
                    }
                })
                .subscribe(observer);
    }

    public void cancel(String url) {
        // Removing the entry first allows a new download of the URL right away. Disposing also
        // stops fetch's loop at its next check.
        Disposable d = calls.remove(url);
        if (d != null) {
            d.dispose();
        }
    }

    private void fetch(String url, ObservableEmitter<DownloadInfo> emitter) throws IOException {
        DownloadInfo info = new DownloadInfo(url);
        // The file name is the last path segment, so a URL ending in /app.apk saves app.apk. A URL
        // ending in "/" gives an empty name, which falls back to update.apk.
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = "update.apk";
        }
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        // The result of mkdirs is not checked; if the folder is still missing, FileOutputStream
        // throws below.
        dir.mkdirs();
        File file = new File(dir, name);
        info.setFilePath(file.getAbsolutePath());
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // HttpURLConnection reports -1 when the length is unknown or larger than an int can
            // hold.
            info.setTotal(conn.getContentLength());
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int len;
                long done = 0;
                // Disposal is checked before every read, so a cancel stops the copy within one
                // 8192-byte chunk and leaves the partial file on disk.
                while (!emitter.isDisposed() && (len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    info.setProgress(done);
                    emitter.onNext(info);
                }
            } finally {
                // The streams close even when the copy throws. Observable.create then passes the
                // exception to the observer as onError.
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        // This line is also reached when a cancel ends the loop early; a disposed emitter drops
        // the completion.
        emitter.onComplete();
    }
}
