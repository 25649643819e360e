/*
 * Drives the two account deletion requests for RequestLogoutFragment. getVerifyCode asks for the
 * SMS code and, on success, locks the code button behind a countdown. requestLogout reads the
 * deletion answer, delivered as raw text, and either advances the screen, signs the user out or
 * shows a message. Both paths read mView, which is null once the view is detached, so each checks
 * it before touching the screen.
 */
package com.baidu.bcpoem.core.user.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.user.view.impl.RequestLogoutFragment;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * Account deletion: sends the verification code (user/get-delete-account-verify-code, then a 60 s
 * countdown) and reads the answer of user/delete-account, which moves the screen to step two.
 */
public class RequestLogoutPresenter extends AbsPresenter<RequestLogoutFragment> {
    /**
     * 60 000 ms with a 1000 ms tick gives 60 updates of the countdown text.
     */
    private static final long COUNT_DOWN_MS = 60 * 1000L;
    private final boolean logoutRequested;

    public RequestLogoutPresenter(boolean logoutRequested) {
        this.logoutRequested = logoutRequested;
    }

    public void getVerifyCode() {
        addSubscribe(DataManager.instance().logoutSendSMS()
                .subscribeWith(new ObjectObserver<Object>("logoutSendSMS") {
                    @Override
                    protected void onSuccess(Object data) {
                        // startCountDown reads mView's fields, so a detached view must stop here.
                        if (mView == null) return;
                        ToastHelper.show("验证码已发送");
                        startCountDown();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ToastHelper.show(msg);
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }

    private void startCountDown() {
        // Cancelling the earlier timer keeps two countdowns from writing into the same text view
        // when the code is requested again.
        if (mView.countDownTimer != null) {
            mView.countDownTimer.cancel();
        }
        mView.countDownTimer = new BaseTimeCountUtil(BaseTimeCountUtil.SECOND, "秒后可重新获取", null, mView.tvCountDown, COUNT_DOWN_MS, 1000) {
            @Override
            protected void afFinish() {
                if (mView != null) mView.tvCountDown.setClickable(true);
            }
        };
        mView.countDownTimer.setText("获取验证码");
        // The button stays unclickable for the whole minute; only afFinish makes it clickable
        // again.
        mView.tvCountDown.setClickable(false);
        mView.countDownTimer.start();
    }

    /** The raw answer of user/delete-account; null when the request failed on the way. */
    public void requestLogout(String response) {
        if (mView == null) return;
        // Covers both null (a failed request) and an empty body.
        if (TextUtils.isEmpty(response)) {
            ToastHelper.show("网络异常，请稍后再试");
            return;
        }
        JSONObject json;
        try {
            json = JSONObject.parseObject(response);
        } catch (Exception e) {
            ToastHelper.show("网络异常，请稍后再试");
            return;
        }
        // Answers may carry their status under code or under resultCode; code wins when both are
        // present.
        int code = json.containsKey("code") ? json.getIntValue("code") : json.getIntValue("resultCode");
        String msg = json.getString("msg");
        switch (code) {
            case 0:
                mView.advanceToStepTwo();
                break;
            case 11100001:
            case 11100016:
            case 11100017:
            case 11100018:
                // These four codes show the server's message and then sign the user out.
                ToastHelper.show(msg);
                ActivationHelper.handleLoginOut(mContext);
                break;
            default:
                ToastHelper.show(TextUtils.isEmpty(msg) ? "申请注销失败" : msg);
                break;
        }
    }
}
