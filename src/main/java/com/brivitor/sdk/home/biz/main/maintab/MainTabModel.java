package com.brivitor.sdk.home.biz.main.maintab;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;

/** Model of the bottom tabs (they load nothing). */
public class MainTabModel extends BaseActBizModel<MainTabPresenter> {
}
