/*
 * Opens renewal for one pad of the list page: the purchase page where purchase is supported, the
 * activation page otherwise.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;

/** Renews a pad of the list: the purchase page for it, or the activation page without purchase. */
public class RenewalPresenter extends PadListBizPresenter {
    public void renewalPad(String userPadId, boolean isAuto) {
        if (!alive()) return;
        // The first pad with a matching userPadId is renewed; an unknown id does nothing.
        for (PadBean pad : mHostFragment.getPadData()) {
            if (!TextUtils.equals(pad.getUserPadId(), userPadId)) continue;
            if (AppBuildConfig.supportPurchase) {
                // The source tag tells the purchase page whether automatic renewal or the list
                // started it.
                mContext.startActivity(PurchaseActivity.getRenewStartIntent(mContext, pad.getInstanceCode(), pad.getPadName(), 1,
                        isAuto ? "autoRenew" : "padListRenew", pad.getPadType(), pad.getGradeName()));
            } else {
                ActivationHelper.openActivationPage(mContext, pad.getInstanceCode());
            }
            return;
        }
    }
}
