/*
 * Loads the list of pay modes through the paired biz model, stores it, and pushes a chosen mode
 * into the purchase screen's view helper. The model reports back through getPayModesSuccess or
 * getPayModesFailed. On success the list is stored and a server-chosen or cached mode code is
 * preselected. On failure the message is toasted and the activity is closed. showPaySelect opens a
 * bottom selection dialog over the stored list, and its pick goes through the same
 * onPayWaySelected path. The host activity is cast to PurchaseActivity throughout.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase.paymode;

import com.baidu.bcpoem.basic.helper.ActivationHelper;


import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.helper.pay.PayUtils2;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.transaction.adapter.PaySelectionAdapter;
import com.baidu.bcpoem.core.transaction.dialog.PaySelectionDialog;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public class PayModePresenter extends BaseActBizPresenter {

    public List<PayMode> payModes;
    /**
     * While true, every onResume reloads the pay modes; any failed load resets it to false.
     */
    public boolean isJumpToWalletRecharge = false;  //标志是否跳转到钱包充值

    public String getLastPayModeCode() {
        return PayUtils2.chooseServerOrCachedPayModeCode(mHostActivity, payModes);
    }

    public PayMode getPayMode(String payModeCode) {
        return ActivationHelper.getPayModeByCode(payModes, payModeCode);
    }

    public void getPayModes() {
        ((PayModeBizModel) mModel).loadPayModes();
    }

    public void getPayModesFailed(String msg) {
        // Cleared before the lifecycle check, so a failed reload does not repeat on later resumes
        // even when the activity is already gone.
        isJumpToWalletRecharge = false;
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        // If the activity's list view is null, the failure is dropped with no toast and no finish.
        if (activity.mListView == null) {
            return;
        }
        Rlog.w("PurchaseActivity", "getPayModesFailed:" + msg);
        ToastHelper.show(msg);
        activity.finish();
    }


    public void getPayModesSuccess(List<PayMode> payModes) {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        // A null list leaves the previously stored modes in place.
        if (null == payModes) {
            return;
        }
        this.payModes = payModes;
        String lastPayMode = PayUtils2.chooseServerOrCachedPayModeCode(mHostActivity, payModes);
        // With no code to preselect, the list is still stored but the view is not updated.
        if (null == lastPayMode) {
            return;
        }
        PayMode payMode = ActivationHelper.getPayModeByCode(payModes, lastPayMode);
        ((PurchaseActivity) mHostActivity).mPurchaseViewHelper.onPayWaySelected(mHostActivity, payMode);
    }

    @Override
    public BaseActBizModel getBizModel() {
        return new PayModeBizModel();
    }


    @Override
    public void onResume() {
        super.onResume();
        /*
        after coming back from wallet recharge, reload the pay modes
        so that the recharged pay mode shows on the purchase activity
         */
        if (isJumpToWalletRecharge) {
            getPayModes();
        }
    }


    public void showPaySelect() {
        String text = ((PurchaseActivity) mHostActivity).tvPayWay.getText().toString();
        // A label of "--" or empty text is treated as an invalid state, so a toast is shown and no
        // dialog opens.
        if ("--".equals(text) || "".equals(text)) {
            ToastHelper.show("\u652f\u4ed8\u65b9\u5f0f\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u8bd5");
            return;
        }
        PaySelectionDialog paySelectionDlg = new PaySelectionDialog();
        // The final false is the dialog's selectable flag, which it passes on to its adapter.
        paySelectionDlg.showDialog(((PurchaseActivity) mHostActivity).getSupportFragmentManager(), text, payModes, new PaySelectionAdapter.OnPaySelectedListener() {
            @Override
            public void onPaySelected(PayMode payMode) {
                ((PurchaseActivity) mHostActivity).mPurchaseViewHelper.onPayWaySelected(mHostActivity, payMode);
                // Records the picked mode's code under the click_purchase_pay_mode event.
                StatisticsHelper.statisticsStatInfo("click_purchase_pay_mode", new JSONObject().fluentPut("payMode", payMode.getPayMode()));
            }
        }, false);
    }
}
