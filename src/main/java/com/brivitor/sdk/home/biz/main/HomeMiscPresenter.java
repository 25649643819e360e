package com.brivitor.sdk.home.biz.main;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.home.activity.HomeActivity;

/** Reads the phone's apps once the home screen is shown. */
public class HomeMiscPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {

    @Override
    public void onStart() {
        super.onStart();
        if (isHostSurvival()) {
            mHostActivity.reportApps();
        }
    }
}
