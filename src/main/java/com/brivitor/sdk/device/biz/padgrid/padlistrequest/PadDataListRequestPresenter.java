/*
 * Drives paged loading of a pad list for a grid fragment and keeps a merged, flat copy of every
 * loaded page. XRefreshLoadHelper calls onLoadPage, which asks the model for one page. The success
 * and paging callbacks then update the fragment's loading state. onRefreshData merges all pages on
 * a worker thread into mPadData, stores a JSON copy, publishes the merged DeviceBean globally, and
 * posts message 4 so that handleMessage notifies the fragment on the handler's thread. mPadData is
 * changed under the instance lock. Grade-count results become comma-separated grade codes and a
 * shared userLevel, and the iOS pass starts from the level the Android pass found.
 */
package com.brivitor.sdk.device.biz.padgrid.padlistrequest;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.bean.VideoBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.XRefreshLoadHelper;
import com.brivitor.sdk.device.bean.PadGradeCountBean;
import com.brivitor.sdk.device.biz.padgrid.PadLoadingItem;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.helper.DeviceJsonSerializer;
import com.brivitor.sdk.device.helper.PostAdListUtil;
import com.brivitor.sdk.device.view.impl.PadGridListFragment;
import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求设备列表逻辑
 */
public final class PadDataListRequestPresenter extends BaseFragBizPresenter implements XRefreshLoadHelper.LoadCallback, WeakHandler.Callback {

    private static final String TAG = "PadDataListRequestPresenter";

    /**
     * Holds the presenter weakly and carries the merge-done message from the worker thread to
     * handleMessage. onDestroy nulls it, and after that dispatchPadDataUpdate stops posting.
     */
    private WeakHandler<PadDataListRequestPresenter> mHandler = new WeakHandler<>(this);

    // 云机列表数据
    public DeviceBean mDeviceBean;

    /**
     * Group filter for page requests; when it is null, onLoadPage sends group id 0.
     */
    public GroupBean groupBean;
    /**
     * Passed unchanged to the model with every page request.
     */
    public int padProperty;
    /**
     * The userLevel found by the last updateUserDataConfigs call, kept so that
     * updateUserIOSDataConfigs can start from it.
     */
    private int mAndroidUserLevel;
    public long sysTime;
    /**
     * Taken from the latest non-empty first-page response. Zero means unset, and in that case
     * getTimeStamp fills it with the current clock.
     */
    public long timeStamp;

    // pad 数据列表
    public ArrayList<PadBean> mPadData = new ArrayList<>();

    /**
     * 云机数据是否在加载
     */
    public boolean isLoading = false;

    /**
     * 云机设备列表分页loader
     */
    public XRefreshLoadHelper<DeviceBean> mXRefreshLoadHelper;

    public PadDataListRequestPresenter() {
        // Page size is 40, and this presenter receives the helper's load callbacks.
        // beforeShowPadLastItem reads this size back from the helper as mLoadPageSize.
        mXRefreshLoadHelper = new XRefreshLoadHelper<>(40, this);
    }

    @Override
    public void onCreateView(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.onCreateView(inflater, contentView, savedInstanceState);
    }

    @Override
    public void onLoadPage(int pageNum) {
        // With no group set, the request uses group id 0.
        final int groupId = groupBean == null ? 0 : groupBean.getGroupId();
        ((PadGridListFragment) mHostFragment).setLoadMoreStatus(PadLoadingItem.LOAD_MORE_START);

        ((PadDataListModel) mModel).requestPadList(groupId, padProperty, pageNum);
    }

    @Override
    public boolean isHaveNextPage(Object info, int cutPageCount) {
        DeviceBean device = (DeviceBean) info;
        // Only a full page suggests that more may follow. With page size 40, a page of 40 pads
        // returns true, while 25 pads, a null bean or a null list return false.
        return device != null && device.getPadList() != null && cutPageCount == device.getPadList().size();
    }

    @Override
    public void onLoadSuccess(Object info) {

        DeviceBean device = (DeviceBean) info;

        // The flag is cleared before the empty check, so an empty response also ends the loading
        // state.
        isLoading = false;
        ((PadGridListFragment) mHostFragment).endLoad();

        mDeviceBean = device;

        // A null, missing or empty pad list shows the no-pad layout and returns early, which skips
        // grid setup and the timestamp update.
        if (device == null || device.getPadList() == null || device.getPadList().size() == 0) {
            ((PadGridListFragment) mHostFragment).switchPadListOrNoGroupPadLayout(false);
            return;
        }

        ((PadGridListFragment) mHostFragment).switchPadListOrNoGroupPadLayout(true);

        ((PadGridListFragment) mHostFragment).checkAndSetPadGrid(device.getPadList().size());

        // The timestamp changes only on a non-empty first-page load; next pages go through
        // onLoadNextSuccess and leave it alone.
        timeStamp = device.getTimeStamp();
        int listNum = 0;
        if (device.getPadList() != null) {
            listNum = device.getPadList().size();
        }
    }

    @Override
    public void onLoadNextSuccess(Object data) {
        DeviceBean deviceInfo = (DeviceBean) data;

        // A null next page is ignored, so mDeviceBean keeps the previous response.
        if (deviceInfo == null) {
            return;
        }
        this.mDeviceBean = deviceInfo;

        ((PadGridListFragment) mHostFragment).setLoadMoreStatus(1002);
    }

    @Override
    public void onLoadNextFinal() {
        ((PadGridListFragment) mHostFragment).setLoadMoreStatus(PadLoadingItem.LOAD_MORE_FAIL);
    }

    @Override
    public void onNotHaveNextPage() {
        ((PadGridListFragment) mHostFragment).setLoadMoreStatus(PadLoadingItem.LOAD_MORE_END);
    }

    public void onLoadFinal() {
        isLoading = false;
    }

    @Override
    public void onDestroy() {
        // Dropping pending messages and nulling the handler stops a merge that finishes later from
        // reaching a destroyed fragment, because dispatchPadDataUpdate checks for null.
        if (mHandler != null) {
            // 移除所有消息
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {

        // Messages that arrive after the host fragment is gone are discarded.
        if (!ActivityUtil.isAlive(mHostFragment)) {
            return;
        }

        // Only code 4 is handled, the same code that dispatchPadDataUpdate sends after a merge.
        switch (msg.what) {
            case 4:
                LogUtil.d(TAG, "handleMessage MSG_REQUEST_PAD_DATA_LIST_DONE");
                ((PadGridListFragment) mHostFragment).onRequestPadListDone();
                break;
        }
    }

    public DeviceBean getmDeviceBean() {
        return mDeviceBean;
    }

    public List<PadBean> getPadData() {
        return mPadData;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * This and the next three getters return 0 until a response has been stored in mDeviceBean.
     */
    public long getRemainingTime() {
        if (mDeviceBean == null) {
            return 0;
        }

        return mDeviceBean.getRemainingTime();
    }

    public long getBindInterval() {
        if (mDeviceBean == null) {
            return 0;
        }

        return mDeviceBean.getBindInterval();
    }

    public long getRemindInterval() {
        if (mDeviceBean == null) {
            return 0;
        }
        return mDeviceBean.getRemindInterval();
    }

    public int getRemindCount() {
        if (mDeviceBean == null) {
            return 0;
        }
        return mDeviceBean.getRemindCount();
    }

    public long getTimeStamp() {
        // Lazy fallback: with no server stamp, the current time is stored once and then returned
        // on every later call.
        if (timeStamp == 0) {
            timeStamp = System.currentTimeMillis();
        }
        return timeStamp;

    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getSysTime() {
        return sysTime;
    }

    /**
     * pager数据更新, 同步本地原有云机数据
     *
     * @param dstPadBean 更新的云机数据
     * @param index      更新的位置
     */
    public synchronized void updatePadData(PadBean dstPadBean, int index) {
        // A null bean or an index past the end of the merged list makes the update a no-op.
        if (null == dstPadBean || index >= mPadData.size()) {
            return;
        }

        PadBean srcPadBean = mPadData.get(index);
        // Replaces the entry only if it is still the same pad, which guards against the list
        // having been rebuilt since the index was taken.
        if (!TextUtils.equals(dstPadBean.getUserPadId(), srcPadBean.getUserPadId())) {
            return;
        }

        // The new bean inherits the page number of the bean it replaces, so the cached page below
        // and later updates can find it.
        dstPadBean.setPageNum(srcPadBean.getPageNum()); // 更新本地数据，保留原有pageNum
        mPadData.set(index, dstPadBean);            // 替换云机数据

        if (srcPadBean == null) {
            return;
        }

        int pageNum = srcPadBean.getPageNum();

        // Also patches the helper's cached page, matched by padCode. Without this, the next
        // mergePadPages call, which rebuilds mPadData from these pages, would bring back the old
        // bean.
        SparseArray<DeviceBean> listData = mXRefreshLoadHelper.mListData;
        if (listData != null) {
            DeviceBean deviceBean = listData.get(pageNum, null);
            if (deviceBean != null && deviceBean.getPadList() != null) {
                int padIndex = -1;
                for (int i = 0; i < deviceBean.getPadList().size(); i++) {
                    PadBean padBean = deviceBean.getPadList().get(i);
                    if (srcPadBean.getPadCode().equals(padBean.getPadCode())) {
                        padIndex = i;
                        break;
                    }
                }

                if (-1 != padIndex) {
                    deviceBean.getPadList().set(padIndex, dstPadBean);
                    listData.put(pageNum, deviceBean);
                }
            }
        }
    }

    /**
     * 初始化请求云机列表
     */
    public void requestPadDataList(boolean isRefresh) {//不刷新的时候是需要显示loadingLayout的

        // Cleared under the same lock that mergePadPages holds, because a merge may be writing on
        // a worker thread.
        synchronized (this) {
            mPadData.clear();
        }

        ((PadGridListFragment) mHostFragment).clearAdapterData();

        // The clears above run before this check, so a skipped request still leaves the grid
        // empty.
        if (!ActivityUtil.isAlive(mHostFragment) ||
                DataManager.instance().spFetcher.isPadListRequestDisabled()) {
            return;
        }

        // onLoadSuccess or onLoadFinal sets this back to false.
        isLoading = true;
        // A pull-to-refresh does not show the full loading view; only a first load does.
        if (!isRefresh) {
            ((PadGridListFragment) mHostFragment).startLoad();
        }
        ((PadGridListFragment) mHostFragment).switchPadListOrNoGroupPadLayout(true);
        // Restarts paging in the helper, which leads back to onLoadPage.
        mXRefreshLoadHelper.onReload();


        // Grade counts are requested again with every reload.
        getUserPadGradeCount();
    }

    /**
     * 展示pag最后一个item之前更新数据
     *
     * @param position 当前的position
     */
    public void beforeShowPadLastItem(int position) {
        if (mXRefreshLoadHelper == null) {
            return;
        }

        if (mXRefreshLoadHelper.isHaveNextPage) {
            int pageNum = mXRefreshLoadHelper.mPageNum;
            int loadPageSize = mXRefreshLoadHelper.mLoadPageSize;
            LogUtil.d(TAG, "pageNum " + pageNum + "  position" + position);
            // Rounds the position up to a page number. With page size 40, position 80 gives 2, 81
            // gives 3 and 0 gives 0. The next page is prefetched when that number equals the
            // helper's current page.
            int position2PageNum = position / loadPageSize + (position % loadPageSize == 0 ? 0 : 1);
            if (position2PageNum == pageNum) {
                mXRefreshLoadHelper.onPreLoadNextPage();
            }
        }
    }

    /**
     * 请求下一页数据 (上拉刷新)
     */
    public void loadNextPage() {
        if (mXRefreshLoadHelper == null) {
            return;
        }
        // Loading is requested only while the helper reports another page.
        if (mXRefreshLoadHelper.isHaveNextPage) {
            mXRefreshLoadHelper.onLoadNextPage();
        }
    }

    /**
     * 获取用户设备信息
     */
    public void getUserPadGradeCount() {
        // Asks the model for both Android and iOS grade counts; nothing happens before a model
        // exists.
        if (mModel != null) {
            ((PadDataListModel) mModel).getUserPadGradeCount();
            ((PadDataListModel) mModel).getUserIosPadGradeCount();
        }
    }

    public void setGroupBean(GroupBean groupBean) {
        LogUtil.d("DeviceGroupPresenter", "PadDataListRequestPresenter setGroupBean:" + groupBean.getGroupId());
        this.groupBean = groupBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setPadProperty(int padProperty) {
        this.padProperty = padProperty;
    }

    /**
     * 更新用户云机对应的权益信息
     *
     * @param padGradeCountBean
     */
    public void updateUserDataConfigs(PadGradeCountBean padGradeCountBean) {
        if (padGradeCountBean == null) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        // Reset before the Android counts, so the level becomes 1 only when the gvip, kvip or svip
        // count is non-zero.
        DeviceGlobalDataHolder.Companion.getInstance().userLevel = 0;
        // Codes are appended in a fixed order with commas only between them. For example, non-zero
        // vip and svip counts give "1,3", and all-zero counts give an empty string.
        if (padGradeCountBean.getVipCount() != 0) {
            sb.append("1");
        }

        if (padGradeCountBean.getGvipCount() != 0) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append("5");
            DeviceGlobalDataHolder.Companion.getInstance().userLevel = 1;
        }

        if (padGradeCountBean.getKvipCount() != 0) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append("6");
            DeviceGlobalDataHolder.Companion.getInstance().userLevel = 1;
        }

        if (padGradeCountBean.getSvipCount() != 0) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append("3");
            DeviceGlobalDataHolder.Companion.getInstance().userLevel = 1;
        }

        if (padGradeCountBean.getExperienceCount() != 0) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append("2");
        }
        // Remembered so that the later iOS pass starts from this level rather than 0.
        mAndroidUserLevel = DeviceGlobalDataHolder.Companion.getInstance().userLevel;
        // The same string goes to preferences and to the static field that PostAdListUtil reads.
        SpHelper.put(mContext, "userGrades", sb.toString());
        PostAdListUtil.sUserPadGrades = sb.toString();

        saveUserSignInOrRewardCount();
    }

    /**
     * 汇总用户各等级云机数量并保存
     */
    private void saveUserSignInOrRewardCount() {
        // Sums seven per-user counters read from preferences under keys prefixed with the user id,
        // with a missing key counting as 0. The total is stored under one key on both the Android
        // and the iOS pass.
        int userId = (Integer) SpHelper.get(mContext, "userId", 0);
        int adNum = (Integer) SpHelper.get(mContext, userId + "_user_all_vip_number", 0)
                + (Integer) SpHelper.get(mContext, userId + "_user_all_gvip_number", 0)
                + (Integer) SpHelper.get(mContext, userId + "_user_all_kvip_number", 0)
                + (Integer) SpHelper.get(mContext, userId + "_user_all_svip_number", 0)
                + (Integer) SpHelper.get(mContext, userId + "_user_all_experience_number", 0)
                + (Integer) SpHelper.get(mContext, userId + "_user_all_ios_vip_number", 0)
                + (Integer) SpHelper.get(mContext, userId + "_user_all_ios_gvip_number", 0);
        SpHelper.put(mContext, "userSignInOrReward", adNum);
    }

    /**
     * 更新用户云机对应的权益信息
     *
     * @param padGradeCountBean
     */
    public void updateUserIOSDataConfigs(PadGradeCountBean padGradeCountBean) {
        if (padGradeCountBean == null) {
            return;
        }
        // The shared userLevel starts from the level found in the last Android counts, so an iOS
        // response without gvip does not lower it.
        DeviceGlobalDataHolder.Companion.getInstance().userLevel = mAndroidUserLevel;

        // Only the vip and gvip counts are checked here. Both non-zero gives "1,5", and a gvip
        // count alone gives "5".
        StringBuffer sb = new StringBuffer();

        if (padGradeCountBean.getVipCount() != 0) {
            sb.append("1");
        }

        if (padGradeCountBean.getGvipCount() != 0) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append("5");
            DeviceGlobalDataHolder.Companion.getInstance().userLevel = 1;
        }
        SpHelper.put(mContext, "userIOSGrades", sb.toString());
        PostAdListUtil.sUserIosPadGrades = sb.toString();
        saveUserSignInOrRewardCount();
    }

    /**
     * 当Pager的数据变化时，合并各页的数据
     */
    @Override
    public void onRefreshData(final SparseArray sparseArray) {
        // The merge runs off the calling thread; its completion comes back through mHandler.
        ThreadHelper.execute(() -> dispatchPadDataUpdate(sparseArray));
    }

    private void dispatchPadDataUpdate(SparseArray sparseArray) {

        // The update is dropped when there is no data or the host fragment is no longer alive.
        if (sparseArray == null || !isHostSurvival()) {
            return;
        }

        //防止主线程和子线程数据同时读取同个数据
        mergePadPages(sparseArray);
        // mHandler is null after onDestroy; the merge still ran, but the fragment is not told.
        if (mHandler == null) {
            return;
        }

        Message msg = mHandler.obtainMessage();
        msg.what = 4;
        LogUtil.d("main_tab", "onPagerDataUpdated");

        mHandler.sendMessage(msg);
    }


    /**
     * 把SparseArray内的各页数据合并
     *
     * @param sparseArray
     */
    private synchronized void mergePadPages(SparseArray<DeviceBean> sparseArray) {
        if (mPadData == null) {
            return;
        }

        // mPadData is rebuilt from scratch from every page in the SparseArray's ascending key
        // order, so pads from earlier merges do not pile up.
        mPadData.clear();

        DeviceBean result = new DeviceBean();

        for (int i = 0; i < sparseArray.size(); i++) {
            int pageNum = sparseArray.keyAt(i);
            DeviceBean device = sparseArray.get(pageNum, null);
            if (device == null || device.getPadList() == null) {
                continue;
            }

            for (int j = 0; j < device.getPadList().size(); j++) {
                // Stamps each pad with its page key, which updatePadData later uses to find the
                // cached page.
                device.getPadList().get(j).setPageNum(pageNum); // 更新云机列表当前所在页码
            }

            mPadData.addAll(device.getPadList());
            // Folds each page's control and video lists into result. Other fields of result stay
            // as a fresh DeviceBean holds them.
            result = mergeDeviceBeans(result, device);
        }

        // A separate list, so the published result does not share mPadData, which is cleared on
        // the next merge.
        List<PadBean> padList = new ArrayList<>();
        padList.addAll(mPadData);
        result.setPadList(padList);

        // A serialization failure is only logged; the global holder is still updated below.
        try {
            String padList_for_so = String.valueOf(DeviceJsonSerializer.toJson(result));
            if (mContext != null && !TextUtils.isEmpty(padList_for_so)) {
                SpHelper.put(mContext, "padList_for_SO", padList_for_so);
            }
            LogUtil.d("padList", "onSuccessJson  to player :" + padList_for_so);
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }

        // The merged result becomes the global device data.
        DeviceGlobalDataHolder.Companion.getInstance().deviceBean = result;
    }

    /**
     * Merges source into target by code. A target entry with a matching source entry takes that
     * entry's info list, matched source entries are removed from a temporary copy, and any source
     * entries left over are appended. For example, target A,B and source B,C give A, B carrying
     * source B's info, then C.
     */
    private static DeviceBean mergeDeviceBeans(DeviceBean target, DeviceBean source) {
        if (source == null) {
            return target;
        }

        // 合并control列表
        if (source.getControlList() != null) {
            List<ControlBean> sourceListTmp = new ArrayList<>(source.getControlList());
            List<ControlBean> controlBeans = target.getControlList();
            // A target without a control list gets a new one, so the first page's controls are all
            // appended.
            if (controlBeans == null) {
                controlBeans = new ArrayList<>();
            }
            for (ControlBean insertControlBean : controlBeans) {
                ControlBean targetControlBean = null;
                for (ControlBean controlBean : sourceListTmp) {
                    if (TextUtils.equals(insertControlBean.getControlCode(), controlBean.getControlCode())) {
                        targetControlBean = controlBean;
                        insertControlBean.setControlInfoList(targetControlBean.getControlInfoList());
                        break;
                    }
                }
                if (targetControlBean != null) {
                    try {
                        // Removal works on the temporary copy, so the source bean's own list is
                        // not changed.
                        sourceListTmp.remove(targetControlBean);
                    } catch (Exception e) {
                        LogUtil.log(e.getMessage());
                    }
                }
            }
            controlBeans.addAll(sourceListTmp);
            target.setControlList(controlBeans);
        }

        // 合并video
        if (source.getVideoList() != null) {
            // Videos use the same match-by-code, copy-info, append-the-rest steps as controls.
            List<VideoBean> sourceListTmp = new ArrayList<>(source.getVideoList());
            List<VideoBean> videoBeans = target.getVideoList();
            if (videoBeans == null) {
                videoBeans = new ArrayList<>();
            }
            for (VideoBean insertVideoBean : videoBeans) {
                VideoBean targetVideoBean = null;
                for (VideoBean videoBean : sourceListTmp) {
                    if (TextUtils.equals(insertVideoBean.getVideoCode(), videoBean.getVideoCode())) {
                        targetVideoBean = videoBean;
                        insertVideoBean.setVideoInfoList(targetVideoBean.getVideoInfoList());
                        break;
                    }
                }
                if (targetVideoBean != null) {
                    try {
                        sourceListTmp.remove(targetVideoBean);
                    } catch (Exception e) {
                        LogUtil.log(e.getMessage());
                    }
                }
            }
            videoBeans.addAll(sourceListTmp);
            target.setVideoList(videoBeans);
        }
        return target;
    }

    @Override
    public BaseFragBizModel getBizModel() {
        // The casts to PadDataListModel elsewhere in this presenter depend on this being the model
        // it gets.
        return new PadDataListModel();
    }
}
