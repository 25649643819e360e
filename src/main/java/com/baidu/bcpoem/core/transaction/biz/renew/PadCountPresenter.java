/*
 * Reads the selection from DevRenewActivity, shows its count and enables submitting only when
 * something is selected. submit checks the count against zero and DEV_RENEW_MAX_NUMBER. It then
 * starts the renew purchase with the selected codes, the first pad name, the grade name and the
 * pad type taken from the intent.
 */
package com.baidu.bcpoem.core.transaction.biz.renew;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/** The selected count of the renew screen and its submit: the chosen pads go to the renew purchase. */
public class PadCountPresenter extends BaseActBizPresenter {

    public void loadPadsCount() {
        DevRenewActivity activity = (DevRenewActivity) mHostActivity;
        int selected = activity.getSelectedPadCount();
        activity.tvSelectNum.setText(String.format("已选%d台", selected));
        activity.tvSubmit.setEnabled(selected > 0);
    }

    public void submit() {
        DevRenewActivity activity = (DevRenewActivity) mHostActivity;
        int count = activity.getSelectedPadCount();
        String codes = activity.getSelectPadCodes();
        // An empty code string also stops the submit, even when the count is positive.
        if (count <= 0 || codes.isEmpty()) {
            ToastHelper.show("请选择需要续费的云手机");
            return;
        }
        // A count above DEV_RENEW_MAX_NUMBER is refused with a toast; a count equal to it is
        // allowed.
        if (count > DevRenewActivity.DEV_RENEW_MAX_NUMBER) {
            ToastHelper.show("一次最多续费" + DevRenewActivity.DEV_RENEW_MAX_NUMBER + "台云手机");
            return;
        }
        String padType = activity.getIntent().getStringExtra("padType");
        activity.startActivity(PurchaseActivity.getRenewStartIntent(activity, codes, activity.getSelectPadName(), count,
                "DevRenewActivity", padType, activity.getSelectedPadGradeName()));
    }
}
