/*
 * Requests two lists through DataManager with the stored session and user ids and reports the
 * outcome to the view. Each request is passed to addDisposable. Every callback checks mView first,
 * so results are dropped while mView is null.
 */
package com.brivitor.sdk.device.presenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.bean.UpFileHistoryBean;
import com.brivitor.sdk.device.presenter.ApkManagePresenter;

import java.util.List;

/** Popular apps from the pad's upload server, and the upload history of the pads. */
public class ApkManagePresenterImpl extends ApkManagePresenter {

    @Override
    public void loadLikeList(String url) {
        addDisposable(DataManager.instance().getLikeApkList(url, SpHelper.sessionId(), SpHelper.userId())
                .subscribeWith(new ApiObserver<String>("getLikeApkList", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            // The result is JSON array text, which fastjson parses into a list of
                            // strings.
                            mView.getLikeListSuccess(JSON.parseArray(result, String.class));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.getLikeListFail(errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void loadUpHistoryData(List<String> padIds) {
        // Pad ids are joined with commas, so an empty list sends an empty string.
        addDisposable(DataManager.instance().getUploadList(SpHelper.sessionId(), SpHelper.accessToken(), SpHelper.userId(),
                TextUtils.join(",", padIds), "100")
                .subscribeWith(new ApiObserver<UpFileHistoryBean>("getUploadList", UpFileHistoryBean.class) {
                    @Override
                    public void onSuccess(UpFileHistoryBean result) {
                        // Only success is handled and a null result is ignored; this observer does
                        // not override onError.
                        if (mView != null && result != null) {
                            mView.getUpHistoryDataSuccess(result);
                        }
                    }
                }));
    }
}
