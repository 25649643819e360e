package com.brivitor.sdk.home.biz.main.common;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.home.activity.HomeActivity;

/** Counts the home screen as the current screen while it is in front. */
public class HomeBizPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {

    @Override
    public void onResume() {
        super.onResume();
        com.brivitor.sdk.libcommon.uiutil.ActivityUtil.onActivityResumed(mHostActivity);
    }
}
