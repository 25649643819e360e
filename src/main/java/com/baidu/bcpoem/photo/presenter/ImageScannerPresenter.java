/*
 * Presenter contract that starts an image scan using the given context and LoaderManager.
 */
package com.baidu.bcpoem.photo.presenter;

import android.content.Context;

import androidx.loader.app.LoaderManager;

/**
 * MVP Presenter层
 */
public interface ImageScannerPresenter {
    void startScanImage(Context context ,androidx.loader.app.LoaderManager loaderManager);
}
