/*
 * Shows one page of a group's devices in a vertical list and passes on the device the user taps.
 * The owner sets the group, page number, preselected pad code and listener, and inflateView then
 * either shows a DeviceBean kept from an earlier load or asks DeviceListPresenter for that page.
 * The presenter replies through findAllDeviceListSuccess or findAllDeviceListError, which switch
 * between the loading, list, failed and empty layers. A row tap comes back through
 * onSelectPosition and is forwarded with the cached DeviceBean to PadSelectListener.
 */
package com.brivitor.sdk.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.presenter.DeviceListPresenter;
import com.brivitor.sdk.device.presenter.impl.DeviceListPresenterImpl;
import com.brivitor.sdk.device.adapter.PlayerDeviceListAdapter;
import com.brivitor.sdk.device.view.PlayDeviceListView;
import com.brivitor.sdk.libcommon.listener.SafeClickListener;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.AVLoadingIndicatorView;

/**
 * 按分组分页展示设备列表，供用户选择其中一台
 */
public class PlayDeviceListFragment
        extends BaseMvpFragment
        implements PlayerDeviceListAdapter.DeviceSelectListener, PlayDeviceListView {

    /**
     * Filled by PlayDeviceListFragment_ViewBinding and set back to null on unbind, which is why
     * the layer helpers below check these fields for null first.
     */
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;

    private PlayerDeviceListAdapter adapter;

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
     * May stay null, in which case row taps are ignored.
     */
    private PadSelectListener padSelectListener;

    //这个是选中的PAD的code
    private String selectPadCode;
    //这个是所有PAD的数据实体类集合
    private DeviceBean deviceBean = null;
    /**
     * loadDevices does nothing while this is null, so it must be set before the view is built.
     */
    private GroupBean mGroupBean = null;
    public static final int PLAY_DEVICE_LIST_PAGE_SIZE = 8;
    private int mPageNum;

    public void setPadSelectListener(PadSelectListener padSelectListener) {
        this.padSelectListener = padSelectListener;
    }

    public void setGroupBean(GroupBean mGroupBean) {
        this.mGroupBean = mGroupBean;
    }

    public void setPageNum(int pageNum) {
        this.mPageNum = pageNum;
    }

    /**
     * Read only when an adapter is built, so a change after the list is shown does not reach the
     * current adapter.
     */
    public void setSelectPadCode(String code) {
        this.selectPadCode = code;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.brivitor_device_player_rv_list;
    }

    @Override
    public void inflateView(View view) {
        mBtnRefresh.setOnClickListener(new SafeClickListener() {
            @Override
            public final void onSafeClick() {
                PlayDeviceListFragment.this.loadDevices();
            }
        });
        // A DeviceBean kept from an earlier successful load is shown without a new request.
        // cleanData drops it, and a null or empty pad list falls through to loadDevices.
        if (deviceBean != null) {
            if (deviceBean.getPadList() != null && deviceBean.getPadList().size() != 0) {
                showDeviceList(deviceBean);
                return;
            }
        }
        loadDevices();
    }

    private void loadDevices() {
        // Without a presenter or a group the layers stay as they are. Otherwise the loading layer
        // appears before the request is sent.
        if (mPresenter != null && mGroupBean != null) {
            startLoad();
            ((DeviceListPresenter) mPresenter).findAllDeviceList(mGroupBean, mPageNum);
        }
    }

    /**
     * Null data shows the failed layer and an empty pad list shows the empty layer. Only a
     * non-empty list is cached in deviceBean, where a later inflateView can reuse it.
     */
    private void showDeviceList(DeviceBean deviceBean){
        if (deviceBean == null) {
            showLoadFailed();
            return;
        } else {
            if (deviceBean.getPadList() == null || deviceBean.getPadList().size() == 0) {
                showEmpty();
                return;
            }
        }
        this.deviceBean = deviceBean;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        // Each call builds a new adapter from the current selectPadCode and the bean's timestamp,
        // replacing the previous one.
        adapter = new PlayerDeviceListAdapter(mContext, deviceBean.getPadList(), selectPadCode,deviceBean.getTimeStamp());
        adapter.mListener = this;
        mRvList.setAdapter(adapter);
    }

    /**
     * Like the other layer helpers, this returns early if a bound view is already null, so a call
     * after unbind touches nothing.
     */
    private void showLoadFailed() {
        if (mLoadingLayout == null || mRvList == null || mLoadLayout == null ||
                mRlPadEmpty == null) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        mRvList.setVisibility(View.INVISIBLE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mRlPadEmpty.setVisibility(View.INVISIBLE);
    }

    private void showEmpty() {
        if (mRlPadEmpty == null || mLoadingLayout == null || mRvList == null ||
                mRlPadEmpty == null) {
            return;
        }
        mRlPadEmpty.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mRvList.setVisibility(View.INVISIBLE);
        mLoadLayout.setVisibility(View.INVISIBLE);
    }


    @Override
    public void startLoad() {
        if (mLoadingLayout == null || mRvList == null || mRlPadEmpty == null) {
            return;
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        mRvList.setVisibility(View.INVISIBLE);
        mRlPadEmpty.setVisibility(View.INVISIBLE);
        mLoadLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Reveals the list but leaves the empty layer as it is. On success, showDeviceList runs right
     * after this and switches to the empty or failed layer when the data calls for it.
     */
    @Override
    public void endLoad() {
        if (mLoadingLayout == null || mRvList == null) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        mRvList.setVisibility(View.VISIBLE);
        mLoadLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void findAllDeviceListSuccess(DeviceBean deviceBean, GroupBean groupBean) {
        // Replies that arrive once the fragment is no longer alive are dropped, leaving the views
        // untouched.
        if (!ActivityUtil.isFragmentAlive(this)) {
            return;
        }
        endLoad();
        showDeviceList(deviceBean);
    }

    @Override
    public void findAllDeviceListError(String msg) {
        if (!ActivityUtil.isFragmentAlive(this)) {
            return;
        }
        showLoadFailed();
    }

    @Override
    public void onSelectPosition(PadBean bean, int position) {
        if (padSelectListener != null) {
            padSelectListener.onDialogClickSelectPad(bean, deviceBean);
        }
    }

    @Override
    public final AbsPresenter initPresenter() {
        return new DeviceListPresenterImpl();
    }


    /**
     * Afterwards inflateView cannot reuse the old page, and loadDevices stays idle until
     * setGroupBean is called again.
     */
    public void cleanData(){
        deviceBean = null;

        mGroupBean = null;
    }

    public interface PadSelectListener {
        void onDialogClickSelectPad(PadBean bean, DeviceBean deviceBean);
    }


}
