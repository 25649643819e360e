/*
 * Fragment that lists album folders in a vertical RecyclerView. The folder list is passed through
 * newInstance as a serializable argument and restored in onCreate. inflateView sets up the list,
 * starts a loading indicator and then builds the adapter, which ends the loading state at once.
 * Tapping a row looks up the folder by position and forwards it to the host activity, which must
 * implement AlbumViewListener for taps to have any effect.
 */
package com.baidu.bcpoem.photo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.photo.adapter.PhotoAlbumAdapter;
import com.baidu.bcpoem.photo.bean.AlbumFolderInfo;
import com.baidu.bcpoem.photo.presenter.AlbumViewListener;
import com.baidu.packagesdk.R;

import java.io.Serializable;
import java.util.List;

/**
 * 相册目录列表
 */
public class AlbumFolderFragment extends BaseFragment {

    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_gif_view)
    AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.load_layout)
    RelativeLayout mLoadLayout;
    @BindView(R.id.text_hint)
    TextView mLoadTv;

    private static final String ARG_PARAM1 = "param1";

    private List<AlbumFolderInfo> mAlbumFolderInfoList;
    private AlbumViewListener mAlbumView;
    private PhotoAlbumAdapter mAdapter;

    //控件加载中

    private LoadingUtils loadingUtils;

    /**
     * 构造方法
     */
    public static AlbumFolderFragment newInstance(List<AlbumFolderInfo> albumFolderInfoList) {
        // The list is cast to Serializable, so the caller must pass a serializable List
        // implementation or the cast throws ClassCastException.
        AlbumFolderFragment fragment = new AlbumFolderFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) albumFolderInfoList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the list stays null while initAdapter calls size() on it, so the
            // fragment has to be created through newInstance.
            mAlbumFolderInfoList = (List<AlbumFolderInfo>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.photo_fragment_gallery_layout;
    }

    @Override
    protected void inflateView(View view) {

        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The loading text is empty and success needs no extra action; the indicator starts here
        // and initAdapter ends it, so these two calls must keep this order.
        loadingUtils = new LoadingUtils(mLoadLayout, null, mLoadTv, mLoadGifView, "") {
            @Override public void onSuccess() {

            }
        };
        loadingUtils.starLoad();
        initAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements AlbumViewListener; otherwise row taps
        // return early.
        if (context instanceof AlbumViewListener) {
            mAlbumView = (AlbumViewListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps arriving after detach do nothing and the fragment no longer refers
        // to the activity.
        mAlbumView = null;
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        Rlog.d("AlbumPhoto", "initAdapter mAlbumFolderInfoList:" + mAlbumFolderInfoList.size());
        mAdapter = new PhotoAlbumAdapter(mContext, mAlbumFolderInfoList);
        mAdapter.setOnItemClickListener((view, n, imageFolderInfo) -> {
            if (mAlbumView == null) {
                return;
            }
            // The folder is taken from this fragment's own list by position n, not from the
            // imageFolderInfo argument of the callback.
            AlbumFolderInfo info = mAlbumFolderInfoList.get(n);
            mAlbumView.switchAlbumFolder(info);
        });
        mRecyclerView.setAdapter(mAdapter);
        // Both branches end loading; an empty list also shows a toast saying the album is empty.
        if (mAlbumFolderInfoList.size() > 0) {
            loadingUtils.successLoad();
        } else {
            loadingUtils.successLoad();
            ToastHelper.show("相册为空");
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before inflateView created the loading
        // helper.
        if (loadingUtils != null) {
            loadingUtils.stopLoad();
            loadingUtils = null;
        }
    }
}
