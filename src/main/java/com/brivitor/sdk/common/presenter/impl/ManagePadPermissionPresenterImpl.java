/*
 * Calls cloudFuncPermSwitch with the stored user id and tokens and registers the subscription
 * through addDisposable. On success it saves each switch to SpHelper before refreshing the view.
 */
package com.brivitor.sdk.common.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.common.presenter.ManagePadPermissionPresenter;

/**
 * Which pad permissions the service offers (cloudFuncPermSwitch): each switch is stored as
 * "permission_pad_" + its name ("1" offered), then the screen is drawn again.
 */
public class ManagePadPermissionPresenterImpl extends ManagePadPermissionPresenter {
    /**
     * These names are both the keys read from resultInfo and the suffixes of the stored keys.
     */
    private static final String[] NAMES = {"microphone", "camera", "focus_induction", "spirit_level", "map_sensing",
            "light_sensor", "pressure_sensing", "temperature_sensing"};

    @Override
    public void requestPadPermissions() {
        addDisposable(DataManager.instance().cloudFuncPermSwitch(String.valueOf(SpHelper.userId()), SpHelper.accessToken(),
                SpHelper.sessionId())
                .subscribeWith(new ApiObserver<JSONObject>("cloudFuncPermSwitch", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (result != null) {
                            for (String name : NAMES) {
                                SpHelper.put(SingletonHolder.application, "permission_pad_" + name,
                                        "1".equals(result.getString(name)) ? "1" : "0");
                            }
                        }
                        // The view may already be detached when the answer arrives; failures reach
                        // only ApiObserver's empty handlers, so nothing is saved or refreshed.
                        if (mView != null) {
                            mView.refreshPermissionViews();
                        }
                    }
                }));
    }
}
