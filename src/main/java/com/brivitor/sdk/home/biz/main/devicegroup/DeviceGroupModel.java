/*
 * Requests the group list as JSON, puts the synthetic all-pads entry in front, and writes the
 * result into state held by DeviceGroupPresenter: its groupBeanList, cachedGroup and
 * sideGroupAdapter. The same groups are also published to DeviceGlobalDataHolder. Once the pick is
 * settled, the presenter is asked to confirm it. The drawer adapter is then built on the first
 * success or refreshed on later ones, and only after that are the pads requested.
 */
package com.brivitor.sdk.home.biz.main.devicegroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.basic.adapter.SideGroupSelectAdapter;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.home.activity.HomeActivity;

import java.util.List;

/**
 * Loads the user's groups for the side drawer. The list starts with "all pads" (group id -1,
 * holding every pad); the drawer keeps its choice if that group still exists, else "all pads".
 */
public class DeviceGroupModel extends BaseActBizModel<DeviceGroupPresenter> {

    public void requestGroupList() {
        addDisposable(DataManager.instance().getGroupList(String.valueOf(SpHelper.userId()), SpHelper.sessionId(),
                SpHelper.accessToken(), "", "false")
                .subscribeWith(new ApiObserver<String>("getGroupList", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        // mPresenter is read once, so every step below works on the same
                        // presenter; nothing is touched when the host is gone.
                        DeviceGroupPresenter presenter = mPresenter;
                        if (presenter == null || !presenter.isHostSurvival()) {
                            return;
                        }
                        // A null result parses as "[]", which leaves only the all-pads row. Its
                        // count is the sum of the other groups' counts: groups of 3 and 5 pads
                        // give 8.
                        List<GroupBean> groups = JSON.parseArray(result == null ? "[]" : result, GroupBean.class);
                        GroupBean all = new GroupBean();
                        all.setGroupId(-1);
                        all.setGroupName("全部云手机");
                        int total = 0;
                        for (GroupBean group : groups) {
                            total += group.getPadCount();
                        }
                        all.setPadCount(total);
                        groups.add(0, all);
                        // The list is refilled in place rather than replaced, because the adapter
                        // is built around this same list object; notifyDataSetChanged then shows
                        // the new rows.
                        presenter.groupBeanList.clear();
                        presenter.groupBeanList.addAll(groups);
                        DeviceGlobalDataHolder.InstanceHolder.getInstance().groupBeanList = groups;
                        GroupBean chosen = all;
                        // A kept group is swapped for its fresh bean so its pad count is current.
                        // If its id is gone, the pick falls back to all-pads. A cached id of -1
                        // matches the new all-pads entry.
                        if (presenter.cachedGroup != null) {
                            for (GroupBean group : groups) {
                                if (group.getGroupId() == presenter.cachedGroup.getGroupId()) {
                                    chosen = group;
                                }
                            }
                        }
                        presenter.cachedGroup = chosen;
                        presenter.confirmSelectGroup();
                        HomeActivity ha = presenter.mHostActivity instanceof HomeActivity ? (HomeActivity) presenter.mHostActivity : null;
                        // The adapter is built only when the host is a HomeActivity; with any
                        // other host and no adapter yet, nothing is bound.
                        if (presenter.sideGroupAdapter == null && ha != null) {
                            presenter.sideGroupAdapter = new SideGroupSelectAdapter(ha, presenter.groupBeanList);
                            presenter.sideGroupAdapter.setGroupSelectListener(new DeviceGroupSelectListener(presenter));
                            ha.rvDevGroup.setLayoutManager(new LinearLayoutManager(ha));
                            ha.rvDevGroup.setAdapter(presenter.sideGroupAdapter);
                        } else if (presenter.sideGroupAdapter != null) {
                            presenter.sideGroupAdapter.notifyDataSetChanged();
                        }
                        presenter.notifyDeviceRequest();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the group list and the pick stay as they were; only the
                        // loading state is ended.
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.stopLoadingWithError();
                        }
                    }
                }));
    }
}
