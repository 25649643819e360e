package com.baidu.bcpoem.core.home.mvp;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

/** The home screen's own presenter; the screen's work is done by its business presenters. */
public class HomePresenter extends AbsPresenter<HomeActivity> {
}
