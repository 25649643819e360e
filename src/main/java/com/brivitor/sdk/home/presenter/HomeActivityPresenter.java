/*
 * Abstract home-screen presenter with two loading steps, loadHomeData and loadExtraData, both
 * defined by subclasses.
 */
package com.brivitor.sdk.home.presenter;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.MvpView;

public abstract class HomeActivityPresenter extends AbsPresenter<MvpView> {

    public abstract void loadHomeData();

    public abstract void loadExtraData();
}
