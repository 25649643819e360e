/*
 * Callbacks that the activation-code presenter makes on its screen. Every method has an empty
 * default body, so a screen overrides only the calls it reacts to and the rest do nothing. The
 * interface also inherits everything from IBaseView.
 */
package com.baidu.bcpoem.core.transaction.view;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.DeviceBean;

/** What the activation-code presenter tells its screen; each screen takes the calls it shows. */
public interface ActivationView extends com.baidu.bcpoem.base.uibase.mvp.IBaseView {
    default void onActivateSuccess(JSONObject data) {}

    /**
     * Passes the server's error code along with the message, whereas onActivateFailed passes only
     * a message.
     */
    default void onActivateError(String errorMsg, String errorCode) {}

    default void onActivateFailed(String errorMsg) {}

    default void onLoadFailed(String errorMsg) {}

    default void onHint(String hint) {}

    default void onDeviceListLoaded(DeviceBean deviceBean) {}

    default void onStatusReceived(String str) {}

    default void onActivationSuccess(JSONObject jsonObject) {}

    default void onActivationError(String description, String subDescription) {}

    default void onRequestFailed(String str) {}

    default void onConnectFailed(String str) {}

    default void onDeviceLoaded(DeviceBean deviceBean) {}
}
