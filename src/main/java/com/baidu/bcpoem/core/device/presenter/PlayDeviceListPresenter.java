/*
 * Fetches the pads of one group for the in-play pad list and hands the whole DeviceBean to the
 * fragment, together with the group that was asked for. The request is registered through
 * addSubscribe. Results and errors reach the fragment only while it is attached, and login-out
 * always goes to ActivationHelper.
 */
package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.view.impl.PlayDeviceListFragment;

/** Loads a group's pads (resource/instance-list) for the pad list shown while playing. */
public class PlayDeviceListPresenter extends AbsPresenter<PlayDeviceListFragment> implements DeviceListPresenter {
    @Override
    public void findAllDeviceList(final GroupBean group, int pageNum, int pageSize) {
        // Filters only by group id, the same query the group screens send.
        addSubscribe(DataManager.instance().getPadListByGroup(group.getGroupId(), null, "", "")
                .subscribeWith(new ObjectObserver<DeviceBean>("findAllDeviceList", DeviceBean.class) {
                    @Override
                    protected void onSuccess(DeviceBean data) {
                        // The bean goes through unchanged, null included, so the fragment must
                        // handle a missing body. The group is passed along so the answer can be
                        // matched to the request.
                        if (mView != null) mView.findAllDeviceListSuccess(data, group);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.findAllDeviceListError(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
