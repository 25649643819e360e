package com.brivitor.sdk.common.view;

import com.brivitor.sdk.base.uibase.mvp.MvpView;

/** The pad permission switches (microphone, camera, sensors). */
public interface ManagePadPermissionView extends MvpView {

    void refreshPermissionViews();
}
