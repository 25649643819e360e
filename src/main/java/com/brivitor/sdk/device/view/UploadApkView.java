package com.brivitor.sdk.device.view;

import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.device.bean.UpFileHistoryBean;

import java.util.List;

/** The APK upload page: popular apps and the upload history. */
public interface UploadApkView extends MvpView {

    void getLikeListSuccess(List<String> lists);

    void getLikeListFail(String fail);

    void getUpHistoryDataSuccess(UpFileHistoryBean bean);
}
