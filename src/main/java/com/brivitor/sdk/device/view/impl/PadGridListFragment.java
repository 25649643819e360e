package com.brivitor.sdk.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment2;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.basic.DeviceLauncher;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.IdcDomainInfo;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.callback.HomeTabListener;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.biz.padgrid.PadItem;
import com.brivitor.sdk.device.biz.padgrid.managepanel.PadManagePanelPresenter;
import com.brivitor.sdk.device.biz.padgrid.padgridadapter.PadGridAdapterPresenter;
import com.brivitor.sdk.device.biz.padgrid.padlistrequest.PadDataListRequestPresenter;
import com.brivitor.sdk.device.biz.padgrid.screenshot.ScreenshotPresenter;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

/**
 * The cloud phones as a grid of live screenshots (2, 3 or 4 per row). The work is done by its
 * presenters: the pad list requests, the grid adapter, the screenshots and the manage panel.
 */
public class PadGridListFragment extends BaseMvpFragment2<AbsPresenter> {
    @BindView(R.id.rv_pad_list)
    public RecyclerView rvPadList;
    @BindView(R.id.pad_no_pad)
    public FrameLayout padNoPad;
    @BindView(R.id.tv_get_new_pad)
    public TextView tvGetNewPad;
    @BindView(R.id.ll_loading)
    public LinearLayout loading;
    @BindView(R.id.ll_group_no_pad)
    public LinearLayout llGroupNoPad;
    @BindView(R.id.load_layout)
    public FrameLayout loadLayout;
    @BindView(R.id.btn_refresh)
    public TextView btnRefresh;

    private final PadDataListRequestPresenter dataRequestPresenter = new PadDataListRequestPresenter();
    private final PadGridAdapterPresenter adapterPresenter = new PadGridAdapterPresenter();
    private final ScreenshotPresenter screenshotPresenter = new ScreenshotPresenter();
    private final PadManagePanelPresenter managePanelPresenter = new PadManagePanelPresenter();
    private HomeTabListener mainCallback;
    private boolean pendingLoad;

    @Override
    public final int getContentLayoutId() {
        return R.layout.device_fragment_pad_grid_list;
    }

    @Override
    public final List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        return Arrays.asList(dataRequestPresenter, adapterPresenter, screenshotPresenter, managePanelPresenter);
    }

    @Override
    public final AbsPresenter initPresenter() {
        return null;
    }

    @Override
    public void inflateView(View contentView) {
        if (pendingLoad) {
            startLoad();
        }
    }

    @Override
    public void startLoad() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        } else {
            pendingLoad = true;
        }
    }

    @Override
    public void endLoad() {
        pendingLoad = false;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    public void setMainCallback(HomeTabListener callback) {
        this.mainCallback = callback;
    }

    public void setIdcDomainInfo(List<IdcDomainInfo> idcDomainInfos) {
        DeviceGlobalDataHolder.Companion.getInstance().idcDomainInfos = idcDomainInfos;
    }

    public void getDeviceData(boolean forceHttp) {
        if (ActivityUtil.isAlive(this)) {
            dataRequestPresenter.requestPadDataList(forceHttp);
        }
    }

    public void getDeviceDataByGroupBean(GroupBean groupBean) {
        dataRequestPresenter.setGroupBean(groupBean);
        getDeviceData(true);
    }

    public void getDeviceDataByPadProperty(int padProperty, boolean isRefresh) {
        dataRequestPresenter.setPadProperty(padProperty);
        getDeviceData(isRefresh);
    }

    public void getUserPadGradeCount() {
        if (ActivityUtil.isAlive(this)) {
            dataRequestPresenter.getUserPadGradeCount();
        }
    }

    public void refreshData() {
        getDeviceData(true);
    }

    public void clearAdapterData() {
        if (ActivityUtil.isAlive(this)) {
            adapterPresenter.clearAdapterData();
        }
    }

    public void onRequestPadListDone() {
        adapterPresenter.onRequestPadListDataSuccess();
    }

    public List<PadItem> getPadItems() {
        return adapterPresenter.getPadItems();
    }

    public List<PadBean> getPadData() {
        return dataRequestPresenter.getPadData();
    }

    public void updatePadData(PadBean padBean, int position) {
        dataRequestPresenter.updatePadData(padBean, position);
    }

    public GroupBean getGroupBean() {
        return dataRequestPresenter.getGroupBean();
    }

    public DeviceBean getDeviceBean() {
        return dataRequestPresenter.getmDeviceBean();
    }

    public long getTimeStamp() {
        return dataRequestPresenter.getTimeStamp();
    }

    public void setTimeStamp(long timeStamp) {
        dataRequestPresenter.setTimeStamp(timeStamp);
    }

    public long getRemainingTime() {
        return dataRequestPresenter.getRemainingTime();
    }

    public long getBindInterval() {
        return dataRequestPresenter.getBindInterval();
    }

    public long getRemindInterval() {
        return dataRequestPresenter.getRemindInterval();
    }

    public int getRemindCount() {
        return dataRequestPresenter.getRemindCount();
    }

    public void beforeShowPadLastItem(int position) {
        dataRequestPresenter.beforeShowPadLastItem(position);
    }

    public void loadNextPage() {
        dataRequestPresenter.loadNextPage();
    }

    public void setLoadMoreStatus(int status) {
        adapterPresenter.setLoadMoreStatus(status);
    }

    public void setShowPadRow(int row) {
        adapterPresenter.setGridPadRow(row);
    }

    public boolean getOnOff() {
        return adapterPresenter.getOnOff();
    }

    public void doOnOff(boolean onOff) {
        adapterPresenter.doOnOff(onOff);
    }

    public void checkAndSetPadGrid(int padCount) {
        if (mainCallback != null) {
            mainCallback.checkPadGrid(padCount);
        }
    }

    public void startScreenshot() {
        screenshotPresenter.startScreenshot();
    }

    public void stopScreenshot() {
        screenshotPresenter.stopScreenshot();
    }

    public void clickShowFManagePanel(PadItem padItem) {
        managePanelPresenter.clickShowFManagePanel(padItem);
    }

    public void padScreenShare(PadBean padBean) {
        managePanelPresenter.padScreenShare(padBean);
    }

    public void switchPadListOrNoPadLayout(boolean hasPad) {
        if (rvPadList == null) {
            return;
        }
        rvPadList.setVisibility(hasPad ? View.VISIBLE : View.GONE);
        padNoPad.setVisibility(hasPad ? View.GONE : View.VISIBLE);
        llGroupNoPad.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
        tvGetNewPad.setOnClickListener(hasPad ? null : v -> {
            StatisticsHelper.onEvent("click_no_device_to_by_new_one", null);
            DeviceLauncher.openBuyPage(mContext);
        });
        if (mainCallback != null) {
            mainCallback.onPadListVisibilityChanged(hasPad);
        }
    }

    public void switchPadListOrNoGroupPadLayout(boolean hasPad) {
        if (rvPadList == null) {
            return;
        }
        rvPadList.setVisibility(hasPad ? View.VISIBLE : View.GONE);
        padNoPad.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
        llGroupNoPad.setVisibility(hasPad ? View.GONE : View.VISIBLE);
        if (mainCallback != null) {
            mainCallback.onPadListVisibilityChanged(true);
        }
    }

    public void showLoadFault(String message) {
        if (!ActivityUtil.isAlive(this)) {
            return;
        }
        clearAdapterData();
        rvPadList.setVisibility(View.GONE);
        padNoPad.setVisibility(View.GONE);
        llGroupNoPad.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        btnRefresh.setOnClickListener(v -> {
            loadLayout.setVisibility(View.GONE);
            if (mainCallback != null) {
                mainCallback.padListRefresh();
            }
        });
    }
}
