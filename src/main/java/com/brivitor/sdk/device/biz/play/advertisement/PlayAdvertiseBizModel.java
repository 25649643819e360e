package com.brivitor.sdk.device.biz.play.advertisement;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;

/** Model of the play screen's ad timer (it requests nothing). */
public class PlayAdvertiseBizModel extends BaseFragBizModel<PlayAdvertisePresenter> {
}
