/*
 * Shows one page of devices for a chosen group as a vertical list and reports the pad the user
 * taps. The host first sets the group, page number and selected pad code. When the view inflates,
 * a cached device bean with pads is redrawn; otherwise loadDeviceList asks the presenter for up to
 * eight devices. The presenter answers through findAllDeviceListSuccess or findAllDeviceListError,
 * which switch among the loading, list, empty and error views, and a tap goes to padSelectListener
 * together with the current device bean.
 */
package com.baidu.bcpoem.core.device.view.impl;

import com.baidu.bcpoem.core.device.presenter.DeviceListPresenter;
import com.baidu.bcpoem.core.device.presenter.PlayDeviceListPresenter;
import com.baidu.bcpoem.core.device.view.DeviceListView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.adapter.PlayerDeviceListAdapter;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class PlayDeviceListFragment extends BaseMvpFragment implements DeviceListView, PlayerDeviceListAdapter.OnPositionSelectListener {

    @BindView(R2.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R2.id.ll_loading)
    public LinearLayout mLoadingLayout;
    @BindView(R2.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R2.id.text_hint)
    public TextView mTextHintView;
    @BindView(R2.id.btn_refresh)
    public TextView mBtnRefresh;
    @BindView(R2.id.load_layout)
    public FrameLayout mLoadLayout;
    @BindView(R2.id.rl_pad_empty)
    public RelativeLayout mRlPadEmpty;
    /**
     * Page index passed to the presenter; it starts at 0 and changes only through setPageNum.
     */
    public int pageNum;
    /**
     * Read only when an adapter is built, so a new value takes effect at the next showDeviceList.
     */
    public String selectPadCode;
    public PlayerDeviceListAdapter adapter;
    public PadSelectListener padSelectListener;
    /**
     * The last non-empty result; inflateView reuses it to skip a request, and cleanData resets it.
     */
    public DeviceBean currentDevice = null;
    public GroupBean currentGroup = null;
    public static final int PLAY_DEVICE_LIST_PAGE_SIZE = 8;

    @Override
    public AbsPresenter initPresenter() {
        return new PlayDeviceListPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_player_rv_list;
    }

    @Override
    public void inflateView(View view) {
        // Retry reloads the same group and page.
        mBtnRefresh.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                loadDeviceList();
            }
        });
        // A cached bean with at least one pad is redrawn without a request; a null or empty cache
        // starts a load instead.
        if (currentDevice != null && currentDevice.getPadList() != null
                && currentDevice.getPadList().size() != 0) {
            showDeviceList(currentDevice);
        } else {
            loadDeviceList();
        }
    }

    public final void loadDeviceList() {
        // Returns silently when no group is set, so nothing loads before setGroupBean, or after
        // cleanData until a group is set again.
        if (mPresenter == null || currentGroup == null) {
            return;
        }
        startLoad();
        ((DeviceListPresenter) mPresenter).findAllDeviceList(currentGroup, pageNum, PLAY_DEVICE_LIST_PAGE_SIZE);
    }

    @Override
    public void findAllDeviceListSuccess(DeviceBean deviceBean, GroupBean groupBean) {
        // Results that arrive after the fragment is gone are dropped.
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        endLoad();
        showDeviceList(deviceBean);
    }

    @Override
    public void findAllDeviceListError(String errorMsg) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        showLoadError();
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.currentGroup = groupBean;
    }

    public final void showDeviceList(DeviceBean deviceBean) {
        // A null result is treated as a load failure.
        if (deviceBean == null) {
            showLoadError();
            return;
        }
        // An empty page shows the empty view but leaves currentDevice as it was.
        if (deviceBean.getPadList() == null || deviceBean.getPadList().size() == 0) {
            if (mRlPadEmpty != null && mLoadingLayout != null && mRvList != null) {
                mRlPadEmpty.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.GONE);
                mRvList.setVisibility(View.INVISIBLE);
                mLoadLayout.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // Only non-empty results are cached. A new layout manager and adapter are created on every
        // call, so the adapter is built from this bean's pad list, time stamp and the current
        // selectPadCode.
        currentDevice = deviceBean;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvList.setLayoutManager(linearLayoutManager);
        adapter = new PlayerDeviceListAdapter(mContext,
                deviceBean.getPadList(), selectPadCode, deviceBean.getTimeStamp());
        // Registers this fragment so that taps come back through onSelectPosition.
        adapter.listener = this;
        mRvList.setAdapter(adapter);
    }

    @Override
    public void startLoad() {
        // Views are updated only once binding is done.
        if (mLoadingLayout != null && mRvList != null && mRlPadEmpty != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.INVISIBLE);
            mRlPadEmpty.setVisibility(View.INVISIBLE);
            mLoadLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void endLoad() {
        // The empty view is left alone here; on the success path showDeviceList sets it when the
        // page has no pads.
        if (mLoadingLayout != null && mRvList != null) {
            mLoadingLayout.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);
            mLoadLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void showLoadError() {
        // The error layout holds the retry button wired in inflateView.
        if (mLoadingLayout != null && mRvList != null && mLoadLayout != null && mRlPadEmpty != null) {
            mLoadingLayout.setVisibility(View.GONE);
            mRvList.setVisibility(View.INVISIBLE);
            mLoadLayout.setVisibility(View.VISIBLE);
            mRlPadEmpty.setVisibility(View.INVISIBLE);
        }
    }

    public void setPadSelectListener(PadSelectListener padSelectListener) {
        this.padSelectListener = padSelectListener;
    }

    @Override
    public void onSelectPosition(PadBean padBean, int position) {
        // The position is not forwarded; the listener gets the pad and the device bean it came
        // from.
        if (padSelectListener != null) {
            padSelectListener.onPadSelected(padBean, currentDevice);
        }
    }

    public interface PadSelectListener {
        void onPadSelected(PadBean padBean, DeviceBean deviceBean);
    }

    public void setSelectPadCode(String selectPadCode) {
        this.selectPadCode = selectPadCode;
    }

    public void cleanData() {
        // After this, inflateView finds no cache, and loadDeviceList does nothing until a group is
        // set again.
        currentDevice = null;
        currentGroup = null;
    }
}
