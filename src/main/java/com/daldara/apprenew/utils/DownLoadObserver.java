/*
 * Base observer for DownloadManager. It keeps the disposable from onSubscribe and the latest
 * DownloadInfo from each update, and logs errors. Subclasses supply onComplete and can use d to
 * stop the download.
 */
package com.daldara.apprenew.utils;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a download: keeps the latest progress in downloadInfo for onComplete.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {
    protected Disposable d;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo value) {
        // DownloadManager emits the same DownloadInfo object on every update, so this field holds
        // the object whose progress keeps advancing.
        this.downloadInfo = value;
    }

    @Override
    public void onError(Throwable e) {
        Log.e("kxd", "download error: " + e);
    }
}
