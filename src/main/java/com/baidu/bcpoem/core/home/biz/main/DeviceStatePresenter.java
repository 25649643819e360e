/*
 * On every resume, checks two global refresh flags; if either one is set, clears both and asks the
 * host to reload the pads and the statistics.
 */
package com.baidu.bcpoem.core.home.biz.main;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

/** Back on the home screen after another screen changed pads or groups: reload them. */
public class DeviceStatePresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    @Override
    public void onResume() {
        super.onResume();
        if (GlobalUtil.needRefreshPadGroupAndPad || GlobalUtil.needRefreshPadList) {
            // Both flags are cleared before the reload, so one resume uses them up and a later
            // resume repeats the work only if some flag is set again.
            GlobalUtil.needRefreshPadGroupAndPad = false;
            GlobalUtil.needRefreshPadList = false;
            mHostActivity.notifyDeviceRequest();
            mHostActivity.upDataStatistic();
        }
    }
}
