/*
 * Activity that hosts album browsing. On creation it asks an ImageScannerPresenterImpl to scan
 * images, receives the folder list through refreshAlbumData, and shows it in an
 * AlbumFolderFragment. Choosing a folder swaps in an AllPhotoFragment cached per folder, and the
 * back button returns from a folder to the list before leaving. When request code 1 comes back
 * with RESULT_OK, the file path chosen in the current photo fragment is put on the launching
 * intent and returned with result code 321.
 */
package com.baidu.bcpoem.photo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.photo.bean.AlbumFolderInfo;
import com.baidu.bcpoem.photo.bean.AlbumViewData;
import com.baidu.bcpoem.photo.presenter.AlbumViewListener;
import com.baidu.bcpoem.photo.presenter.ImageScannerPresenter;
import com.baidu.bcpoem.photo.presenter.ImageScannerPresenterImpl;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册目录项
 */
public class AlbumActivity extends BaseLayoutActivity implements AlbumViewListener {

    private static final String TAG = "AlbumActivity";
    private ImageScannerPresenter mImageScannerPresenter;

    private List<AlbumFolderInfo> mAlbumFolderInfoList;

    /**
     * Caches one AllPhotoFragment per folder; lookup relies on AlbumFolderInfo equals and
     * hashCode, so folders with equal name, images and cover share one fragment.
     */
    private HashMap<AlbumFolderInfo, AllPhotoFragment> mAlbumDetailFragmentMap = new HashMap<>();
    /**
     * Fragment of the most recently opened folder; onActivityResult reads the chosen path from it.
     */
    private AllPhotoFragment mAllPhotoFragment;
    private AlbumFolderFragment mAlbumFolderFragment;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.title);
        titleView.setText("相册");
        //返回
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Inside a folder view, back returns to the folder list and resets the title; the
                // activity is left only when the list itself is visible or no list fragment exists
                // yet.
                if (mAlbumFolderFragment != null) {
                    if (mAlbumFolderFragment.isVisible()) {
                        if(!isFinishing()) {
                            onBackPressed();
                        }
                    } else {
                        refreshFolderName("相册");
                        updateFragment(mAlbumFolderFragment);
                    }
                } else {
                    if (!isFinishing()) {
                        onBackPressed();
                    }
                }
            }
        });
        Rlog.d("AlbumPhoto", TAG + "onCreate");
        mImageScannerPresenter = new ImageScannerPresenterImpl(this);
        // The scan result comes back later through refreshAlbumData, which builds the folder list
        // fragment and makes the container visible.
        mImageScannerPresenter.startScanImage(this.getApplicationContext(),
                this.getSupportLoaderManager());
    }


    @Override
    public void switchAlbumFolder(AlbumFolderInfo folderInfo) {
        if (folderInfo != null) {
            // Reuses the cached fragment for this folder instead of building a new one each time
            // it is opened.
            mAllPhotoFragment = mAlbumDetailFragmentMap.get(folderInfo);
            if (mAllPhotoFragment == null){
                mAllPhotoFragment = AllPhotoFragment.newInstance(folderInfo.getImageInfoList());
                mAlbumDetailFragmentMap.put(folderInfo, mAllPhotoFragment);
            }
            updateFragment(mAllPhotoFragment);
            refreshFolderName(folderInfo.getFolderName());
        }
    }
    private void refreshFolderName(String folderName){
        // A null or empty name leaves the current title unchanged.
        if(!TextUtils.isEmpty(folderName)){
            titleView.setText(folderName);
        }
    }
    @Override
    public void refreshAlbumData(AlbumViewData albumViewData) {
        Rlog.d("AlbumPhoto", "refreshAlbumData");
        if(albumViewData != null)
        {
            mAlbumFolderInfoList = albumViewData.getAlbumFolderInfoList();
        }else {
            // A null result is treated as no folders, so the fragment gets an empty list and the
            // size log below is still valid.
            mAlbumFolderInfoList = new ArrayList<>();
        }
        Rlog.d("AlbumPhoto", "mAlbumFolderInfoList:" + mAlbumFolderInfoList.size());
        // A new folder fragment is built on every call and replaces the reference that the back
        // button checks.
        mAlbumFolderFragment = AlbumFolderFragment.newInstance(mAlbumFolderInfoList);
        setUpFragment(mAlbumFolderFragment);
        findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
    }


    /**
     * 结果回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Rlog.d("AlbumPhoto", "onActivityResult requestCode :" + requestCode + "  resultCode:"
                + resultCode);
        //只有确认的时候
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 1 is handled; other codes, and any result other than RESULT_OK, are
        // ignored.
        if (requestCode == 1) {
            if (null == mAllPhotoFragment) {
                return;
            }
            String filePath = mAllPhotoFragment.getFilePath();
            if (null == filePath) {
                return;
            }

            try {
                // The path goes on the intent that started this activity and is returned with
                // result code 321 rather than RESULT_OK, so the caller has to check for 321.
                Intent intent = this.getIntent();
                //文件地址
                intent.putExtra("filePath", filePath);
                setResult(321, intent);
                Rlog.d("AlbumPhoto", "AlbumActivity  finish");
                finish();
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }
}
