/*
 * Feeds the pad picker. Groups come from the server filtered only by grade. A group's pads are
 * filtered by grade on the server, then by type and free status here. Both requests are registered
 * through addSubscribe, report to the view only while it is attached, and send login-out to
 * ActivationHelper.
 */
package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.view.SelectPadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the groups (resource/group-list) and a group's pads (resource/instance-list) for picking;
 * pads of another type, or free pads when those are left out, are not offered.
 */
public class SelectPadPresenterImpl extends AbsPresenter<SelectPadView> implements SelectPadPresenter {
    @Override
    public void loadGroups(String padType, String padGrade, String includeFree) {
        // Only padGrade reaches the group query; type and free status are filtered per pad in
        // loadGroupPads.
        addSubscribe(DataManager.instance().getGroupList(padGrade, "", "")
                .subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
                    @Override
                    protected void onSuccess(List<GroupBean> data) {
                        if (mView != null) mView.getGroupSuccess(data == null ? new ArrayList<>() : data);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.getGroupFault(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }

    @Override
    public void loadGroupPads(final GroupBean group, final String padType, String padGrade, final String includeFree) {
        // padGrade goes in as the fourth argument here but the first in getGroupList.
        addSubscribe(DataManager.instance().getPadListByGroup(group.getGroupId(), null, "", padGrade)
                .subscribeWith(new ObjectObserver<DeviceBean>("getPadListByGroup", DeviceBean.class) {
                    @Override
                    protected void onSuccess(DeviceBean data) {
                        if (mView == null) return;
                        List<GroupPadDetailBean> pads = new ArrayList<>();
                        if (data != null && data.getPadList() != null) {
                            for (PadBean pad : data.getPadList()) {
                                // Keeps the pad when padType is "ALL" or null, or equals the pad's
                                // own type. For example, "ANDROID" keeps an ANDROID pad and skips
                                // any other type.
                                if (!"ALL".equals(padType) && padType != null && !padType.equals(pad.getPadType())) continue;
                                // Free pads (isFree 1) are dropped only when includeFree is
                                // exactly "false"; null or "true" keeps them.
                                if ("false".equals(includeFree) && pad.getIsFree() == 1) continue;
                                // A PadBean goes into the GroupPadDetailBean list, so the filtered
                                // pads reach the view as that type.
                                pads.add(pad);
                            }
                        }
                        // Called even when every pad was filtered out, so the view gets an empty
                        // list rather than nothing.
                        mView.getPadsSuccess(pads, group.getGroupId());
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.getPadsFault(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
