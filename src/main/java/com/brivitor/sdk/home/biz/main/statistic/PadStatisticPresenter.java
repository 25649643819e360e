/*
 * On resume, reads the global flag GlobalUtil.needFindPadStatistic. When it is set, the flag is
 * cleared and the pad statistics are requested from the server. If at least one of the four lists
 * in the answer has an entry, PadStatisticDialog is opened with the whole result.
 */
package com.brivitor.sdk.home.biz.main.statistic;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.basic.bean.PadStatisticInfoBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.home.dialog.PadStatisticDialog;

import java.util.List;

/** Once after sign-in: a notice listing the user's disabled, maintained, expired and faulty pads, if any. */
public class PadStatisticPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalUtil.needFindPadStatistic) {
            // Cleared before the request, so the query runs once per setting of the flag. Later
            // resumes do not repeat it, even if the request failed or no dialog was shown.
            GlobalUtil.needFindPadStatistic = false;
            findPadStatisticInfo();
        }
    }

    /**
     * Null and empty both count as having no pads.
     */
    private static boolean any(List<String> list) {
        return list != null && !list.isEmpty();
    }

    public void findPadStatisticInfo() {
        DataManager.instance().findPadStatisticInfo("", String.valueOf(SpHelper.userId()), SpHelper.accessToken(),
                SpHelper.sessionId())
                .subscribeWith(new ApiObserver<PadStatisticInfoBean>("findPadStatisticInfo", PadStatisticInfoBean.class) {
                    @Override
                    public void onSuccess(PadStatisticInfoBean result) {
                        // No dialog when the host has gone in the meantime or the answer is null.
                        if (!isHostSurvival() || result == null) {
                            return;
                        }
                        // One pad id in the fault list alone is enough to open the dialog; when
                        // all four lists are empty nothing is shown.
                        if (any(result.getDisablePadList()) || any(result.getMaintPadList())
                                || any(result.getExpirePadList()) || any(result.getFaultPadList())) {
                            PadStatisticDialog dialog = new PadStatisticDialog();
                            // The dialog builds its own arguments from the full result.
                            mHostActivity.openDialog(dialog, dialog.getArgumentsBundle(result));
                        }
                    }
                });
    }
}
