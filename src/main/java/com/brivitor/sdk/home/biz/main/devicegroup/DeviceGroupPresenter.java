package com.brivitor.sdk.home.biz.main.devicegroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.adapter.SideGroupSelectAdapter;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.json.JsonHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two selections: cachedGroup is what the drawer shows as picked, mSelectedGroup is what the
 * device list uses; they differ only until the pick is confirmed or the drawer closes.
 */
public final class DeviceGroupPresenter extends BaseActBizPresenter {
    private static final String TAG = "DeviceGroupPresenter";
    /** Side drawer group adapter. */
    SideGroupSelectAdapter sideGroupAdapter;
    /** Group picked in the drawer, not yet confirmed. */
    GroupBean cachedGroup;
    /** Confirmed selected group (actually used for device list). */
    public GroupBean mSelectedGroup;
    /** Group bean list data. */
    public final List<GroupBean> groupBeanList = new ArrayList<>();

    @Override
    public final BaseActBizModel getBizModel() {
        return new DeviceGroupModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is always a HomeActivity; any other host fails here with a
        // ClassCastException.
        HomeActivity ha = (HomeActivity) mHostActivity;
        ha.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //Close the drawer without changing the group, revert to the real selected one.
                cachedGroup = mSelectedGroup;
                if (sideGroupAdapter != null) {
                    sideGroupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Forces the first onResume after creation to load groups even if no refresh flag was set
        // elsewhere.
        GlobalUtil.needRefreshPadGroupAndPad = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        HomeActivity ha = (HomeActivity) mHostActivity;
        LogUtil.d("DeviceGroupPresenter", "findDeviceGroupList");
        //Reload only when a pad list or group refresh was requested.
        if (!GlobalUtil.needRefreshPadList && !GlobalUtil.needRefreshPadGroupAndPad) {
            return;
        } else {
            // All three flags are cleared before loading, so a failure below still does not retry
            // on the next resume unless someone sets a flag again.
            GlobalUtil.needRefreshPadGroupAndPad = false;
            GlobalUtil.needRefreshPadList = false;
            GlobalUtil.needRefreshPad = false;
            try {
                // The saved group is stored per user under "key_selected_group_json_" plus the id;
                // with no stored id the key ends in 0.
                int user_id = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
                String savedGroupJson = (String) SpHelper.get(SingletonHolder.application, "key_selected_group_json_" + user_id, "");
                if (!TextUtils.isEmpty(savedGroupJson)) {
                    cachedGroup = JsonHelper.gson().fromJson(savedGroupJson, GroupBean.class);

                    //Check the group IDs. If the user has switched groups, the grid needs to be reset
                    if (mSelectedGroup == null ||
                            mSelectedGroup.getGroupId() != cachedGroup.getGroupId()) {
                        // Resets pad modes only when the restored group id differs from the
                        // confirmed one, including the first load when nothing is confirmed yet.
                        ha.resetAllPadMode();
                    }
                    // Confirming also writes the same JSON back and updates the drawer title from
                    // the restored group.
                    confirmSelectGroup();
                } else {
                    // No saved group for this user, so both selections are dropped and the grid is
                    // reset to start clean.
                    ha.resetAllPadMode();
                    cachedGroup = null;
                    mSelectedGroup = null;
                }
            } catch (Exception e) {
                // A bad stored JSON or a wrong stored type lands here; only the message is logged
                // and the group request below still runs.
                LogUtil.print(e.getMessage());
            }

            //After resuming, refresh the grouping data and the counts of pads per state
            requestGroupData();
            ha.upDataStatistic();
        }
    }

    /**
     * Decides, after groups load, whether to ask for pads of the selected group or to stop loading
     * and show an empty state.
     */
    public final void notifyDeviceRequest() {
        LogUtil.d(TAG, "notifyDeviceRequest");
        HomeActivity ha = (HomeActivity) mHostActivity;
        if (!ActivityUtil.isActivityAlive(ha)) {
            return;
        }
        if (mSelectedGroup == null || groupBeanList == null ||
                groupBeanList.size() == 0) {
            // With no confirmed group or no group list there is nothing to request, so loading
            // stops with the group error.
            stopLoadingWithError();
            return;
        }


        //The first group holds the total pad count of the user.
        boolean allPadRefresh = false;
        if (groupBeanList != null && groupBeanList.size() != 0) {
            // Index 0 is taken as the all-pads entry; a total of 0 shows the no-pad view and skips
            // any group request.
            int all_pad_cnt = groupBeanList.get(0).getPadCount();
            allPadRefresh = all_pad_cnt > 0;
            boolean isEmpty = all_pad_cnt == 0;
            ha.getPadFragmentPresenter().callNoPadShow(isEmpty);
        }

        boolean groupPadRefresh = false;
        // Group id -1 marks the all-pads selection; only a specific group gets its own empty
        // check, read from cachedGroup.
        if (allPadRefresh && mSelectedGroup.getGroupId() != -1
                && cachedGroup != null) {
            int group_cnt = cachedGroup.getPadCount();
            boolean isEmpty = group_cnt == 0;
            ha.getPadFragmentPresenter().callNoGroupPadShow(isEmpty);
            groupPadRefresh = group_cnt > 0;
        }
        // Stops early when the user has no pads; the grid rows and pad count still refresh so the
        // empty view is sized. A group without pads is still handed on, so the list drops the
        // previous group's pads.
        if (!allPadRefresh) {
            setGridLoading(false);
            LogUtil.d(TAG, "mSelectedGroup:" + mSelectedGroup.getGroupId());
            ha.checkAndSetPadGridRow(getGroupDeviceCount());
            ha.getPadFragmentPresenter().callUserPadCountRefresh();
            return;
        }
        LogUtil.d(TAG, "mSelectedGroup:" + mSelectedGroup.getGroupId());
        ha.checkAndSetPadGridRow(getGroupDeviceCount());
        ha.getPadFragmentPresenter().callDeviceGroup(mSelectedGroup);
    }

    /**
     * Makes the drawer pick the real selection and stores it for this user; returns false and
     * shows a toast when no group was picked, after still storing the null result.
     */
    public final boolean confirmSelectGroup() {
        mSelectedGroup = cachedGroup;
        int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
        //Persist the selected group for this user
        SpHelper.put(SingletonHolder.application, "key_selected_group_json_" + userId, JsonHelper.gson().toJson(mSelectedGroup));
        if (mSelectedGroup != null) {
            HomeActivity ha = (HomeActivity) mHostActivity;
            ha.tvPadGroup.setText(mSelectedGroup.getGroupName());
        } else {
            ToastHelper.show("\u672a\u83b7\u53d6\u5230\u5df2\u9009\u4e2d\u7684\u5206\u7ec4");
            return false;
        }
        return true;
    }

    public final int getGroupDeviceCount() {
        if (mSelectedGroup != null) {
            return mSelectedGroup.getPadCount();
        } else {
            return 0;
        }
    }


    /**
     * Gets the group id of the selected group
     */
    public final int getSelectGroupId() {
        // An empty list yields -1, the same id used for the all-pads group; a loaded list with no
        // confirmed group yields -1 as well.
        if (groupBeanList == null || groupBeanList.size() == 0 || mSelectedGroup == null) {
            LogUtil.d(TAG, "groupBeanList == null");
            return -1;
        }
        return mSelectedGroup.getGroupId();
    }

    /**
     * request group data
     */
    public final void requestGroupData() {
        // Loading starts and the grid is cleared before the request, so stale pads never show
        // under a new group list.
        setGridLoading(true);
        HomeActivity ha = (HomeActivity) mHostActivity;
        //First clear the grid data
        ha.getPadFragmentPresenter().callPadGridClear();
        DeviceGroupModel model = (DeviceGroupModel) mModel;
        model.requestGroupList();
    }

    /** Stops the grid loading state and shows the group load error. */
    final void stopLoadingWithError() {
        setGridLoading(false);
        showLoadGroupError();
    }

    private void showLoadGroupError() {
        HomeActivity ha = (HomeActivity) mHostActivity;
        ha.getPadFragmentPresenter().callShowLoadGroupPadError();
    }

    private void setGridLoading(boolean loading) {
        HomeActivity ha = (HomeActivity) mHostActivity;
        ha.getPadFragmentPresenter().callPadGridLoading(loading);
    }
}
