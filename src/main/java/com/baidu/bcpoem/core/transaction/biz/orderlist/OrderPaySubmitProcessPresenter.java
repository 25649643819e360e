/*
 * Resubmits payment for an existing order held in the host activity's mOrderBean, sending a pay
 * request marked RETRY with that order's id through OrderPayRequest. A PayHelper built in onCreate
 * does the shared pay handling. Its wxPayReceiver is registered on resume for the
 * "rf_action_ex_pay_result" broadcast and unregistered on destroy, and receiverRegistered keeps
 * the two in step. As the PayHelper callback, the presenter turns getOrderStatus into an order
 * query on the activity and hands onPayResult to ActivationHelper.handlePayResult. submitPay locks
 * the repay button and tells payHelper a gateway request has begun; gateWayV2PriceError and
 * gateWayV2Failed unlock it again.
 */
package com.baidu.bcpoem.core.transaction.biz.orderlist;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.biz.pay.OrderPayRequest;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.pay.PayHelper;
import com.baidu.bcpoem.core.transaction.activity.OrderDetailsActivity;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

/**
 * 订单重新支付交互逻辑层
 * 继承{@linkplain BaseActBizPresenter}，获取MVP中V与M的能力
 * 继承{@linkplain PayHelper.PayHelperCallback}，获取来自PayHelper的回调
 */
public class OrderPaySubmitProcessPresenter extends BaseActBizPresenter<OrderDetailsActivity, BaseActBizModel> implements PayHelper.PayHelperCallback {
    //是否已注册广播接收器
    public boolean receiverRegistered = false;
    /**
     * Null until onCreate runs. Only onOrderDetailSuccess and onOrderDetailFail test for null, so
     * every other method relies on onCreate having run first.
     */
    public PayHelper payHelper;
    //超过指定金额，微信支付时提醒弹窗
    public static final int WX_PAY_LIMIT_MONEY_REMIND = 60000 * 10;

    @Override
    public void onCreate(Bundle icicle) {
        // payHelper takes the pad code from mOrderBean, so the activity must have its order bean
        // set before this presenter's onCreate.
        super.onCreate(icicle);
        //初始化PayHelper类并传入当前环境相关参数
        payHelper = new PayHelper(mHostActivity, mHostActivity.mOrderBean.getPadCode(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag keeps unregisterReceiver from being called for a receiver that is not
        // registered, which Android rejects with an IllegalArgumentException.
        if (receiverRegistered) {
            mHostActivity.unregisterReceiver(payHelper.wxPayReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void getOrderStatus(String tradeNo) {
        // Shows loading, then has the activity look up the trade by its number.
        // onOrderDetailSuccess and onOrderDetailFail below are the entry points that pass an order
        // detail result on to payHelper.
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
        // The flag makes repeated resumes harmless. One receiver stays live from the first resume
        // until onDestroy, across any number of pause and resume cycles.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("rf_action_ex_pay_result");
            mHostActivity.registerReceiver(payHelper.wxPayReceiver, filter);
            receiverRegistered = true;
        }
    }

    /** 提交支付：按订单信息重新发起支付请求 */
    public void submitPay() {
        mHostActivity.showLoading("请稍候");

        // The repay button is disabled and grayed before the request so a second tap cannot send a
        // duplicate payment; gateWayV2PriceError, gateWayV2Failed or a missing pay mode turn it back on.
        mHostActivity.llRepay.setClickable(false);
        mHostActivity.llRepay.setBackgroundResource(R.drawable.basic_bg_fillet_gray_0);
        payHelper.onGateWayRequestStart();//告知PayHelper，网关开始请求
        OrderBean orderBean = mHostActivity.mOrderBean;
        // When the order has no pay mode, nothing is sent; the button is re-enabled and the
        // loading dialog closed.
        if (orderBean != null && !TextUtils.isEmpty(orderBean.getPayMode())) {
            PayRequestBean payRequestBean = new PayRequestBean();
            // Only BUY and RENEWAL fill the goods and pay mode fields, and RENEWAL also sends the
            // pad code. Any other biz type goes out with just the common fields set below.
            if (TextUtils.equals(mHostActivity.mOrderBean.getOrderBizType(), "BUY")) {
                payRequestBean.setGoodsId(mHostActivity.mOrderBean.getGoodsId());
                payRequestBean.setGoodsName(mHostActivity.mOrderBean.getGoodsName());
                payRequestBean.setPayModeCode(mHostActivity.mOrderBean.getPayMode());
                payRequestBean.setBizType("BUY");
            } else if (TextUtils.equals(mHostActivity.mOrderBean.getOrderBizType(), "RENEWAL")) {
                payRequestBean.setPadCodes(mHostActivity.mOrderBean.getPadCode());
                payRequestBean.setGoodsId(mHostActivity.mOrderBean.getGoodsId());
                payRequestBean.setGoodsName(mHostActivity.mOrderBean.getGoodsName());
                payRequestBean.setPayModeCode(mHostActivity.mOrderBean.getPayMode());
                payRequestBean.setBizType("RENEWAL");
            }
            // The user id is read from shared preferences as a Long with default 0L, so a missing
            // id is sent as "0".
            payRequestBean.setUserId(String.valueOf(((Long) CCSPUtil.get(mHostActivity, "userId", 0L)).longValue()));
            payRequestBean.setGoodsNum(mHostActivity.mOrderBean.getItemCount());
            // RETRY and the order id tie this request to the existing order; the purchase flow's
            // request sets neither field.
            payRequestBean.setOrderType("RETRY");
            payRequestBean.setOrderId(mHostActivity.mOrderBean.getOrderId());

            new OrderPayRequest(this, payRequestBean);
        } else {
            // Undoes the lock from the top of the method and reports a gateway failure to
            // payHelper, the same steps gateWayV2Failed takes apart from its toast.
            mHostActivity.stopLoading();
            mHostActivity.llRepay.setClickable(true);
            mHostActivity.llRepay.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
            payHelper.onGatewayV2Fail();
        }
    }

    /**
     * 当不可下单的情况时，弹框提示
     */
    public void gateWayV2PriceError() {
        // Returns early when the activity is no longer alive, so no view or dialog is touched.
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }

        if (mHostActivity.llRepay != null){
            mHostActivity.llRepay.setClickable(true);
            mHostActivity.llRepay.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
        }
        //弹框提示
        NewCommonDialog dialog = new NewCommonDialog();
        dialog.isContentCenter(true);
        dialog.isNeedCancel(false);
        dialog.isNeedTitle(false);
        // Loading is not stopped in this method. It stays up until the user dismisses the dialog,
        // whose listener calls dismissLoading.
        dialog.setonDismissListener(this::dismissLoading);
        mHostActivity.openDialog(dialog, dialog.getArgumentsBundle(
                "",
                mHostActivity.getResources().getString(R.string.transaction_confirm_order_price_error_string),
                "确认",
                ""
        ));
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
     * 当获取订单号接口失败时
     */
    public void gateWayV2Failed(String errorMessage) {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }

        // Loading stops at once here because no dialog follows, unlike the price-error path.
        mHostActivity.stopLoading();
        if (mHostActivity.llRepay != null){
            mHostActivity.llRepay.setClickable(true);
            mHostActivity.llRepay.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
        }
        ToastHelper.show(errorMessage);
        payHelper.onGatewayV2Fail();
    }
    /**
     * 关闭加载框
     */
    private void dismissLoading() {
        mHostActivity.stopLoading();
    }
}
