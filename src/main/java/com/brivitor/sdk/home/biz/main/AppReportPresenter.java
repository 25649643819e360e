package com.brivitor.sdk.home.biz.main;

import android.content.Intent;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.home.service.UserPkgReaderService;

/** Reads the apps installed on the phone (for the upload page) in the background. */
public class AppReportPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {

    public void reportApps() {
        if (isHostSurvival()) {
            mHostActivity.startService(new Intent(mHostActivity, UserPkgReaderService.class));
        }
    }
}
