package com.brivitor.sdk.device.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.activity.GroupManageActivity;
import com.brivitor.sdk.device.presenter.GroupManagePresenter;

/** Group requests of the group management screen. */
public class GroupManagePresenterImpl extends GroupManagePresenter {

    private GroupManageActivity view() {
        return (GroupManageActivity) mView;
    }

    private static String uid() {
        return String.valueOf(SpHelper.userId());
    }

    @Override
    public void getGroupList() {
        addDisposable(DataManager.instance().getGroupList(uid(), SpHelper.sessionId(), SpHelper.accessToken(), "", "false")
                .subscribeWith(new ApiObserver<String>("getGroupList", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            view().getGroupListSuccess(JSON.parseArray(result, GroupBean.class));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            view().getGroupListError(errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void getDeviceList(final int groupId) {
        addDisposable(DataManager.instance().getPadListByGroup(uid(), SpHelper.sessionId(), SpHelper.accessToken(),
                String.valueOf(groupId), "", 1, Integer.MAX_VALUE, "false")
                .subscribeWith(new ApiObserver<String>("getPadListByGroup", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            view().getDeviceListSuccess(JSON.parseArray(result, GroupPadDetailBean.class), groupId);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            view().getDeviceListFail(errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void addGroup(final String name) {
        addDisposable(DataManager.instance().addGroup(uid(), SpHelper.sessionId(), SpHelper.accessToken(), name)
                .subscribeWith(new ApiObserver<String>("addGroup", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            view().addGroupSuccess(name);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        GroupManageActivity.addGroupFail(errorMsg);
                    }
                }));
    }

    @Override
    public void changeGroupName(int groupId, final String name) {
        addDisposable(DataManager.instance().changeGroup(uid(), SpHelper.sessionId(), SpHelper.accessToken(),
                String.valueOf(groupId), name)
                .subscribeWith(new ApiObserver<String>("changeGroup", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            view().changeGroupSuccess(name);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        GroupManageActivity.changeGroupFail(errorMsg);
                    }
                }));
    }

    @Override
    public void deleteGroup(int groupId, final String name) {
        addDisposable(DataManager.instance().deleteGroup(uid(), SpHelper.sessionId(), SpHelper.accessToken(),
                String.valueOf(groupId))
                .subscribeWith(new ApiObserver<String>("deleteGroup", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            view().deleteGroupSuccess(name);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        GroupManageActivity.deleteGroupFail(errorMsg);
                    }
                }));
    }
}
