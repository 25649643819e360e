/*
 * Queries MediaStore through a CursorLoader for the path of every image, most recently modified
 * first, and collects those that still exist as files into an ImageScanResult. archiveAlbumInfo
 * then turns that result into the album screen's data: one folder per parent directory, plus a
 * combined folder at index 0. The loader runs the query off the main thread and delivers the
 * cursor to onLoadFinished. The LoaderManager may call onLoadFinished again when the media data
 * changes, and each call builds a fresh result.
 */
package com.baidu.bcpoem.photo.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.bcpoem.photo.bean.AlbumFolderInfo;
import com.baidu.bcpoem.photo.bean.AlbumViewData;
import com.baidu.bcpoem.photo.bean.ImageInfo;
import com.baidu.bcpoem.photo.bean.ImageScanResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Scans the phone's pictures (MediaStore, newest first) through a loader. */
public class ImageScannerModelImpl implements ImageScannerModel {
    /**
     * Because the id is fixed, a second initLoader call on the same LoaderManager reuses the
     * existing loader instead of starting another query.
     */
    private static final int LOADER_ID = 1;

    @Override
    public void startScanImage(final Context context, LoaderManager loaderManager, final OnScanImageFinish listener) {
        loaderManager.initLoader(LOADER_ID, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                ImageScanResult result = new ImageScanResult();
                if (cursor != null) {
                    int col = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // A missing column (index -1) ends the loop before any row is read, which
                    // gives an empty result.
                    while (col >= 0 && cursor.moveToNext()) {
                        String path = cursor.getString(col);
                        // Rows whose path is null or no longer a regular file are skipped.
                        if (path != null && new File(path).isFile()) result.add(new File(path));
                    }
                }
                if (listener != null) listener.onFinish(result);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
            }
        });
    }

    @Override
    public AlbumViewData archiveAlbumInfo(Context context, ImageScanResult result) {
        List<AlbumFolderInfo> folders = new ArrayList<>();
        List<ImageInfo> all = new ArrayList<>();
        if (result != null) {
            for (Map.Entry<String, List<File>> entry : result.getAlbumImages().entrySet()) {
                List<ImageInfo> images = new ArrayList<>();
                for (File file : entry.getValue()) {
                    ImageInfo info = new ImageInfo();
                    info.setImageFile(file);
                    images.add(info);
                }
                // The combined list runs folder by folder rather than strictly newest first, and
                // it holds the same ImageInfo objects as the folders, so a selection shows in
                // both.
                all.addAll(images);
                AlbumFolderInfo folder = new AlbumFolderInfo();
                folder.setFolderName(entry.getKey());
                folder.setFrontCover(entry.getValue().get(0));
                folder.setImageInfoList(images);
                folders.add(folder);
            }
        }
        AlbumFolderInfo allFolder = new AlbumFolderInfo();
        allFolder.setFolderName("全部图片");
        // The first folder is the first one met in the date-sorted scan, so its first file is the
        // newest picture overall; with no pictures the cover is null.
        allFolder.setFrontCover(all.isEmpty() ? null : all.get(0).getImageFile());
        allFolder.setImageInfoList(all);
        // The combined folder is inserted even when nothing was found, so the list is never empty.
        folders.add(0, allFolder);
        AlbumViewData data = new AlbumViewData();
        data.setAlbumFolderInfoList(folders);
        return data;
    }
}
