package com.brivitor.sdk.device.view;

import com.brivitor.sdk.base.uibase.mvp.MvpView;

/** The batch operation screen: reboot or reset of the chosen pads. */
public interface BatchOpView extends MvpView {

    void showLoading();

    void stopLoading();

    void batchOpRebootPadSuccess();

    void batchOpRebootPadFault(String msg);

    void batchOpResetPadSuccess();

    void batchOpResetPadFault(String msg);
}
