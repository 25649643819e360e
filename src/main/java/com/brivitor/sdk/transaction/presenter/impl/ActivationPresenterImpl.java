/*
 * Builds an activation request from the stored user id, session id and access token plus the
 * entered code, sends it through DataManager.activatePad, and routes the answer to the view.
 * Success and failure map directly to view callbacks; other answers are sorted by their
 * resultCode. The subscription is passed to addDisposable.
 */
package com.brivitor.sdk.transaction.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.bean.ActivatePadRequestBean;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.transaction.presenter.ActivationPresenter;

/**
 * Sends an activation code (activatePad). The service may ask for an image captcha first
 * (1102005) or refuse a wrong one (1102006); an ended session is 1100001.
 */
public class ActivationPresenterImpl extends ActivationPresenter {
    private static final int NEED_IMAGE_CAPTCHA = 1102005;
    private static final int WRONG_IMAGE_CAPTCHA = 1102006;
    private static final int SESSION_OUT = 1100001;

    @Override
    public void checkActivationCode(String code, String validCode, String challenge, String validate, String secCode, int type) {
        ActivatePadRequestBean bean = new ActivatePadRequestBean();
        bean.setUserId(SpHelper.userId());
        bean.setSessionId(SpHelper.sessionId());
        bean.setAccessToken(SpHelper.accessToken());
        bean.setActivationCodes(code);
        // The activation type is fixed at 1 for every request sent from here.
        bean.setActivationType(1);
        // Captcha fields are set only for type 1. With type 0, validCode, challenge, validate and
        // secCode are ignored.
        if (type == 1) {
            bean.setVerifyCodeStyle("1");
            bean.setVerificationCode(validCode);
            bean.setChallenge(challenge);
            bean.setValidate(validate);
            bean.setSecCode(secCode);
        }
        addDisposable(DataManager.instance().activatePad(bean).subscribeWith(new BaseJSONObserver("activatePad") {
            @Override
            protected void onSuccessData(JSONObject jsonObject) {
                // mView can be null once the view has detached, so every callback checks it before
                // use.
                if (mView != null) {
                    mView.checkActivationCodeSuccess(jsonObject);
                }
            }

            @Override
            protected void onFailure(ErrorBean errorBean) {
                if (mView != null) {
                    mView.checkActivationCodeFail();
                }
            }

            @Override
            protected void onOtherData(JSONObject jsonObject) {
                if (mView == null) {
                    return;
                }
                // fastjson's getIntValue gives 0 when resultCode is missing, which falls through
                // to the generic branch and is reported as "0".
                int resultCode = jsonObject.getIntValue("resultCode");
                String msg = jsonObject.getString("resultInfo");
                // 1102005 calls getVerifyCodeIdentError, 1102006 calls getImageCaptcha with the
                // message, and 1100001 calls loginOut. Any other code, for example 500, goes to
                // checkActivationCodeErrorCode as the text "500" together with resultInfo.
                if (resultCode == NEED_IMAGE_CAPTCHA) {
                    mView.getVerifyCodeIdentError();
                } else if (resultCode == WRONG_IMAGE_CAPTCHA) {
                    mView.getImageCaptcha(msg);
                } else if (resultCode == SESSION_OUT) {
                    mView.loginOut(msg);
                } else {
                    mView.checkActivationCodeErrorCode(msg, String.valueOf(resultCode));
                }
            }
        }));
    }
}
