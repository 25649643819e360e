/*
 * Serves the group picking screen: it loads all groups and moves a set of pads into the chosen
 * group, each as a request registered with addSubscribe. Results go to the attached activity
 * through separate success and failure methods, each guarded against a detached view. Login-out
 * always goes to ActivationHelper with the presenter's context.
 */
package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.activity.SelectGroupActivity;

import java.util.ArrayList;
import java.util.List;

/** resource/group-list and resource/group-move for the group picking screen. */
public class GroupPresenterImpl extends AbsPresenter<SelectGroupActivity> implements GroupPresenter {
    @Override
    public void getGroupList() {
        addSubscribe(DataManager.instance().getGroupList("", "", "")
                .subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
                    @Override
                    protected void onSuccess(List<GroupBean> data) {
                        // A null list from the server becomes an empty list.
                        if (mView != null) mView.getGroupListSuccess(data == null ? new ArrayList<>() : data);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.getGroupListError(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }

    @Override
    public void movePadToGroup(List<GroupPadDetailBean> pads, final GroupBean group) {
        // One code per pad, in pad order. Duplicates are kept, and an empty selection still sends
        // the request.
        ArrayList<String> codes = new ArrayList<>();
        for (GroupPadDetailBean pad : pads) codes.add(pad.getInstanceCode());
        // Example: moving pads X and Y into group 7 sends groupId 7 with [X, Y], and one answer
        // covers the whole move.
        addSubscribe(DataManager.instance().moveGroup(group.getGroupId(), codes)
                .subscribeWith(new ObjectObserver<Object>("moveGroup") {
                    @Override
                    protected void onSuccess(Object data) {
                        // The target group is handed back so the view knows where the pads went.
                        if (mView != null) mView.movePadToGroupSuccess(group);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.movePadToGroupFail(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
