/*
 * Shows a three-column grid of images passed in through the fragment arguments and, on a tap,
 * hands the picture to the system crop screen through CircleImageUtil. newInstance stores the list
 * as a Serializable argument, and inflateView reads it back before initAdapter wires the adapter,
 * the click handling and a scroll listener. The crop output path from the last tap that started a
 * crop is kept and returned by getFilePath. While a fling settles and the heap is at least half
 * the app's memory class, the process-wide Fresco pipeline is paused; it resumes on any other
 * scroll state and on destroy.
 */
package com.baidu.bcpoem.photo.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.photo.adapter.PhotoAlbumGridAdapter;
import com.baidu.bcpoem.photo.bean.ImageInfo;
import com.baidu.bcpoem.photo.utils.CircleImageUtil;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 二级界面
 */

public class AllPhotoFragment extends BaseFragment {


    /**
     * Bundle key for the image list; newInstance and inflateView must use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Stays null when there are no arguments or no list under the key, and is handed to the
     * adapter either way.
     */
    private List<ImageInfo> mImageInfoList;
    private String mFolder;

    public static AllPhotoFragment newInstance(List<ImageInfo> image) {
        AllPhotoFragment fragment = new AllPhotoFragment();
        Bundle args = new Bundle();
        // The cast needs the list's runtime class to be Serializable, such as ArrayList; any other
        // list fails here with ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.photo_fragment_all_layout;
    }

    @Override
    protected void inflateView(View rootView) {
        if (getArguments() != null) {
            mImageInfoList = (List<ImageInfo>) getArguments().getSerializable(ARG_PARAM1);
            if (mImageInfoList != null) {
                Rlog.d("AlbumPhoto", "二级目录  inflateView mAlbumFolderInfoList:" + mImageInfoList.size());
            }
        }
        // Runs after the argument read so the adapter is built with the restored list.
        initAdapter();
    }

    private void initAdapter() {
        PhotoAlbumGridAdapter mPhotoAlbumGridAdapter = new PhotoAlbumGridAdapter(mImageInfoList);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The callback receives the tapped image's file path.
        mPhotoAlbumGridAdapter.setOnItemClickLitener((view, position, path) -> {
            File pictureFile = new File(path);
            Uri pictureUri = null;
            try {
                // From API 24 a content URI is made through FileProvider with the app's authority,
                // and older versions use a file URI. If getUriForFile throws, for example for a
                // path outside the provider's roots, the error is printed, the URI stays null and
                // the tap ends without a crop.
                if (Build.VERSION.SDK_INT >= 24) {
                    pictureUri = FileProvider.getUriForFile(mContext, AppBuildConfig.authority, pictureFile);
                } else {
                    pictureUri = Uri.fromFile(pictureFile);
                }
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
            // pictureFile.length() is the file size in bytes, 0 if the file does not exist.
            Rlog.d("actionCrop", "onItemClick:" + pictureFile.length());
            if (pictureUri == null) {
                return;
            }
            // Request code 1. A null result (init not yet called, no activity, or no crop app)
            // leaves absolutePicPath at its previous value.
            Uri uri = CircleImageUtil.startActionCrop(pictureUri, getActivity(), 1);
            if (uri != null) {
                absolutePicPath = uri.getPath();
            }
        });
        mRecyclerView.setAdapter(mPhotoAlbumGridAdapter);

        // Memory class in megabytes is read once here; it stays 0 if the service is unavailable,
        // which turns pausing off.
        ActivityManager am = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            memoryClassInMegabytes = am.getMemoryClass();
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only SETTLING, the fling after the finger lifts, pauses loading; IDLE and
                // DRAGGING resume it, so images load while the user holds or stops the list.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    resumeImageLoading();
                } else {
                    pauseImageLoading();
                }
            }
        });
    }
    private static final int MB_BYTE_COUNT = 1024 * 1024;
    private static final float PAUSE_LOADING_THRESHOLD = 0.5f;
    private int memoryClassInMegabytes = 0;

    private void pauseImageLoading() {
        // This is the total heap currently allocated, in whole megabytes, since
        // integer division happens before the float conversion.
        float totalMBytesOfMemory = Runtime.getRuntime().totalMemory() / MB_BYTE_COUNT;
        int limit = memoryClassInMegabytes;
        // Zero means the memory class is unknown, so loading is never paused.
        if (limit == 0) {
            return;
        }
        // Example: memory class 256 and 140 MB allocated gives 140 / 256 ≈ 0.55, which is at least
        // 0.5, so the pipeline pauses; with 100 MB the ratio is about 0.39 and loading continues.
        if (totalMBytesOfMemory / limit >= PAUSE_LOADING_THRESHOLD) {
            if (!Fresco.getImagePipeline().isPaused()) {
                Fresco.getImagePipeline().pause();
            }
        }
    }

    private void resumeImageLoading() {
        if (Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().resume();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Null until a crop has been started.
     */
    private String absolutePicPath;
    public String getFilePath() {
        return absolutePicPath;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pipeline is shared by the whole process, so a pause left by this fragment would also
        // stop loads elsewhere; any exception is printed, not rethrown.
        try {
            if (Fresco.getImagePipeline().isPaused()) {
                Fresco.getImagePipeline().resume();
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }
}
