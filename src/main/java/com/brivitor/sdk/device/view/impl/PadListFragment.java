/*
 * Shows a user's list of pads and coordinates eight business presenters held as fields; most
 * state, such as the pad list, the paged cache, the timestamp, the group and property filters and
 * the loading flag, lives in those presenters and is read or written here directly. A reload runs
 * getDeviceData: grid state is cleared and refreshed, then the data-request presenter fetches, and
 * onRequestPadListDone has the list presenter rebuild. The visible layout switches among the list,
 * no-pad, group-empty and load-failure views, while the HomeTabListener is told of list visibility
 * and asked for refreshes. Entering a device goes through onEnterControlClick and then
 * processPadUpdateInfo with forEnter true.
 */
package com.brivitor.sdk.device.view.impl;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.fragment.BaseFragment;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment2;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.basic.CpuModelChecker;
import com.brivitor.sdk.basic.DeviceLauncher;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.IdcDomainInfo;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.callback.HomeTabListener;
import com.brivitor.sdk.basic.global.GlobalDataHolder;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.biz.padgrid.grid.GridPresenter;
import com.brivitor.sdk.device.biz.padgrid.gridbiz.GridBizPresenter;
import com.brivitor.sdk.device.biz.padlist.PadListViewPresenter;
import com.brivitor.sdk.device.biz.padlist.clickentercontrol.ClickEnterControlPresenter;
import com.brivitor.sdk.device.biz.padlist.padinfo.PadInfoPresenter;
import com.brivitor.sdk.device.biz.padlist.padlistdatarequest.PadListDataRequestPresenter;
import com.brivitor.sdk.device.biz.padlist.renewal.RenewalModel;
import com.brivitor.sdk.device.biz.padlist.renewal.RenewalPresenter;
import com.brivitor.sdk.device.biz.padlist.updateappremind.UpdateAppRemindModel;
import com.brivitor.sdk.device.biz.padlist.updateappremind.UpdateAppRemindPresenter;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.helper.PadManageListener;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Implements the PadManageListener methods itself, so getPadManageListener can hand out this same
 * instance; the generic AbsPresenter slot stays empty because initPresenter returns null.
 */
public class PadListFragment extends BaseMvpFragment2<AbsPresenter> implements MvpView<AbsPresenter>, PadManageListener {
    @BindView(R.id.rcv_pad_list)
    public RecyclerView mRcvPadList;
    @BindView(R.id.pad_no_pad)
    public FrameLayout padNoPad;
    @BindView(R.id.ll_group_no_pad)
    public LinearLayout llGroupNoPad;
    @BindView(R.id.tv_get_new_pad)
    public TextView tvGetNewPad;
    @BindView(R.id.ll_loading)
    public LinearLayout loading;
    @BindView(R.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.text_hint)
    public TextView mTextHintView;
    @BindView(R.id.btn_refresh)
    public TextView mBtnRefresh;
    @BindView(R.id.load_layout)
    public FrameLayout mLoadLayout;

    public static final String KEY_DEV_MANAGE_DIALOG_PAD_BEAN_VALUE = "key_dev_manage_dialog_pad_bean_value";
    /**
     * 列表类
     */
    private final PadListViewPresenter listViewPresenter = new PadListViewPresenter();
    /**
     * 数据请求
     */
    private final PadListDataRequestPresenter dataRequestPresenter = new PadListDataRequestPresenter();
    /**
     * 九宫格
     */
    private final GridPresenter gridPresenter = new GridPresenter();

    /**
     * 点击控制
     */
    private final ClickEnterControlPresenter enterControlPresenter = new ClickEnterControlPresenter();

    /**
     * 每行item的数据操作
     */
    private final PadInfoPresenter padInfoPresenter = new PadInfoPresenter();

    /**
     * 续费操作
     */
    private final RenewalPresenter renewalPresenter = new RenewalPresenter();

    /**
     * 九宫格操作
     */
    private final GridBizPresenter gridBizPresenter = new GridBizPresenter();

    /**
     * 更新App
     */
    private final UpdateAppRemindPresenter updateAppPresenter = new UpdateAppRemindPresenter();
    /**
     * the main callback
     */
    private HomeTabListener mainCallback = null;

    // 标识是否需要更新loading
    private boolean pendingLoad = false;

    @Override
    public final int getContentLayoutId() {
        return R.layout.brivitor_device_fragment_pad_list;
    }

    @Override
    public final List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // The eight composed presenters in a fixed order; Arrays.asList wraps this array as a
        // fixed-size list, so entries cannot be added or removed through it.
        BaseFragBizPresenter[] basePresenters = new BaseFragBizPresenter[]{
                listViewPresenter,
                dataRequestPresenter,
                gridPresenter,
                enterControlPresenter,
                padInfoPresenter,
                renewalPresenter,
                gridBizPresenter,
                updateAppPresenter
        };
        return Arrays.asList(basePresenters);
    }

    @Override
    public final AbsPresenter initPresenter() {
        // No single main presenter is created here; the behaviour comes from the composed
        // presenters listed above.
        return null;
    }

    @Override
    public void inflateView(View contentView) {
        // The loading view may not exist yet when startLoad runs, so a request recorded in
        // pendingLoad is replayed once the content view has been inflated.
        if (pendingLoad) {
            startLoad();
        }
    }

    @Override
    public void startLoad() {
        // loading stays null until the views are bound, so the request is deferred instead of
        // dereferencing it.
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        } else {
            pendingLoad = true;
        }
    }

    @Override
    public void endLoad() {
        // Cleared even when the view is missing, so a later inflateView will not show a loading
        // state that has already ended.
        pendingLoad = false;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    public void setMainCallback(HomeTabListener mCallback) {
        this.mainCallback = mCallback;
    }

    /**
     * The grid state is cleared and rebuilt before the list request goes out, and forceHttp is
     * passed straight to the request presenter; nothing happens once the host is no longer alive.
     */
    public void getDeviceData(boolean forceHttp) {
        if (!ActivityUtil.isAlive(this)) {
            return;
        }
        gridPresenter.clearGrid();
        gridBizPresenter.refreshGrid();
        dataRequestPresenter.requestPadDataList(forceHttp);
    }

    /**
     * clean the list data
     */
    public void clearAdapterData() {
        if (!ActivityUtil.isAlive(this)) {
            return;
        }

        listViewPresenter.clearAdapterData();
    }

    /**
     * Toggles between the device list and the empty no-pad layout, hiding the load-failure and
     * group-empty layouts in both cases; when a main callback is set, it is told whether the list
     * is visible.
     */
    public void switchPadListOrNoPadLayout(boolean hasPad) {
        if (hasPad) {
            if (mainCallback != null) {
                mainCallback.onPadListVisibilityChanged(true);
            }
            mRcvPadList.setVisibility(View.VISIBLE);
            padNoPad.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.GONE);
            // Removes the buy-page listener, so the hidden button does nothing while the list is
            // shown.
            tvGetNewPad.setOnClickListener(null);
            if (mainCallback != null) {
                mainCallback.onPadListVisibilityChanged(true);
            }
        } else {
            if (mainCallback != null) {
                mainCallback.onPadListVisibilityChanged(false);
            }
            mRcvPadList.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.GONE);
            padNoPad.setVisibility(View.VISIBLE);
            // Only in the empty state does the button open the buy page.
            tvGetNewPad.setOnClickListener(this::onNoPadClick);
        }
    }

    /**
     * Records a statistics event before opening the buy page with the fragment's context.
     */
    private void onNoPadClick(View v) {
        StatisticsHelper.onEvent("click_no_device_to_by_new_one", null);
        DeviceLauncher.openBuyPage(mContext);
    }

    public void switchPadListOrNoGroupPadLayout(boolean hasPad) {
        // The views may be unbound, and returning early keeps the call harmless before binding or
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
        // Reports a visible list to the callback whether hasPad is true or false, unlike
        // switchPadListOrNoPadLayout.
        if (mainCallback != null) {
            mainCallback.onPadListVisibilityChanged(true);
        }
    }

    /**
     * show the load failure layout
     */
    public void showLoadFault(String message) {
        //如果activity已经不可用，直接return
        if (!ActivityUtil.isAlive(this)) {
            return;
        }
        // The adapter is emptied before the failure layout is shown, so no stale rows remain
        // behind it.
        clearAdapterData();
        mRcvPadList.setVisibility(View.GONE);
        padNoPad.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        llGroupNoPad.setVisibility(View.GONE);
        // The listener is set on each failure display, and a repeated call replaces the previous
        // one.
        mBtnRefresh.setOnClickListener(this::onLoadRefreshClick);
    }

    /**
     * Hides the failure layout and leaves the reload to the main callback; without a callback,
     * only the layout disappears.
     */
    private void onLoadRefreshClick(View v) {
        mLoadLayout.setVisibility(View.GONE);
        if (mainCallback != null) {
            mainCallback.padListRefresh();
        }
    }

    /**
     * called when the device list data request is complete
     */
    public void onRequestPadListDone() {
        // The flag is raised before the list presenter is asked to rebuild, so it is already set
        // when onRequestPadListData runs.
        listViewPresenter.isNeedRefreshData = true;
        listViewPresenter.onRequestPadListData();
    }

    /**
     * get the device list data
     */
    public List<PadBean> getPadData() {
        // Returns the request presenter's list reference itself, so changes made through it are
        // seen by every holder of that list.
        return dataRequestPresenter.mPadData;
    }

    /**
     * Replaces the entry at position only when the new bean has the same userPadId; the old page
     * number is then copied over, and the same pad in the paged cache is replaced too. Example:
     * position 3 holds userPadId "A" on page 2, and a new bean for "A" gets pageNum 2 and replaces
     * index 3; page 2's pad list is then searched by padCode and the match replaced.
     */
    public void updatePadData(PadBean padBean, int position) {
        // A null bean, or a position at or past the list size, skips replacement.
        if (padBean != null && position < dataRequestPresenter.mPadData.size()) {
            PadBean oldBean = dataRequestPresenter.mPadData.get(position);
            if (TextUtils.equals(padBean.getUserPadId(), oldBean.getUserPadId())) {
                // The page number comes from the old bean because the cache lookup below is keyed
                // by it.
                padBean.setPageNum(oldBean.getPageNum());
                dataRequestPresenter.mPadData.set(position, padBean);
                if (oldBean != null) {
                    // 同步替换分页缓存中对应的设备
                    int pageNum = oldBean.getPageNum();
                    // The page cache is a SparseArray keyed by page number; each entry is a
                    // DeviceBean holding that page's pads.
                    SparseArray<DeviceBean> listData = dataRequestPresenter.mXRefreshLoadHelper.mListData;
                    if (listData != null) {
                        DeviceBean deviceBean = listData.get(pageNum, null);
                        if (deviceBean != null && deviceBean.getPadList() != null) {
                            int index = -1;
                            // Matches by padCode and takes the first hit; if nothing matches, the
                            // cache is left unchanged.
                            for (int i = 0; i < deviceBean.getPadList().size(); i++) {
                                if (oldBean.getPadCode().equals(deviceBean.getPadList().get(i).getPadCode())) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                deviceBean.getPadList().set(index, padBean);
                                listData.put(pageNum, deviceBean);
                            }
                        }
                    }
                }
            }
        }
        // Rebuilds the list whether or not a replacement happened.
        onRequestPadListDone();

    }

    /**
     * The whole list is reloaded through the main callback instead of removing one row; without a
     * callback, nothing happens.
     */
    public void removePadData(int position) {
        if (mainCallback != null) {
            //移除后，重新获取一次
            mainCallback.padListRefresh();
        }
    }

    /**
     * Casts the renewal presenter's model to RenewalModel, so that model must be of this type or a
     * ClassCastException is thrown.
     */
    public void renewalPad(String padCode, boolean migrateIcons) {
        ((RenewalModel) renewalPresenter.mModel).renewalPad(padCode, migrateIcons);
    }

    public long getRemainingTime() {
        return dataRequestPresenter.mRemainingTime;
    }

    /**
     * Lazily stamps the current time when the stored value is 0, so the first read fixes it;
     * storing 0 through setTimeStamp makes the next read take a fresh time.
     */
    public long getTimeStamp() {
        if (dataRequestPresenter.timeStamp == 0L) {
            dataRequestPresenter.timeStamp = System.currentTimeMillis();
        }
        return dataRequestPresenter.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        dataRequestPresenter.timeStamp = timeStamp;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * Forwarded only when a main callback is set.
     */
    public void checkAndSetPadGrid(int padCount) {
        if (mainCallback != null) {
            mainCallback.checkPadGrid(padCount);
        }
    }

    /**
     * Skipped once the host is no longer alive, as in getDeviceData.
     */
    public void getUserPadGradeCount() {
        if (!ActivityUtil.isAlive(this)) {
            return;
        }
        dataRequestPresenter.getUserPadGradeCount();
    }

    /**
     * The group is stored before the request so it is in place when the request runs; this is
     * always a non-forced load.
     */
    public void getDeviceDataByGroupBean(GroupBean groupBean) {
        dataRequestPresenter.setGroupBean(groupBean);
        getDeviceData(false);
    }

    /**
     * The property is always stored, but the list is reloaded only when isBuildPagination is true;
     * otherwise it takes effect with the next request.
     */
    public void getDeviceDataByPadProperty(int padProperty, boolean isBuildPagination) {
        dataRequestPresenter.padProperty = padProperty;
        if (isBuildPagination) {
            getDeviceData(false);
        }
    }

    public GroupBean getGroupBean() {
        return dataRequestPresenter.groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        dataRequestPresenter.setGroupBean(groupBean);
    }

    public boolean isLoadingPadListData() {
        return dataRequestPresenter.isLoading;
    }

    @Override
    public void padScreenShare(PadBean mPad) {
    }

    /**
     * Searches the pad list of the host fragment held by padInfoPresenter for the first entry with
     * this userPadId; a match runs the info update with forEnter false, and an unknown id does
     * nothing.
     */
    @Override
    public void getPadInfoByUserPadId(String userPadId) {
        List<PadBean> padData = padInfoPresenter.mHostFragment.getPadData();
        int position = -1;
        for (int i = 0; i < padData.size(); i++) {
            if (TextUtils.equals(padData.get(i).getUserPadId(), userPadId)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            padInfoPresenter.processPadUpdateInfo(position, userPadId, false);
        }
    }

    public void processPadUpdateInfo(int position, String userPadId, boolean forEnter) {
        padInfoPresenter.processPadUpdateInfo(position, userPadId, forEnter);
    }

    @Override
    public void padRefresh() {
        // Offline with the fragment added shows a toast and stops; when the fragment is not added,
        // the offline case falls through to a normal refresh.
        if (!AbstractNetworkHelper.isConnected(getActivity()) && isAdded()) {
            ToastHelper.show(getResources().getString(R.string.device_no_available_network));
            return;
        }
        // The no-argument refresh never forces HTTP.
        padRefresh(false);
    }

    public void padRefresh(boolean forceHttp) {
        getDeviceData(forceHttp);
    }

    /**
     * The same liveness check used by the guards above.
     */
    @Override
    public boolean isHostSurvival() {
        return ActivityUtil.isAlive(this);
    }

    @Override
    public void checkShowMacRebootAnima(String userPadId) {
    }

    @Override
    public void updateRootStatus(String userPadId, int status) {
        listViewPresenter.updateRootStatus(userPadId, status);
    }

    /**
     * isPreparingEnterDevice is raised first and dropped again on any rejection, and auto-play is
     * turned off even when entry is rejected; on success, the pad info update runs with forEnter
     * true.
     */
    public void onEnterControlClick(int position) {
        ClickEnterControlPresenter presenter = enterControlPresenter;
        presenter.isPreparingEnterDevice = true;
        GlobalDataHolder.instance().setAutoPlay(false);
        boolean canEnter;
        // The CPU and network checks only block when the host fragment is added; otherwise control
        // falls through to the next check.
        if (!CpuModelChecker.isCpuModelSupported() && presenter.mHostFragment.isAdded()) {
            ToastHelper.show(presenter.mHostFragment.getResources().getString(R.string.device_cpu_model_prompt));
            canEnter = false;
        } else if (!AbstractNetworkHelper.isConnected(presenter.mHostFragment.getActivity())
                && presenter.mHostFragment.isAdded()) {
            ToastHelper.show(presenter.mHostFragment.getResources().getString(R.string.device_no_available_network));
            canEnter = false;
        } else {
            List<PadBean> padData = presenter.mHostFragment.getPadData();
            // The position must lie inside the list and point to a non-null bean. Example: with 5
            // pads, position 5 gives 5 > 5, which is false, so entry is rejected.
            canEnter = padData != null && padData.size() > position && padData.get(position) != null;
        }
        if (!canEnter) {
            presenter.isPreparingEnterDevice = false;
            return;
        }
        if (presenter.mHostFragment != null) {
            presenter.mHostFragment.processPadUpdateInfo(position,
                    presenter.mHostFragment.getPadData().get(position).getUserPadId(), true);
        }
    }

    public void onUpdatePadInfoResult(long requestId, int position, boolean status) {
        enterControlPresenter.onUpdatePadInfoResult(requestId, position, status);
    }

    public void needUpdateApp(String padCode, int clickIndex, long id) {
        // clickIndex is stored even when the model is null and no update check runs.
        updateAppPresenter.clickIndex = clickIndex;
        if (updateAppPresenter.mModel != null) {
            ((UpdateAppRemindModel) updateAppPresenter.mModel).checkNeedUpdate(padCode, id);
        }
    }

    public void onEnterControlCheckSuccess(long requestId, int clickPadEnterPosition) {
        enterControlPresenter.onEnterControlCheckSuccess((int) requestId, clickPadEnterPosition);
    }

    /**
     * Preloads the next page when position lies in the last loaded page, testing ceil(position /
     * loadPageSize) == pageNum; this is skipped without a helper or when no next page exists.
     * Example with loadPageSize 20 and pageNum 2: position 25 gives 1 + 1 = 2 and preloads,
     * position 15 gives 0 + 1 = 1 and does not, and position 40 gives 2 + 0 = 2 and preloads.
     */
    public void beforeShowPadLastItem(int position) {
        if (dataRequestPresenter.mXRefreshLoadHelper != null && dataRequestPresenter.mXRefreshLoadHelper.isHaveNextPage) {
            int pageNum = dataRequestPresenter.mXRefreshLoadHelper.mPageNum;
            int loadPageSize = dataRequestPresenter.mXRefreshLoadHelper.mLoadPageSize;
            // 当前位置所在页为最后已加载页时预加载下一页
            if (position / loadPageSize + (position % loadPageSize == 0 ? 0 : 1) == pageNum) {
                dataRequestPresenter.mXRefreshLoadHelper.onPreLoadNextPage();
            }
        }
    }

    /**
     * Uses the same guards as preloading: a helper must exist and report a next page.
     */
    public void loadNextPage() {
        if (dataRequestPresenter.mXRefreshLoadHelper != null && dataRequestPresenter.mXRefreshLoadHelper.isHaveNextPage) {
            dataRequestPresenter.mXRefreshLoadHelper.onLoadNextPage();
        }
    }

    /**
     * The status is dropped when the adapter does not exist yet.
     */
    public void setLoadMoreStatus(int status) {
        if (listViewPresenter.mAdapter != null) {
            listViewPresenter.mAdapter.setLoadMoreStatus(status);
        }
    }

    /**
     * Writes to the shared DeviceGlobalDataHolder instance rather than to fragment state, so the
     * list is visible beyond this fragment.
     */
    public void setIdcDomainInfo(List<IdcDomainInfo> idcDomainInfos) {
        DeviceGlobalDataHolder.Companion.getInstance().idcDomainInfos = idcDomainInfos;
    }

    /**
     * Returns this fragment, since it implements PadManageListener itself.
     */
    public PadManageListener getPadManageListener() {
        return this;
    }

}
