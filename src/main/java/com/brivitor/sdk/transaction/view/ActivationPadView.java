/*
 * These are the callbacks the activation presenter uses to report to the screen: success with the
 * returned JSON, failure, a service error code with its message, captcha prompts, session end, and
 * a device list.
 */
package com.brivitor.sdk.transaction.view;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.basic.bean.DeviceBean;

/** The activation-code screen. */
public interface ActivationPadView extends MvpView {

    void checkActivationCodeSuccess(JSONObject entity);

    void checkActivationCodeFail();

    void checkActivationCodeErrorCode(String msg, String errorCode);

    void getVerifyCodeIdentError();

    void getVerifyCodeStyle(String style);

    void getImageCaptcha(String content);

    void loginOut(String msg);

    void getDeviceListSuccess(DeviceBean bean);
}
