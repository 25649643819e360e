/*
 * Calls the host's reportApps on the first resume at which the host is alive, and never again for
 * this presenter instance.
 */
package com.baidu.bcpoem.core.home.biz.main;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

/** Once the home screen is shown: read the phone's apps for upload. */
public class ExtraPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    private boolean reported;

    @Override
    public void onResume() {
        super.onResume();
        if (!reported && isHostSurvival()) {
            // Set before the call, so even a resume triggered during reportApps skips it.
            reported = true;
            mHostActivity.reportApps();
        }
    }
}
