package com.brivitor.sdk.device.biz.play.networklineswitch;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;

/** Model of the line switch (the lines come with the pad data, so it requests nothing). */
public class NetworkLineSwitchModel extends BaseFragBizModel<NetworkLineSwitchPresenter> {
}
