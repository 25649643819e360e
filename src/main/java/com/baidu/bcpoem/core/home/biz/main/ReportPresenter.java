/*
 * Starts UserPkgReaderService on the host activity each time report is called, and does nothing
 * when the host is no longer alive; nothing in this class calls report itself.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.content.Intent;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.home.service.UserPkgReaderService;

/** Reads the phone's user apps in the background (for upload), once the home screen is up. */
public class ReportPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    public void report() {
        if (isHostSurvival()) {
            mHostActivity.startService(new Intent(mHostActivity, UserPkgReaderService.class));
        }
    }
}
