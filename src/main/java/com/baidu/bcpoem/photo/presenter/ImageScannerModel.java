/*
 * Contract for a model that scans images through a LoaderManager, reports an ImageScanResult to
 * OnScanImageFinish, and converts that result into AlbumViewData for the view.
 */
package com.baidu.bcpoem.photo.presenter;

import android.content.Context;

import androidx.loader.app.LoaderManager;

import com.baidu.bcpoem.photo.bean.AlbumViewData;
import com.baidu.bcpoem.photo.bean.ImageScanResult;

public interface ImageScannerModel {

    void startScanImage(Context context, LoaderManager loaderManager, OnScanImageFinish listener );

    AlbumViewData archiveAlbumInfo(Context context, ImageScanResult result);

    interface OnScanImageFinish{
        void onFinish(ImageScanResult result);
    }
}
