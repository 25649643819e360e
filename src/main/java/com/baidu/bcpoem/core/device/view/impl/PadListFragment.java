/*
 * Shows the user's cloud device list as a fragment that hands nearly all work to eight presenter
 * fields. It switches among four views: the RecyclerView, the no-device panel, the group-empty
 * panel and the load-error layout. Loading goes through getDeviceData, which runs
 * refreshPresenter.beforeRefresh and then padPresenter.loadDeviceData. The pad list, filter,
 * group, time stamp and paging helper all live on padPresenter, and this class reads and writes
 * them directly. Results come back through onRequestPadListDone, showLoadFault and the two switch
 * methods, while mainCallback, when set, lets the host refresh the list and show or hide its
 * filler.
 */
package com.baidu.bcpoem.core.device.view.impl;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.biz.padlist.PadRefreshPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.PadBizPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.AdapterPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.ControlPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.PadPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.RenewalPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.PadInfoPresenter;
import com.baidu.bcpoem.core.device.biz.padlist.UpdateAppPresenter;
import com.baidu.bcpoem.core.device.view.DeviceOperator;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.basic.listener.MainUpdateBtnInfoCallback;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.Arrays;
import java.util.List;

/**
 * desc   : 云机设备列表 fragment
 */
public class PadListFragment extends BaseMvpFragment2<AbsPresenter> implements IBaseView<AbsPresenter>, DeviceOperator {

    public static final String KEY_DEV_MANAGE_DIALOG_PAD_BEAN_VALUE = "key_dev_manage_dialog_pad_bean_value";

    @BindView(R2.id.rcv_pad_list)
    public RecyclerView mRcvPadList;
    @BindView(R2.id.pad_no_pad)
    public FrameLayout padNoPad;
    @BindView(R2.id.ll_group_no_pad)
    public LinearLayout llGroupNoPad;
    @BindView(R2.id.tv_get_new_pad)
    public TextView tvGetNewPad;
    @BindView(R2.id.ll_loading)
    public LinearLayout loading;
    @BindView(R2.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R2.id.text_hint)
    public TextView mTextHintView;
    @BindView(R2.id.btn_refresh)
    public TextView mBtnRefresh;
    @BindView(R2.id.load_layout)
    public FrameLayout mLoadLayout;

    /**
     * Each presenter is created with the fragment and kept final, so every call from this instance
     * reaches the same objects; getLifeCyclePresenters hands all eight to the base class.
     */
    public final AdapterPresenter adapterPresenter = new AdapterPresenter();
    public final PadPresenter padPresenter = new PadPresenter();
    public final PadBizPresenter pageLoadPresenter = new PadBizPresenter();
    public final ControlPresenter controlPresenter = new ControlPresenter();
    public final PadInfoPresenter padInfoPresenter = new PadInfoPresenter();
    public final RenewalPresenter renewalPresenter = new RenewalPresenter();
    public final PadRefreshPresenter refreshPresenter = new PadRefreshPresenter();
    public final UpdateAppPresenter updateAppPresenter = new UpdateAppPresenter();

    /**
     * Host callback; every use below is null-checked, so with no callback set the list still
     * renders, but the reloads requested by retry or removePadData do not happen.
     */
    public MainUpdateBtnInfoCallback mainCallback = null;
    // startLoad 时视图尚未绑定，等 inflateView 时再显示加载中
    public boolean loadPending = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_pad_list;
    }

    @Override
    public AbsPresenter initPresenter() {
        // There is no single main presenter: the work is split across the presenter fields above.
        return null;
    }

    public DeviceOperator getPadManageListener() {
        return this;
    }

    @Override
    public List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // Arrays.asList gives a fixed-size list over the eight fields; a presenter added or
        // removed must be changed here too, or the base class will not receive it.
        return Arrays.asList(adapterPresenter, padPresenter, pageLoadPresenter, controlPresenter, padInfoPresenter, renewalPresenter, refreshPresenter, updateAppPresenter);
    }

    @Override
    public void inflateView(View view) {
        // Replays a startLoad that arrived before the views were bound, as recorded in
        // loadPending.
        if (loadPending) {
            startLoad();
        }
    }

    @Override
    public void startLoad() {
        // loading is null until view binding, so the request is recorded instead of touching the
        // view, which would throw a NullPointerException.
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loadPending = true;
        }
    }

    @Override
    public void endLoad() {
        // Cleared first so a load that ends before binding does not bring the spinner back later
        // in inflateView.
        loadPending = false;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void padRefresh() {
        // The toast is shown only when the network is down and the fragment is attached, since
        // getResources needs an attached fragment; when detached with no network, the code falls
        // through to padRefresh(false) and relies on the survival check in getDeviceData.
        if (!AbstractNetworkHelper.isConnected(getActivity()) && isAdded()) {
            ToastHelper.show(getResources().getString(R.string.device_no_available_network));
            return;
        }
        // A user-triggered refresh always reloads from the first page.
        padRefresh(false);
    }

    public void padRefresh(boolean haveNextPage) {
        getDeviceData(haveNextPage);
    }

    @Override
    public void padScreenShare(PadBean padBean) {

    }

    public void processPadUpdateInfo(int type, PadBean padBean, boolean need) {
        padInfoPresenter.processPadUpdateInfo(type, padBean, need);
    }

    public void removePadData(int padRow) {
        // Rather than removing one row locally, asks the host to refresh the whole list; nothing
        // happens when mainCallback is null.
        if (mainCallback != null) {
            mainCallback.padListRefresh();
        }
    }

    public void renewalPad(String userPadId, boolean isAuto) {
        renewalPresenter.renewalPad(userPadId, isAuto);
    }

    @Override
    public boolean isHostSurvival() {
        return LifeCycleChecker.isFragmentSurvival(this);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * 控制页面的展示方式
     * @param hasPad
     */
    public void switchPadListOrNoPadLayout(boolean hasPad) {
        // Precondition: the four views are bound, since this method uses them without null checks.
        if (hasPad) {
            if (mainCallback != null) {
                mainCallback.showOrHidePadFiller(true);
            }
            mRcvPadList.setVisibility(View.VISIBLE);
            padNoPad.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.GONE);
            // The add-device link is clickable only in the no-pad state, so its listener is
            // cleared whenever the list is shown.
            tvGetNewPad.setOnClickListener(null);
            if (mainCallback != null) {
                mainCallback.showOrHidePadFiller(true);
            }
        } else {
            if (mainCallback != null) {
                mainCallback.showOrHidePadFiller(false);
            }
            mRcvPadList.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.GONE);
            padNoPad.setVisibility(View.VISIBLE);
            // The listener is set each time the empty state is shown and removed again when pads
            // appear.
            tvGetNewPad.setOnClickListener(v -> onAddPadClick(v));
        }
    }

    private void onRetryClick(View v) {
        // Hides the error layout before asking the host to reload; with no mainCallback the layout
        // is hidden but no reload starts.
        mLoadLayout.setVisibility(View.GONE);
        //当数据加载失败的时候可以让当前页进行刷新
        if (mainCallback != null) {
            mainCallback.padListRefresh();
        }
    }

    /**
     * 添加新设备点击事件
     */
    private void onAddPadClick(View v) {
        StatisticsHelper.statisticsStatInfo("click_no_device_to_by_new_one", null);
        // The build flag picks the flow: the purchase screen when purchase is supported, otherwise
        // activation.
        if (AppBuildConfig.supportPurchase) {
            mContext.startActivity(PurchaseActivity.getStartIntent(mContext, "PadGridListNoPadClick"));
        } else {
            ActivationHelper.startActivation(mContext);
        }
    }

    /**
     * 是否滑动到最后一个item，通知 loadMore
     *
     * @param position 当前 position
     */
    public void beforeShowPadLastItem(int position) {
        // Preloading happens only while the paging helper exists and reports another page.
        if (padPresenter.refreshLoadHelper != null && padPresenter.refreshLoadHelper.isHaveNextPage()) {
            int pageNum = padPresenter.refreshLoadHelper.getPageNum();
            int loadPageSize = padPresenter.refreshLoadHelper.getLoadPageSize();
            // 当前 position 位于已加载的最后一页时预加载下一页
            if (position / loadPageSize + (position % loadPageSize == 0 ? 0 : 1) == pageNum) {
                padPresenter.refreshLoadHelper.onPreLoadNextPage();
            }
        }
    }

    /**
     * 检测并设置云机 grid
     * @param padNum 云机列表个数
     */
    public void checkAndSetPadGrid(int padNum) {
        if (mainCallback != null) {
            mainCallback.checkAndSetPadGridRow(padNum);
        }
    }

    public void clearAdapterData() {
        // Skips the adapter once the fragment is no longer alive, so late callbacks do not touch a
        // torn-down list.
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        adapterPresenter.clearData();
    }

    /**
     * 获取云机列表
     */
    public void getDeviceData(boolean nextPage) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        // Order matters: refreshPresenter prepares for the refresh before padPresenter issues the
        // request.
        refreshPresenter.beforeRefresh();
        padPresenter.loadDeviceData(nextPage);
    }

    public void getDeviceDataByPadProperty(int padProperty, boolean isRefresh) {
        padPresenter.padProperty = padProperty;
        // Only the filter value is stored unless isRefresh is true; the reload then always starts
        // from the first page.
        if (isRefresh) {
            getDeviceData(false);
        }
    }

    public void getDeviceDataByGroupBean(GroupBean groupBean) {
        // Changing the group always reloads from the first page, unlike setGroupBean, which only
        // stores it.
        padPresenter.setGroupBean(groupBean);
        getDeviceData(false);
    }

    public GroupBean getGroupBean() {
        return padPresenter.groupBean;
    }

    public List<PadBean> getPadData() {
        // Returns padPresenter's own list rather than a copy, so a caller that changes it changes
        // the data the fragment shows.
        return padPresenter.padList;
    }

    public long getRemainingTime() {
        return padPresenter.remainingTime;
    }

    /**
     * 获取时间戳，未设置时取当前时间
     */
    public long getTimeStamp() {
        // Zero means unset: the first call stores the current time, and later calls return that
        // same value until setTimeStamp replaces it; setting 0 makes the next call take the time
        // again.
        if (padPresenter.timeStamp == 0) {
            padPresenter.timeStamp = System.currentTimeMillis();
        }
        return padPresenter.timeStamp;
    }

    public void getUserPadGradeCount() {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        padPresenter.getUserPadGradeCount();
    }

    public boolean isLoadingPadListData() {
        return padPresenter.loadingPadList;
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // Unlike beforeShowPadLastItem, this ignores scroll position and loads whenever the helper
        // exists and has a next page.
        if (padPresenter.refreshLoadHelper != null && padPresenter.refreshLoadHelper.isHaveNextPage()) {
            padPresenter.refreshLoadHelper.onLoadNextPage();
        }
    }

    public void needUpdateApp(String updateMsg, int autoUpdate, long fileSize) {
        updateAppPresenter.needUpdateApp(updateMsg, autoUpdate, fileSize);
    }

    /**
     * 进控检测成功
     */
    public void onEnterControlCheckSuccess(long padListSize, int successCount) {
        controlPresenter.onEnterControlCheckSuccess((int) padListSize, successCount);
    }

    /**
     * 点击进控
     */
    public void onEnterControlClick(int index) {
        controlPresenter.onEnterControlClick(index);
    }

    /**
     * 请求云机列表结束
     */
    public void onRequestPadListDone() {
        // requestDone is set before the notify, so the redraw reads the finished state.
        adapterPresenter.requestDone = true;
        adapterPresenter.notifyDataChanged();
    }

    public void onUpdatePadInfoResult(long userPadCode, int operationType, boolean result) {
        controlPresenter.onUpdatePadInfoResult(userPadCode, operationType, result);
    }

    /**
     * Stores the group without reloading; getDeviceDataByGroupBean stores and reloads.
     */
    public void setGroupBean(GroupBean groupBean) {
        padPresenter.setGroupBean(groupBean);
    }

    public void setLoadMoreStatus(int status) {
        // Does nothing until the adapter presenter has created its adapter.
        if (adapterPresenter.adapter != null) {
            adapterPresenter.adapter.setLoadMoreStatus(status);
        }
    }

    public void setMainCallback(MainUpdateBtnInfoCallback callback) {
        mainCallback = callback;
    }

    public void setTimeStamp(long timeStamp) {
        padPresenter.timeStamp = timeStamp;
    }

    /**
     * 显示加载错误
     */
    public void showLoadFault(String errorMsg) {
        // Returns before touching views if the fragment is gone, since the views below are used
        // without null checks.
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        // Clears the adapter first so stale rows do not come back when the list is shown again.
        clearAdapterData();
        mRcvPadList.setVisibility(View.GONE);
        padNoPad.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        llGroupNoPad.setVisibility(View.GONE);
        // Retry is wired each time the fault is shown; the click hides this layout and asks the
        // host to reload.
        mBtnRefresh.setOnClickListener(v -> onRetryClick(v));
    }

    /**
     * 用新的云机信息替换云机列表及分页数据中的对应云机
     * @param padBean    云机信息
     * @param clickedRow 点击的云机行
     */
    public void updatePadData(PadBean padBean, int clickedRow) {
        // A null bean or a row past the end skips the replacement, but the adapter is still
        // notified below; clickedRow must be non-negative, as get throws otherwise.
        if (padBean != null && clickedRow < padPresenter.padList.size()) {
            PadBean oldPadBean = padPresenter.padList.get(clickedRow);
            // Replaces only when the row still holds the same userPadId, so a list that changed
            // since the click is left alone.
            if (TextUtils.equals(padBean.getUserPadId(), oldPadBean.getUserPadId())) {
                // The new bean takes the page number of the one it replaces, and that number picks
                // the cached page to update.
                padBean.setPageNum(oldPadBean.getPageNum());
                padPresenter.padList.set(clickedRow, padBean);
                int pageNum = oldPadBean.getPageNum();
                // padPresenter.refreshLoadHelper must be non-null here; the cached page is updated
                // as well so the paged data matches padList.
                SparseArray<DeviceBean> allPageData = padPresenter.refreshLoadHelper.getAllPageData();
                if (allPageData != null) {
                    DeviceBean deviceBean = allPageData.get(pageNum, null);
                    if (deviceBean != null && deviceBean.getPadList() != null) {
                        int index = -1;
                        // Within the page the match is by the old bean's instanceCode, not
                        // userPadId; the first match wins, and no match leaves the page unchanged.
                        for (int k = 0; k < deviceBean.getPadList().size(); k++) {
                            if (oldPadBean.getInstanceCode()
                                    .equals(deviceBean.getPadList().get(k).getInstanceCode())) {
                                index = k;
                                break;
                            }
                        }
                        if (-1 != index) {
                            deviceBean.getPadList().set(index, padBean);
                            allPageData.put(pageNum, deviceBean);
                        }
                    }
                }
            }
        }
        // 更新适配器数据
        onRequestPadListDone();
    }

    /**
     * 切换云机列表或分组无云机布局
     * @param hasPad
     */
    public void switchPadListOrNoGroupPadLayout(boolean hasPad) {
        // Returns early when the views are not bound, so this may be called before inflation or
        // after unbind.
        if (mRcvPadList == null) {
            return;
        }
        if (hasPad) {
            mRcvPadList.setVisibility(View.VISIBLE);
            padNoPad.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.GONE);
        } else {
            mRcvPadList.setVisibility(View.GONE);
            padNoPad.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.VISIBLE);
        }
        // The host filler is shown in both branches, unlike switchPadListOrNoPadLayout, which
        // hides it when there are no pads.
        if (mainCallback != null) {
            mainCallback.showOrHidePadFiller(true);
        }
    }

}
