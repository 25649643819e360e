/*
 * Requests the merchant configuration and keeps the last successful answer in the public
 * merchantConfig field for readers to pick up. Failures and logout answers are ignored.
 */
package com.baidu.bcpoem.core.home.biz.main;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

import com.alibaba.fastjson.JSONObject;

/** Loads the merchant's configuration (about texts, service links) once the home screen opens. */
public class AboutPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    /**
     * Null until a request succeeds.
     */
    public JSONObject merchantConfig;

    public void load() {
        DataManager.instance().getMerchantConfig()
                .subscribeWith(new ObjectObserver<JSONObject>("getMerchantConfig", JSONObject.class) {
                    @Override
                    protected void onSuccess(JSONObject data) {
                        // Each success replaces the stored config; a failure keeps whatever an
                        // earlier success stored.
                        merchantConfig = data;
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                    }
                });
    }
}
