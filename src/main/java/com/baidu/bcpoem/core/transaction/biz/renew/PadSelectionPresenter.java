/*
 * Shows the groups of the chosen grade in the host's expandable list and fetches a group's pads
 * the first time it is expanded, caching them in the adapter's groupPads by group id. Selection
 * state lives in the adapter: selectedPads per group, pending group checks in groupFlags, and
 * selectedCount. When a group's pads arrive, showGroupPads applies any pending check within
 * maxSelect and refreshes the count. The getters read the adapter's selected pads and return zero
 * or empty strings until the groups have loaded.
 */
package com.baidu.bcpoem.core.transaction.biz.renew;

import android.text.TextUtils;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.adapter.SelectGroupPadAdapter;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The renew screen by group: the groups (resource/group-list of the chosen grade), each group's
 * pads loaded when it is opened or checked (resource/instance-list), and the selection across
 * groups.
 */
public class PadSelectionPresenter extends BaseActBizPresenter {
    public SelectGroupPadAdapter groupAdapter;
    /** Pad type of the pads offered ("ANDROID", "IOS"); null offers all. */
    public String queryType;
    /**
     * Copied into each new group adapter. A negative value is treated by showGroupPads as no
     * limit.
     */
    public int maxSelect = DevRenewActivity.DEV_RENEW_MAX_NUMBER;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the intent once; every group expansion filters by it.
        queryType = mHostActivity.getIntent().getStringExtra("padType");
    }

    public void loadPadList() {
        final DevRenewActivity activity = (DevRenewActivity) mHostActivity;
        activity.startLoad();
        disposables.add(DataManager.instance().getGroupList(activity.getSelectedPadGradeName(), "", "")
                .subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
                    @Override
                    protected void onSuccess(List<GroupBean> data) {
                        if (!isHostSurvival()) return;
                        activity.endLoad();
                        // A null answer is shown as an empty group list, which turns on the empty
                        // view.
                        showGroups(activity, data == null ? new ArrayList<>() : data);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (!isHostSurvival()) return;
                        activity.endLoad();
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mHostActivity);
                    }
                }));
    }

    private void showGroups(DevRenewActivity activity, List<GroupBean> groups) {
        // A fresh adapter is built on every load, so earlier selections, cached pads and pending
        // checks are dropped.
        groupAdapter = new SelectGroupPadAdapter(activity, groups);
        groupAdapter.maxSelect = maxSelect;
        groupAdapter.ignoreMount = true;
        groupAdapter.padTypeName = "续费";
        groupAdapter.listener = new PadSelectionCallback(this, null);
        activity.elvList.setAdapter(groupAdapter);
        activity.elvList.setOnGroupExpandListener(position -> {
            GroupBean group = groups.get(position);
            // Pads are fetched only when the group has no cached entry, so reopening a group does
            // not fetch them again.
            if (groupAdapter.groupPads.get(group.getGroupId()) == null) {
                loadGroupPads(group, queryType, null);
            }
        });
        activity.rlPadEmpty.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        updateSelectedCount();
    }

    /** Loads one group's pads; a check made before they arrived (groupFlags) is applied then. */
    public void loadGroupPads(final GroupBean group, final String padType, final Runnable loadCallback) {
        final DevRenewActivity activity = (DevRenewActivity) mHostActivity;
        disposables.add(DataManager.instance().getPadListByGroup(group.getGroupId(), null, "", activity.getSelectedPadGradeName())
                .subscribeWith(new ObjectObserver<DeviceBean>("getPadListByGroup", DeviceBean.class) {
                    @Override
                    protected void onSuccess(DeviceBean data) {
                        // Also stops when no adapter exists, since the pads are stored in it.
                        if (!isHostSurvival() || groupAdapter == null) return;
                        List<GroupPadDetailBean> pads = new ArrayList<>();
                        if (data != null && data.getPadList() != null) {
                            for (PadBean pad : data.getPadList()) {
                                // With a non-null padType only matching pads are kept; for
                                // example, "IOS" drops every pad whose type is "ANDROID".
                                if (padType != null && !padType.equals(pad.getPadType())) continue;
                                pads.add(pad);
                            }
                        }
                        showGroupPads(group, pads.toArray(new GroupPadDetailBean[0]));
                        // Runs only after the pads are stored and the selection applied, so the
                        // callback sees the group's final state.
                        if (loadCallback != null) loadCallback.run();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mHostActivity);
                    }
                }));
    }

    private void showGroupPads(GroupBean group, GroupPadDetailBean[] pads) {
        long groupId = group.getGroupId();
        // Caching here is what stops the expand listener from fetching this group again.
        groupAdapter.groupPads.put(groupId, pads);
        String flag = groupAdapter.groupFlags.get(groupId);
        // The pending flag is removed as it is read, so each check is applied only once.
        groupAdapter.groupFlags.remove(groupId);
        if ("true".equals(flag)) {
            // selectedCount is still the count from before this group changes, and a negative
            // maxSelect lifts the limit.
            if (groupAdapter.isGroupAllSelectable(groupId) && (maxSelect < 0
                    || groupAdapter.selectedCount + pads.length <= maxSelect)) {
                groupAdapter.selectedPads.put(groupId, new ArrayList<>(Arrays.asList(pads)));
            } else {
                // With maxSelect 100, 95 already selected and 10 pads, 95 + 10 exceeds 100. So
                // room is min(10, 5) = 5, and selectFirstPads gets 5.
                int room = maxSelect < 0 ? pads.length : Math.min(pads.length, maxSelect - groupAdapter.selectedCount);
                groupAdapter.selectFirstPads(groupId, room);
            }
        } else if ("false".equals(flag)) {
            // An unchecked group loses any selection it had.
            groupAdapter.selectedPads.remove(groupId);
        }
        groupAdapter.notifyDataSetChanged();
        groupAdapter.refreshSelectedCount();
    }

    /** Shows the new count on the screen (the adapter calls this after each change). */
    public void updateSelectedCount() {
        ((DevRenewActivity) mHostActivity).setPadsCount();
    }

    public int getSelectedPadCount() {
        // Zero until the group list has loaded.
        return groupAdapter == null ? 0 : groupAdapter.getSelectedPads().size();
    }

    public String getSelectPadCodes() {
        if (groupAdapter == null) return "";
        List<String> codes = new ArrayList<>();
        for (GroupPadDetailBean pad : groupAdapter.getSelectedPads()) {
            codes.add(pad.getInstanceCode());
        }
        // Instance codes are comma-joined in the order getSelectedPads returns them: pads A and B
        // give "A,B". The result is empty when none are selected.
        return TextUtils.join(",", codes);
    }

    public String getSelectPadName() {
        if (groupAdapter == null) return "";
        List<GroupPadDetailBean> pads = groupAdapter.getSelectedPads();
        // Only the first selected pad's user name is returned.
        return pads.isEmpty() ? "" : pads.get(0).getUserInstanceName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every pending group and pad request.
        disposables.clear();
    }
}
