/*
 * Loads the list page's pads page by page through XRefreshLoadHelper, which keeps each page's
 * DeviceBean by page number. onLoadPage asks the server for the chosen group (-1 when no group is
 * set) and hands the answer to the helper. With a status mode from the home page, only the
 * instance codes the statistics report for that status are asked for. onRefreshData rebuilds
 * padList from all kept pages. The other callbacks switch the page's layouts and footer. The last
 * DeviceBean is also stored in DeviceGroupHolder, where ControlPresenter reads control
 * information.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

import android.util.SparseArray;

import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.basic.helper.XRefreshLoadHelper;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pads of the list page, page by page (resource/instance-list of the chosen group, -1 is all
 * groups; with a status mode, only that status's pads). The pages are kept by the load helper; the flat list is rebuilt from them.
 */
public class PadPresenter extends PadListBizPresenter implements XRefreshLoadHelper.XRefreshLoadListener<DeviceBean> {
    public static final int PAGE_SIZE = 40;
    /**
     * The helper calls back into this presenter as its listener.
     */
    public final XRefreshLoadHelper<DeviceBean> refreshLoadHelper = new XRefreshLoadHelper<>(PAGE_SIZE, this);
    /**
     * Flat list of all loaded pages' pads, rebuilt whole on each onRefreshData.
     */
    public final List<PadBean> padList = new ArrayList<>();
    /**
     * Last server time stamp that was not 0.
     */
    public long timeStamp;
    public long remainingTime;
    /** The status mode of the home page's selection (0 all; else the statistics' pads of that status). */
    public int padProperty;
    public GroupBean groupBean;
    /**
     * Set while a request is out and cleared by every answer path, including login-out.
     */
    public boolean loadingPadList;

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    /** nextPage: the next page, else from the first page again. */
    public void loadDeviceData(boolean nextPage) {
        if (nextPage) {
            refreshLoadHelper.onLoadNextPage();
        } else {
            // The loading view shows only when no pads are shown yet; otherwise the old rows stay
            // during the reload.
            if (padList.isEmpty() && alive()) mHostFragment.startLoad();
            refreshLoadHelper.onReload();
        }
    }

    @Override
    public void onLoadPage(final int pageNum) {
        loadingPadList = true;
        // Only later pages set this footer status; the first page has its own loading view.
        if (pageNum > 1 && alive()) mHostFragment.setLoadMoreStatus(1001);
        long groupId = groupBean == null ? -1 : groupBean.getGroupId();
        List<String> codes = null;
        if (padProperty > 0 && mHostFragment.getActivity() instanceof HomeActivity) {
            // A status mode asks only for the pads the statistics list under that status; a null
            // answer counts as none.
            codes = ((HomeActivity) mHostFragment.getActivity()).statisticPresenter.getInstancesByStatusMode(padProperty);
            if (codes == null) codes = new ArrayList<>();
        }
        // With no codes, the server is not asked; an empty DeviceBean is put as the page, so the
        // list empties. For example, a status with no pads gives page 1 an empty DeviceBean.
        if (codes != null && codes.isEmpty()) {
            loadingPadList = false;
            refreshLoadHelper.putLoadData(pageNum, new DeviceBean());
            return;
        }
        DataManager.instance().getPadListByGroup(groupId, codes, null, null)
                .subscribeWith(new ObjectObserver<DeviceBean>("getPadList", DeviceBean.class) {
                    @Override
                    protected void onSuccess(DeviceBean data) {
                        loadingPadList = false;
                        // The page is still running its request's flag cleanup, but data for a
                        // gone page is dropped.
                        if (!alive()) return;
                        // A null answer becomes an empty DeviceBean, so the helper always gets an
                        // object.
                        refreshLoadHelper.putLoadData(pageNum, data == null ? new DeviceBean() : data);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        loadingPadList = false;
                        if (!alive()) return;
                        mHostFragment.endLoad();
                        // The helper ends this page's load; only a failed first page shows the
                        // fault view, and later pages keep the shown rows.
                        refreshLoadHelper.loadDataFinal(pageNum);
                        if (pageNum == 1) mHostFragment.showLoadFault(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        loadingPadList = false;
                        // Login-out skips the alive check and goes to the login-out handling.
                        ActivationHelper.handleLoginOut(mContext);
                    }
                });
    }

    @Override
    public void onLoadSuccess(DeviceBean data) {
        mHostFragment.endLoad();
        // Shared with other parts, such as ControlPresenter's control lookup.
        DeviceGroupHolder.Holder.INSTANCE.device = data;
        remainingTime = data.getRemainingTime();
        // A 0 time stamp keeps the earlier one.
        if (data.getTimeStamp() != 0) timeStamp = data.getTimeStamp();
        boolean hasPad = data.getPadList() != null && !data.getPadList().isEmpty();
        // A real group (id above 0) uses the empty-group layout; all groups (-1 or no group) use
        // the no-pad layout.
        if (groupBean != null && groupBean.getGroupId() > 0) {
            mHostFragment.switchPadListOrNoGroupPadLayout(hasPad);
        } else {
            mHostFragment.switchPadListOrNoPadLayout(hasPad);
        }
        // The grid is set up for the number of pads in this answer.
        if (hasPad) mHostFragment.checkAndSetPadGrid(data.getPadList().size());
    }

    @Override
    public void onLoadNextSuccess(DeviceBean data) {
        mHostFragment.setLoadMoreStatus(1003);
    }

    @Override
    public void onRefreshData(SparseArray<DeviceBean> allData) {
        // Rebuilt from scratch, so removed pads drop out.
        padList.clear();
        // SparseArray iterates keys in ascending order, so pages come in page order, and each pad
        // is tagged with its page.
        for (int i = 0; i < allData.size(); i++) {
            int page = allData.keyAt(i);
            DeviceBean device = allData.valueAt(i);
            // Pages without a pad list add nothing.
            if (device == null || device.getPadList() == null) continue;
            for (PadBean pad : device.getPadList()) {
                pad.setPageNum(page);
                padList.add(pad);
            }
        }
        mHostFragment.onRequestPadListDone();
    }

    @Override
    public void onLoadFinal() {
    }

    @Override
    public void onLoadNextFinal() {
        mHostFragment.setLoadMoreStatus(1003);
    }

    @Override
    public void onNotHaveNextPage() {
        mHostFragment.setLoadMoreStatus(1004);
    }

    /** A next page exists when the server says there are more pages than this one. */
    @Override
    public boolean isHaveNextPage(DeviceBean data, int pageSize) {
        // Uses the server's page counts; pageSize is not used. Total 3 with current 2 has a next
        // page, while total 3 with current 3 does not.
        return data != null && data.getTotalPage() > data.getCurrentPage();
    }

    /** After a purchase the counts of pads change: the list loads again. */
    public void getUserPadGradeCount() {
        // Reloads from the first page.
        loadDeviceData(false);
    }
}
