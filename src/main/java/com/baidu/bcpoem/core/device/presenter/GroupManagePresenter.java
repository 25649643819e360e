/*
 * Drives the group management screen: loading all groups, loading one group's pads, and adding,
 * renaming or deleting a group through DataManager. Every request is registered with addSubscribe.
 * The two loads report to the activity as data or a load error. The three edits share Done, which
 * shows any error as a toast and handles login-out, so each edit supplies only its success. Adding
 * raises the global needRefreshPadGroupAndPad flag and reloads the list, while rename and delete
 * only tell the view.
 */
package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.activity.GroupManageActivity;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/** resource/group-list, -add, -update, -remove and instance-list for the group management screen. */
public class GroupManagePresenter extends AbsPresenter<GroupManageActivity> implements PadGroupPresenter {

    /**
     * Base for the edit requests. Error text goes straight to a toast instead of the view, so edit
     * failures show even with no view attached. Subclasses supply only onSuccess, and as an inner
     * class it reaches the presenter's mContext.
     */
    private abstract class Done extends ObjectObserver<Object> {
        Done(String name) {
            super(name);
        }

        @Override
        protected void onErrorCode(String msg) {
            ToastHelper.show(msg);
        }

        @Override
        protected void onLoginOut(String msg) {
            ActivationHelper.handleLoginOut(mContext);
        }
    }

    @Override
    public void loadGroups() {
        // Passes empty strings for all three filters, so every group is listed.
        addSubscribe(DataManager.instance().getGroupList("", "", "")
                .subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
                    @Override
                    protected void onSuccess(List<GroupBean> data) {
                        // A null list becomes an empty one, so the view never gets null.
                        if (mView != null) mView.showGroups(data == null ? new ArrayList<>() : data);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.showLoadError(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }

    @Override
    public void loadGroupPads(final GroupBean group) {
        // Only the group id narrows the query; the other arguments are null or empty.
        addSubscribe(DataManager.instance().getPadListByGroup(group.getGroupId(), null, "", "")
                .subscribeWith(new ObjectObserver<DeviceBean>("getPadListByGroup", DeviceBean.class) {
                    @Override
                    protected void onSuccess(DeviceBean data) {
                        if (mView == null) return;
                        List<GroupPadDetailBean> pads = new ArrayList<>();
                        // Copies the pads into a new list. A null body or a null pad list shows an
                        // empty group instead of failing.
                        if (data != null && data.getPadList() != null) pads.addAll(data.getPadList());
                        // The group id goes along so the view can tell which group the pads belong
                        // to.
                        mView.showGroupPads(pads, group.getGroupId());
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.showLoadError(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }

    @Override
    public void addGroup(String groupName) {
        addSubscribe(DataManager.instance().addGroup(groupName).subscribeWith(new Done("addGroup") {
            @Override
            protected void onSuccess(Object data) {
                // Set before the reload so that other screens holding group or pad data see the
                // change.
                GlobalUtil.needRefreshPadGroupAndPad = true;
                ToastHelper.show("分组添加成功");
                // Reloads the whole list so the new group appears as the server returns it.
                loadGroups();
            }
        }));
    }

    @Override
    public void renameGroup(GroupBean group, final String newName) {
        // newName is final so the anonymous callback can capture it and report it back to the
        // view.
        addSubscribe(DataManager.instance().modifyGroup(group.getGroupId(), newName).subscribeWith(new Done("modifyGroup") {
            @Override
            protected void onSuccess(Object data) {
                if (mView != null) mView.onGroupRenamed(newName);
            }
        }));
    }

    @Override
    public void deleteGroup(GroupBean group, final String groupName) {
        addSubscribe(DataManager.instance().delGroup(group.getGroupId()).subscribeWith(new Done("delGroup") {
            @Override
            protected void onSuccess(Object data) {
                // The name comes from the caller, not from the response. Unlike add, no global
                // refresh flag is set here.
                if (mView != null) mView.onGroupDeleted(groupName);
            }
        }));
    }
}
