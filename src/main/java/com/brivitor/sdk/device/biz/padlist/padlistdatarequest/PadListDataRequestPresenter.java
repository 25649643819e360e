/*
 * Presenter behind the pad list screen. It drives paged device loading through an
 * XRefreshLoadHelper and receives page results from PadListModel. Whenever the helper reports
 * refreshed page data, the pages are flattened off the main thread. The flat list is swapped into
 * mPadData on the handler, and a merged DeviceBean is serialized into preferences and published to
 * DeviceGlobalDataHolder. Message 4 then tells the fragment the list is ready. Separate
 * grade-count results are turned into comma-joined grade code strings in preferences and
 * PostAdListUtil statics, and they also set the global userLevel.
 */
package com.brivitor.sdk.device.biz.padlist.padlistdatarequest;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.bean.VideoBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.XRefreshLoadHelper;
import com.brivitor.sdk.device.bean.PadGradeCountBean;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.helper.DeviceJsonSerializer;
import com.brivitor.sdk.device.helper.PostAdListUtil;
import com.brivitor.sdk.device.view.impl.PadListFragment;
import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the helper's paging callbacks (LoadCallback) and the handler's messages
 * (WeakHandler.Callback). Every mHostFragment cast assumes the host is a PadListFragment.
 */
public final class PadListDataRequestPresenter extends BaseFragBizPresenter implements XRefreshLoadHelper.LoadCallback, WeakHandler.Callback {
    /**
     * Carries both the list-swap runnable and message 4. It is nulled in onDestroy, and every user
     * checks it for null first.
     */
    private WeakHandler<PadListDataRequestPresenter> mHandler = new WeakHandler<>(this);
    /**
     * Flat list of all loaded pads, in ascending page order. It is only replaced wholesale from
     * the handler post in cachePadDataList.
     */
    public ArrayList<PadBean> mPadData = new ArrayList<>();

    /**
     * Set true by requestPadDataList and cleared by each of getDeviceListSuccess,
     * getDeviceListFail and getDeviceListLoginOut.
     */
    public boolean isLoading = false;

    public final void onLoadFinal() {

    }

    /**
     * 设备剩余时长
     */
    public long mRemainingTime = 0;

    /**
     * 当前页码的设备数据加载帮助类
     */
    public XRefreshLoadHelper<DeviceBean> mXRefreshLoadHelper = new XRefreshLoadHelper<>(40, this);
    /**
     * Sent unchanged as the property argument of every page request in onLoadPage.
     */
    public int padProperty;
    /**
     * When null, onLoadPage requests group id 0.
     */
    public GroupBean groupBean;
    /**
     * Taken from the last non-empty first-page result. A value of 0 means unset, which
     * getTimeStamp replaces lazily.
     */
    public long timeStamp;

    @Override
    public final BaseFragBizModel getBizModel() {
        return new PadListModel();
    }

    /**
     * A further page is assumed only when the returned page is full. For example, with size 40, a
     * page of 40 pads gives true and a page of 12 gives false; a null bean or list gives false.
     */
    @Override
    public final boolean isHaveNextPage(Object data, int size) {
        DeviceBean deviceBean = (DeviceBean) data;
        if (deviceBean != null && deviceBean.getPadList() != null) {
            return size == deviceBean.getPadList().size();
        }
        return false;
    }

    @Override
    public final void onLoadNextSuccess(Object data) {
        DeviceBean deviceBean = (DeviceBean) data;
        if (deviceBean == null) {
            return;
        }
        mRemainingTime = deviceBean.getRemainingTime();
    }

    @Override
    public final void onLoadSuccess(Object data) {
        DeviceBean deviceBean = (DeviceBean) data;
        // The host is checked before any fragment cast or UI call, so a late result after the host
        // is gone is dropped.
        if (!ActivityUtil.isActivityAlive(mHostFragment)) {
            return;
        }
        ((PadListFragment) mHostFragment).endLoad();
        // A null or empty first page shows the empty-group layout and leaves mRemainingTime and
        // timeStamp unchanged.
        if (deviceBean == null || deviceBean.getPadList() == null || deviceBean.getPadList().size() == 0) {
            ((PadListFragment) mHostFragment).switchPadListOrNoGroupPadLayout(false);
            return;
        }
        ((PadListFragment) mHostFragment).switchPadListOrNoGroupPadLayout(true);
        mRemainingTime = deviceBean.getRemainingTime();
        ((PadListFragment) mHostFragment).checkAndSetPadGrid(deviceBean.getPadList().size());
        timeStamp = deviceBean.getTimeStamp();
    }


    @Override
    public final void onCreateView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateView(inflater, view, savedInstanceState);

    }

    @Override
    public final void onDestroy() {
        // Removing pending callbacks drops a queued list swap or message 4. Nulling the field
        // stops handlePadDataRefresh and cachePadDataList from posting later.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!ActivityUtil.isActivityAlive(mHostFragment)) {
            return;
        }
        // 4 is the only code sent, by handlePadDataRefresh, once the flattened list has been
        // cached.
        if (msg.what == 4) {
            LogUtil.d("PadListDataRequestPresenter", "handleMessage MSG_REQUEST_PAD_DATA_LIST_DONE");
            ((PadListFragment) mHostFragment).onRequestPadListDone();
        }
    }

    /**
     * 得到设备数据
     *
     * @return 设备数据
     */
    public final List<PadBean> getPadData() {
        // Returns the live list, which cachePadDataList replaces in place on the handler thread.
        return mPadData;
    }

    /**
     * 更新单个设备数据数据
     *
     * @param padBean  更新后的设备数据
     * @param position 设备的位置
     */
    public final void updatePadData(PadBean padBean, int position) {
        // A null bean or a position at or past the end is ignored.
        if (padBean == null || position >= mPadData.size()) {
            return;
        }
        PadBean localPad = mPadData.get(position);
        // The userPadId must match the pad already at that position, so a stale position after a
        // refresh leaves the data untouched.
        if (!TextUtils.equals(padBean.getUserPadId(), localPad.getUserPadId())) {
            return;
        }
        // 页码保存
        padBean.setPageNum(localPad.getPageNum());
        mPadData.set(position, padBean);
        if (localPad == null) {
            return;
        }
        // The page number stamped by cachePadDataList is the key of the page in the helper's
        // mListData.
        int deviceListMapIndex = localPad.getPageNum();
        SparseArray<DeviceBean> deviceBeanArray = mXRefreshLoadHelper.mListData;
        if (deviceBeanArray == null) {
            return;
        }
        DeviceBean deviceBean = deviceBeanArray.get(deviceListMapIndex);
        if (deviceBean == null || deviceBean.getPadList() == null) {
            return;
        }
        int i = 0;
        int mapItemIndex = -1;
        // Inside the page the pad is found by padCode, not userPadId. Only the first match is
        // replaced.
        for (; i < deviceBean.getPadList().size(); i++) {
            PadBean pd = deviceBean.getPadList().get(i);
            if (localPad.getPadCode().equals(pd.getPadCode())) {
                mapItemIndex = i;
                break;
            }
        }
        // Patching the cached page as well means the next cachePadDataList rebuild keeps the
        // update instead of restoring the old pad.
        if (-1 != mapItemIndex) {
            deviceBean.getPadList().set(mapItemIndex, padBean);
            deviceBeanArray.put(deviceListMapIndex, deviceBean);
        }
    }

    public final boolean isLoading() {
        return isLoading;
    }


    /**
     * 设备时长
     *
     * @return 剩余时长
     */
    public final long getRemainingTime() {
        return mRemainingTime;
    }

    /**
     * 请求时间，未设置时取当前时间
     */
    public final long getTimeStamp() {
        // Lazily fills the value with the current time, so later calls return the same value until
        // setTimeStamp or a new first page changes it.
        if (timeStamp == 0) {
            timeStamp = System.currentTimeMillis();
        }
        return timeStamp;
    }

    /**
     * 设置时间
     */
    public final void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * 请求设备列表
     *
     * @param isSilentReq 是否静默请求
     */
    public final void requestPadDataList(boolean isSilentReq) {
        ((PadListFragment) mHostFragment).clearAdapterData();
        if (!ActivityUtil.isActivityAlive(mHostFragment)) {
            return;
        }
        // A blocked request returns before isLoading is set, so no load starts and no indicator is
        // shown.
        if (DataManager.instance().spFetcher.isRequestBlocked()) {
            return;
        }
        isLoading = true;
        // A silent request skips the loading indicator; the list layout is still shown.
        if (!isSilentReq) {
            ((PadListFragment) mHostFragment).startLoad();
        }
        ((PadListFragment) mHostFragment).switchPadListOrNoGroupPadLayout(true);
        // Restarts paging from the first page; the helper then calls onLoadPage for the actual
        // request.
        mXRefreshLoadHelper.onReload();
        //获取用户在可用服务下拥有的设备VIP等数量
        getUserPadGradeCount();
    }

    /**
     * 显示最后一项
     *
     * @param itemViewIndex 当前的item
     */
    public final void beforeShowPadLastItem(int itemViewIndex) {
        // Preloads the next page when the item being shown falls on the last loaded page.
        if (mXRefreshLoadHelper != null && mXRefreshLoadHelper.isHaveNextPage) {
            // 当前页码
            final int currentPageNum = mXRefreshLoadHelper.mPageNum;
            // 加载的页面大小
            final int loadPageSize = mXRefreshLoadHelper.mLoadPageSize;
            // Gives the 1-based page of the item by rounding up. For example, with page size 40,
            // index 75 gives 1 + 1 = 2 and index 80 gives exactly 2, so with mPageNum 2 both
            // trigger a preload. Index 0 gives 0.
            final int lastItemPageNum = itemViewIndex / loadPageSize + (itemViewIndex % loadPageSize == 0 ? 0 : 1);
            // 看下一页的数据是否已经加载过
            if (lastItemPageNum == currentPageNum) {
                // 加载下一页的数据
                mXRefreshLoadHelper.onPreLoadNextPage();
            }
        }
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        if (mXRefreshLoadHelper != null && mXRefreshLoadHelper.isHaveNextPage) {
            mXRefreshLoadHelper.onLoadNextPage();
        }
    }

    /**
     * Fires the Android and iOS grade-count requests back to back on the model. Nothing happens
     * before onCreateView has supplied a model.
     */
    public final void getUserPadGradeCount() {
        if (mModel != null) {
            ((PadListModel) mModel).requestVipGradeCount();
            ((PadListModel) mModel).requestIosVipGradeCount();
        }
    }

    public final void setGroupBean(GroupBean group) {
        // group must be non-null, because its id is read for logging before it is stored.
        LogUtil.d("DeviceGroupPresenter", "PadDataListRequestPresenter setGroupBean:" + group.getGroupId());
        groupBean = group;
    }


    public final GroupBean getGroupBean() {
        return groupBean;
    }

    /**
     * 设置用户设备的规格 安卓 ios
     *
     * @param property 安卓 ios
     */
    public final void setPadProperty(int property) {
        padProperty = property;
    }

    /**
     * Stores the trial state before handing the page to the helper, so preferences are updated
     * before any callbacks the helper triggers.
     */
    public final void getDeviceListSuccess(int pageNum, DeviceBean deviceBean) {
        LogUtil.d("PadListDataRequestPresenter", "getDeviceListSuccess");
        isLoading = false;
        saveApplyTasteState(deviceBean);
        if (mXRefreshLoadHelper != null) {
            mXRefreshLoadHelper.putLoadData(pageNum, deviceBean);
        }
    }

    public final void getDeviceListFail(int loadType, String description) {
        isLoading = false;
        // Only load type 1 shows the fault view and a toast. Every type still finalizes the helper
        // so paging state is closed.
        if (loadType == 1) {
            ((PadListFragment) mHostFragment).endLoad();
            ((PadListFragment) mHostFragment).showLoadFault(description);
            ToastHelper.show(description);
        }
        if (mXRefreshLoadHelper != null) {
            mXRefreshLoadHelper.loadDataFinal(loadType);
        }
        LogUtil.d("loadingUtils", "failureLoad1");

    }

    public final void getDeviceListLoginOut(int loadType, String description) {
        isLoading = false;
        // Same as the failure path, but the toast is only shown while the fragment is still
        // attached to an activity.
        if (loadType == 1) {
            ((PadListFragment) mHostFragment).endLoad();
            LogUtil.e("RPullDownView", "getDeviceListLoginOut  setDeviceNotRefreshing(true);");
            if (((PadListFragment) mHostFragment).getActivity() != null) {
                ToastHelper.show(description);
            }
        }
        if (mXRefreshLoadHelper != null) {
            mXRefreshLoadHelper.loadDataFinal(loadType);
        }
    }

    /**
     * 同步设备试用状态
     *
     * @param deviceBean 设备信息
     */
    final void saveApplyTasteState(DeviceBean deviceBean) {
        final int currentTasteTag = deviceBean.getIsApplyTaste();
        SpHelper.put(mContext, "is_apply", currentTasteTag);
        LogUtil.d("PadListDataRequestPresenter", "isApplyTag:" + currentTasteTag + ", padExpireTime:" + deviceBean.getPadExpireTime());
        PostAdListUtil.isUserGradesUpdated = true;
        String firstResumeKey = SpHelper.get(mContext, "userId", 0) + "firstResume";
        SpHelper.put(mContext, firstResumeKey, false);
    }

    /**
     * Builds grade codes in the fixed order 1, 5, 6, 3, 2, with commas only between entries. For
     * example, vip 2, svip 1 and all others 0 give "1,3" and userLevel 1. All zeros give "" and
     * userLevel 0.
     */
    public final void updateUserDataConfigs(PadGradeCountBean padGradeCount) {
        if (padGradeCount == null) {
            return;
        }
        StringBuffer userVipGrades = new StringBuffer();
        // The level is reset first, so only a nonzero gvip, kvip or svip count in this call raises
        // it to 1.
        DeviceGlobalDataHolder.instanceHolder.getInstance().userLevel = 0;
        if (padGradeCount.getVipCount() != 0) {
            userVipGrades.append("1");
        }
        if (padGradeCount.getGvipCount() != 0) {
            if (!TextUtils.isEmpty(userVipGrades)) {
                userVipGrades.append(",");
            }
            userVipGrades.append("5");
            DeviceGlobalDataHolder.instanceHolder.getInstance().userLevel = 1;
        }
        if (padGradeCount.getKvipCount() != 0) {
            if (!TextUtils.isEmpty(userVipGrades)) {
                userVipGrades.append(",");
            }
            userVipGrades.append("6");
            DeviceGlobalDataHolder.instanceHolder.getInstance().userLevel = 1;
        }
        if (padGradeCount.getSvipCount() != 0) {
            if (!TextUtils.isEmpty(userVipGrades)) {
                userVipGrades.append(",");
            }
            userVipGrades.append("3");
            DeviceGlobalDataHolder.instanceHolder.getInstance().userLevel = 1;
        }
        if (padGradeCount.getExperienceCount() != 0) {
            if (!TextUtils.isEmpty(userVipGrades)) {
                userVipGrades.append(",");
            }
            userVipGrades.append("2");
        }
        SpHelper.put(mContext, "userGrades", userVipGrades.toString());
        PostAdListUtil.sUserPadGrades = userVipGrades.toString();
        // Totals are recomputed after every grade update, Android or iOS.
        updateUserSignInOrRewardCount();
    }

    /**
     * 保存用户签到或者奖励的数据
     */
    private void updateUserSignInOrRewardCount() {
        int userId = (int) SpHelper.get(mContext, "userId", 0);
        // Sums seven per-user counters, each defaulting to 0. For userId 7 the first key read is
        // "7_user_all_vip_number". The total is stored under one global key.
        int userSignInOrReward = (int) SpHelper.get(mContext, userId + "_user_all_vip_number", 0) +
                (int) SpHelper.get(mContext, userId + "_user_all_gvip_number", 0) +
                (int) SpHelper.get(mContext, userId + "_user_all_kvip_number", 0) +
                (int) SpHelper.get(mContext, userId + "_user_all_svip_number", 0) +
                (int) SpHelper.get(mContext, userId + "_user_all_experience_number", 0) +
                (int) SpHelper.get(mContext, userId + "_user_all_ios_vip_number", 0) +
                (int) SpHelper.get(mContext, userId + "_user_all_ios_gvip_number", 0);
        SpHelper.put(mContext, "userSignInOrReward", userSignInOrReward);
    }


    /**
     * The iOS variant only writes codes 1 and 5. It never lowers a level of 1 set by the Android
     * update; it only clamps negatives to 0.
     */
    public final void updateUserIOSDataConfigs(PadGradeCountBean padGradeCount) {
        if (padGradeCount == null) {
            return;
        }
        if (DeviceGlobalDataHolder.instanceHolder.getInstance().userLevel <= 0) {
            DeviceGlobalDataHolder.instanceHolder.getInstance().userLevel = 0;
        }
        StringBuffer userIOSGrades = new StringBuffer();
        if (padGradeCount.getVipCount() != 0) {
            userIOSGrades.append("1");
        }
        if (padGradeCount.getGvipCount() != 0) {
            if (!TextUtils.isEmpty(userIOSGrades)) {
                userIOSGrades.append(",");
            }
            userIOSGrades.append("5");
            DeviceGlobalDataHolder.instanceHolder.getInstance().userLevel = 1;
        }
        SpHelper.put(mContext, "userIOSGrades", userIOSGrades.toString());
        PostAdListUtil.sUserIosPadGrades = userIOSGrades.toString();
        updateUserSignInOrRewardCount();
    }

    @Override
    public final void onLoadPage(int curPage) {
        // A null group requests id 0, so the request is still made without a selected group.
        int groupId = groupBean == null ? 0 : groupBean.getGroupId();
        ((PadListFragment) mHostFragment).setLoadMoreStatus(1001);
        ((PadListModel) mModel).requestPadDataList(groupId, padProperty, curPage);
    }

    @Override
    public final void onLoadNextFinal() {
        ((PadListFragment) mHostFragment).setLoadMoreStatus(1003);
    }

    @Override
    public final void onRefreshData(SparseArray deviceBeanArray) {
        // The flattening, merging and JSON serialization run off the calling thread; UI work
        // returns through mHandler.
        ThreadHelper.runAsync(() -> handlePadDataRefresh(deviceBeanArray));
    }

    private void handlePadDataRefresh(SparseArray deviceBeanArray) {
        // Skips everything once the host is gone, so no cache write and no message 4 happen.
        if (deviceBeanArray == null || !isHostSurvival()) {
            return;
        }
        // Caching happens first so that the list swap is posted before message 4 is sent.
        cachePadDataList(deviceBeanArray);
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = 4;
            LogUtil.d("main_tab", "onPagerDataUpdated");
            mHandler.sendMessage(message);
        }
    }

    @Override
    public final void onNotHaveNextPage() {
        ((PadListFragment) mHostFragment).setLoadMoreStatus(1004);
    }

    /**
     * 保存设备数据（每次刷新或数据更新后需要重新保存）
     */
    private synchronized void cachePadDataList(SparseArray<DeviceBean> deviceListArray) {
        if (mPadData == null) {
            return;
        }
        final ArrayList<PadBean> padList = new ArrayList<>();
        DeviceBean deviceBeanFull = new DeviceBean();
        // Pages are walked in ascending key order. Each pad is stamped with its page number, which
        // updatePadData later uses to find its page.
        for (int i = 0; i < deviceListArray.size(); i++) {
            int pageNum = deviceListArray.keyAt(i);
            DeviceBean deviceBean = deviceListArray.get(pageNum, null);
            if (deviceBean != null && deviceBean.getPadList() != null) {
                for (int j = 0; j < deviceBean.getPadList().size(); j++) {
                    deviceBean.getPadList().get(j).setPageNum(pageNum);
                }
                padList.addAll(deviceBean.getPadList());
                deviceBeanFull = mergeDeviceBeanLists(deviceBeanFull, deviceBean);
            }
        }
        // The merged bean gets its own list instance, separate from the one swapped into mPadData,
        // though both hold the same pad objects.
        List<PadBean> padDataFull = new ArrayList<>();
        padDataFull.addAll(padList);
        deviceBeanFull.setPadList(padDataFull);
        // The shown list is replaced on the handler thread, ahead of message 4.
        WeakHandler<PadListDataRequestPresenter> handler = mHandler;
        if (handler != null) {
            handler.post(() -> {
                mPadData.clear();
                mPadData.addAll(padList);
            });
        }

        // Serialization failures are only logged. The merged bean is still published to the global
        // holder below, and an empty string is not stored.
        try {
            String deviceJsonStr = String.valueOf(DeviceJsonSerializer.serialize(deviceBeanFull));
            if (mContext != null && !TextUtils.isEmpty(deviceJsonStr)) {
                SpHelper.put(mContext, "padList_for_SO", deviceJsonStr);
            }
            LogUtil.d("padList", "onSuccessJson  to player :" + deviceJsonStr);
        } catch (Exception e) {
            com.brivitor.sdk.libcommon.commonutil.LogUtil.p(e.getMessage());
        }
        DeviceGlobalDataHolder.instanceHolder.getInstance().deviceBean = deviceBeanFull;
    }

    /**
     * Mutates and returns baseBean. partBean's lists are copied, so they are not changed. Entries
     * are matched by code: a base entry takes the matching part entry's info list, and unmatched
     * part entries are appended. For example, base controls [A, B] and part [B, C] give [A,
     * B(updated), C]. A part duplicate [B, B] updates B once and appends the second B.
     */
    private static DeviceBean mergeDeviceBeanLists(DeviceBean baseBean, DeviceBean partBean) {
        if (partBean == null) {
            return baseBean;
        }
        if (partBean.getControlList() != null) {
            List<ControlBean> palPartControlList = new ArrayList<>(partBean.getControlList());
            List<ControlBean> controlBeanList = baseBean.getControlList();
            if (controlBeanList == null) {
                controlBeanList = new ArrayList<>();
            }
            for (ControlBean baseControlBean : controlBeanList) {
                ControlBean same = null;
                for (ControlBean newControlBean : palPartControlList) {
                    if (!TextUtils.equals(baseControlBean.getControlCode(), newControlBean.getControlCode())) {
                        continue;
                    }
                    same = newControlBean;
                    baseControlBean.setControlInfoList(newControlBean.getControlInfoList());
                    break;
                }
                if (same != null) {
                    try {
                        palPartControlList.remove(same);
                    } catch (Exception e) {
                        com.brivitor.sdk.libcommon.commonutil.LogUtil.p(e.getMessage());
                    }
                }
            }
            controlBeanList.addAll(palPartControlList);
            baseBean.setControlList(controlBeanList);
        }

        // Videos are merged the same way, matched by videoCode.
        if (partBean.getVideoList() != null) {
            List<VideoBean> palPartVideoList = new ArrayList<>(partBean.getVideoList());
            List<VideoBean> videoBeanList = baseBean.getVideoList();
            if (videoBeanList == null) {
                videoBeanList = new ArrayList<>();
            }
            for (VideoBean baseVideoBean : videoBeanList) {
                VideoBean sameVideo = null;
                for (VideoBean partVideoBean : palPartVideoList) {
                    if (!TextUtils.equals(baseVideoBean.getVideoCode(), partVideoBean.getVideoCode())) {
                        continue;
                    }
                    sameVideo = partVideoBean;
                    baseVideoBean.setVideoInfoList(partVideoBean.getVideoInfoList());
                    break;
                }
                if (sameVideo != null) {
                    try {
                        palPartVideoList.remove(sameVideo);
                    } catch (Exception e) {
                        com.brivitor.sdk.libcommon.commonutil.LogUtil.p(e.getMessage());
                    }
                }
            }
            videoBeanList.addAll(palPartVideoList);
            baseBean.setVideoList(videoBeanList);
        }
        return baseBean;
    }
}
