/*
 * Starts a client-side payment for one order through the Alipay SDK or the WeChat Open SDK, chosen
 * by the pay-mode code given at construction. pay checks the Activity and the response body, reads
 * the order details from the body's "data" object under "payInfo", and hands them to the matching
 * SDK. Results go to the listener from setListener, which must be set before pay for any outcome
 * to be reported. The Alipay flow reports success and failure on the main thread; the WeChat flow
 * only reports failures to build or send its request.
 */
package com.baidu.bcpoem.pay;

import android.app.Activity;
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

public class BatchPayController {

    /**
     * Selects the SDK in pay ("ALIPAY" or "WECHAT_PAY") and is passed back in every listener call.
     */
    private String payModeCode;
    private String os;
    private BatchPayListener listener;


    public void setListener(BatchPayListener listener) {
        this.listener = listener;
    }

    public BatchPayController(String os, String payModeCode) {
        this.os = os;
        this.payModeCode = payModeCode;
    }


    /**
     * 支付
     *
     * @param json      响应报文体
     */
    public void pay(final Activity mActivity, final JSONObject json) {

        // An empty pay-mode code returns silently, without any listener call.
        if (TextUtils.isEmpty(payModeCode)) {
            return;
        }

        // Exceptions thrown synchronously by either handler are printed and reported as a generic
        // failure; errors inside the Alipay background task go to its onError instead.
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
     * 支付宝支付（客户端）
     */
    private void aliPay(final Activity mActivity, final JSONObject json) {

        if (isActivityOrDataInvalid(mActivity, json)) {
            return;
        }

        aliPayForSDK(mActivity, json);
    }


    /**
     * 支付宝支付（原生sdk支付）
     */
    private void aliPayForSDK(final Activity mActivity, final JSONObject json) {

        // payV2 blocks until the Alipay flow ends, so the task runs on a new thread and its result
        // is observed on the main thread, where the listener is called.
        Observable.create(new ObservableOnSubscribe<AliPayResult>() {
            @Override
            public void subscribe(ObservableEmitter<AliPayResult> e) throws Exception {

                // Expects body.data.payInfo to be the order string that is passed straight to the
                // SDK.
                JSONObject payInfoJson = json.getJSONObject("data");

                String payInfo = payInfoJson.getString("payInfo");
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

                // Only result status "9000" counts as success; every other status is a failure.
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
                    // An error without a message is logged but not reported to the listener.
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

        // Unlike the Alipay flow, data.payInfo is read here as a JSON object holding the WeChat
        // request fields.
        JSONObject payInfoJson = json.getJSONObject("data");

        WorkerThread(mActivity, payInfoJson.getJSONObject("payInfo"));

    }


    /**
     * 微信支付（原生sdk支付）
     */
    private void WorkerThread(Activity mActivity, JSONObject payInfoJson) {

        // The API is created and registered with the app id from WxConstants, the same id placed
        // in the request.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp(WxConstants.wxAppId);

        PayReq request = new PayReq();

        request.appId = WxConstants.wxAppId;
        // The keys are the lowercase field names the body must carry; a read failure is reported
        // as bad order data.
        try {

            request.partnerId = payInfoJson.getString("partnerid");
            request.prepayId = payInfoJson.getString("prepayid");
            request.nonceStr = payInfoJson.getString("noncestr");
            request.timeStamp = payInfoJson.getString("timestamp");
            request.packageValue = payInfoJson.getString("package");
            request.sign = payInfoJson.getString("sign");

        } catch (Exception e) {

            if (null != listener) {
                listener.onFailed(payModeCode, "订单数据异常", null);
            }
        }

        // A false return from sendReq is reported as a failure; a successful send reports nothing
        // from this class.
        if (!api.sendReq(request)) {

            if (null != listener) {
                listener.onFailed(payModeCode, "支付失败", null);
            }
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
        // without telling the listener.
        if (null == mActivity || mActivity.isFinishing()) {
            return true;
        }

        // android 4.2 以上版本判断activity是否被销毁
        if (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed()) {
            return true;
        }

        try {

            // Valid data needs a non-null "data" entry; otherwise the listener gets a
            // bad-order-data failure.
            if (null != json && json.containsKey("data") && null != json.get("data")) {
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

        // If the data check throws, the message is printed and the input is treated as valid.
        return false;
    }


}
