package com.brivitor.sdk.home.biz.main;

import android.os.Bundle;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.basic.data.http.helper.ChannelConfig;
import com.brivitor.sdk.home.activity.HomeActivity;

/** Reads the channel's tab settings before the tabs are built. */
public class HomeExtraPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelConfig.init();
    }
}
