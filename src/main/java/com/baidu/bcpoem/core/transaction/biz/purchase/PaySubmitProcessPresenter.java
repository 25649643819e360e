/*
 * Handles the pay button on the purchase screen. It checks the chosen pay mode, the package and,
 * for IOS pads, the agreement checkbox, then builds a BUY or RENEWAL pay request and sends it
 * through PurchasePayRequest. WECHAT_PAY orders priced above WX_PAY_LIMIT_MONEY_REMIND are stopped
 * with a dialog that offers to switch to ALIPAY. A PayHelper created in onCreate from
 * intentPadCode receives the "rf_action_ex_pay_result" broadcast through its wxPayReceiver. That
 * receiver is registered on resume and unregistered on destroy or in submitPay's "下一步" branch, and
 * receiverRegistered records which state it is in. The pay button is locked while a request is
 * out; gateWayV2PriceError and gateWayV2Failed unlock it, and the former also refreshes the page
 * once its dialog is dismissed.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.biz.pay.PurchasePayRequest;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.pay.PayHelper;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

/**
 * 支付交互逻辑层
 * 继承{@linkplain BaseActBizPresenter}，获取MVP中V与M的能力
 * 继承{@linkplain PayHelper.PayHelperCallback}，获取来自PayHelper的回调
 */
public class PaySubmitProcessPresenter extends BaseActBizPresenter<PurchaseActivity, BaseActBizModel> implements PayHelper.PayHelperCallback {
    //是否已注册广播接收器
    public boolean receiverRegistered = false;
    /**
     * Built in onCreate. onOrderDetailSuccess and onOrderDetailFail are the only methods that
     * allow it to be null.
     */
    public PayHelper payHelper;
    //超过指定微信金额提交，提醒
    public static final int WX_PAY_LIMIT_MONEY_REMIND = 60000 * 10;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        //初始化PayHelper类并传入当前环境相关参数
        payHelper = new PayHelper(mHostActivity, mHostActivity.intentPadCode, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded by the flag because submitPay may already have unregistered the receiver and
        // cleared the flag.
        if (receiverRegistered) {
            mHostActivity.unregisterReceiver(payHelper.wxPayReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void getOrderStatus(String tradeNo) {
        // Shows loading while the activity queries the trade. onOrderDetailSuccess and
        // onOrderDetailFail below are the entry points that pass an order detail result on to
        // payHelper.
        mHostActivity.showLoading("请稍候");
        mHostActivity.getOrderQuery(tradeNo);
    }

    @Override
    public void onPayResult(String bizType, String payMode, int payStatus, String tradeNo, OrderConfirm orderConfirm) {
        ActivationHelper.handlePayResult(mHostActivity, bizType, payMode, payStatus, tradeNo, orderConfirm);
    }

    public void onOrderDetailSuccess(OrderConfirm orderConfirm) {
        if (payHelper != null)
            payHelper.onOrderDetailSuccess(orderConfirm);
    }

    public void onOrderDetailFail() {
        if (payHelper != null)
            payHelper.onOrderDetailFail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the receiver on the first resume, and again on a later resume after
        // submitPay's "下一步" branch has dropped it.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("rf_action_ex_pay_result");
            mHostActivity.registerReceiver(payHelper.wxPayReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * 当不可下单的情况时，弹框提示，关闭后刷新数据
     */
    public void gateWayV2PriceError() {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }

        if (mHostActivity.tvPayButton != null){
            mHostActivity.tvPayButton.setClickable(true);
            mHostActivity.tvPayButton.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
        }
        //弹框提示
        NewCommonDialog dialog = new NewCommonDialog();
        dialog.isContentCenter(true);
        dialog.isNeedCancel(false);
        dialog.isNeedTitle(false);
        // Dismissing the dialog restarts the page refresh and stops loading, so the purchase page
        // is reloaded after a price error.
        dialog.setonDismissListener(this::refreshPurchaseView);
        mHostActivity.openDialog(dialog, dialog.getArgumentsBundle(
                "",
                mHostActivity.getResources().getString(R.string.transaction_confirm_order_price_error_string),
                "确认",
                ""
        ));
    }

    /**
     * 微信支付时显示支付风控限制弹窗
     */
    public final void showPayLimitDialog(PayMode payMode) {
        NewCommonDialog commonDialog = new NewCommonDialog();
        // Only the OK button has a listener, and it switches the selection to the given pay mode
        // via selectPayMode. Cancel leaves the current WECHAT_PAY choice unchanged.
        commonDialog.setOkClickeListener(() -> selectPayMode(payMode));
        mHostActivity.openDialog(commonDialog, commonDialog.getArgumentsBundle(
                "支付提示",
                mHostActivity.getResources().getString(R.string.transaction_ten_pay_limit_purchase_remind),
                "使用支付宝",
                "取消"
        ));
    }

    /** 提交支付 */
    public void submitPay() {
        // Without a pay mode none of the later checks can run, so the method stops here with a
        // toast.
        if (mHostActivity.mPurchaseViewHelper.sCurrentPayMode == null) {
            ToastHelper.show("支付方式异常，请联系客服");
            return;
        }

        //针对微信支付，当前下部状态栏为支付按钮，点击支付，弹窗提示支付风控限制
        //当选中套餐超过指定金额且付款方式为微信时，此时处于微信选择状态并显示支付按钮，需弹窗提示开通者使用支付宝进行购买
        if ("WECHAT_PAY".equals(mHostActivity.mPurchaseViewHelper.sCurrentPayMode.getPayMode()) && mHostActivity.mPurchaseViewHelper.sCurrentOrderPrice > WX_PAY_LIMIT_MONEY_REMIND) {
            // The price check is strict: with WECHAT_PAY, a price of 600001 opens the dialog,
            // while exactly 600000 continues to the normal flow. This call sends no request either
            // way.
            showPayLimitDialog(mHostActivity.getPayMode("ALIPAY"));
            return;
        }

        //当下部状态栏为去支付按钮时，点击直接跳转网关，唤起支付
        boolean isCanGoPay = false;
        // When the button reads "下一步", no request is sent because isCanGoPay stays false. The
        // receiver is dropped only if a package is selected, and onResume registers it again
        // later.
        if ("下一步".equals(mHostActivity.tvPayButton.getText().toString())) {
            if (mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal != null && receiverRegistered) {
                mHostActivity.unregisterReceiver(payHelper.wxPayReceiver);
                receiverRegistered = false;
            }
        } else {
            // Both a package and a pay mode must be chosen. IOS pads also need the agreement box
            // ticked; if it is not, a toast asks for it and isCanGoPay stays false.
            if (mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal != null && mHostActivity.mPurchaseViewHelper.sCurrentPayMode != null) {
                //当IOS勾选服务协议时，允许跳转网关
                if ("IOS".equals(mHostActivity.intentPadType)) {
                    if (mHostActivity.mCbCheckAgreement.isChecked()) {
                        isCanGoPay = true;
                    } else {
                        ToastHelper.show("请勾选iPhone云手机服务协议");
                    }
                } else {
                    //android自由选择支付方式，直接跳转网关
                    isCanGoPay = true;
                }
            }
        }
        if (isCanGoPay) {
            mHostActivity.showLoading("请稍候");

            // Locking the button before the request stops a second tap from sending a duplicate.
            // gateWayV2PriceError and gateWayV2Failed unlock it.
            mHostActivity.tvPayButton.setClickable(false);
            mHostActivity.tvPayButton.setBackgroundResource(R.drawable.basic_bg_fillet_gray_0);
            payHelper.onGateWayRequestStart();//告知PayHelper，网关开始请求
            PayMode payMode = mHostActivity.mPurchaseViewHelper.sCurrentPayMode;
            if (payMode != null && !TextUtils.isEmpty(payMode.getPayMode())) {
                PayRequestBean payRequestBean = new PayRequestBean();
                // isNewPay gives BUY, and isRenewPay gives RENEWAL with the pad code added. The
                // user id and goods count below are set in either case.
                if (mHostActivity.isNewPay()) {
                    payRequestBean.setGoodsId(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsId());
                    payRequestBean.setGoodsName(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsName());
                    payRequestBean.setPayModeCode(mHostActivity.mPurchaseViewHelper.sCurrentPayMode.getPayMode());
                    payRequestBean.setBizType("BUY");
                } else if (mHostActivity.isRenewPay()) {
                    payRequestBean.setPadCodes(mHostActivity.intentPadCode);
                    payRequestBean.setGoodsId(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsId());
                    payRequestBean.setGoodsName(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsName());
                    payRequestBean.setPayModeCode(mHostActivity.mPurchaseViewHelper.sCurrentPayMode.getPayMode());
                    payRequestBean.setBizType("RENEWAL");
                }
                // A missing stored user id falls back to 0L and is sent as "0". The goods count
                // from the view helper is sent as a string.
                payRequestBean.setUserId(String.valueOf(((Long) CCSPUtil.get(mHostActivity, "userId", 0L)).longValue()));
                payRequestBean.setGoodsNum(String.valueOf(mHostActivity.mPurchaseViewHelper.getPurchaseGoodsNum()));
                new PurchasePayRequest(this, payRequestBean);
            }
            // The click statistic is recorded whenever isCanGoPay is true, whether or not a
            // request was built above. Its type is "purchase" or "renewal".
            if (mHostActivity.isNewPay()) {
                StatisticsHelper.statisticsStatInfo("click_purchase_pay_btn", new JSONObject().fluentPut("type", "purchase"));
            }
            if (mHostActivity.isRenewPay()) {
                StatisticsHelper.statisticsStatInfo("click_purchase_pay_btn", new JSONObject().fluentPut("type", "renewal"));
            }
        }
    }

    /**
     * 界面退出
     */
    public void onLoginOut(String message) {
        ToastHelper.show(message);
        ActivationHelper.logout(mHostActivity);
        mHostActivity.finish();
    }
    /**
     * 选择支付方式
     */
    private void selectPayMode(PayMode payMode) {
        // The view helper applies the new pay mode first, and only then is the switch logged with
        // that mode's code.
        mHostActivity.mPurchaseViewHelper.onPayWaySelected(mHostActivity, payMode);

        StatisticsHelper.statisticsStatInfo("click_purchase_pay_mode", new JSONObject().fluentPut("payMode", payMode.getPayMode()));
    }
    /**
     * 当获取订单号接口失败时
     */
    public void gateWayV2Failed(String errorMessage) {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }

        // Loading stops at once here, unlike the price-error path, which waits for its dialog to
        // be dismissed.
        mHostActivity.stopLoading();
        if (mHostActivity.tvPayButton != null){
            mHostActivity.tvPayButton.setClickable(true);
            mHostActivity.tvPayButton.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
        }
        ToastHelper.show(errorMessage);
        payHelper.onGatewayV2Fail();
    }
    /**
     * 刷新购买页数据并关闭加载框
     */
    private void refreshPurchaseView() {
        // The refresh starts only if the refresh view exists, but loading is stopped in either
        // case.
        if (mHostActivity.xRefreshView != null) {
            mHostActivity.xRefreshView.startRefresh();
        }
        mHostActivity.stopLoading();
    }
}
