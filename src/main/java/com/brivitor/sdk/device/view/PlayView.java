package com.brivitor.sdk.device.view;

import com.brivitor.sdk.base.uibase.mvp.MvpView;

/** The play screen. */
public interface PlayView extends MvpView {
}
