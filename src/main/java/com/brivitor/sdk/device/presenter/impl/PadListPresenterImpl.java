package com.brivitor.sdk.device.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.presenter.PadListPresenter;

/** Groups, and the pads of one group, for choosing pads (lent pads left out). */
public class PadListPresenterImpl extends PadListPresenter {

    @Override
    public void getGroups(String padType, String padGrade, String free) {
        addDisposable(DataManager.instance().getGroupList(String.valueOf(SpHelper.userId()), SpHelper.sessionId(),
                SpHelper.accessToken(), padType, padGrade, "true", free)
                .subscribeWith(new ApiObserver<String>("getGroupList", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            mView.getGroupSuccess(JSON.parseArray(result, GroupBean.class));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.getGroupFault(errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void getPads(final int groupId, String padType, String padGrade, String free) {
        addDisposable(DataManager.instance().getPadListByGroup(String.valueOf(SpHelper.userId()), SpHelper.sessionId(),
                SpHelper.accessToken(), String.valueOf(groupId), padType, padGrade, 1, Integer.MAX_VALUE, "true", free)
                .subscribeWith(new ApiObserver<String>("getPadListByGroup", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            mView.getPadsSuccess(JSON.parseArray(result, GroupPadDetailBean.class), groupId);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.getPadsFault(errorMsg);
                        }
                    }
                }));
    }
}
