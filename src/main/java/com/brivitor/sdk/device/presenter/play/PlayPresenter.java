package com.brivitor.sdk.device.presenter.play;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.device.view.PlayView;

/** Presenter of the play screen (its work is done by the screen's business presenters). */
public class PlayPresenter extends AbsPresenter<PlayView> {
}
