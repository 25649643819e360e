/*
 * loadHomeData starts three independent server requests at once, each tracked with addDisposable.
 * Their results arrive in no fixed order and are written to global holders as they come: the user
 * to UserGlobalDataHolder, the control code list and the domain infos to DeviceGlobalDataHolder.
 * The domain infos are also handed to the home screen's pad page. loadExtraData asks
 * PurchaseProcessCheckHelper for the festival icon info when a context is set.
 */
package com.brivitor.sdk.home.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.brivitor.sdk.basic.bean.IdcDomainInfo;
import com.brivitor.sdk.basic.bean.UserInfo;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.global.UserGlobalDataHolder;
import com.brivitor.sdk.basic.helper.PurchaseProcessCheckHelper;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.home.presenter.HomeActivityPresenter;

import java.util.List;

/**
 * Data the home screen needs besides the pads: the user, the control nodes that can share their
 * screen, the line domains of the data centres, and the buy flow version.
 */
public class HomeActivityPresenterImpl extends HomeActivityPresenter {

    @Override
    public void loadHomeData() {
        addDisposable(DataManager.instance().getUserInfo(SpHelper.userId(), SpHelper.accessToken(), SpHelper.sessionId())
                .subscribeWith(new ApiObserver<UserInfo>("getUserInfo", UserInfo.class) {
                    @Override
                    public void onSuccess(UserInfo result) {
                        // The result is stored as it arrives, with no null check.
                        UserGlobalDataHolder.InstanceHolder.getInstance().setUserInfo(result);
                    }
                }));
        addDisposable(DataManager.instance().getControlCodeList(SpHelper.userId(), SpHelper.accessToken(), SpHelper.sessionId())
                .subscribeWith(new ApiObserver<String>("getControlCodeList", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        List<String> codes = JSON.parseArray(result, String.class);
                        // If parsing yields null, the previous control code list is kept.
                        if (codes != null) {
                            DeviceGlobalDataHolder.Companion.getInstance().controlCodeList = codes;
                        }
                    }
                }));
        addDisposable(DataManager.instance().getValidIdcDomainName(SpHelper.sessionId(), SpHelper.userId(), SpHelper.accessToken())
                .subscribeWith(new ApiObserver<String>("getValidIdcDomainName", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        List<IdcDomainInfo> infos = JSON.parseArray(result, IdcDomainInfo.class);
                        // Unlike the control codes, the domain infos are stored even when null,
                        // replacing the earlier value.
                        DeviceGlobalDataHolder.Companion.getInstance().idcDomainInfos = infos;
                        // The domain infos are passed on only when the view is a HomeActivity;
                        // with any other view they are only stored.
                        if (mView instanceof HomeActivity) {
                            ((HomeActivity) mView).getPadFragmentPresenter().setIdcDomainInfo(infos);
                        }
                    }
                }));
    }

    @Override
    public void loadExtraData() {
        // Nothing is requested while no context is set.
        if (mContext != null) {
            PurchaseProcessCheckHelper.instance(mContext).getFestivalIconInfo();
        }
    }
}
