package com.brivitor.sdk.device.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.presenter.PadMoveGroupPresenter;

/** The user's groups, and moving pads into one of them. */
public class PadMoveGroupPresenterImpl extends PadMoveGroupPresenter {

    @Override
    public void getGroupList() {
        addDisposable(DataManager.instance().getGroupList(String.valueOf(SpHelper.userId()), SpHelper.sessionId(),
                SpHelper.accessToken(), "", "true")
                .subscribeWith(new ApiObserver<String>("getGroupList", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            mView.getGroupListSuccess(JSON.parseArray(result, GroupBean.class));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.getGroupListError(errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void movePadToGroup(String userPadIds, final GroupBean groupBean) {
        addDisposable(DataManager.instance().movePadToGroup(String.valueOf(SpHelper.userId()), SpHelper.sessionId(),
                SpHelper.accessToken(), String.valueOf(groupBean.getGroupId()), userPadIds)
                .subscribeWith(new ApiObserver<String>("movePadToGroup", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            mView.movePadToGroupSuccess(groupBean);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.movePadToGroupFail(errorMsg);
                        }
                    }
                }));
    }
}
