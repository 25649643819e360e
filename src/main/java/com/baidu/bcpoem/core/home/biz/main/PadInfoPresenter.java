/*
 * loadStatisticInfo is the single path to a reload: callers use it on demand, and onResume reaches
 * it only when the flag is set.
 */
package com.baidu.bcpoem.core.home.biz.main;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

/** Reloads the pad status statistics when asked, and whenever another screen flagged it (needFindPadStatistic). */
public class PadInfoPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    @Override
    public void onResume() {
        super.onResume();
        if (GlobalUtil.needFindPadStatistic) {
            loadStatisticInfo();
        }
    }

    public void loadStatisticInfo() {
        // The flag is cleared even when the host is gone, so a flagged reload is dropped then
        // rather than kept for a later resume.
        GlobalUtil.needFindPadStatistic = false;
        if (isHostSurvival()) mHostActivity.upDataStatistic();
    }
}
