/*
 * Starts a payment for one order through Alipay or WeChat Pay, chosen by the pay-mode code, using
 * a server response whose "resultInfo" entry carries the payment data. For Alipay, an os of "WAP"
 * opens a browser on a pay URL built from resultInfo plus the order id and channel id; any other
 * os runs the Alipay SDK on a background thread. WeChat payments send a PayReq through the WeChat
 * Open SDK. Outcomes go to the listener from setListener; unregisterListener clears it, so results
 * that arrive later, such as the asynchronous Alipay result, are dropped.
 */
package com.baidu.bcpoem.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.pay.bean.AliPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PayController {

    private PayListener listener;
    private String payModeCode;
    private String os;
    /**
     * Appended as the source parameter of the browser pay URLs.
     */
    private String channelId = "";
    /**
     * Appended as the orderId parameter of the browser pay URLs.
     */
    private String orderId;

    public PayController(String os, String payModeCode, String channelId, String orderId) {
        this.os = os;
        this.payModeCode = payModeCode;
        this.channelId = channelId;
        this.orderId = orderId;
    }


    public void setListener(PayListener listener) {
        this.listener = listener;
    }


    public void unregisterListener() {
        this.listener = null;
    }


    /**
     * 支付
     *
     * @param json      响应报文体
     */
    public void pay(final Activity mActivity, final JSONObject json) {

        // An empty pay-mode code returns with no listener call.
        if (TextUtils.isEmpty(payModeCode)) {
            return;
        }

        // Synchronous exceptions from either handler are printed and reported as a generic
        // failure.
        try {
            switch (payModeCode) {
                case "ALIPAY":
                    aliPay(mActivity, json);
                    break;
                case "WECHAT_PAY":
                    wxPay(mActivity, json);
                    break;
                default:
                    if (null != listener) {
                        listener.onFailed(payModeCode, "支付方式异常", null);
                    }
                    break;
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            if (null != listener) {
                listener.onFailed(payModeCode, "支付失败", null);
            }
        }


    }


    /**
     * 判断是WAP支付还是原生sdk支付
     */
    private void aliPay(final Activity mActivity, final JSONObject json) {

        if (isActivityOrDataInvalid(mActivity, json)) {
            return;
        }

        // Only an os of exactly "WAP" takes the browser path; null, empty or any other value uses
        // the SDK.
        if (!TextUtils.isEmpty(os) && "WAP".equals(os)) {
            aliPayForWap(mActivity, json);
        } else {
            aliPayForSDK(mActivity, json);
        }
    }


    /**
     * 支付宝支付（H5支付），跳转浏览器支付
     */

    private void aliPayForWap(Activity mActivity, JSONObject json) {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // resultInfo is a base URL here, and the query marks a wap, Android, Alipay payment, e.g.
        // base?orderId=O1&os=wap&payModeCode=ALIPAY&client=android&source=C1 for order O1 on
        // channel C1.
        String payUrl = json.getString("resultInfo")
            + "?orderId=" + orderId
            + "&os=wap"
            + "&payModeCode=ALIPAY"
            + "&client=android"
            + "&source=" + channelId;

        Uri content_url = Uri.parse(payUrl);
        intent.setData(content_url);

        // If IntentUtil.canStartBrowser rejects the intent, the listener gets a failure; once the
        // browser is launched, nothing more is reported from here.
        if (IntentUtil.canStartBrowser(intent, mActivity)) {
            mActivity.startActivity(intent);
        } else if (null != listener) {
            listener.onFailed(payModeCode, "支付失败", null);
        }

    }

    /**
     * 支付宝支付（原生sdk支付）
     */
    private void aliPayForSDK(final Activity mActivity, final JSONObject json) {

        Observable.create(new ObservableOnSubscribe<AliPayResult>() {
            @Override
            public void subscribe(ObservableEmitter<AliPayResult> e) throws Exception {

                // In this flow resultInfo itself is the order string given to payV2, which blocks;
                // that is why the task runs on a new thread and the result is delivered on the
                // main thread.
                String payInfo = json.getString("resultInfo");
                PayTask aliPay = new PayTask(mActivity);
                Map<String, String> result = aliPay.payV2(payInfo, true);

                AliPayResult aliPayResult = new AliPayResult(result);

                e.onNext(aliPayResult);
                e.onComplete();

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AliPayResult>() {


            @Override
            public void onSubscribe(Disposable d) {
                Rlog.d("aliPayForSDK", "onSubscribe");
            }

            @Override
            public void onNext(AliPayResult value) {

                Rlog.d("aliPayForSDK", "onNext");

                Rlog.d("aliPayForSDK", value.getResultStatus());
                Rlog.d("aliPayForSDK", value.getResult());

                // Only status "9000" is success; every other status fails.
                switch (value.getResultStatus()) {
                    case "9000":// 支付成功
                        if (null != listener)
                            listener.onSuccess(payModeCode, "支付成功");
                        break;
                    default:   // 支付失败
                        // A failure with an empty memo is reported with a generic message.
                        if (null != listener) {
                            listener.onFailed(payModeCode, TextUtils.isEmpty(value.getMemo()) ? "支付失败" : value.getMemo(), null);
                        }
                        break;
                }


            }

            @Override
            public void onError(Throwable e) {

                Rlog.d("aliPayForSDK", e.getMessage());

                if (null != listener) {
                    // Errors with an empty message are only logged.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        listener.onFailed(payModeCode, "支付失败", null);
                    }
                }


            }

            @Override
            public void onComplete() {

                Rlog.d("aliPayForSDK", "onComplete");
            }
        });
    }


    /**
     * 微信支付（客户端）
     */
    private void wxPay(final Activity mActivity, final JSONObject json) {

        if (isActivityOrDataInvalid(mActivity, json)) {
            return;
        }

        // For WeChat, resultInfo must be a JSON object holding the request fields that
        // WorkerThread reads.
        JSONObject payInfoJson = json.getJSONObject("resultInfo");

        WorkerThread(mActivity, payInfoJson);

    }


    /**
     * 微信支付（原生sdk支付）
     */
    private void WorkerThread(Activity mActivity, JSONObject payInfoJson) {

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        // Registers the app id from WxConstants before sending; the same id goes into the request.
        api.registerApp(WxConstants.wxAppId);

        PayReq request = new PayReq();

        request.appId = WxConstants.wxAppId;
        try {
            request.partnerId = payInfoJson.getString("partnerid");//商家id
            request.prepayId = payInfoJson.getString("prepayid");//预支付订单号
            request.nonceStr = payInfoJson.getString("noncestr");
            request.timeStamp = payInfoJson.getString("timestamp");
            request.packageValue = payInfoJson.getString("package");
            request.sign = payInfoJson.getString("sign");//签名
        } catch (Exception e) {
            if (null != listener) {
                listener.onFailed(payModeCode, "订单数据异常", null);
            }
        }

        // A false return from sendReq is reported as a failure; a successful send reports nothing
        // here.
        if (!api.sendReq(request)) {

            if (null != listener) {
                listener.onFailed(payModeCode, "支付失败", null);
            }
        }
    }

    /**
     * 银联支付，跳转浏览器支付
     */
    private void unionPay(Activity mActivity, JSONObject json) {

        // Same validation as the other flows: it needs a live Activity and a non-null resultInfo.
        if (isActivityOrDataInvalid(mActivity, json)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Built like the Alipay wap URL, but with payModeCode UNIONPAY_PAY.
        String payUrl = json.getString("resultInfo")
            + "?orderId=" + orderId
            + "&os=wap"
            + "&payModeCode=UNIONPAY_PAY"
            + "&client=android"
            + "&source=" + channelId;

        Uri content_url = Uri.parse(payUrl);
        intent.setData(content_url);

        if (IntentUtil.canStartBrowser(intent, mActivity)) {
            mActivity.startActivity(intent);
        } else if (null != listener) {
            listener.onFailed(payModeCode, "支付失败", null);
        }

    }


    /**
     * Activity状态或者响应报文体无效
     *
     * @param mActivity mActivity
     * @param json      json
     * @return false 有效 true 无效
     */
    private boolean isActivityOrDataInvalid(Activity mActivity, JSONObject json) {

        // A missing, finishing or, on API 17 and later, destroyed Activity stops the payment
        // without a listener call.
        if (null == mActivity || mActivity.isFinishing()) {
            return true;
        }

        // android 4.2 以上版本判断activity是否被销毁
        if (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed()) {
            return true;
        }

        try {

            // resultInfo must be present and non-null; otherwise the listener gets a
            // bad-order-data failure.
            if (null != json && json.containsKey("resultInfo") && null != json.get("resultInfo")) {
                return false;
            } else {
                if (null != listener) {
                    listener.onFailed(payModeCode, "订单数据异常", null);
                }
                return true;
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

        // An exception during the check is printed and the input is treated as valid.
        return false;
    }


}
