/*
 * Base class for one gateway payment request. The constructor itself checks the request and sends
 * it, so creating a subclass instance fires the call. It takes the gateway os from the pay mode,
 * fails early on a missing client or an empty user id, builds the JSON order body, saves a
 * purchase summary to preferences, and routes the reply to success, failure or loginOut.
 */
package com.baidu.bcpoem.basic.helper.pay;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * 支付逻辑封装
 */
public abstract class PayUtils {

    /**
     * failure can be called synchronously from here. That happens before the subclass constructor
     * body and its field initializers have run, so an override must not rely on the subclass's own
     * fields.
     */
    public PayUtils(PayRequestBean payRequestBean) {
        String gateWayOs = PayUtils2.getGateWayOs(payRequestBean.getPayModeCode());
        // getGateWayOs returns this same message text in place of an os value when the client is
        // missing, so the text works as the error signal.
        if (TextUtils.equals(gateWayOs, "当前并未安装微信客户端")) {
            failure("当前并未安装微信客户端");
            //如果用户选择了微信支付，但是没有安装微信客户端 提示：
            return;
        }
        if (TextUtils.isEmpty(payRequestBean.getUserId())) {
            //没有userId 异常
            failure("用户信息异常");
            return;
        }
        // The os is written into the bean only after both checks pass, and pay then reads it back
        // from the bean.
        payRequestBean.setOs(gateWayOs);
        pay(payRequestBean);
    }

    private void pay(PayRequestBean payRequestBean) {
        JsonObject ordersBean = new JsonObject();

        ordersBean.addProperty("payMode", payRequestBean.getPayModeCode());
        ordersBean.addProperty("os", payRequestBean.getOs());
        ordersBean.addProperty("bizType", payRequestBean.getBizType());
        ordersBean.addProperty("goodsId", payRequestBean.getGoodsId());
        ordersBean.addProperty("goodsNum", payRequestBean.getGoodsNum());
        ordersBean.addProperty("orderType", payRequestBean.getOrderType());
        if (!TextUtils.isEmpty(payRequestBean.getOrderId())) {
            ordersBean.addProperty("orderId", payRequestBean.getOrderId());
        }

        if (!TextUtils.isEmpty(payRequestBean.getPadCodes())) {
            JsonArray jsonArray = new JsonArray();
            // A comma-separated list becomes a JSON array. Example: "A,B" gives ["A","B"]. The
            // pieces are not trimmed, so "A, B" gives " B".
            String[] padCodeList = payRequestBean.getPadCodes().split(",");
            for (String padCode : padCodeList) {
                jsonArray.add(new JsonPrimitive(padCode));
            }
            ordersBean.add("instanceCodes", jsonArray);
        }

        //保存支付信息
        String payInfo = String.format("count:%s,setMealId:%s,setMealName:%s", payRequestBean.getGoodsNum(), payRequestBean.getGoodsId(), payRequestBean.getGoodsName());
        // The summary is saved before the request is sent, whatever the outcome, and it replaces
        // any earlier value under the same key.
        CCSPUtil.put(SingletonHolder.application, "key_save_pay_info", payInfo);

        // The returned subscription is not kept. Results arrive only through the overrides below,
        // and onSuccess is left empty because onSuccessJson carries the parsed reply.
        DataManager.instance().payGateWay(ordersBean.toString()).subscribe(new ObjectObserver<JSONObject>("payGateWay", JSONObject.class) {

            @Override
            protected void onSuccessJson(JSONObject jsonObject, boolean isLocalData) {
                PayUtils.this.success(jsonObject, payRequestBean);
            }

            @Override
            protected void onErrorCode(String message) {
                PayUtils.this.failure(message);
            }

            @Override
            protected void onLoginOut(String message) {
                PayUtils.this.loginOut(message);
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
            }
        });
    }

    protected abstract void success(JSONObject jsonObject, PayRequestBean payRequestBean);

    protected abstract void failure(String msg);

    protected abstract void onPurchasePriceMismatchError();

    /**
     * Does nothing by default. Subclasses override it to react when the request reports that the
     * user has been logged out.
     */
    protected void loginOut(String message) {
    }

}
