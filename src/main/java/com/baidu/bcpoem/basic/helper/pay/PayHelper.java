/*
 * Runs one payment attempt for a screen. After the gateway request succeeds, onGatewayV2Success
 * stores the order id, pay mode and price, can open a confirm dialog, and starts the batch pay
 * controller with the gateway data. The results from the controller and from the wxPayReceiver
 * broadcast only show toasts, and on failure or cancel they set a shared flag. When the user
 * confirms the dialog, that flag picks the path: a failure goes straight to a failed result;
 * otherwise the callback is asked for the order status. The host is expected to return through
 * onOrderDetailSuccess or onOrderDetailFail, and both of those end in callback.onPayResult.
 */
package com.baidu.bcpoem.basic.helper.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.global.TransactionGlobalDataHolder;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.pay.BatchPayController;
import com.baidu.bcpoem.pay.BatchPayListener;

/**
 * 支付帮助类
 */
public class PayHelper {

    private FragmentActivity mActivity;
    private String mPadCode;
    private PayHelperCallback callback;
    /**
     * Set by a failure from the pay controller or a cancel or failure from the broadcast. It is
     * read and cleared by the dialog's OK handler, and it is reset by onGateWayRequestStart and
     * onGatewayV2Fail so an earlier attempt does not leak into this one.
     */
    private boolean isFailOrCancelledFromSdkCallback = false;

    public PayHelper(FragmentActivity activity, String padCode, PayHelperCallback callback) {
        this.mActivity = activity;
        this.mPadCode = padCode;
        this.callback = callback;
    }

    public void onGateWayRequestStart(){
        isFailOrCancelledFromSdkCallback = false;
    }

    public void onGatewayV2Success(String padCode, String payModeCode, JSONObject data, String orderId, String priceOfOrder, boolean needPopupAskDialog) {
        // These fields are saved first so the dialog handler and goToPayResultByOrderDetail report
        // this order. The padCode parameter goes only to the controller, while the final result
        // uses mPadCode or the pad code from the order.
        this.orderId = orderId;
        this.mPayModeCode = payModeCode;
        this.orderPrice = priceOfOrder;
        if(needPopupAskDialog){
            popupFinishPayDialog();
        }
        BatchPayController batchPayController = new BatchPayController(padCode, payModeCode);
        batchPayController.setListener(new BatchPayListener() {
            @Override
            public void onSuccess(String payMode, String unused) {
                // Success only raises the global refresh flags and the drawer flag. The result
                // callback is not called here; it waits for the user to confirm the dialog.
                GlobalUtil.needRefreshPersonalInfo = true;
                GlobalUtil.needRefreshPadList = true;
                TransactionGlobalDataHolder.instance().setNeedCloseDrawer(true);
                ToastHelper.show("支付成功");
            }

            @Override
            public void onFailed(String payMode, String errorMessage, String unused) {
                isFailOrCancelledFromSdkCallback = true;
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastHelper.show(errorMessage);
                } else {
                    ToastHelper.show("支付失败");
                }
            }
        });
        batchPayController.pay(mActivity, data);
    }

    public void onGatewayV2Fail(){
        isFailOrCancelledFromSdkCallback = false;
    }

    private String orderId;
    private String mPayModeCode;
    private String orderPrice;

    private void popupFinishPayDialog(){
        NewCommonDialog dialog = new NewCommonDialog();
        dialog.isContentCenter(true);
        // With no cancel button and cancelling turned off, OK is the only way to close the dialog,
        // so every dialog shown leads to one of the result paths.
        dialog.isNeedCancel(false);
        dialog.setCancelable(false);
        dialog.setOkClickeListener(new NewCommonDialog.OkClickeListener() {
            @Override
            public void onOkClicked() {
                if(isFailOrCancelledFromSdkCallback){
                    goToPayResultByOrderDetail(null);
                    // The flag is cleared after use so a later confirm does not reuse a failure
                    // that has already been handled.
                    isFailOrCancelledFromSdkCallback = false;
                }else{
                    if(PayHelper.this.callback != null){
                        PayHelper.this.callback.getOrderStatus(orderId);
                    }
                }
            }
        });
        FragmentUtil.openDialog(mActivity.getSupportFragmentManager(),dialog,dialog.getArgumentsBundle("确认支付","请支付完成后，点击确认","确认","取消"));
    }

    public void onOrderDetailSuccess(OrderConfirm orderConfirm) {
        goToPayResultByOrderDetail(orderConfirm);
    }

    public void onOrderDetailFail() {
        goToPayResultByOrderDetail(null);
    }

    /**
     * Public so the host can register it. It does nothing once mActivity is no longer alive. A
     * result of 1 is success and 3 is cancel; any other value, including the default 0 when the
     * extra is missing, is treated as failure.
     */
    public BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            if (!LifeCycleChecker.isActivitySurvival(mActivity)) return;
            int result = data.getIntExtra("rf_data_ex_pay_result", 0);
            if (result == 1) {
                ToastHelper.show("支付成功");
            } else if (result == 3) {
                isFailOrCancelledFromSdkCallback = true;
                ToastHelper.show("支付取消");
            } else {
                isFailOrCancelledFromSdkCallback = true;
                String msg = data.getStringExtra("rf_data_ex_pay_msg");
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.show(msg);
                } else {
                    ToastHelper.show("支付失败");
                }
            }
        }
    };

    public void setPadCode(String padCode) {
        mPadCode = padCode;
    }

    /**
     * getOrderStatus asks the host to look up the order. The host's answer should come back
     * through onOrderDetailSuccess or onOrderDetailFail. onPayResult carries the final outcome.
     */
    public interface PayHelperCallback {
        void getOrderStatus(String orderId);
        void onPayResult(String padCode, String payModeCode, int result, String orderPrice, OrderConfirm orderConfirm);
    }

    private void goToPayResultByOrderDetail(OrderConfirm orderConfirm) {
        String price = orderPrice;
        // 无订单详情时按支付失败处理
        int result = PayStatusUtil.SDK_PAY_STATUS_FAIL;
        // With an order detail, the status is parsed from its payment result. Example:
        // "ACCOUNT_PAID" gives SDK_PAY_STATUS_SUCCESS.
        if (null != orderConfirm) {
            result = PayStatusUtil.parsePayStatus(orderConfirm);
        }
        String padCode = "";
        if(mPadCode != null){
            padCode = mPadCode;
        }
        // Pad code priority is the order's own non-empty pad code, then mPadCode, then "".
        // Example: with mPadCode "P1" and an empty order pad code, "P1" is reported.
        if(orderConfirm != null && !TextUtils.isEmpty(orderConfirm.getPadCode())){
            padCode = orderConfirm.getPadCode();
        }
        if(callback != null){
            callback.onPayResult(padCode, mPayModeCode, result, price, orderConfirm);
        }
    }
}
