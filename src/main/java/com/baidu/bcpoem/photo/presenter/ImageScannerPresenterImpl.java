/*
 * Connects the scanning model to the album screen: each finished scan is turned into folder data
 * and passed to refreshAlbumData.
 */
package com.baidu.bcpoem.photo.presenter;

import android.content.Context;

import androidx.loader.app.LoaderManager;

/** Scans the pictures and hands the album folders to the album screen. */
public class ImageScannerPresenterImpl implements ImageScannerPresenter {
    private final AlbumViewListener view;
    private final ImageScannerModel model = new ImageScannerModelImpl();

    public ImageScannerPresenterImpl(AlbumViewListener view) {
        this.view = view;
    }

    @Override
    public void startScanImage(final Context context, LoaderManager loaderManager) {
        model.startScanImage(context, loaderManager, result -> {
            // Runs once for each loader delivery, so a media change can refresh the screen again;
            // with a null view the result is dropped.
            if (view != null) view.refreshAlbumData(model.archiveAlbumInfo(context, result));
        });
    }
}
